package cox.jmatt.java.MathTools.graphing;

/**
 * GraphHandler calls these getters with the element's name attribute as settings.
 */
public interface GraphEngine {
  public GraphPaper getGraphPaper(Object settings);
  public Graphable getGraph(Object settings);
  public Axis getAxis(Object settings);
  public Polygon getPolygon(Object settings);
  public GraphKeys getGraphKeys();

  /**
   * Set an engine-specific feature on or off or to support something specific.
   *
   * @param feature_name The feature to set or change.
   * @param argument A value to be associated with the feature.
   */
  public boolean setFeature(String feature_name, Object argument);

  /**
   * Test if the engine has the named feature set on or off.  If no such
   * feature exists, then it must return false by default.
   *
   * @param feature_name Which feature to use?
   * @return The current state of the named feature.
   */
  public boolean testFeature(String feature_name);
}
