package cox.jmatt.java.MathTools.markup.svg;

/**
 * Creates a tag for the SVG root.
 * 
 * Name: SVGTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class SVGTag extends SymbolTag {
	
	/**
	 * The namespace of this XML type
	 */
	public final static String NSURI = "http://www.w3.org/2000/svg";

	/**
	 * The namespace of XLINK
	 */
	public final static String NSURI_XLINK = "http://www.w3.org/1999/xlink";

	/**
	 * Defaults to true. toString() hands this to _setEnableXMLTag on every render, so a nested svg
	 * must call setAsRoot(false) to leave out the <?xml> header. This field is private to SVGTag,
	 * so reset() keeps it.
	 */
	private boolean amIRoot = true; // the root tag controls the <?xml> tag output
	
	/**
	 * The constructor for the SVG root element.
	 * 
	 * @param width The width of the SVG view.
	 * @param height The height of the SVG view.
	 */
	private SVGTag(String width, String height) {
		super(StyleTag.TagKeys.SVG_TAG);

		// Both namespaces are declared on the root so that xlink:href, as written by UseTag and
		// TextTag.addTextPath, can be resolved.
		_addAttribute("xmlns",NSURI);
		_addAttribute("xmlns:xlink",NSURI_XLINK);
		_addAttribute("width",width);
		_addAttribute("height",height);
	}

	/**
	 * Static factory for creating SVGTag instances
	 * 
	 * @param width The width of the SVG view.
	 * @param height The height of the SVG view.
	 * @return A new instance, or null if one cannot be created.
	 */
	public final static SVGTag newInstance(String width, String height) {
		if(! validString(width)) return null;
		if(! validString(height)) return null;

		return new SVGTag(width, height);
	}

	/**
	 * Sets whether this is the root SVG tag in the document.
	 * 
	 * @param amIRoot Whether this should be treated as the root.
	 * @return \c this
	 */
	public SVGTag setAsRoot(boolean amIRoot) {
		this.amIRoot = amIRoot;
		return this;
	}

	@Override
	public String toString() {
		// This is applied at render time, not when the value is set, so the latest setAsRoot()
		// call decides the output.
		_setEnableXMLTag(amIRoot);
	
		return super.toString();
	}

	/**
	 * Clears all current settings, keeping the view size and the namespaces.
	 *  
	 */
	public void reset() {
		// The size is read before super.reset() clears the attributes, so it can be put back
		// afterwards.
		String width = _attributes().get("width");
		String height = _attributes().get("height");

		super.reset();
		_addAttribute("xmlns",NSURI);
		_addAttribute("xmlns:xlink",NSURI_XLINK);
		setSize(width, height);
	}

	/**
	 * Changes the view size of the SVG image
	 * 
	 * @param w New width of the SVG view.
	 * @param h New height of the SVG view.
	 */
	public void setSize(String w, String h) {
		_addAttribute("width", w);
		_addAttribute("height", h);
	}

	/**
	 * Adds a StylePen to this SVG instance
	 * 
	 * @return \c this SVGTag
	 */
	public SVGTag add(StylePen pen) {
		// The leading "." makes the pen's name a class selector, which matches the class="Pen_n"
		// that StyleTag.setPen(n) writes.
		if(pen != null) _addCSS("." + pen.toCSS());
	
		return this;
	}

} // SVGTag
