/*
 * Renderable axis; GraphHandler passes its scale and tickMarks XML attributes as strings.
 */
package cox.jmatt.java.MathTools.graphing;

public interface Axis extends Renderable {
  public boolean setScale(Object scale);
  public boolean setTickMarks(Object tick_marks);
}
