/*
 * Criteria API metamodel for LessLink, holding its three Integer attributes, which the JPA
 * provider assigns at persistence unit startup.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LessLink.class)
public class LessLink_ {

    public static volatile SingularAttribute<LessLink, Integer> lessId;
    public static volatile SingularAttribute<LessLink, Integer> cardId;
    public static volatile SingularAttribute<LessLink, Integer> id;

}
