/*
 * A graph with no effect: expressions and limits are refused with false, and rendering yields
 * null.
 */
package cox.jmatt.java.MathTools.graphing.noop;

import cox.jmatt.java.MathTools.graphing.Graphable;

public class NOGraphable extends NORenderable implements Graphable
{
    public boolean addExpression( String name, Object expression )
    {
        return false;
    }
    
    public boolean addLimit( String name, Object limit )
    {
        return false;
    }
}
