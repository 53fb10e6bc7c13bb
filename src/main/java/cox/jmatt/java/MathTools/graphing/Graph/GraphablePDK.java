package cox.jmatt.java.MathTools.graphing.Graph;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.noop.NORenderable;

/**
 * Provides an implementation of a single graph item.
 */
public class GraphablePDK extends NORenderable implements Graphable
{
    // replacements will look like this :
    // 0 - count of this item (starts at 1), this is really part of the keys
    // 1 - type of the graph (0 = standard, 1 = parametric, 2 = polar)
    // 2 - the x expression line of a parametric graph
    // 3 - the expression
    // 4 - from
    // 5 - to
    // 6 - the number of steps
    private static final String TEMPLATE =
            "[Func<0>]\nFuncType = <1>\n<2><3>\nFrom = <4>\n"+
            "To = <5>\nSteps = <6>\nColor = clBlack\n" + 
            "Size = 3\n";
    
    private String[] myTokens = new String[7];
    
    /**
     * Defaults: item 0, standard type, no x line, "y = x", and 1000 steps. From and To are left
     * empty so render takes them from the keys.
     */
    public GraphablePDK()
    {
        // default values (see above for index values)
        this.myTokens = new String[]{ "0", "0", "", "y = x", "", "", "1000" };
    }
    
    /**
     * {@inheritDoc}
     * @param name The name of the value to associate with the expression
     * (see above with the allowed values, anything that is not one of these
     * is ignored).
     * @param limit The limit (number) to associate with the name.
     * @return True if the limit was added, false otherwise.
     */
    public boolean addLimit(String name, Object limit)
    {
        boolean worked = false;
        // Limits read from an XML file arrive as text.
        if( limit instanceof String )
        {
            try { limit = Double.valueOf(((String)limit).trim()); }
            catch( NumberFormatException e ) { }
        }
        // Non-numeric limits and invalid names are rejected. Unknown names fall through and also
        // return false.
        if( !(limit instanceof Number) || !Question.validString(name) )
            return worked;
        if( "from".equalsIgnoreCase(name) )
        {
            // Stored as double text, so an Integer 3 becomes "3.0". Once set, render no longer
            // takes From from the keys.
            this.myTokens[4] = "" + ((Number)limit).doubleValue();
            worked = true;
        }
        else if( "to".equalsIgnoreCase(name) )
        {
            this.myTokens[5] = "" + ((Number)limit).doubleValue();
            worked = true;
        }
        else if( "steps".equalsIgnoreCase(name) )
        {
            // Truncated to an int and made non-negative: -250.7 gives "250".
            this.myTokens[6] = "" + Math.abs(((Number)limit).intValue());
            worked = true;
        }
        
        return worked;
    }
    
    /**
     * Sets the graph information for the given kind of expression.
     * @param name The kind of expression (one of the Graphable constants).
     * @param expression The expression to include in the graph.
     * @return True if successful, false otherwise.
     */
    @Override
    public boolean addExpression( String name, Object expression )
    {
        boolean worked = false;
        
        // Null expressions, or ones whose text fails validString, are rejected. Unlike addLimit,
        // name matching here is exact and case-sensitive.
        if( expression == null || !Question.validString(expression.toString()) )
            return worked;
        else if( Graphable.STANDARD_GRAPH.equals(name) )
        {
            this.myTokens[1] = "0";
            this.myTokens[3] = "y = "+expression.toString();
            
            worked = true;
        }
        else if( Graphable.POLAR_GRAPH.equals(name) )
        {
            this.myTokens[1] = "2";
            this.myTokens[3] = "r = "+expression.toString();
            
            worked = true;
        }
        else if( Graphable.PARAMETRIC_X.equals(name) )
        {
            this.myTokens[1] = "1";
            // The x line carries its own newline so it sits on the line before the y expression.
            // When entry 2 is empty, no blank line appears.
            this.myTokens[2] = "x = "+expression.toString()+"\n";
            
            worked = true;
        }
        else if( Graphable.PARAMETRIC_Y.equals(name) )
        {
            // Either parametric part sets type 1. The y part shares entry 3 with the standard and
            // polar forms, so the last of these added wins.
            this.myTokens[1] = "1";
            this.myTokens[3] = "y = "+expression.toString();
            
            worked = true;
        }
        
        return worked;
    }
    
    /**
     * NOTE that the limit values are gotten in this case from the keys
     * unless the from and to limits have been added.
     */
    public Object render(java.lang.Object input)
    {
        // Without a GraphKeysPDK input the result is an empty string, not null.
        String results = "";
        
        if( input != null && (input instanceof GraphKeysPDK) )
        {
            GraphKeysPDK params = (GraphKeysPDK)input;
            
            // the count of this item comes from the keys
            this.myTokens[0] = "" + params.getCount();
            
            // limits added directly take precedence over those of the keys
            String[] tokens = this.myTokens.clone();
            if( !Question.validString(tokens[4]) )
                tokens[4] = params.getFrom();
            if( !Question.validString(tokens[5]) )
                tokens[5] = params.getTo();
            
            // now fill based on what was sent
            results = Question.fillTemplate(TEMPLATE, tokens);
        }
        
        return results;
    }
}
