package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Axis;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.Polygon;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A two dimensional graphing object useful to parameterize
 * renderable graphing/charting objects to XY style axes.
 *
 */
public class GraphPaperXML extends RenderableXML implements GraphPaper {
	/**
	 * Children are keyed by name, and adding under an existing name replaces the earlier child.
	 * Rendering follows Hashtable enumeration order, not insertion order.
	 */
	private Hashtable<String, Axis> myAxes = new Hashtable<>();
	private Hashtable<String, Graphable> myGraphs = new Hashtable<>();
	private Hashtable<String, Polygon> myPolys = new Hashtable<>();
	private ArrayList<String> myTransforms = new ArrayList<>();
	/**
	 * By default each axis spans -10 to 10. Width and height default to 20 but are set apart from
	 * the ranges.
	 */
	private double myXMin= -10;
	private double myYMin= -10;
	private double myXMax= 10;
	private double myYMax= 10;
	private double myWidth = 20;
	private double myHeight = 20;

	/**
	 * Constructor...
	 * @param name a string name for the graph paper object.
	 */
	public GraphPaperXML(String name) {
		super(name);
	}

	/**
	 * Constructor...
	 */
	public GraphPaperXML() {
		super();
	}
	/**
	 * Sets the delimiting values for a given graph paper noting the limits
	 * each axis will observe.
	 * @param xmin minimum value for the X axis
	 * @param ymin minimum value for the Y axis
	 * @param xmax maximum value for the X axis
	 * @param ymax maximum value for the Y axis
	 * @return boolean on whether or not this operation was completed
	 * successfully.
	 * @see GraphPaper#setRanges(double, double, double, double)
	 */
	public boolean setRanges(double xmin, double ymin, double xmax, double ymax){
		// Mind the argument order: both minimums come before both maximums.
		myXMin = xmin;
		myXMax = xmax;
		myYMin = ymin;
		myYMax = ymax;
		return true;
	}

	/**
	 * Used to designate the minimum required size of this graph paper
	 * object.
	 * @param width the width of the object
	 * @param height the height of the object
	 * @return boolean signifying the success of the attempt or not...
	 * @see GraphPaper#setSize(double, double)
	 */
	public boolean setSize(double width, double height) {
		myWidth = width;
		myHeight = height;
		return true;
	}
	/**
	 * Transforms are kept in the order they were added.
	 * @param transform an object (preferably a matrix with correct dimensions)
	 *     representing the transformation.
	 * @see GraphPaper#addTransform(Object)
	 */
	public boolean addTransform (Object transform) {
		// Null is rejected. Other transforms are stored as their toString text at the time of
		// adding, so later changes to the object are not rendered.
		if (transform == null) {
			return false;
		}

		myTransforms.add(transform.toString());
		return true;
	}

	/**
	 * Inserts or removes an axis object into the parent graph paper object.
	 * These are accessed by the rendering method via a Hashtable, hence
	 * the required key.
	 * @param axName the name of the axis to be inserted or removed
	 *     - separate insert and remove transactions might resolve this
	 *       more cleanly.
	 * @param axis the Axis object. If null, the object is removed.
	 * @return true if no axis was previously stored under the name
	 */
	public boolean addAxis (String axName, Axis axis) {

		// A name failing Question.validString changes nothing and returns false.
		if (! Question.validString(axName)) {
			return false;
		}

		Object old = null;

		if (axis == null) {
			old = myAxes.remove(axName);
		}
		else {
			// The child's id is overwritten with the key, so its rendered id equals the name. Axes
			// that are not RenderableXML keep their own id.
			if (axis instanceof RenderableXML) {
				((RenderableXML) axis).setID(axName);
			}
			old = myAxes.put(axName, axis);
		}

		// True when nothing was stored under the name before. That covers a fresh insert, or
		// removing a name that was absent.
		return (old == null);
	}

	/**
	 * Inserts or removes a graph object into the graph paper.
	 * See addAxis for more information...
	 * @param grName the name of the graph to be added to the graph paper.
	 * @param grph the graphable object being added to the graph paper. If null,
	 *     the transaction will be interpreted as a removal.
	 * @see GraphPaper#addGraph(String, Graphable)
	 */
	public boolean addGraph (String grName, Graphable grph) {

		// Same rules as addAxis, applied to graphs.
		if (! Question.validString(grName)) {
			return false;
		}

		Object old = null;

		if (grph == null) {
			old = myGraphs.remove(grName);
		}
		else {
			if (grph instanceof RenderableXML) {
				((RenderableXML) grph).setID(grName);
			}
			old = myGraphs.put(grName, grph);
		}

		return (old == null);
	}

	/**
	 * Adds a polygon to the graphPaper
	 * @param polyName the string name of the polygon...
	 * @param poly the Polygon object being added to the graph...
	 * @see GraphPaper#addPolygon(String, Polygon)
	 */
	public boolean addPolygon (String polyName, Polygon poly) {
		// Same rules as addAxis, applied to polygons.
		if (! Question.validString(polyName)) {
			return false;
		}

		Object old = null;

		if (poly == null) {
			old = myPolys.remove(polyName);
		}
		else {
			if (poly instanceof RenderableXML) {
				((RenderableXML) poly).setID(polyName);
			}
			old = myPolys.put(polyName, poly);
		}

		return (old == null);

	}

	/**
	 * @see cox.jmatt.java.MathTools.graphing.Renderable#render(Object)
	 */
	public Object render(Object args) {
		StringBuffer resultBuffer = new StringBuffer("<GraphPaper ");

		if (Question.validString(myName)) {
			resultBuffer.append( "name=\"")
			  .append(MathXML.escapeXML(myName))
			  .append(  "\" ");
		}

		if (Question.validString(myType)) {
			resultBuffer.append( "type=\"")
			  .append(MathXML.escapeXML(myType))
			  .append(  "\" ");
		}

		// Size and ranges are always written, defaults included. Doubles print in Double.toString
		// form, e.g. 20.0 and -10.0.
		resultBuffer.append( "height=\"")
		  .append(myHeight)
		  .append(  "\" ")
		  .append( "width=\"")
		  .append(myWidth)
		  .append(  "\" ");

		resultBuffer.append( "xmin=\"")
		  .append(myXMin)
		  .append(  "\" ")
		  .append( "xmax=\"")
		  .append(myXMax)
		  .append(  "\" ")
		  .append( "ymin=\"")
		  .append(myYMin)
		  .append(  "\" ")
		  .append( "ymax=\"")
		  .append(myYMax)
		  .append(  "\" >\n");

		resultBuffer.append("  <!-- Axes -->\n");
		// Section order is fixed: axes, graphs, polygons, transforms, then parameters. Within a
		// section, order follows the Hashtable.
		Enumeration axieKeys = myAxes.elements();
		while (axieKeys.hasMoreElements()) {
			resultBuffer.append(((Axis) axieKeys.nextElement())
			  .render(args).toString());
		}

		resultBuffer.append("  <!-- Graphs -->\n");
		Enumeration graphKeys = myGraphs.elements();
		while (graphKeys.hasMoreElements()) {
			resultBuffer
			  .append(((Graphable)
			    graphKeys.nextElement())
			  .render(args).toString());
		}

		resultBuffer.append("  <!-- Polygons -->\n");
		Enumeration polyKeys = myPolys.elements();
		while (polyKeys.hasMoreElements()) {
			resultBuffer
			  .append(((Polygon)
			    polyKeys.nextElement())
			  .render(args).toString());
		}

		resultBuffer.append("  <!-- Transforms -->\n");
		// Transform ids are list positions starting at 0, so the first transform added gets id
		// "0".
		int xformCount = 0;
		Iterator iter = myTransforms.iterator();
		while(iter.hasNext()) {
			resultBuffer.append( "  <Transform id=\"")
			  .append(xformCount++)
			  .append(  "\" >")
			  .append(MathXML.escapeXML((String) iter.next()))
			  .append("</Transform>\n");
		}

		resultBuffer.append("  <!-- Parameters -->\n");
		// Parameters come last. The closing tag always follows, because the superclass returns an
		// empty string when there are none.
		resultBuffer
		  .append(super.render(args)
		  .toString());

		resultBuffer.append("</GraphPaper>\n");

		return resultBuffer.toString();
	}

}
