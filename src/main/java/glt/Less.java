/*
 * Maps rows of the LESS table to a lesson with an integer key and a name; JAXB may bind it as an
 * XML root element.
 */
package glt;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * lessons name
 */
@Entity
@Table(name = "LESS")
@XmlRootElement
public class Less implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    @Column(name = "NAME")
    private String name;

    public Less() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The hash is the id's own hash, which for an Integer is its value: id 7 gives 7, and a null
     * id gives 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Equality rests on id alone, so two lessons with the same id are equal whatever their names,
     * and two unsaved lessons with null ids are also equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Less)) {
            return false;
        }
        Less other = (Less) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

}
