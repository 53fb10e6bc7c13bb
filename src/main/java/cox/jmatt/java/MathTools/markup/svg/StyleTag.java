package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Basic style settings used in almost all SVG elements.
 * 
 * Name: StyleTag
 * Type: Concrete
 * Mutable: Yes
 * 
 */
public class StyleTag extends Tag {
	
	// Holds tag settings
	private StyleTag.TagKeys myTagKey = StyleTag.TagKeys.STYLE_TAG;

	/**
	 * Used for internal bookkeeping of important tags
	 */
	public static enum TagKeys { 
		/**
		 * The flags are (hasDefs, isDef). Only SVG_TAG can hold defs. clipPath, mask, marker,
		 * pattern, g, symbol and linearGradient are the ones that belong in defs.
		 */
		STYLE_TAG ("StyleTag", false, false),
		CIRCLE_TAG ("circle", false, false), 
		ELLIPSE_TAG ("ellipse", false, false), 
		LINE_TAG ("line", false, false), 
		RECTANGLE_TAG ("rect", false, false), 
		POLYGON_TAG("polygon", false, false), 
		TEXT_TAG("text", false, false), 
		TSPAN_TAG("tspan", false, false), 
		USE_TAG("use", false, false), 
		PATH_TAG("path", false, false), 
		CLIP_TAG("clipPath", false, true), 
		MASK_TAG("mask", false, true), 
		MARKER_TAG("marker", false, true), 
		PATTERN_TAG("pattern", false, true),
		GROUP_TAG("g", false, true), 
		SYMBOL_TAG("symbol", false, true), 
		SVG_TAG("svg", true, false),
		GRADIENT_TAG("linearGradient", false, true);

		/**
		 * Enum constants are single shared instances. These fields are therefore shared by every
		 * tag of the same kind, across all documents and threads.
		 */
		private String myStyle;
		private String myTagName;
		private String myTransforms;
		private String myPen;
		private String myContent;
		private Hashtable<String,String> myAttrs;

		private boolean hasDefs = false;
		private boolean isDef = false;
	
		/**
		 * Basic constructor for TagKeys enum.
		 * 
		 * @param tagName The XML tag name
		 * @param hD Whether the tag can hold defs
		 * @param iD Whether the tag belongs in defs
		 */
		TagKeys(String tagName, boolean hD, boolean iD) {
			myTagName = tagName;
			myStyle = null;
			myTransforms = null;
			myPen = null;
			myContent = null;
			myAttrs = null;
			hasDefs = hD;
			isDef = iD;
		} // TagKeys(String)

		/** 
		 * Query function for svg root element
		 */
		public boolean canHaveDefs() { return hasDefs; }

		/**
		 * Query function for all defs children
		 */
		public boolean isInDefs() { return isDef; }
	
		/**
		 * Raw CSS to use to over-ride of same.
		 */
		public void setDefaultStyle(StylePen pen) { 
			if(pen == null)
				myStyle = null;
			else
				myStyle = pen.toRawCSS();
		}
		public String getDefaultStyle() { return myStyle; }

		/**
		 * CSS pen by name to use to over-ride of same.
		 */
		public void setDefaultPen(int pen) { 
			// A negative value clears the default. Otherwise the name has the same "Pen_n" form
			// that StylePen.setPen gives.
			if(pen < 0) 
				myPen = null;
			else
				myPen = "Pen_" + pen;
		}
		public String getDefaultPen() { return myPen; }

		/**
		 * Transforms to use to over-ride of same.
		 */
		public void setDefaultTransforms(TransformPen pen) {
			if(pen == null)
				myTransforms = null;
			else
				myTransforms = pen.toString(false); 
		}
		public String getDefaultTransforms() { return myTransforms; }
	
		/**
		 * The XML tag name for this StyleTag. 
		 */
		public String getTagName() { return myTagName; }

		/**
		 * Used by the StyleTag class to transfer attributes and content
		 * 
		 * @param a Tag attributes to set
		 * @param c Tag content to set
		 */
		public void setTemp(Hashtable<String,String> a, String c) {
			// This is a one-shot handoff slot for copyOf(). It stores what it is given until the
			// next StyleTag constructor with this key reads it.
			myAttrs = a;
			myContent = c;
		}

		/**
		 * Used by the StyleTag class to catch a tag's attributes; clears them afterwards
		 * 
		 * @return Tag attributes in a Hashtable
		 */
		public Hashtable<String,String> getAttributes() {
			// Reading clears the slot, so only the next constructed tag of this kind receives the
			// pending attributes.
			Hashtable<String,String>val = myAttrs;
			myAttrs = null;
			return val;
		}

		/**
		 * Used by the StyleTag class to catch a tag's content; clears it afterwards
		 * 
		 * @return Tag content
		 */
		public String getContent() {
			// Reading clears the slot, as getAttributes() does.
			String val = myContent;
			myContent = null;
			return val;
		}

	} // TagKeys

	/**
	 * Creates a StyleTag with the default class, style and transform attributes
	 * of its TagKeys, plus any content and attributes pending from a copy.
	 * 
	 * @param tagKey A new TagKeys enumerated value
	 */
	protected StyleTag(StyleTag.TagKeys tagKey) { 
		super(tagKey.getTagName());
		// The key's defaults are read at construction. Changing a default later affects only tags
		// built afterwards, not existing ones.
		_addAttribute("class", tagKey.getDefaultPen());
		_addAttribute("style", tagKey.getDefaultStyle());
		_addAttribute("transform", tagKey.getDefaultTransforms());
		myTagKey = tagKey;

		// This consumes the pending content from _enableCopy(). The content is null when no copy
		// is in progress.
		_setContent(tagKey.getContent());
		// Pending copy attributes are added after the key defaults. For a copy, the source tag's
		// values are therefore the ones added last.
		_addAttributes(tagKey.getAttributes());
	} // StyleTag(TagKeys)
 
	/** 
	 * Sets up the pattern for the tag
	 *  
	 * @param val Index of Pen_{n} that this tag should use, negative to clear
	 */
	public void setPen(int val) { 
		// A negative value removes the class attribute.
		if(val < 0) 
			_addAttribute("class", null);
		else
			_addAttribute("class", "Pen_" + val); 
	} // setPen()

	/** 
	 * Sets up the style for the tag
	 *  
	 * @param val StylePen, StyleTag settings become exactly the values of the StylePen
	 */
	public void setStyle(StylePen val) {
		if(val == null)
			_addAttribute("style", null);
		else
			_addAttribute("style", val.toRawCSS());
	}  // setStyle

	/** 
	 * Sets multiple transforms for the tag
	 *  
	 * @param val Transform, self explanatory
	 */
	public void setTransform(TransformPen val) {
		if(val == null)
			_addAttribute("transform", null);
		else	
			_addAttribute("transform", val.toString(false));
	} // setTransform()

	/**
	 * For file use: sets StyleTag values from Properties instance.
	 * 
	 * @param cls A unique string name for the Tag (with an optional ID at the end).
	 * @param p An instance of Properties, with specific keys pertaining to this StyleTag instance.
	 */
	protected void _configureTag(String cls, Properties p) {
		if(badPizza(p)) return;

		String full = _fixKey(cls, "Style");
		if(p.containsKey(full + ".ID")) setID(p.getProperty(full + ".ID"));
		// A pen value that does not parse as an int is ignored, and the class is left unchanged.
		if(p.containsKey(full + ".pen"))
			try {
				setPen(Integer.parseInt(p.getProperty(full + ".pen")));
			} catch(Exception e) { } // just go on
	} // _configureTag()

	/**
	 * Sets a preference for classes of StyleTag, which affects all instances at
	 * time of rendering.
	 * 
	 * @param val Index of the Pen to make into default
	 */
	public void setDefaultPen(int val) { myTagKey.setDefaultPen(val); } 

	/**
	 * Sets a preference for classes of StyleTag, which affects all instances at time of rendering.
	 * 
	 * @param val StylePen for StyleTags to become defaulting
	 */
	public void setDefaultStyle(StylePen val) { myTagKey.setDefaultStyle(val); } 

	/**
	 * Sets a preference for classes of StyleTag, which affects all instances at time of rendering.
	 * 
	 * @param val TransformPen for StyleTags to become defaulting
	 */
	public void setDefaultTransform(TransformPen val) { myTagKey.setDefaultTransforms(val); } 

	/**
	 * Prepares for a copy of this instance by handing its attributes and
	 * content to the TagKeys for the next constructed instance.
	 */
	protected final void _enableCopy() {
		// This stages this tag's attributes and content on the shared key. The copy must be
		// constructed right after this call. Any other tag of the same kind built in between would
		// take them.
		myTagKey.setTemp(_attributes(), _content());
	} // _enableCopy()

	/**
	 * Only SVG_TAG returns true here.
	 */
	public boolean canHaveDefs() { return myTagKey.canHaveDefs(); }
	public boolean isInDefs() { return myTagKey.isInDefs(); }

} // StyleTag
