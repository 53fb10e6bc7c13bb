package cox.jmatt.java.MathTools.graphing;

/**
 * Represents an ordered collections of vertices (as defined by in relation 
 * to GraphPaper's coordinates) and the ability to close the polygon if desired.
 */
public interface Polygon extends Renderable
{
    /**
     * Adds a vertex to the polygon.
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @return The polygon.
     */
    public Polygon addVertex( double x, double y );
    
    /**
     * Sets the polygon to be closed or open.
     * @param closed True if it is to be closed, false otherwise.
     */
    public void setClosed( boolean closed );
}
