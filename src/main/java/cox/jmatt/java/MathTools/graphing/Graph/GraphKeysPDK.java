/*
 * Carries settings from the paper to each graph while rendering: the paper sets the x range once,
 * then the one-based item number before each graph.
 */
package cox.jmatt.java.MathTools.graphing.Graph;

import cox.jmatt.java.MathTools.graphing.GraphKeys;

public class GraphKeysPDK implements GraphKeys
{
    private int myCount = 0;
    /**
     * Bounds are text because they are substituted as-is into the function template.
     */
    private String myFrom = "-10";
    private String myTo = "10";
    
    public void setCount( int count )
    {
        this.myCount = count;
    }
    
    public int getCount()
    {
        return this.myCount;
    }
    
    public void setRange( String from, String to )
    {
        this.myFrom = from;
        this.myTo = to;
    }
    
    public String getFrom()
    {
        return this.myFrom;
    }
    
    public String getTo()
    {
        return this.myTo;
    }
}
