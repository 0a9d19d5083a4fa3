/*
 * Metamodel for Less, filled by the JPA provider, exposing its name and id to Criteria queries.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * lessons name
 */
@StaticMetamodel(Less.class)
public class Less_ {

    public static volatile SingularAttribute<Less, String> name;
    public static volatile SingularAttribute<Less, Integer> id;

}
