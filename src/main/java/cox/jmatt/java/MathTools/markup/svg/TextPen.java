package cox.jmatt.java.MathTools.markup.svg;

/**
 * Extension to StylePen, allows all existing methods plus some additional methods tuned to text elements.
 * 
 * Name: TextPen
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class TextPen extends StylePen {

	/**
	 * Prepares for a copy of this instance
	 * 
	 * @return A copy of this instance
	 */
	public TextPen copyOf() {
		_enableCopy(); // prepare for copy
		return new TextPen();
	} // copyOf()

	/** 
	 * Sets the font size of the pen. Should be at least 0.0.
	 * 
	 * @param size The font size
	 * @return \c this
	 */
	public TextPen setFontSize(Double size) {
		// 0.0 is the lower limit. null means no upper limit is passed.
		_addNDeclaration("font-size", size, 0.0, null);
		return this;
	}  // setFontSize()

	/** 
	 * Sets the font-family of the pen. e.g. "Monachi, Courier New, cursive". 
	 * A font-family query will execute in the order given and the drawing software
	 * should select the most appropriate.
	 */  
	public TextPen setFontFamily(String val) {
		_addDeclaration("font-family", val);
		return this;
	}  // setFontFamily()

	/** 
	 * Sets the weight of the font. 
	 * 
	 * @param val One of the following
	 * [b]old: changes the font weight value to 'bold'
	 * [l]ighter: changes the font weight value to 'lighter'
	 * [x]xtra: changes the font weight value to 'bolder'
	 * 1 through 9: resets the level of 'boldness' by setting font weight to 100 times the input
	 * all other input (including some forms of 'normal') sets the font weight value back to 'normal'
	 */  
	public TextPen setFontWeight(char val) {
		// Any char not listed below leaves "normal". Letters match in either case.
		String osStr = "normal";

		switch(val) {
		 case 'b':
		 case 'B':
		 	osStr = "bold";
		 	break;
		 case 'l':
		 case 'L':
		 	osStr = "lighter";
		 	break;
		 case 'x':
		 case 'X':
		 	osStr = "bolder";
		 	break;
		 case '1':
		 case '2':
		 case '3':
		 case '4':
		 case '5':
		 case '6':
		 case '7':
		 case '8':
		 case '9':
		 	// A digit maps to a weight 100 times its value: '4' gives "400" and '9' gives "900".
		 	// '0' is not matched, so it gives "normal".
		 	osStr = "" + val + "00";
		 	break;
		} // switch

		_addDeclaration("font-weight", osStr);
		return this;
	} // setFontWeight()

	/** 
	 * Sets the style of the font. 
	 * 
	 * @param val One of the following
	 * [i]talic: changes the font style value to 'italic'
	 * [o]blique: changes the font style value to 'oblique'
	 * all other input (including some forms of 'normal') sets the font style value back to 'normal'
	 * 
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setFontStyle(char val) {
		// Any char other than i/I or o/O gives "normal".
		String osStr = "normal";

		switch(val) {
		 case 'i':
		 case 'I':
		 	osStr = "italic";
		 	break;
		 case 'o':
		 case 'O':
		 	osStr = "oblique";
		 	break;		
		} // switch

		_addDeclaration("font-style", osStr);
		return this;
	} // setFontStyle()

	/** 
	 * Turns small capital letters on and off.
	 * 
	 * @val If true, font variant is small-caps, else normal;
	 * 
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setFontVariant(boolean val) {
		// true gives "small-caps". false writes "normal" explicitly rather than removing the
		// declaration.
		_addDeclaration("font-variant", val ? "small-caps" : "normal");
		return this;
	} // setFontVariant()

	/** Turns the VERY UGLY text-decorations on and off.
	 * 
	 * @param val One of the following 
	 * [b]linking: adds the 'blink' attribute
	 * [o]verline: adds the 'overline' attribute
	 * [t]hroughline: adds the 'line-through' attribute
	 * [u]nderline: adds the 'underline' attribute
	 * all other input (including some forms of 'normal') sets the text-decoration to 'normal'.
	 * 
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setTextDecoration(char val) {
		// Any char other than b, o, t or u (in either case) gives "normal".
		String osStr = "normal";

		switch(val) {
		 case 'b':
		 case 'B':
		 	osStr = "blink";
		 	break;
		 case 'o':
		 case 'O':
		 	osStr = "overline";
		 	break;
		 case 't':
		 case 'T':
		 	osStr = "line-through";
		 	break;
		 case 'u':
		 case 'U':
		 	osStr = "underline";
		 	break;
		} // switch

		_addDeclaration("text-decoration", osStr);
		return this;
	} // setTextDecoration()

	/** 
	 * Sets the anchor location of the text, 'start' 'middle' or 'end'.
	 * 
	 * @param val [m]iddle, [e]nd, all other input sets 'start'
	 * 
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setTextAnchor(char val) {
		// Any char other than m/M or e/E gives "start".
		String osStr = "start";

		switch(val) {
		 case 'm':
		 case 'M':
		 	osStr = "middle";
		 	break;
		 case 'e':
		 case 'E':
		 	osStr = "end";
		 	break;
		} // switch
		_addDeclaration("text-anchor", osStr);
		return this;
	} // setTextAnchor()

	/** 
	 * Sets the space between letters
	 * 
	 * @param val Can be a dimensional value.
	 * 
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setLetterSpacing(String val) {
		_addDeclaration("letter-spacing", val);
		return this;
	} // setLetterSpacing()

	/** 
	 * Sets the space between words
	 * 
	 * @param val Can be a dimensional value.
	 *
	 * This update takes effect when the next text is drawn.
	 */  
	public TextPen setWordSpacing(String val) {
		_addDeclaration("word-spacing", val);
		return this;
	} // setWordSpacing()

} // TextPen
