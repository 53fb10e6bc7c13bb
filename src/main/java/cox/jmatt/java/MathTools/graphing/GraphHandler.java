package cox.jmatt.java.MathTools.graphing;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.xml.GraphEngineXML;
import cox.jmatt.java.MathTools.util.MTXErrorHandler;

import org.xml.sax.Attributes;

/**
 * SAX handler that builds a GraphPaper, with its axes, graphs and polygons,
 * from graph XML.
 */
public class GraphHandler extends MTXErrorHandler {
  private GraphEngine myGraphEngine = null;
  private GraphPaper myPaper = null;

  /**
   * Only one Axis, Graphable or Polygon is open at a time. Its child elements attach to it until
   * its end tag clears this.
   */
  private Renderable curTag = null;
  private String curID = null;
  private String curName = null;
  private String curType = null;  // Possible information to help determine object type(Vector vs. Scalar):
  private String curKey = null;
  private boolean curClosed = false;
  /**
   * Reset at every start tag, so at an end tag it holds only the text since the most recent start
   * tag.
   */
  private StringBuffer sbContent = new StringBuffer();


  public GraphHandler() {
  }

  /**
   * Set the GraphEngine used to create the graph objects.
   * @param engine The engine to use.
   */
  public void setGraphEngine(GraphEngine engine) { myGraphEngine = engine; }

  public void startDocument() {
    CapCom.debug("Starting graph processing.");
    // endDocument clears the engine, so a reused handler falls back to GraphEngineXML unless the
    // engine is set again.
    if ( myGraphEngine == null ) myGraphEngine = new GraphEngineXML();
  }

  public void startElement(String nsName, String localName, String xmlName, Attributes attrs) {
    // Read for every element, so a child without a key attribute sets curKey to null.
    curName = attrs.getValue("", "name");
    curType = attrs.getValue("", "type");
    curKey = attrs.getValue("", "key");
    // Reset the content buffer:
    sbContent = new StringBuffer();
    if ( "GraphPaper".equals(localName) ) {  // It is time to set up a GraphPaper.
      myPaper = myGraphEngine.getGraphPaper(curName);
      if (Question.validString(curType))
        myPaper.setType(curType);
      // A missing attribute makes parseDouble throw, and the paper then keeps its ranges. Ranges
      // are set only if all four parse.
      try {   // Avoid potential null- and format Exceptions:
        double xMin = Double.parseDouble(attrs.getValue("", "xmin"));
        double xMax = Double.parseDouble(attrs.getValue("",  "xmax"));
        double yMin = Double.parseDouble(attrs.getValue("", "ymin"));
        double yMax = Double.parseDouble(attrs.getValue("",  "ymax"));
        myPaper.setRanges(xMin, yMin, xMax, yMax);
      } catch (Exception e) {
        CapCom.debug("Error setting GraphPaper ranges.", e);
      }
      try {   // Avoid potential null- and format Exceptions:
        // The size is set only when both values parse.
        double height = Double.parseDouble(attrs.getValue("", "height"));
        double width = Double.parseDouble(attrs.getValue("",  "width"));
        myPaper.setSize(width, height);
      } catch (Exception e) {
        CapCom.debug("Error setting GraphPaper size.", e);
      }
    } else if ( "Axis".equals(localName) ) {
      curID = attrs.getValue("", "id");    // The ID is the only value used in both Java and XML.
      curTag = myGraphEngine.getAxis(curName);
      // Axis-specific attributes:
      String scale = attrs.getValue("", "scale");
      String tick_marks = attrs.getValue("", "tickMarks");
      if (Question.validString(scale))
        ((Axis) curTag).setScale(scale);
      if (Question.validString(tick_marks))
        ((Axis) curTag).setTickMarks(tick_marks);
      if (Question.validString(curType))
        curTag.setType(curType);
    } else if ( "Graphable".equals(localName) ) {
      curID = attrs.getValue("", "id");
      curTag = myGraphEngine.getGraph(curName);
      if (Question.validString(curType))
        curTag.setType(curType);
    } else if ( "Expression".equals(localName) || "Limit".equals(localName) ) {
      // Do nothing.  Wait till I have the data in the endElement() method:
    } else if ( "Polygon".equals(localName) ) {
      curID = attrs.getValue("", "id");    // The ID is the only value used in both Java and XML.
      curTag = myGraphEngine.getPolygon(curName);
      if (Question.validString(curType))
        curTag.setType(curType);
    } else if ( "Vertices".equals(localName) ) {
      // Only the exact text "true" closes the polygon.
      curClosed = "true".equals(attrs.getValue("", "closed"));
      ((Polygon)curTag).setClosed(curClosed);
    } else if ( "Transform".equals(localName) || "Param".equals(localName) ) {
      // Do nothing.  Wait till I have the data in the endElement() method:
    } else {
      CapCom.debug("Unknown element: "+localName);
    }
    // Set the type on the current tag, even if it was already set above:
    if (Question.validString(curType) && (curTag instanceof Renderable))
        curTag.setType(curType);
  }

  public void endElement(String nsName, String localName, String xmlName) {
    if ( "GraphPaper".equals(localName) ) {  // Nothing to do for GraphPaper.
    } else if ( "Axis".equals(localName) ) {  // Save the Axis into myPaper.
      // Without an enclosing GraphPaper the axis is dropped.
      if (myPaper != null) myPaper.addAxis(curID, (Axis) curTag);
      curID = null;    // Reset this:
      curTag = null;
    } else if ( "Graphable".equals(localName) ) {  // Save the Graphable into myPaper.
      if (myPaper != null) myPaper.addGraph(curID, (Graphable) curTag);
      curID = null;    // Reset this:
      curTag = null;
    } else if ( "Expression".equals(localName) ) {  // Add the Expression to the current Graphable.
      // Expression and Limit leave curTag open for further children.
      if (curTag != null) ((Graphable) curTag).addExpression(curKey, sbContent.toString());
    } else if ( "Limit".equals(localName) ) {  // Add the Limit to the current Graphable.
      if (curTag != null) ((Graphable) curTag).addLimit(curKey, sbContent.toString());
    } else if ( "Polygon".equals(localName) ) {  // Save the Polygon into myPaper.
      if (myPaper != null) myPaper.addPolygon(curID, (Polygon) curTag);
      curID = null;    // Reset this:
      curTag = null;
    } else if ( "Vertices".equals(localName) ) {  // Interpret the vertices string as x y pairs:
      // Values are read in x y pairs: "0 0 1 2" gives (0,0) and (1,2). An odd trailing value is
      // ignored, and a pair that fails to parse is logged and skipped.
      String[] points = sbContent.toString().trim().split("\\s+");
      for ( int i=0; i<(points.length/2); i++){
        try{
          ((Polygon)curTag).addVertex(
                  Double.parseDouble(points[2*i]),
                  Double.parseDouble(points[2*i+1]));
        } catch (Exception e) {
          CapCom.error("Error converting point: ("+points[2*i]+", "+points[2*i+1]+").", e);
        }
      }
    } else if ( "Transform".equals(localName) ) {  // Save the Transform as-is:
      if (myPaper != null) myPaper.addTransform(sbContent.toString());
    } else if ( "Param".equals(localName) ) {  // Set the parameter on the current tag, or else on the paper:
      // A Param inside an open object goes to that object, otherwise to the paper.
      if (curTag != null) curTag.setParameter(curKey, sbContent.toString());
      if ((curTag == null) && (myPaper != null)) myPaper.setParameter(curKey, sbContent.toString());
    } else {
      CapCom.debug("Unknown element: "+localName);
    }
  }

  public void characters(char[] ch, int start, int length) {
    // The parser may deliver one text run in several calls, so each part is appended.
    sbContent.append(ch, start, length);
  }

  /**
   * The paper is kept, so getResult() still works after parsing ends.
   */
  public void endDocument() {
    // Reset these:
    curID = null;
    curName = null;
    curType = null;
    curKey = null;
    // null this:
    myGraphEngine = null;
    // Reset these:
    curTag = null;
    curClosed = false;
    sbContent = new StringBuffer();
  }


  ////////////////////  ACCESSOR METHODS:  //////////////////////
  public GraphPaper getResult() { return myPaper; }

}
