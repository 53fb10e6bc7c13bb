package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.StyleInfo;
import cox.jmatt.java.MathTools.markup.Tag;

/**
 * Pen settings for an SVG shape.
 *  
 * Name: StylePen
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class StylePen extends StyleInfo {
	/**
	 * Cannot set names for StylePen
	 */
	public void setName(String x) { }

	/**
	 * Prepares for a copy of this instance
	 * 
	 * @return A copy of this instance
	 */
	public StylePen copyOf() {
		_enableCopy(); // prepare for copy
		return new StylePen();
	} // copyOf()

	/**
	 * Enables the use of this pen on SVG elements.
	 * All elements that should use this pen, must call StyleTag::setPen() with the
	 * same index.
	 * 
	 * @param index Used to provide a unique name for this set of settings.
	 * @return \c this
	 */
	public StylePen setPen(int index) {
		// Only indices of 0 or more name the pen, and a negative index leaves the old name in
		// place. Index 3 gives "Pen_3", the same string that StyleTag.setPen(3) and
		// TagKeys.setDefaultPen(3) produce.
		if(index > -1) super.setName("Pen_" + index);

		return this;
	} // setPen()
 
	/**
	 * Sets the color of the pen for elements using this StylePen.
	 * 
	 * @param value The color, can be whatever is valid for the SVG version.
	 */
	public StylePen setStroke(String value) {
		_addDeclaration("stroke", value);
		return this;
	} // setStroke()

	/**
	 * Sets the color of how this SVG element will fill in it's drawing.
	 * 
	 * @param value The color, can be whatever is valid for the SVG version.
	 */
	public StylePen setFill(String value) {
		_addDeclaration("fill", value);
		return this;
	} // setFill()

	/**
	 * Sets the URL from which this SVG element will fill with.
	 * 
	 * @param url The URL, can be whatever is valid for the SVG version.
	 */
	public StylePen setFillURL(String url) {
		// A null or invalid url writes an empty fill, replacing any earlier one. For example,
		// "#grad" becomes "url(#grad)".
		if(Tag.validString(url))
			_addDeclaration("fill", "url(" + url + ")");
		else
			_addDeclaration("fill", "");

		return this;
	} // setFillURL()

	/**
	 * Sets the URL to use for clipping this SVG element.
	 * 
	 * @param url The URL, can be whatever is valid for the SVG version.
	 */
	public StylePen setClipURL(String url) {
		// This works the same way as setFillURL: an invalid url replaces clip-path with an empty
		// value.
		if(Tag.validString(url))
			_addDeclaration("clip-path", "url(" + url + ")");
		else
			_addDeclaration("clip-path", "");

		return this;
	} // setClipURL()

	/**
	 * Sets the URL to use for masking this SVG element.
	 * 
	 * @param url The URL, can be whatever is valid for the SVG version.
	 */
	public StylePen setMaskURL(String url) {
		// This works the same way as setFillURL: an invalid url replaces mask with an empty value.
		if(Tag.validString(url))
			_addDeclaration("mask", "url(" + url + ")");
		else
			_addDeclaration("mask", "");

		return this;
	} // setMaskURL()

	/**
	 * Sets the opacity of the pen's drawing lines
	 * 
	 * @param val The level of opacity, points should be between 0.0 and 1.0
	 * @return \c this
	 */
	public StylePen setOpacity(Double val) {
		// The lower and upper limits are passed to _addNDeclaration. setStrokeWidth and
		// TextPen.setFontSize pass null as the upper limit.
		_addNDeclaration("stroke-opacity", val, 0.0, 1.0);
		return this;
	} // setOpacity()

	/**
	 * Sets the thickness of the pen's stroke
	 * 
	 * @param val The width of the stroke, should be > 0.0
	 * @return \c this
	 */
	public StylePen setStrokeWidth(Double val) {
		_addNDeclaration("stroke-width", val, 0.0, null);
		return this;
	} // setStrokeWidth()

	/**
	 * Sets the opacity of the pen.
	 * 
	 * @param val The level of opacity, points should be between 0.0 and 1.0
	 * @return \c this
	 */
	public StylePen setFillOpacity(Double val) {
		_addNDeclaration("fill-opacity", val, 0.0, 1.0);
		return this;
	} // setFillOpacity()

	/**
	 * Sets the pattern for a dashed stroke
	 * 
	 * @param dasharray The string pattern to use.
	 */
	public StylePen setStrokeDasharray(String dasharray) {
		_addDeclaration("stroke-dasharray", dasharray);
		return this;
	} // setStrokeDasharray()

	/**
	 * Sets the offset for the dash pattern.
	 * 
	 * @param offset The offset value as a string
	 * @return \c this
	 */
	public StylePen setStrokeDashOffset(String offset) {
		_addDeclaration("stroke-dashoffset", offset);
		return this;
	} // setStrokeDashOffset()

	/**
	 * Sets the style of the stroke's endings
	 * 
	 * @param val [b]utt: the line stops at the end point
	 *            [r]ound: the line is extended by half of the width in a semicircle
	 *            [s]quare: the line is extended by half of the width in a square
	 * @return \c this
	 */
	public StylePen setStrokeLinecap(char val) {
		// Any char other than 'r' or 's' gives "butt". The match is case-sensitive, so 'R' also
		// gives "butt", unlike the switches in TextPen, which accept both cases.
		String osStr = "butt";

		switch(val) {
		 case 'r':
		 	osStr = "round";	
			break;
		 case 's':
		 	osStr = "square";
			break;
		} // switch

		_addDeclaration("stroke-linecap", osStr);
		return this;
	} // setStrokeLinecap()

	/**
	 * Sets how line elements are joined
	 * 
	 * @param val [m]iter: a regular angled join
	 *            [r]ound: a rounded join
	 *            [b]evel: a flat join
	 * @return \c this
	 */
	public StylePen setStrokeLinejoin(char val) {
		// Any char other than 'r' or 'b' gives "miter". The match is case-sensitive, so 'B' gives
		// "miter".
		String osStr = "miter";

		switch(val) {
		 case 'r':
		 	osStr = "round";	
			break;
		 case 'b':
		 	osStr = "bevel";
			break;
		} // switch

		_addDeclaration("stroke-linejoin", osStr);
		return this;
	} // setStrokeLinejoin()

	/**
	 * Sets the threshhold on how extreme angles can bend without creating a broken looking line
	 * 
	 * @param ml threashold value
	 */
	public StylePen setStrokeMiterlimit(String ml) {
		_addDeclaration("stroke-miterlimit", ml);
		return this;
	} // setStrokeMiterlimit()

	/**
	 * How to fill the SVG shape, based on geometric orientation
	 * 
	 * @param val If true, nonzero, else evenodd
	 * @return \c this
	 */
	public StylePen setFillNonzero(boolean val) {
		// false selects "evenodd". There is no way to leave fill-rule unset through this method.
		_addDeclaration("fill-rule", val ? "nonzero" : "evenodd");
		return this;
	} // setFillNonzero()

} // StylePen
