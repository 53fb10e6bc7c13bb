package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Axis;
import cox.jmatt.java.MathTools.graphing.GraphEngine;
import cox.jmatt.java.MathTools.graphing.GraphKeys;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.Polygon;

/**
 * A no-op GraphEngine that makes no-op Renderable objects.  Subclasses
 * override the methods for the objects they provide.
 */
public class NOGraphEngine implements GraphEngine
{
    /**
     * {@inheritDoc}
     * @param input Ignored.
     */
    public GraphPaper getGraphPaper( Object input )
    {
        // Each call builds a new no-op object. Nothing is shared between calls.
        return new NOGraphPaper();
    }
    
    /**
     * {@inheritDoc}
     * @param input Ignored.
     */
    public Axis getAxis( Object input )
    {
        return new NOAxis();
    }
    
    /**
     * {@inheritDoc}
     * @param input Ignored.
     */
    public Graphable getGraph( Object input )
    {
        return new NOGraphable();
    }
    
    /**
     * {@inheritDoc}
     */
    public GraphKeys getGraphKeys()
    {
        // Returns null rather than a no-op object, so callers must check before use.
        return null;
    }
    
    /**
     * {@inheritDoc}
     * @param input Ignored.
     */
    public Polygon getPolygon( Object input )
    {
        return new NOPolygon();
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean setFeature( String name, Object value )
    {
        // Feature calls always return false: nothing is stored and no feature is reported as
        // present.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean testFeature( String name )
    {
        return false;
    }
}
