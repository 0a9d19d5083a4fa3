/*
 * Static metamodel for Hscard: the JPA provider assigns each static attribute at persistence unit
 * startup, letting Criteria queries refer to Hscard fields with their Java types checked at
 * compile time.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Hscard.class)
public class Hscard_ {

    public static volatile SingularAttribute<Hscard, String> pin;
    public static volatile SingularAttribute<Hscard, String> pinG;
    /**
     * Attributes are typed to match the entity fields, Integer for numeric columns and String for
     * text.
     */
    public static volatile SingularAttribute<Hscard, Integer> rAnsw;
    public static volatile SingularAttribute<Hscard, String> meaning;
    public static volatile SingularAttribute<Hscard, Integer> id;
    public static volatile SingularAttribute<Hscard, Integer> glNum;
    public static volatile SingularAttribute<Hscard, Integer> present;
    public static volatile SingularAttribute<Hscard, String> pinN;
    public static volatile SingularAttribute<Hscard, Integer> hskl;
    public static volatile SingularAttribute<Hscard, String> graph;
    public static volatile SingularAttribute<Hscard, String> pict;
    public static volatile SingularAttribute<Hscard, String> mark;

}
