/*
 * Gives GraphPaper calls a do-nothing default: every setter and adder stores nothing and returns
 * false, and render, from NORenderable, yields null, so subclasses override only what they
 * support.
 */
package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Axis;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.Polygon;

public class NOGraphPaper extends NORenderable implements GraphPaper
{
    /**
     * {@inheritDoc}
     */
    public boolean setSize(double width, double height)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean setRanges(double xMin, double yMin, double xMax, double yMax)
    {
        // GraphPaperPDK overrides this and addGraph, turning false into real results there.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean addTransform(java.lang.Object transform)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean addAxis(String name, Axis axis)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean addGraph(String name, Graphable item)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean addPolygon(String name, Polygon item)
    {
        return false;
    }
}
