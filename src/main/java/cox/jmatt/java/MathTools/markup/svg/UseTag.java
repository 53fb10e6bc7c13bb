package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

/**
 * Creates an SVG use tag, which references another element by href.
 * 
 * Name: UseTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */

public class UseTag extends StyleTag {

	/**
	 * Constructor for UseTag
	 */
	private UseTag(String href) { 
		super(StyleTag.TagKeys.USE_TAG);
		// No check is made here, because newInstance() has already rejected an invalid href.
		_addAttribute("xlink:href",href);
	} // UseTag(href)

	/**
	 * Static factory function for creating an UseTag instance
	 * 
	 * @return A new UseTag instance, ready for use, or null if not.
	 */
	public final static UseTag newInstance(String href) {
		if(! Tag.validString(href)) return null;

		return new UseTag(href);
	} // newInstance()

	/**
	 * Updates href in use tag; invalid values are ignored
	 */
	public UseTag setHREF(String val) { 
		if(Tag.validString(val))
			_addAttribute("xlink:href", val);

		return this;
	} // setHREF()

	/** 
	 * Clears all current settings, keeping the href.
	 */
	public void reset() {
		// The href is read before super.reset() and restored after. If the tag has no valid href,
		// setHREF ignores the value and the tag stays without one.
		String val = _attributes().get("xlink:href");
		super.reset();
		setHREF(val);
	} // reset()

} // UseTag
