package cox.jmatt.java.MathTools.markup.html;

/**
 * Used for containers that can contain <a href="BTag.html">BTag</a>, <a href="ITag.html">ITag</a>, 
 * <a href="EMTag.html">EMTag</a>, <a href="SpanTag.html">SpanTag</a>, <a href="UTag.html">UTag</a>, 
 * content (BaseTag.TAG) and other basic-decoration tags.
 *
 */
public abstract class SimpleDecorationTag extends ContainerTag {
	
	/**
	 * Base for decoration tags; add() accepts only non-null tags whose isInBody() is true.
	 */
	protected SimpleDecorationTag(TagKeys k) {
		super(k);
	}//end constructor
	
	protected SimpleDecorationTag(TagKeys k, String nodeValue) {
		super(k);
		_setContent(nodeValue);
	}//end constructor
	
	public void add(SimpleDecorationTag tag) {
		if(tag!=null && tag.isInBody())
			_addTag(tag);
	}//end add()
	
}//end SimpleDecorationTag
