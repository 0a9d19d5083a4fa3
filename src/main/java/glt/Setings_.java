/*
 * Metamodel for Setings, giving Criteria queries typed references to its id, name and value
 * attributes, set by the JPA provider.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Setings.class)
public class Setings_ {

    public static volatile SingularAttribute<Setings, String> name;
    public static volatile SingularAttribute<Setings, Integer> id;
    public static volatile SingularAttribute<Setings, String> value;

}
