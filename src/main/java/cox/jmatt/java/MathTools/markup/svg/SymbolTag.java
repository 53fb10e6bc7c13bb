package cox.jmatt.java.MathTools.markup.svg;

/**
 * Creates a tag for SVG symbols, which are used like groups to be defined.
 * 
 * Name: SymbolTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */

public class SymbolTag extends GroupTag {

	/**
	 * The id is kept here so that reset() can put it back after super.reset() clears the settings.
	 */
	private String myID = null;

	/**
	 * Constructor for SymbolTag
	 */
	protected SymbolTag(StyleTag.TagKeys t) {
		// This lets subclasses such as SVGTag reuse symbol behaviour under their own tag key.
		super(t);
	}

	/**
	 * Constructor for SymbolTag
	 */
	private SymbolTag() { 
		super(StyleTag.TagKeys.SYMBOL_TAG); 
		
	} // SymbolTag()
 
	/**
	 * Static factory function for creating an SymbolTag instance
	 * 
	 * @return A new SymbolTag instance, ready for use, or null if the id is not valid.
	 */
	public static SymbolTag newInstance(String id) {
		if(! validString(id)) return null;

		SymbolTag tag = new SymbolTag();
		tag.setID(id);

		return tag;
	} // newInstance()

	/**
	 * Sets the id of this tag; invalid ids are ignored.
	 *  
	 * @param val The id for this tag.
	 */
	public void setID(String val) {
		// An invalid id is ignored. reset(String) with an invalid id clears the settings but keeps
		// the old myID.
		if(! validString(val)) return;
		myID = val;

		super.setID(val);
	} // setID(String)

	/** 
	 * Clears all current settings, keeping the ID.
	 */
	public void reset() {
		// The order matters: the id is re-applied only after the settings are cleared, so it
		// survives the reset.
		super.reset();

		setID(myID);
	} // reset()

	/**
	 * Clears all current settings, and sets the new ID
	 * 
	 * @param id The new ID of this tag.
	 */
	public void reset(String id) {
		super.reset();
		setID(id);
	} // reset(id)

	/** 
	 * The Preserve Aspect Ratio string for this Symbol
	 * Translates directly to a "preserveAspectRatio" attribute in the XML tag.
	 * 
	 * See appropriate SVG docs.
	 * 
	 * @param val String version of par settings
	 */
	public SymbolTag setPAR(String val) {

		_setPAR(val);
		return this;
	} // setPAR()

	/**
	 * The Viewbox string for this Symbol
	 * 
	 * See appropriate SVG docs.
	 * 
	 * @param val The view box string settings 
	 */
	public SymbolTag setViewBox(String val) {

		_setViewBox(val);
		return this;
	} // setViewBox()

} // SymbolTag
