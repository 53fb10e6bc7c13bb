/*
 * Gives callers one object that builds every HTML tag type and sets per-tag defaults. Most factory
 * methods just call a constructor or a static builder and return its result unchanged, so null
 * returns from those builders reach the caller. The setDefault methods turn a tag name into a
 * TagKeys constant and then change that constant, which affects the defaults of that tag kind
 * everywhere that key is used, not just tags built here.
 */
package cox.jmatt.java.MathTools.markup.html;

import cox.jmatt.java.MathTools.markup.Tag;
import cox.jmatt.java.MathTools.markup.html.BaseHTag.TagKeys;
import cox.jmatt.java.MathTools.util.NoteworthyParser;

public class MathGenHTML {
	
	/**
	 * The tag name is upper-cased and must match a TagKeys constant name exactly, so "p_tag"
	 * selects P_TAG. An unknown name makes valueOf throw, and the empty catch turns that into a
	 * silent no-op, as it does for any exception from the setter. GLOBAL applies the value to
	 * every constant, GLOBAL included.
	 */
	public void setDefaultName(String tagname, String name) {
		if(!Tag.validString(tagname)) return;
		try {
			TagKeys key = TagKeys.valueOf(tagname.toUpperCase());
			if(key==TagKeys.GLOBAL) {
				for(TagKeys k : TagKeys.values())
					k.setDefaultName(name);
			}//end if(key==GLOBAL)
			else
				key.setDefaultName(name);
		} catch(Exception e) {}
	}//end setDefaultName()
	
	/**
	 * Same lookup, GLOBAL fan-out and silent failure as setDefaultName, but for the default CSS
	 * name.
	 */
	public void setDefaultCSS(String tagname, String cssName) {
		if(!Tag.validString(tagname)) return;
		try {
			TagKeys key = TagKeys.valueOf(tagname.toUpperCase());
			if(key==TagKeys.GLOBAL) {
				for(TagKeys k : TagKeys.values())
					k.setDefaultCSS(cssName);
			}//end if(key==GLOBAL)
			else
				key.setDefaultCSS(cssName);
		} catch(Exception e) {}
	}//end setDefaultCSS()
	
	/**
	 * Same lookup, GLOBAL fan-out and silent failure as setDefaultName, but for the default inline
	 * style.
	 */
	public void setDefaultStyle(String tagname, String style) {
		if(!Tag.validString(tagname)) return;
		try {
			TagKeys key = TagKeys.valueOf(tagname.toUpperCase());
			if(key==TagKeys.GLOBAL) {
				for(TagKeys k : TagKeys.values())
					k.setDefaultStyle(style);
			}//end if(key==GLOBAL)
			else
				key.setDefaultStyle(style);
		} catch(Exception e) {}
	}//end setDefaultStyle()
	
	/**
	 * Same lookup, GLOBAL fan-out and silent failure as setDefaultName, but it goes to
	 * setDefaultClick on the key.
	 */
	public void setDefaultClicked(String tagname, String clicked) {
		if(!Tag.validString(tagname)) return;
		try {
			TagKeys key = TagKeys.valueOf(tagname.toUpperCase());
			if(key==TagKeys.GLOBAL) {
				for(TagKeys k : TagKeys.values())
					k.setDefaultClick(clicked);
			}//end if(key==GLOBAL)
			else
				key.setDefaultClick(clicked);
		} catch(Exception e) {}
	}//end setDefaultClicked()
	
	public NoteworthyParser getNoteParser() {
		return new NoteworthyParser();
	}//end getNoteParser()
	
	public BTag getBTag() {
		return new BTag();
	}//end getBTag()
	public BTag getBTag(String content) {
		return new BTag(content);
	}//end getBTag()
	
	public ITag getITag() {
		return new ITag();
	}//end getITag()
	public ITag getITag(String content) {
		return new ITag(content);
	}//end getITag()
	
	public UTag getUTag() {
		return new UTag();
	}//end getUTag()
	public UTag getUTag(String content) {
		return new UTag(content);
	}//end getUTag()
	
	public EMTag getEMTag() {
		return new EMTag();
	}//end getEMTag()
	public EMTag getEMTag(String content) {
		return new EMTag(content);
	}//end getEMTag()
	
	public HnTag getHeadingTag() {
		return new HnTag();
	}//end getHeadingTag()
	/**
	 * A rank outside 1 to 6 is ignored by HnTag, so the tag keeps the name its key supplies.
	 */
	public HnTag getHeadingTag(byte rank, String contents) {
		return new HnTag(rank, contents);
	}//end getHeadingTag()
	
	public HRTag getHRTag() {
		return new HRTag();
	}//end getHRTag()
	public HRTag getHRTag(double size) {
		return new HRTag(size);
	}//end getHRTag()
	
	public BQTag getBQTag() {
		return new BQTag();
	}//end getBQTag()
	public BQTag getBQTag(String content) {
		return new BQTag(content);
	}//end getBQTag()
	
	public SpanTag getSpanTag() {
		return new SpanTag();
	}//end getSpanTag()
	public SpanTag getSpanTag(String content) {
		return new SpanTag(content);
	}//end getSpanTag()
	
	/**
	 * Returns null when src fails validString, so callers must check before adding the image.
	 */
	public IMGTag getImageTag(String src) {
		return IMGTag.newInstance(src);
	}//end getImageTag()
	/**
	 * Width and height follow IMGTag.setSize: values below 1 become percentages, so 0.5 gives
	 * "50%", and larger values are pixels.
	 */
	public IMGTag getImageTag(String src, double width, double height) {
		return IMGTag.newInstance(src, width, height);
	}//end getImageTag()
	
	public ListTag getOLTag() {
		return new ListTag(true);
	}//end getOLTag()
	public ListTag getULTag() {
		return new ListTag(false);
	}//end getULTag()
	/**
	 * Null is returned for a null or empty items array.
	 */
	public ListTag createList(boolean order, Object[] items, String idPrefix) {
		return ListTag.createList(order, items, idPrefix);
	}//end createList()
	
	public LITag getLITag() {
		return new LITag();
	}//end getLITag()
	public LITag getLITag(String content) {
		return new LITag(content);
	}//end getLITag()
	
	public DLTag getDLTag() {
		return new DLTag();
	}//end getDLTag()
	
	public DTTag getDTTag() {
		return new DTTag();
	}//end getDTTag()
	public DTTag getDTTag(String content) {
		return new DTTag(content);
	}//end getDTTag()
	
	public DDTag getDDTag() {
		return new DDTag();
	}//end getDDTag()
	public DDTag getDDTag(String content) {
		return new DDTag(content);
	}//end getDDTag()
	
	public TDTag getTDTag() {
		return new TDTag();
	}//end getTDTag()
	public TDTag getTDTag(String content) {
		return new TDTag(content);
	}//end getTDTag()
	
	public TRTag getTRTag() {
		return new TRTag();
	}//end getTRTag()
	/**
	 * Cells are numbered by array index, so idPrefix "c" gives c0, c1 and so on; null items become
	 * a single-space cell.
	 */
	public TRTag createTRTag(Object[] items, String idPrefix, boolean isHeader) {
		return TRTag.createRow(items, idPrefix, isHeader);
	}//end createTRTag()
	/**
	 * Builds plain data cells with no IDs.
	 */
	public TRTag createTRTag(Object[] items) {
		return TRTag.createRow(items, null, false);
	}//end createTRTag()
	/**
	 * Builds heading cells with no IDs.
	 */
	public TRTag createTHRow(Object[] items) {
		return TRTag.createRow(items, null, true);
	}//end createTHRow()
	
	public TableTag getTableTag() {
		return new TableTag();
	}//end getTableTag()
	/**
	 * Returns null for a null or empty outer array; see TableTag.createTable for how IDs and the
	 * header row are assigned.
	 */
	public TableTag createTable(Object[][] items, String tableIDName, 
		String rowIDPrefix, boolean makeUniqueIDs, boolean makeHdr) {
		return TableTag.createTable(items, tableIDName, rowIDPrefix, makeUniqueIDs, makeHdr);
	}//end createTable()
	
	public PTag getPTag() {
		return new PTag();
	}//end getPTag()
	
	public DivTag getDivTag() {
		return new DivTag();
	}//end getDivTag()
	
	public HTMLTag getHTML() {
		return new HTMLTag();
	}//end getHTML()
	
	public AnchorTag getAnchorTag(String ref, String content) {
		return AnchorTag.newInstance(ref, content);
	}//end getAnchorTag()
	
}//end MathGenHTML
