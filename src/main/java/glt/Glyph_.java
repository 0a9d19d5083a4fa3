/*
 * Static metamodel for Glyph: the JPA provider fills each static attribute when the persistence
 * unit starts, and Criteria queries use them to refer to Glyph fields in a type-checked way.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Glyphs
 */
@StaticMetamodel(Glyph.class)
public class Glyph_ {

    /**
     * Each attribute is typed by its mapped field, Integer or String.
     */
    public static volatile SingularAttribute<Glyph, Integer> xOcc;
    public static volatile SingularAttribute<Glyph, String> pictT;
    public static volatile SingularAttribute<Glyph, String> pictS;
    public static volatile SingularAttribute<Glyph, String> graphes;
    public static volatile SingularAttribute<Glyph, Integer> id;
    public static volatile SingularAttribute<Glyph, String> units;
    public static volatile SingularAttribute<Glyph, Integer> grNum;
    public static volatile SingularAttribute<Glyph, Integer> markNum;
    public static volatile SingularAttribute<Glyph, String> mark;

}
