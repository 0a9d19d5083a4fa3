/*
 * Maps rows of LESS_LINK, each pairing a card id with a lesson id. ZeroDialog selects the cards of
 * the chosen lessons through these pairs.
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
 * links between cards and lessons
 */
@Entity
@Table(name = "LESS_LINK")
@XmlRootElement
public class LessLink implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private Integer id;
    /**
     * Plain integer columns rather than entity relations, so queries join on them explicitly, as
     * in ZeroDialog's ll.cardId = h.id.
     */
    @Column(name = "CARD_ID")
    private Integer cardId;
    @Column(name = "LESS_ID")
    private Integer lessId;

    public LessLink() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public Integer getLessId() {
        return lessId;
    }

    public void setLessId(Integer lessId) {
        this.lessId = lessId;
    }

    /**
     * Derived from id only, matching equals: id 12 hashes to 12 and a null id to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    /**
     * Two links are equal when their ids are equal, or both null, even if they join different
     * cards and lessons.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof LessLink)) {
            return false;
        }
        LessLink other = (LessLink) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

}
