package cox.jmatt.java.MathTools.markup.svg;

/**
 * Special text tag for use within a TextTag.
 * 
 * Name: TSpanTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class TSpanTag extends TextTag {

	/**
	 * Default constructor for TSpanTag
	 */
	public TSpanTag() { 
		// The TSPAN_TAG key gives the element name "tspan". Copy staging also goes through this
		// key.
		super(StyleTag.TagKeys.TSPAN_TAG);
	}

	/**
	 * Alternate constructor for TSpanTag with some default content
	 * 
	 * @param text default tspan text
	 */
	public TSpanTag(String text) { 
		super(StyleTag.TagKeys.TSPAN_TAG);
		// Text goes through TextTag.addText(String), so it is XML-escaped. A null or invalid value
		// adds nothing.
		super.addText(text);
	}

	/**
	 * Prepares for a copy of this instance
	 * 
	 * @return A copy of this instance
	 */
	public TSpanTag copyOf() {
		_enableCopy(); // prepare for copy
		// _enableCopy() stages the settings on TSPAN_TAG. The no-arg constructor then consumes
		// them through StyleTag's constructor.
		return new TSpanTag();
	} // copyOf()

	/** 
	 * Setting the dx and dy values of This
	 *
	 * \todo allow value or percentage   
	 */          
	public TSpanTag setDelta(Double dx, Double dy) {
		// dx and dy are written as separate attributes, each through _addNAttribute.
		_addNAttribute("dx", dx);
		_addNAttribute("dy", dy);

		return this;
	} // setDelta()

	/** 
	 * Setting the baseline-shift of This.
	 * This is used to shift the current baseline of the tag.
	 * 
	 * \todo allow a percentage of the font' line height
	 */          
	public TSpanTag setBaselineShift(Double shift) {
		_addNAttribute("baseline-shift", shift);
		return this;
	} // setBaselineShift()

	/** 
	 * Setting the rotation of This
	 */          
	public TSpanTag setRotate(Double degrees) {
		_addNAttribute("rotate", degrees);
		return this;
	} // setRotate()

} // TSpanTag
