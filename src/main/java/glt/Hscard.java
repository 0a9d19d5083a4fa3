/*
 * JPA entity for rows of the HSCARD table, marked as a JAXB root element so instances can be
 * written to XML. Named JPQL queries select all cards or those whose single column equals a given
 * parameter, and each getter and setter only reads or writes its mapped field. Equality and
 * hashing use the id alone, so an instance must keep its id while stored in a hash-based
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
 * Chinese hanzi
 */
@Entity
@Table(name = "HSCARD")
@XmlRootElement
@NamedQueries({
    // Each query is executed by name with one parameter named after its attribute; a null argument
    // returns no rows because the condition is plain equality under SQL comparison rules.
    @NamedQuery(name = "Hscard.findAll", query = "SELECT h FROM Hscard h")
    ,
    @NamedQuery(name = "Hscard.findById", query = "SELECT h FROM Hscard h WHERE h.id = :id")
    ,
    @NamedQuery(name = "Hscard.findByPict", query = "SELECT h FROM Hscard h WHERE h.pict = :pict")
    ,
    @NamedQuery(name = "Hscard.findByPin", query = "SELECT h FROM Hscard h WHERE h.pin = :pin")
    ,
    @NamedQuery(name = "Hscard.findByPinN", query = "SELECT h FROM Hscard h WHERE h.pinN = :pinN")
    ,
    @NamedQuery(name = "Hscard.findByPinG", query = "SELECT h FROM Hscard h WHERE h.pinG = :pinG")
    ,
    @NamedQuery(name = "Hscard.findByMeaning", query = "SELECT h FROM Hscard h WHERE h.meaning = :meaning")
    ,
    @NamedQuery(name = "Hscard.findByGlNum", query = "SELECT h FROM Hscard h WHERE h.glNum = :glNum")
    ,
    @NamedQuery(name = "Hscard.findByGraph", query = "SELECT h FROM Hscard h WHERE h.graph = :graph")
    ,
    @NamedQuery(name = "Hscard.findByMark", query = "SELECT h FROM Hscard h WHERE h.mark = :mark")
    ,
    @NamedQuery(name = "Hscard.findByRAnsw", query = "SELECT h FROM Hscard h WHERE h.rAnsw = :rAnsw")
    ,
    @NamedQuery(name = "Hscard.findByPresent", query = "SELECT h FROM Hscard h WHERE h.present = :present")
    ,
    @NamedQuery(name = "Hscard.findByHskl", query = "SELECT h FROM Hscard h WHERE h.hskl = :hskl")})
public class Hscard implements Serializable {

    private static final long serialVersionUID = 1L;
    // Primary key with no generation strategy, so the caller assigns the id before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    // Other columns keep the default nullable mapping, so a card may be saved with any of them
    // unset.
    @Column(name = "PICT")
    private String pict;
    @Column(name = "PIN")
    private String pin;
    @Column(name = "PIN_N")
    private String pinN;
    @Column(name = "PIN_G")
    private String pinG;
    @Column(name = "MEANING")
    private String meaning;
    @Column(name = "GL_NUM")
    private Integer glNum;
    @Column(name = "GRAPH")
    private String graph;
    @Column(name = "MARK")
    private String mark;
    // Numeric columns are mapped to Integer rather than int so a NULL column loads as null; code
    // unboxing these values has to check for null first.
    @Column(name = "R_ANSW")
    private Integer rAnsw;
    @Column(name = "PRESENT")
    private Integer present;
    @Column(name = "HSKL")
    private Integer hskl;

    // No-argument constructor that JPA uses when building cards from rows.
    public Hscard() {
    }

    // Sets only the key, leaving every other field null.
    public Hscard(Integer id) {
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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPinN() {
        return pinN;
    }

    public void setPinN(String pinN) {
        this.pinN = pinN;
    }

    public String getPinG() {
        return pinG;
    }

    public void setPinG(String pinG) {
        this.pinG = pinG;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public Integer getGlNum() {
        return glNum;
    }

    public void setGlNum(Integer glNum) {
        this.glNum = glNum;
    }

    public String getGraph() {
        return graph;
    }

    public void setGraph(String graph) {
        this.graph = graph;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Integer getRAnsw() {
        return rAnsw;
    }

    public void setRAnsw(Integer rAnsw) {
        this.rAnsw = rAnsw;
    }

    public Integer getPresent() {
        return present;
    }

    public void setPresent(Integer present) {
        this.present = present;
    }

    public Integer getHskl() {
        return hskl;
    }

    public void setHskl(Integer hskl) {
        this.hskl = hskl;
    }

    @Override
    public int hashCode() {
        // Hash is the id's hash, or 0 for a null id, consistent with equals.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Hscard)) {
            return false;
        }
        Hscard other = (Hscard) object;
        // Cards compare equal when both ids are null or the ids are equal Integers; for example
        // two cards with id 12 but different meaning values are equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example glt.Hscard[ id=12 ].
        return "glt.Hscard[ id=" + id + " ]";
    }

}
