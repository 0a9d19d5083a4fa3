/*
 * JPA entity for rows of the GLYPH table, also marked as a JAXB root element so instances can be
 * written to XML. Named JPQL queries select every row, or the rows whose single column equals a
 * given value, and the getters and setters simply read and write the mapped fields. Equality and
 * hashing depend only on the id, so an instance stays findable in hash-based collections as long
 * as its id is not changed.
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
 * Glyphs
 */
@Entity
@Table(name = "GLYPH")
@XmlRootElement
@NamedQueries({
    // Each query is run by name with one parameter named after its attribute; because the match is
    // plain equality, a null argument finds no rows under SQL comparison rules.
    @NamedQuery(name = "Glyph.findAll", query = "SELECT g FROM Glyph g")
    ,
    @NamedQuery(name = "Glyph.findById", query = "SELECT g FROM Glyph g WHERE g.id = :id")
    ,
    @NamedQuery(name = "Glyph.findByPictS", query = "SELECT g FROM Glyph g WHERE g.pictS = :pictS")
    ,
    @NamedQuery(name = "Glyph.findByPictT", query = "SELECT g FROM Glyph g WHERE g.pictT = :pictT")
    ,
    @NamedQuery(name = "Glyph.findByGraphes", query = "SELECT g FROM Glyph g WHERE g.graphes = :graphes")
    ,
    @NamedQuery(name = "Glyph.findByUnits", query = "SELECT g FROM Glyph g WHERE g.units = :units")
    ,
    @NamedQuery(name = "Glyph.findByGrNum", query = "SELECT g FROM Glyph g WHERE g.grNum = :grNum")
    ,
    @NamedQuery(name = "Glyph.findByMark", query = "SELECT g FROM Glyph g WHERE g.mark = :mark")
    ,
    @NamedQuery(name = "Glyph.findByMarkNum", query = "SELECT g FROM Glyph g WHERE g.markNum = :markNum")
    ,
    @NamedQuery(name = "Glyph.findByXOcc", query = "SELECT g FROM Glyph g WHERE g.xOcc = :xOcc")})
public class Glyph implements Serializable {

    private static final long serialVersionUID = 1L;
    // Primary key with no generation strategy, so the caller has to assign the id before the
    // entity is persisted.
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    // Declared non-optional, so PICT_S is expected to hold a value on every persisted glyph; the
    // two-argument constructor fills it together with the id.
    @Basic(optional = false)
    @Column(name = "PICT_S")
    private String pictS;
    @Column(name = "PICT_T")
    private String pictT;
    @Column(name = "GRAPHES")
    private String graphes;
    @Column(name = "UNITS")
    private String units;
    @Column(name = "GR_NUM")
    private Integer grNum;
    @Column(name = "MARK")
    private String mark;
    @Column(name = "MARK_NUM")
    private Integer markNum;
    @Column(name = "X_OCC")
    private Integer xOcc;

    // No-argument constructor that JPA uses to build instances when loading rows.
    public Glyph() {
    }

    public Glyph(Integer id) {
        this.id = id;
    }

    public Glyph(Integer id, String pictS) {
        this.id = id;
        this.pictS = pictS;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPictS() {
        return pictS;
    }

    public void setPictS(String pictS) {
        this.pictS = pictS;
    }

    public String getPictT() {
        return pictT;
    }

    public void setPictT(String pictT) {
        this.pictT = pictT;
    }

    public String getGraphes() {
        return graphes;
    }

    public void setGraphes(String graphes) {
        this.graphes = graphes;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public Integer getGrNum() {
        return grNum;
    }

    public void setGrNum(Integer grNum) {
        this.grNum = grNum;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Integer getMarkNum() {
        return markNum;
    }

    public void setMarkNum(Integer markNum) {
        this.markNum = markNum;
    }

    public Integer getXOcc() {
        return xOcc;
    }

    public void setXOcc(Integer xOcc) {
        this.xOcc = xOcc;
    }

    @Override
    public int hashCode() {
        // Uses the id alone, giving 0 for a null id, which keeps it consistent with equals.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Glyph)) {
            return false;
        }
        Glyph other = (Glyph) object;
        // Instances match when both ids are null or both are equal Integers, whatever their other
        // fields hold; for example two glyphs with id 7 but different pictS values are equal.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example glt.Glyph[ id=7 ].
        return "glt.Glyph[ id=" + id + " ]";
    }

}
