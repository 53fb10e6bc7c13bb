package cox.jmatt.java.MathTools.markup.html;

/**
 * Decoration tag keyed by I_TAG; the String constructor sets its content.
 */
public class ITag extends SimpleDecorationTag {

	public ITag() {
		super(TagKeys.I_TAG);	
	}//end constructor
	
	public ITag(String s) {
		super(TagKeys.I_TAG, s);
	}//end constructor
	
	@Override
	public ITag copyOf() {
		_enableCopy();
		return new ITag();
	}//end copyOf()
	
}//end ITag
