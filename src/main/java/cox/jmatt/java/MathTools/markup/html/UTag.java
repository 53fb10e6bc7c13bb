package cox.jmatt.java.MathTools.markup.html;

/**
 * Decoration tag keyed by U_TAG; the String constructor sets its content.
 */
public class UTag extends SimpleDecorationTag {

	public UTag() {
		super(TagKeys.U_TAG);	
	}//end constructor
	
	public UTag(String s) {
		super(TagKeys.U_TAG, s);
	}//end constructor
	
	@Override
	public UTag copyOf() {
		_enableCopy();
		return new UTag();
	}//end copyOf()

}//end UTag
