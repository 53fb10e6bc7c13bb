package cox.jmatt.java.MathTools.markup.html;

/**
 * Decoration tag keyed by SPAN_TAG; the String constructor sets its content.
 */
public class SpanTag extends SimpleDecorationTag {

	public SpanTag() {
		super(TagKeys.SPAN_TAG);
	}//end constructor
	
	public SpanTag(String s) {
		super(TagKeys.SPAN_TAG, s);
	}//end constructor
	
	@Override
	public SpanTag copyOf() {
		_enableCopy();
		return new SpanTag();
	}//end copyOf()

}//end SpanTag
