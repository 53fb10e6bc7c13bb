/*
 * Builds a graph file as text in a sectioned key = value format. The file has a fixed header, an
 * axes section filled from the stored ranges, one function section per added graph, and a data
 * section carrying the function count. addGraph collects graphs and setRanges updates the shared
 * token array. render reads both, writes the count into that array, and reuses one keys object
 * across all graphs.
 */
package cox.jmatt.java.MathTools.graphing.Graph;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.noop.NOGraphPaper;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphPaperPDK extends NOGraphPaper implements GraphPaper
{
    private static final String HEADER = ";Changing this file may cause Graph to crash.\n[Graph]\nVersion = 4.2.0.332\nMinVersion = 2.5\nOS = Windows NT 6.0 Service Pack 1\n";
    private static final String AXIS_TEMPLATE = "[Axes]\nxMin = <0>\nxMax = <1>\nxTickUnit = 2\nxGridUnit = 2\nyMin = <2>\nyMax = <3>\nyTickUnit = 2\nyGridUnit = 2\n";
    private static final String AXIS_FOOTER = "AxesColor = clBlue\nGridColor = 0x00FF9999\nShowLegend = 0\nRadian = 1\n";
    private static final String DATA_TEMPLATE = "[Data]\nTextLabelCount = 0\nFuncCount = <4>\nPointSeriesCount = 0\nShadeCount = 0\nRelationCount = 0\nOleObjectCount = 0\n";
    /**
     * Values by template index: 0 xMin, 1 xMax, 2 yMin, 3 yMax, 4 function count; ranges stay at
     * -10..10 until setRanges succeeds.
     */
    private String[] myTokens = new String[]{ "-10", "10", "-10", "10", "0" };
    private ArrayList<Graphable> myGraphs = new ArrayList<Graphable>();
    
    /**
     * The name is ignored; only null is refused, duplicates are kept, and graphs render in
     * insertion order.
     */
    public boolean addGraph(String name, Graphable item)
    {
        if( item == null )
            return false;
        else
            return this.myGraphs.add(item);
    }
    
    /**
     * Arguments arrive as x-min, y-min, x-max, y-max but are stored x-first: setRanges(0, -5, 4,
     * 5) gives x 0..4 and y -5..5, while setRanges(1, 0, 1, 2) returns false and keeps the old
     * ranges.
     */
    public boolean setRanges( double xMin, double yMin, double xMax, double yMax )
    {
        // degenerate condition that won't pass
        if( xMax <= xMin || yMax <= yMin )
            return false;
        else
        {
            this.myTokens[0] = "" + xMin;
            this.myTokens[1] = "" + xMax;
            this.myTokens[2] = "" + yMin;
            this.myTokens[3] = "" + yMax;

            return true;
        }
    }
    
    public Object render(java.lang.Object input)
    {
        GraphKeysPDK params = null;
        // Null or any other type gets fresh keys, so graphs still receive the paper's range.
        if( input == null || !(input instanceof GraphKeysPDK) )
            params = new GraphKeysPDK();
        else
            params = (GraphKeysPDK)input;

        // Set before the data section is filled; three graphs yield FuncCount = 3.
        this.myTokens[4] = "" + this.myGraphs.size();
        StringBuffer results = new StringBuffer(HEADER);
        
        results.append(Question.fillTemplate(AXIS_TEMPLATE, this.myTokens));
        results.append(AXIS_FOOTER);
        
        // now we need set the ranges so that the graph can effect this
        
        // one based index into the file (use this for each graph and increment)
        int count = 1;
        // Only the x range is handed over; graphs use it as their default From and To.
        params.setRange(this.myTokens[0], this.myTokens[1]);
        Graphable temp;
        for( Iterator it = this.myGraphs.iterator(); it.hasNext(); )
        {
            temp = (Graphable)it.next();
            
            // The same keys object is updated for each graph, so the second graph sees count 2.
            params.setCount(count);
            // we need to now add the graphs
            results.append(temp.render(params).toString());

            ++count;
        }
        
        // The data section goes last, after every function section.
        results.append(Question.fillTemplate(DATA_TEMPLATE, this.myTokens));
        
        return results.toString();
    }
}
