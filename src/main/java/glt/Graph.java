/*
 * JPA entity for rows of the GRAPH table, marked as a JAXB root element so instances can be
 * written to XML. Named JPQL queries return all rows, or those whose single column equals a given
 * parameter, and the accessors just read and write the mapped fields. Only the id takes part in
 * equality and hashing, so the id should stay unchanged while an instance sits in a hash-based
 * collection.
 */
package glt;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *
 * Graph
 */
@Entity
@Table(name = "GRAPH")
@XmlRootElement
@NamedQueries({
    // Each query is called by name with one parameter named after its attribute; with plain
    // equality a null argument matches no rows under SQL comparison rules.
    @NamedQuery(name = "Graph.findAll", query = "SELECT g FROM Graph g")
    ,
    @NamedQuery(name = "Graph.findById", query = "SELECT g FROM Graph g WHERE g.id = :id")
    ,
    @NamedQuery(name = "Graph.findByPict", query = "SELECT g FROM Graph g WHERE g.pict = :pict")
    ,
    @NamedQuery(name = "Graph.findByPos20x10", query = "SELECT g FROM Graph g WHERE g.pos20x10 = :pos20x10")
    ,
    @NamedQuery(name = "Graph.findByPos10x10", query = "SELECT g FROM Graph g WHERE g.pos10x10 = :pos10x10")
    ,
    @NamedQuery(name = "Graph.findByPos20x5", query = "SELECT g FROM Graph g WHERE g.pos20x5 = :pos20x5")
    ,
    @NamedQuery(name = "Graph.findByNameR", query = "SELECT g FROM Graph g WHERE g.nameR = :nameR")
    ,
    @NamedQuery(name = "Graph.findByNameEn", query = "SELECT g FROM Graph g WHERE g.nameEn = :nameEn")
    ,
    @NamedQuery(name = "Graph.findByNameCh", query = "SELECT g FROM Graph g WHERE g.nameCh = :nameCh")
    ,
    @NamedQuery(name = "Graph.findByKeyNum", query = "SELECT g FROM Graph g WHERE g.keyNum = :keyNum")
    ,
    @NamedQuery(name = "Graph.findByRate12", query = "SELECT g FROM Graph g WHERE g.rate12 = :rate12")})
public class Graph implements Serializable {

    private static final long serialVersionUID = 1L;
    // Primary key with no generation strategy, so the caller sets the id before persisting; it is
    // the only field declared non-optional here.
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    // The remaining columns use the default nullable mapping, so any of them may be left unset on
    // a new Graph and loads as null when the column is NULL.
    @Column(name = "PICT")
    private String pict;
    @Column(name = "POS_20X10")
    private Integer pos20x10;
    @Column(name = "POS_10X10")
    private Integer pos10x10;
    @Column(name = "POS_20X5")
    private Integer pos20x5;
    @Column(name = "NAME_R")
    private String nameR;
    @Column(name = "NAME_EN")
    private String nameEn;
    @Column(name = "NAME_CH")
    private String nameCh;
    @Column(name = "KEY_NUM")
    private Integer keyNum;
    @Column(name = "RATE_12")
    private Integer rate12;

    // No-argument constructor that JPA needs to create instances from rows.
    public Graph() {
    }

    // Sets only the key, leaving every other field null.
    public Graph(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public Integer getPos20x10() {
        return pos20x10;
    }

    public void setPos20x10(Integer pos20x10) {
        this.pos20x10 = pos20x10;
    }

    public Integer getPos10x10() {
        return pos10x10;
    }

    public void setPos10x10(Integer pos10x10) {
        this.pos10x10 = pos10x10;
    }

    public Integer getPos20x5() {
        return pos20x5;
    }

    public void setPos20x5(Integer pos20x5) {
        this.pos20x5 = pos20x5;
    }

    public String getNameR() {
        return nameR;
    }

    public void setNameR(String nameR) {
        this.nameR = nameR;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameCh() {
        return nameCh;
    }

    public void setNameCh(String nameCh) {
        this.nameCh = nameCh;
    }

    public Integer getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(Integer keyNum) {
        this.keyNum = keyNum;
    }

    public Integer getRate12() {
        return rate12;
    }

    public void setRate12(Integer rate12) {
        this.rate12 = rate12;
    }

    @Override
    public int hashCode() {
        // Hash is the id's hash, or 0 when the id is null, matching equals.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Graph)) {
            return false;
        }
        Graph other = (Graph) object;
        // Two graphs are equal when both ids are null or the ids are equal Integers; for example
        // two graphs with id 3 and different nameEn values still compare equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example glt.Graph[ id=3 ].
        return "glt.Graph[ id=" + id + " ]";
    }

}
