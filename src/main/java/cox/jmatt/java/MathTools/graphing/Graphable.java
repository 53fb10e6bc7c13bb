package cox.jmatt.java.MathTools.graphing;

/**
 * This interface identifies an object that can have a graph rendered for it
 * based on the RenderEngine provided.  One or more expressions can be added to 
 * the Graph.  
 */
public interface Graphable extends Renderable
{
    // the x term of a parametric graph
    public static final String PARAMETRIC_X = "cox.jmatt.java.MathTools.graphing.Graphable.PARAMETRIC_X";
    
    // the y term of a parametric graph
    public static final String PARAMETRIC_Y = "cox.jmatt.java.MathTools.graphing.Graphable.PARAMETRIC_Y";
    
    // an expression of a standard graph in the sense that y = f(x)
    public static final String STANDARD_GRAPH = "cox.jmatt.java.MathTools.graphing.Graphable.STANDARD_GRAPH";
    
    /**
     * Names a polar expression for addExpression. GraphablePDK matches these keys with exact,
     * case-sensitive equals, so the whole string must be passed.
     */
    public static final String POLAR_GRAPH = "cox.jmatt.java.MathTools.graphing.Graphable.POLAR_GRAPH";
    
    /**
     * Names a parametric graph as a whole. GraphablePDK takes the two parts separately, under
     * PARAMETRIC_X and PARAMETRIC_Y.
     */
    public static final String PARAMETRIC_GRAPH = "cox.jmatt.java.MathTools.graphing.Graphable.PARAMETRIC_GRAPH";
    
    /**
     * Allows for complex ordering and formatting of expressions within the
     * Graph object.  This is an open ended API in the sense that it is not 
     * explicitly stated what the name will contain versus the expression.
     * @param name The name to associate with the expression.
     * @param expression The expression to include in the graph.
     * @return True if successful, false otherwise.
     */
    public boolean addExpression( String name, Object expression );
    
    /**
     * Sets the limits that are graphed.
     * @param name The name of the limit to include.  The following values are
     * allowed (case insensitive) :
     * <ul>
     * <li>From</li>
     * <li>To</li>
     * <li>Steps</li></ul>
     * @param limit The value of the limit to associate with the name.  Note that
     * this must be a Number object.
     * @return True if successful, False otherwise.
     */
    public boolean addLimit( String name, Object limit );
}
