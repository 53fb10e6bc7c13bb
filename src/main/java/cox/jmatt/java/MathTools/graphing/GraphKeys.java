/*
 * Interface with no members; a GraphEngine returns one from getGraphKeys.
 */
package cox.jmatt.java.MathTools.graphing;

public interface GraphKeys {
}
