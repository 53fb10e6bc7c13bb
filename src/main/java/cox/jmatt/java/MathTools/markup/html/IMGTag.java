package cox.jmatt.java.MathTools.markup.html;

/**
 * Image tag; always carries src and an alt attribute defaulting to "Image".
 */
public class IMGTag extends BaseHTag {
	
	protected IMGTag(String src) {
		super(TagKeys.IMG_TAG);
		_addAttribute("src", src);
		_addAttribute("alt", "Image");
	}//end IMGTag()
	
	/**
	 * Returns null instead of a tag when src fails validString().
	 */
	public static final IMGTag newInstance(String src) {
		IMGTag ret=null;
		
		if(validString(src))
			ret = new IMGTag(src);
		
		return ret;
	}//end newInstance()
	
	/**
	 * The doubles are autoboxed, so both width and height are always set here.
	 */
	public static final IMGTag newInstance(String src, double wd, double ht) {
		IMGTag ret=null;
		
		if(validString(src))
			ret = new IMGTag(src);
		
		if(ret!=null)
			ret.setSize(wd, ht);
		
		return ret;
	}//end newInstance()
	
	@Override
	public IMGTag copyOf() {
		_enableCopy();
		return new IMGTag(_attributes().get("src"));
	}//end copyOf()
	
	@Override
	public void reset() {
		// src is read before super.reset() so it can be put back afterward.
		String src = _attributes().get("src");
		super.reset();
		_addAttribute("src", src);
		_addAttribute("alt", "Image");
	}//end reset
	
	/**
	 * Set the size of the image
	 * @param width NULL for no width selection, values between 0 and 1 are percentages, anything else is value in pixels.
	 * @param height NULL for no height section, values between 0 and 1 are percentages, anything else is value in pixels.
	 */
	public void setSize(Double width, Double height) {
		// Values are taken as absolute, and anything below 1 becomes a percentage: 0.5 gives
		// "50%", -0.25 gives "25%", 320.7 gives "320" pixels, and 1.0 gives "1" pixel.
		double v=0;
		String units="";
		if(width!=null) {
			v=Math.abs(width); units="";
			if(v<1) {
				v*=100;
				units="%";
			}//end if() is percentage
			_addAttribute("width", ""+(int)v+units);
		}//end if()
		
		if(height!=null) {
			v=Math.abs(height); units="";
			if(v<1) {
				v*=100;
				units="%";
			}//end if() is percentage
			_addAttribute("height", ""+(int)v+units);
		}//end if()
		
	}//end setSize()
	
	/**
	 * Set the alternate name to display while image is loading.
	 * @param s
	 */
	public void setAlt(String s) {
		_addAttribute("alt", (validString(s) ? s : "Image"));
	}//end setAlt()
	
}//end IMGTag
