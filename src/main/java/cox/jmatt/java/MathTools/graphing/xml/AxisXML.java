/*
 * Holds an axis's scale and tick marks beside the name, type and parameters from RenderableXML,
 * and writes them all as one indented Axis XML element. Scale and tick marks become text only when
 * render runs.
 */
package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Axis;

/**
 * A simple XML representation of a graph axis object.
 *
 */
public class AxisXML extends RenderableXML implements Axis {

	private Object myScale = null;
	private Object myTicks = null;

	/**
	 * Constructor, initializes the axis object according to the
	 * specified name.
	 * @param name the string name of the axis
	 */
	public AxisXML(String name) {
		super(name);
	}

	/**
	 * Constructor.
	 */
	public AxisXML() {
		super();
	}
	/**
	 * @see Axis#setScale(Object)
	 */
	public boolean setScale(Object newScale) {
		// Passing null clears the scale, so render leaves out its attribute; the return is true
		// only when a scale is now set.
		myScale = newScale;
		return (myScale != null);
	}

	/**
	 * @see Axis#setTickMarks(Object)
	 */
	public boolean setTickMarks(Object tickMarks) {
		myTicks = tickMarks;
		return (myTicks != null);
	}
	
	/**
	 * @see cox.jmatt.java.MathTools.graphing.Renderable#render(Object)
	 */
	public Object render(Object args) {
		StringBuffer resultBuffer = new StringBuffer("    <Axis ");
		
		if (!Question.validString(myID)){
			// The generated id is stored, so later renders reuse it; the counter is shared with
			// graphs and polygons, so if it has already handed out 0 to 2, this axis becomes
			// Axis3.
			myID = "Axis" + GraphKeysXML.hitCount();
		}
		resultBuffer.append("id=\"").append(MathXML.escapeXML(myID)).append(  "\" ");

		if (Question.validString(myName)) {
			resultBuffer.append(     "name=\"").append(MathXML.escapeXML(myName)).append(  "\" ");
		}
		
		if (Question.validString(myType)) {
			resultBuffer.append(     "type=\"").append(MathXML.escapeXML(myType)).append(  "\" ");
		}
		
		if (myScale != null) {
			resultBuffer.append( "scale=\"").append(MathXML.escapeXML(myScale.toString())).append("\" ");
		}
		
		if (myTicks != null) {
			resultBuffer.append( "tickMarks=\"").append(MathXML.escapeXML(myTicks.toString())).append("\" ");
		}
		
		// With no parameters the element closes itself as <Axis ... />; otherwise the parent's
		// Param lines go between the open and close tags.
		if (myParams.isEmpty()) {
			resultBuffer.append("/>\n");
		}
		else {
			resultBuffer.append(">\n");
			resultBuffer.append(super.render(args).toString());
			resultBuffer.append("    </Axis>\n");
		}

		
		return resultBuffer.toString();
	}

}
