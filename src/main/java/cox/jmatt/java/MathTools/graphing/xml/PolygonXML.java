package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Polygon;

/**
 * A polygon object represented in a very simple xml format. The points
 * in this object consist of a list of floating point pairs.
 *
 */
public class PolygonXML extends RenderableXML implements Polygon {
	/**
	 * Vertices are one string of space-prefixed pairs. For example, addVertex(1,2) then
	 * addVertex(3,4) gives " 1.0 2.0 3.0 4.0". Polygons are closed by default.
	 */
	private String myPoints = "";
	private boolean amIClosed = true;
	/**
	 * Constructor, initializes the polygon according to the
	 * specified name.
	 * @param name the string name of the polygon
	 */
	public PolygonXML(String name){
		super(name);
	}

	/**
	 * Constructor, initializes the polygon object.
	 */
	public PolygonXML(){
		super();
	}
	/**
	 * @see graphing.Polygon#addVertex(double, double)
	 */
	public Polygon addVertex(double x, double y) {
		String newPoint = new StringBuffer()
			.append(" ")
			.append(x)
			.append(" ")
			.append(y).toString();
		// Returns this so vertex calls can be chained.
		myPoints += newPoint;
		return this;
	}

	/**
	 * @see graphing.Polygon#setClosed(boolean)
	 */
	public void setClosed(boolean closed){
		amIClosed = closed;
	}

	/**
	 * @see cox.jmatt.java.MathTools.graphing.Renderable#render(Object)
	 */
	public Object render(Object args) {
		// An unset id becomes e.g. "Polygon2" and is stored for later renders.
		if (!Question.validString(myID)){
			myID = "Polygon" + GraphKeysXML.hitCount();
		}
		StringBuffer resultBuffer = new StringBuffer("    <Polygon");
				resultBuffer
				  .append(" id=\"")
				  .append(myID)
				  .append(  "\" ");

		if (Question.validString(myName)) {
			resultBuffer
			  .append( "name=\"")
			  .append(MathXML.escapeXML(myName))
			  .append(  "\" ");
		}

		if (Question.validString(myType)) {
			resultBuffer
			  .append( "type=\"")
			  .append(MathXML.escapeXML(myType))
			  .append(  "\" ");
		}

		resultBuffer
		  .append(">\n");

		resultBuffer
		  .append( "      <Vertices closed=\"")
		  .append(amIClosed)
		  .append("\" >");
			// Drops the single leading space. With no vertices the Vertices element stays empty.
			if (myPoints.length() > 1) //drop the leading space
				resultBuffer
				  .append(myPoints.substring(1));
		resultBuffer
		  .append("</Vertices>\n");


		resultBuffer
		  .append(super.render(args));

		resultBuffer
		  .append("    </Polygon>\n");

		return resultBuffer.toString();
	}

}
