package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.Renderable;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Renders XML data based on key->parameter associations.  Not all
 * renderables can be represented this way, but *MLs are very flexible
 * in their character representations.
 *
 */
public class RenderableXML implements Renderable {
	protected String myName = null;
	/**
	 * The id stays null until setID or a subclass render assigns one. This class never generates
	 * ids itself.
	 */
	protected String myID = null;
	protected String myType = null;
	protected Hashtable<String, String> myParams = new Hashtable<>();

	/**
	 * Constructor, initializes the object according to the
	 * specified name.
	 * @param name the string name of the render-able...
	 */
	public RenderableXML(String name) {
		myName = name;

	}

	/**
	 * Constructor, initializes the object without a name. This way subclasses
	 * can deal with the hitcount=name arrangement cleanly. Some generated
	 * elements won't have a name but will still need an identity to satisfy
	 * an internal object relationship.
	 */
	public RenderableXML() {

	}


	/**
	 * Changes the ID. Should be used in the event of a naming ambiguity.
	 * @param id the new ID for the object
	 */
	public void setID(String id){
		myID = id;
	}
	/**
	 * This is typically used to determine in what context the elements are
	 * to be found...
	 * @param type a string (or object type for later key associations)
	 *   which would be represented by the TYPE= attribute of the corresponding
	 *   XML element.
	 * @return boolean the success of the operation to set the type.
	 */
	public boolean setType(Object type){
		// Null clears the type. The call always returns true.
		if (type == null) {
			myType = null;
		}
		else {
			myType = type.toString();
		}
		return true;
	}

	/**
	 * Determines if this object has characteristics signaled by key.
	 *  @see Renderable#testCondition(Object, Object)
	 */
	public boolean testCondition(Object options, Object key){
		// Options are matched by identity against the GraphKeysXML constants. The key argument is
		// ignored, and unknown options give false.
		if (options == GraphKeysXML.GOT_NAME) {
			return Question.validString(myName);
		}
		if (options == GraphKeysXML.GOT_ID) {
			return Question.validString(myID);
		}
		if (options == GraphKeysXML.GOT_TYPE) {
			return Question.validString(myType);
		}
		return false;
	}

	/**
	 * Adds a parameter to the Renderable.
	 * They are rendered in a listed fashion in the XML schema.
	 * @param key the key to be associated w/ the value for lookup/reference
	 * @param value the object to be associated with the key
	 * @return boolean value noting that the parameter key already existed
	 */
	public boolean setParameter(String key, Object value) {
		if (! Question.validString(key)) {
			return false;
		}

		Object old = null;

		// A null value removes the parameter, and other values are stored as toString text.
		// Returns true when a value was replaced or removed.
		if (value == null) {
			old = myParams.remove(key);
		}
		else {
			old = myParams.put(key, value.toString());
		}

		return (old != null);
	}

	/**
	 * @see cox.jmatt.java.MathTools.graphing.Renderable#render(Object)
	 */
	public Object render(Object args) {
		// An empty string lets subclasses append this result without checking for parameters
		// first.
		if (myParams.isEmpty()) {
			return "";
		}
		Enumeration enumer = myParams.keys();
		Object key = null;
		StringBuffer resultBuffer = new StringBuffer();

		// Param order follows Hashtable enumeration, not insertion order.
		while (enumer.hasMoreElements()) {
			key = enumer.nextElement();
			resultBuffer.append("      <Param key=\"")
			  .append(key)
			  .append( "\" >")
			  .append(MathXML.escapeXML(myParams.get(key.toString())))
			  .append("</Param>\n");
		}

		return resultBuffer.toString();
	}
}
