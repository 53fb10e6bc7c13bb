/*
 * Renderable surface that GraphHandler sizes, then fills with axes, graphs and polygons keyed by
 * id.
 */
package cox.jmatt.java.MathTools.graphing;

public interface GraphPaper  extends Renderable {
  public boolean setSize(double width, double height);
  /**
   * The argument order is both minimums first, then both maximums.
   */
  public boolean setRanges(double xmin, double ymin, double xmax, double ymax);
  public boolean addTransform(Object geometry);
  public boolean addAxis(String id, Axis axis);
  public boolean addGraph(String id, Graphable graph);
  public boolean addPolygon(String id, Polygon poly);
}
