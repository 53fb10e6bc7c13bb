package cox.jmatt.java.MathTools.markup.html;

public class LITag extends SimpleDecorationTag {
	
	public LITag() {
		super(TagKeys.LI_TAG);
	}//end constructor
	
	public LITag(String s) {
		super(TagKeys.LI_TAG, s);
	}//end constructor
	
	@Override
	public LITag copyOf() {
		_enableCopy();
		return new LITag();
	}//end copyOf()
	
	/**
	 * Nests a sub-list inside this item.
	 */
	public LITag addList(ListTag list) {
		_addTag(list);
		return this;
	}//end addList()

}//end LITag
