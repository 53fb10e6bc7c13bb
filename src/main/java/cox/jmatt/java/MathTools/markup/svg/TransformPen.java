package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

/**
 * Used to transform tag graphics, including text
 * The methods mirror the transform operations of SVG and can be stacked/overlain over and over
 * 
 * Name: TransformPen
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class TransformPen {

	/**
	 * Each call appends, so the transform list keeps call order. In SVG the rightmost transform is
	 * applied to the element first, so translate-then-rotate differs from rotate-then-translate.
	 */
	private StringBuffer retval;

	public TransformPen() { retval = new StringBuffer(); }

	/**
	 * Creates a pen from an existing transform string
	 * 
	 * @param retval String instance to build from
	 */
	private TransformPen(String retval) {
		this.retval = new StringBuffer();

		// A null or invalid string leaves the pen empty.
		if(Tag.validString(retval))
			this.retval = new StringBuffer(retval);
	} // TransformPen(String)

	/**
	 * Returns content as String
	 * 
	 * @param quoted If true, wrap the result as a transform="..." attribute
	 * @return String output
	 */
	public String toString(boolean quoted) {
		// The quoted form is for inline markup. StyleTag uses the unquoted form because it writes
		// the attribute value itself.
		if(quoted)
			return "transform=\"" + retval.toString() + "\"";

		return retval.toString();
	} // toString()
	
	/**
	 * Prepares for a copy of this instance
	 * 
	 * @return A copy of this instance
	 */
	public TransformPen copyOf() {
		// The copy gets its own buffer, so later calls on either pen do not affect the other.
		return new TransformPen(retval.toString());
	} // copyOf()

	/**
	 * Checks whether the TransformPen holds any transforms.
	 * 
	 * @return True if empty, false otherwise
	 */
	public boolean isEmpty() {
		// The check is on length, so any appended operation makes the pen non-empty.
		return retval.length() < 1; 
	}   // isEmpty()

	/**
	 * Resets the pen to nothing  
	 * 
	 * @return Self referential TransformPen
	 */
	public TransformPen reset() {
		retval = new StringBuffer();
		return this;
	} // reset()

	/**
	 * Single scale value
	 * 
	 * @param x value to scale by
	 * @return \c this
	 */
	public TransformPen scale(double x) { 
		// Every operation ends with a space. For example, scale(2).rotate(45) gives "scale(2.0)
		// rotate(45.0) ".
		retval.append("scale(").append(x).append(") ");
		return this;
	}

	/**
	 * Double scale value
	 * 
	 * @param x value to scale width by
	 * @param y value to scale height by
	 * @return \c this
	 */
	public TransformPen scale(double x, double y) { 
		retval.append("scale(").append(x).append(", ").append(y).append(") ");
		return this;
	}

	/**
	 * Rotate value
	 * 
	 * @param degrees degrees to rotate item
	 * @return \c this
	 */
	public TransformPen rotate(double degrees) { 
		retval.append("rotate(").append(degrees).append(") "); 
		return this;
	}

	/**
	 * Rotate value
	 * 
	 * @param degrees degrees to rotate item
	 * @param cx rotation center x position
	 * @param cy rotation center y position
	 * @return \c this
	 */
	public TransformPen rotate(double degrees, double cx, double cy) { 
		retval.append("rotate(").append(degrees).append(", ").append(cx).append(", ").append(cy).append(") ");
		return this;
	}

	/**
	 * Translate the object
	 * 
	 * @param x translate x postion by 
	 * @param y translate y position by
	 * @return \c this
	 */
	public TransformPen translate(double x, double y) { 
		retval.append("translate(").append(x).append(", ").append(y).append(") ");
		return this;
	}

	/**
	 * Skew item on x-axis
	 * 
	 * @param degrees degrees to skew with
	 * @return \c this
	 */
	public TransformPen skewX(double degrees) { 
		retval.append("skewX(").append(degrees).append(") "); 
		return this;
	}

	/**
	 * Skew item on y-axis
	 * 
	 * @param degrees degrees to skew with
	 * @return \c this
	 */
	public TransformPen skewY(double degrees) {  
		retval.append("skewY(").append(degrees).append(") "); 
		return this;
	}

} // TransformPen
