/*
 * Swaps the no-op factory results for the PDK keys, paper and graph objects; the type argument is
 * ignored, and axes, polygons and features keep the inherited no-op behaviour.
 */
package cox.jmatt.java.MathTools.graphing.Graph;

import cox.jmatt.java.MathTools.graphing.GraphKeys;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.noop.NOGraphEngine;

public class GraphEnginePDK extends NOGraphEngine
{
    @Override
    public GraphKeys getGraphKeys()
    {
        return new GraphKeysPDK();
    }
    
    @Override
    public GraphPaper getGraphPaper( Object type )
    {
        return new GraphPaperPDK();
    }
    
    @Override
    public Graphable getGraph( Object type )
    {
        return new GraphablePDK();
    }
}
