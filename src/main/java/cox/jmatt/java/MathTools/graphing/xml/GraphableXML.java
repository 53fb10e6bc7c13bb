package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Graphable;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Performs graphing of various expressions (should also be a general graphing
 * object...).
 *
 */
public class GraphableXML
    extends RenderableXML
    implements Graphable {
	/**
	 * Expressions and limits are kept as toString text in separate tables, so one key may appear
	 * in both.
	 */
	private Hashtable<String, String> myGraphs = new Hashtable<>();
	private Hashtable<String, String> myLimits = new Hashtable<>();

	/**
	 * Constructor, initializes the graphable with the specified name.
	 *
	 * @param name a string name to be assigned...
	 */
	public GraphableXML(String name) {
		super(name);
	}

	/**
	 * Constructor, initializes the graphable.
	 */
	public GraphableXML() {
		super();
	}

	/**
	 * Sets an expression to the specified key. Removes the expression
	 * if the expression is null.
	 *
	 * @param key the identifier for the expression to be added or removed.
	 * @param expr the expression to add to the key. If null, it is removed.
	 *
	 * @return true if an expression was previously stored under the key.
	 *
	 * @see Graphable#addExpression(String, Object)
	 */
	public boolean addExpression(String key, Object expr) {
		// An invalid key leaves both tables unchanged and returns false.
		if (! Question.validString(key)) {
			return false;
		}

		Object old = null;

		if (expr == null) {
			old = myGraphs.remove(key);
		}
		else {
			old = myGraphs.put(key, expr.toString());
		}

		// Unlike the GraphPaperXML adds, this returns true when an earlier expression was replaced
		// or removed.
		return (old != null);
	}

	/**
	 * Adds a limit expression to the specified key to control the objects
	 * graphed in this Graphable. Removes the limit if the expression is
	 * null.
	 *
	 * @param key a key to be used to search and retrieve this expression.
	 * @param limit a limit upon which the expressions of this instance will be
	 * tied. If null, the limit is removed.
	 *
	 * @return true if a limit was previously stored under the key.
	 *
	 * @see Graphable#addLimit(String, Object)
	 */
	public boolean addLimit(String key, Object limit) {
		if (! Question.validString(key)) {
			return false;
		}

		Object old = null;

		if (limit == null) {
			old = myLimits.remove(key);
		}
		else {
			old = myLimits.put(key, limit.toString());
		}

		// True when an earlier limit was replaced or removed.
		return (old != null);
	}

	/**
	 * Tests the specified condition specified by the key.
	 *
	 * @param kind a specifier for what type of condition that will be
	 *   queried. The keys specified as public static strings in GraphKeys can
	 *   be queried to determine the available conditions specific to an
	 *   implementation of this package.
	 * @param key the identifier of the feature being tested.
	 *
	 * @see Graphable#testCondition(Object, Object)
	 *
	 * @return a boolean value of true if the condition is met, false if not.
	 */
	public boolean testCondition(Object kind, Object key) {
		if ((kind == null) ||  (key == null)) {
			return false;
		}

		boolean found = false;

		// The kind is matched by reference, so only the GraphKeysXML constants select a table. Any
		// other kind gives false, and the key is looked up by its toString.
		if (kind == GraphKeysXML.HAS_LIMIT) {
			found = myLimits.containsKey(key.toString());
		}

		if (kind == GraphKeysXML.HAS_EXPRESSION) {
			found = myGraphs.containsKey(key.toString());
		}

		return found;
	}

	/**
	 * @see cox.jmatt.java.MathTools.graphing.Renderable#render(Object)
	 */
	public Object render(Object args) {
		// An unset id becomes e.g. "Graphable3" from the shared counter, and is stored so later
		// renders repeat it.
		if (!Question.validString(myID)) {
			myID = "Graphable" +  GraphKeysXML.hitCount();
		}
		StringBuffer resultBuffer = new StringBuffer("    <Graphable");

		resultBuffer.append(" id=\"")
		  .append(myID)
		  .append(  "\" ");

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

		// Unlike AxisXML, this element always has open and close tags, even with no expressions,
		// limits or parameters.
		resultBuffer.append(">\n");

		Enumeration enumer = myGraphs.keys();
		Object key = null;

		while (enumer.hasMoreElements()) {
			key = enumer.nextElement();
			// The expression body is passed through MathXML.escapeXML before insertion.
			resultBuffer.append("      <Expression key=\"")
			  .append(key)
			  .append( "\" >")
			  .append(MathXML.escapeXML(myGraphs.get(key.toString())))
			  .append("</Expression>\n");
		}

		enumer = myLimits.keys();

		while (enumer.hasMoreElements()) {
			key = enumer.nextElement();
			resultBuffer.append("      <Limit key=\"")
			  .append(key)
			  .append( "\" >")
			  .append(MathXML.escapeXML(myLimits.get(key.toString())))
			  .append("</Limit>\n");
		}

		resultBuffer.append(super.render(args))
		  .append("    </Graphable>\n");

		return resultBuffer.toString();
	}

}
