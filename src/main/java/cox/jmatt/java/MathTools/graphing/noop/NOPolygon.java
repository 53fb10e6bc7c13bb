package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Polygon;

public class NOPolygon extends NORenderable implements Polygon
{
    /**
     * Does nothing but return this polygon.
     */
    public Polygon addVertex(double x, double y)
    {
        // Returns this so chained addVertex calls still compile and run, although no vertex is
        // kept.
        return this;
    }
    
    /**
     * Does nothing.
     */
    public void setClosed(boolean closed)
    {}
}
