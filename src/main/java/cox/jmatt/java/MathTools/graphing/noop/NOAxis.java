package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Axis;

/**
 * A no-op Axis object for use as a replacement.
 */
public class NOAxis extends NORenderable implements Axis
{
    /**
     * {@inheritDoc}
     */
    public boolean setScale( Object input )
    {
        // Returns false for any input to report that no scale was applied. setTickMarks does the
        // same.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean setTickMarks( Object input )
    {
        return false;
    }
}
