package cox.jmatt.java.MathTools.markup.html;

/**
 * Paragraph container with levels; BODY_LEVEL < DIV_LEVEL < P_LEVEL.
 */
public class PTag extends ContainerTag {
	
	public static final byte BODY_LEVEL=0;
	public static final byte DIV_LEVEL=5;
	public static final byte P_LEVEL=10;
	
	protected byte myLevel=-1;
	
	/**
	 * Default constructor
	 */
	public PTag() {
		super(TagKeys.P_TAG);
		myLevel=P_LEVEL;
	}//end constructor
	
	/**
	 * Allow subclasses to use their enum keys
	 * @param k
	 */
	protected PTag(TagKeys k) {
		// myLevel stays -1 here, so these subclasses accept any PTag in add() unless they set it.
		super(k);
	}//end PTag()
	
	@Override
	public PTag copyOf() {
		_enableCopy();
		return new PTag();
	}//end copyOf()
	
	/**
	 * Get p-tag level
	 * @return
	 */
	public byte level() {
		return P_LEVEL;
	}//end level()
	
	/**
	 * Only add paragraphs when lower than my level
	 * @param t
	 */
	public final void add(PTag t) {
		// Only tags whose level() is strictly greater are nested. A plain PTag, at P_LEVEL 10,
		// never accepts another PTag.
		if(t!=null && t.level()>myLevel)
			_addTag(t);
	}//end add()
	
	public void addList(ListTag list) {
		_addTag(list);
	}//end addList()
	
	public void addDef(DLTag def) {
		_addTag(def);
	}//end addDef()
	
	public void addTable(TableTag table) {
		_addTag(table);
	}//end addTable()
	
	public void addImage(IMGTag img) {
		_addTag(img);
	}//end addImage()
	
	public void add(SimpleDecorationTag tag) {
		if(tag!=null && tag.isInBody())
			_addTag(tag);
	}//end add()

}//end PTag
