package cox.jmatt.java.MathTools.markup.html;

/**
 * Heading tag; the byte level picks h1 to h6, and any level outside 1 to 6 keeps the current tag
 * name.
 */
public class HnTag extends SimpleDecorationTag {

	public HnTag() {
		super(TagKeys.Hn_TAG);	
	}//end constructor
	
	public HnTag(byte n) {
		super(TagKeys.Hn_TAG);
		if(n>=1 && n<=6)
			myTagName="h"+n;
	}//end constructor
	
	public HnTag(String s) {
		super(TagKeys.Hn_TAG, s);
	}//end constructor
	
	public HnTag(byte n, String s) {
		super(TagKeys.Hn_TAG, s);
		if(n>=1 && n<=6)
			myTagName="h"+n;
	}//end constructor
	
	@Override
	public HnTag copyOf() {
		_enableCopy();
		return new HnTag().setLevel(Byte.parseByte(myTagName.substring(1)));
	}//end copyOf()
	
	/**
	 * Out-of-range levels are ignored, so calls can be chained without checking.
	 */
	public HnTag setLevel(byte n) {
		if(n>=1 && n<=6)
			myTagName="h"+n;
		return this;
	}//end setLevel()

}//end HnTag
