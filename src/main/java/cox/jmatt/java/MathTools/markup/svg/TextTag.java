package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.markup.Tag;

/**
 * Creates text for SVG image
 * 
 * Name: TextTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class TextTag extends StyleTag {

	/**
	 * Has no initializer: the StyleTag constructor fills it through _setContent, with a copy's
	 * content, and an initializer would run after that and empty it.
	 */
	private StringBuffer sbTagContent;

	/**
	 * Default constructor for TextTag
	 */
	public TextTag() { 
		super(StyleTag.TagKeys.TEXT_TAG);
	}

	/**
	 * Constructor for TextTag with location and text
	 * 
	 * @param x x-Location coordinate
	 * @param y y-Location coordinate
	 * @param text text to place at location
	 */
	public TextTag(Double x, Double y, String text) { 
		super(StyleTag.TagKeys.TEXT_TAG);
		sbTagContent = new StringBuffer();

		setData(x, y, text);
	} // TextTag(x, y, text)

	/**
	 * Alternate constructor for TextTag, used by derivations with their own tag key.
	 * 
	 * @param val The TagKeys of the derived tag
	 */
	protected TextTag(StyleTag.TagKeys val) {
		super(val);
	} // TextTag(subBase)
	
	/**
	 * Sets the text, and its location.
	 * 
	 * @param x x-Location coordinate
	 * @param y y-Location coordinate
	 * @param text The text
	 */
	public TextTag setData(Double x, Double y, String text) {
		_addNAttribute("x", x);
		_addNAttribute("y", y);
		// This replaces the whole content, whereas addText and addTextPath append to it.
		_setContent(MathXML.escapeXML(text));
		
		return this;
	} // setData(x,y,text)

	/**
	 * Acts as an interface to access the contents of this tag
	 * 
	 * @return The content of this tag
	 */
	protected String _content() { return sbTagContent.toString(); }
	
	/**
	 * Acts as an interface to set the contents of this tag
	 * 
	 * @param pkg The new content, null to clear
	 */
	protected void _setContent(String pkg) { 
		// This is called from the StyleTag constructor before this class's fields are initialized.
		// It must assign a fresh buffer rather than read or append to sbTagContent, which is still
		// null at that point.
		if(pkg == null)
			sbTagContent = new StringBuffer();
		else	
			sbTagContent = new StringBuffer(pkg); 
	}
	
	/**
	 * Prepares for a copy of this instance
	 * 
	 * @return A copy of this instance
	 */
	public TextTag copyOf() {
		_enableCopy(); // prepare for copy
		return new TextTag();
	} // copyOf()

	/**
	 *  Used to wrap elements inside the tag
	 *
	 *  @param newElement The added element
	 */
	private void _addContent(String newElement) {
		// A null or invalid string is skipped without error.
		if(Tag.validString(newElement)) sbTagContent.append(newElement);
	} // _addContent()

	/**
	 *  Used for adding text to the tag
	 *
	 *  @return TextTag fluent interface
	 */
	public TextTag addText(String val) {
		// Plain text is XML-escaped. Tspans and textPaths are added as markup.
		_addContent(MathXML.escapeXML(val));
		return this;
	} // addText()

	/**
	 *  Used for adding tspans to the tag
	 *
	 *  @return TextTag fluent interface
	 */
	public TextTag addText(TSpanTag val) {
		// The tspan is rendered to a string when it is added. Later changes to the tspan do not
		// show in this tag.
		if(val != null) 
			_addContent("\n" + val.toString() + "\n");
	
		return this;
	} // addText()

	/**
	 *  Used for adding textPaths to the tag
	 *
	 *  @return TextTag fluent interface
	 */
	public TextTag addTextPath(String id, String val, Double offset) {
		if(Tag.validString(id) && Tag.validString(val)) {
			StringBuffer sb = new StringBuffer("\n<textPath xlink:href=\"");
			sb.append(id).append("\" ");

			if(offset != null) {
				String tmpVal = offset.toString();

				// values below 1 are written as a percentage
				if(Math.abs(offset) < 1)
					tmpVal = "" + ((int)(offset * 100.0)) + "%";

				// Worked examples: an offset of 0.25 gives startOffset="25%", 0.999 is truncated
				// to "99%", and 12.0 stays "12.0".
				sb.append("startOffset=\"").append(tmpVal).append("\" ");
			}
			sb.append(">").append(val).append("</textPath>\n");

			_addContent(sb.toString());
		}

		return this;
	} // addTextPath()     

	/** 
	 * Sets the TextLength of This
	 */          
	public TextTag setTextLength(Double len) {
		// A null length also removes the textLength attribute explicitly.
		_addNAttribute("textLength", len);
		if(len == null) 
			_addAttribute("textLength", null);

		return this;
	} // setTextLength()

	/** 
	 * Sets the LengthAdjust of This
	 */          
	public TextTag setLengthAdjust(boolean val) {
		// true gives "spacingAndGlyphs". false gives "spacing".
		_addAttribute("lengthAdjust", val ? "spacingAndGlyphs" : "spacing");
		return this;
	} // setLengthAdjust()

	/** 
	 * Sets the location of This
	 */          
	public TextTag setLocation(Double x, Double y) {
		_addNAttribute("x", x);
		_addNAttribute("y", y);

		return this;
	} // setLocation()

} // TextTag
