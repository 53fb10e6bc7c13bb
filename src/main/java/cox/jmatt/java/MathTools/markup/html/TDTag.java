package cox.jmatt.java.MathTools.markup.html;

/**
 * Table data cell (or table heading cell).
 *
 */
public class TDTag extends SimpleDecorationTag {

	public TDTag() {
		super(TagKeys.TD_TAG);
	}//end constructor
	
	public TDTag(String content) {
		super(TagKeys.TD_TAG, content);
	}//end constructor
	
	@Override
	public TDTag copyOf() {
		_enableCopy();
		return new TDTag().setHeader("th".equals(myTagName));
	}//end copyOf()
	
	public void setRowSpan(Integer span) {
		_clampNAttribute("rowspan", span, 0.0, null, true);
	}//end setRowSpan()
	
	public void setColSpan(Integer span) {
		_clampNAttribute("colspan", span, 0.0, null, true);
	}//end setColSpan()
	
	/**
	 * Switches the element name between "th" and "td"; returns this for chaining.
	 */
	public TDTag setHeader(boolean isHdr) {
		myTagName = isHdr ? "th" : "td";
		return this;
	}//end setHeader()

}//end TDTag
