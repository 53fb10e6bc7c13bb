package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Renderable;

/**
 * A generic implementation of the Renderable interface that can be used to
 * create replacements quickly without the whole rigmarole involved.  Simply
 * provide an implementation and override the desired methods as necessary.
 */
public class NORenderable implements Renderable
{
    /**
     * {@inheritDoc}
     */
    public Object render(java.lang.Object input)
    {
        // Returns null, which the interface defines as the error result, so callers appending the
        // output must handle null.
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean setType(java.lang.Object type)
    {
        // False for every type, unlike RenderableImpl, which returns true when the type is null.
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean setParameter(String key, java.lang.Object value)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean testCondition(java.lang.Object first, java.lang.Object second)
    {
        return false;
    }
}
