/*
 * Static metamodel for Graph, filled by the JPA provider at persistence unit startup so Criteria
 * queries can name Graph attributes with their Java types.
 */
package glt;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Graphs
 */
@StaticMetamodel(Graph.class)
public class Graph_ {

    /**
     * Integer attributes here correspond to the Integer fields of Graph, String ones to its text
     * columns.
     */
    public static volatile SingularAttribute<Graph, Integer> pos20x5;
    public static volatile SingularAttribute<Graph, Integer> rate12;
    public static volatile SingularAttribute<Graph, Integer> pos20x10;
    public static volatile SingularAttribute<Graph, Integer> keyNum;
    public static volatile SingularAttribute<Graph, Integer> pos10x10;
    public static volatile SingularAttribute<Graph, Integer> id;
    public static volatile SingularAttribute<Graph, String> nameEn;
    public static volatile SingularAttribute<Graph, String> nameR;
    public static volatile SingularAttribute<Graph, String> pict;
    public static volatile SingularAttribute<Graph, String> nameCh;

}
