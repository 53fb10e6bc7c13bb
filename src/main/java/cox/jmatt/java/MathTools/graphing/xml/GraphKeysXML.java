package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.graphing.GraphKeys;

/**
 * Keys class used for configuring the answers Ask can provide about
 * Renderable objects in XML format as produced by the parent package.
 *
 */
public class GraphKeysXML implements GraphKeys {

	/**
	 * @see GraphKeys#GOT_NAME
	 */
	public static final Object GOT_NAME = "RenderableXML: NAME";
	/**
	 * @see GraphKeys#GOT_TYPE
	 */
	public static final Object GOT_TYPE = "RenderableXML: TYPE";
	/**
	 * @see GraphKeys#GOT_ID
	 */
	public static final Object GOT_ID = "RenderableXML: ID";
	/**
	 * @see GraphKeys#HAS_LIMIT
	 */
	public static final String HAS_LIMIT = "GraphableXML: LIMIT";
	/**
	 * @see GraphKeys#HAS_EXPRESSION
	 */
	public static final String HAS_EXPRESSION = "GraphableXML: EXPRESSION";
	
	/**
	 * One counter serves every element kind, so numbers are unique across kinds. For example, an
	 * axis rendered first gets "Axis0" and a polygon after it gets "Polygon1".
	 */
	private static long numberOfHits = 0;

	/**
	 * Returns the current counter value and then increments it; used to
	 * generate ids for unnamed elements.
	 */
	public static long hitCount() {
		
		// Post-increment: the first call returns 0 and the next returns 1.
		return numberOfHits++;
	}
}
