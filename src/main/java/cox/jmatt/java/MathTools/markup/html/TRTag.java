/*
 * Builds table rows whose children are cell tags, each set to a data or heading cell. createRow
 * turns an object array into a full row in one call, while the addCell and addHeading methods
 * append cells one at a time and skip strings that fail validString.
 */
package cox.jmatt.java.MathTools.markup.html;

/**
 * Table rows.
 *
 */
public class TRTag extends BaseHTag {
	
	public TRTag() {
		super(TagKeys.TR_TAG);
	}//end constructor
	
	/**
	 * Returns null for a null or empty array. Unlike list building, null items are kept as
	 * single-space cells, so columns stay aligned. Cell IDs use the array index i, so the third
	 * item with prefix "c" gets c2.
	 */
	public static TRTag createRow(Object[] items, String cellIDPrefix, boolean isCellHdr) {
		if(items==null || items.length<1)
			return null;
		boolean hasID = validString(cellIDPrefix);
		TRTag row = new TRTag();
		TDTag cell=null;
		for(int i=0;i<items.length;i++) {
			cell = new TDTag(items[i]==null ? " " : items[i].toString());
			cell.setHeader(isCellHdr);
			if(hasID)
				cell.setID(cellIDPrefix+i); 
			row.addCell(cell);
		}//end for(i)
		return row;
	}//end createRow()
	
	public TRTag newRow(Object[] items, String cellIDPrefix, boolean isCellHdr) {
		return createRow(items, cellIDPrefix, isCellHdr);
	}//end newRow()
	
	@Override
	public TRTag copyOf() {
		_enableCopy();
		return new TRTag();
	}//end copyOf()
	
	public TRTag addCell(String s) {
		if(validString(s)) 
			_addTag(new TDTag(s));
		return this;
	}//end addCell()
	
	public TRTag addCell(TDTag cell) {
		_addTag(cell);
		return this;
	}//end addCell()
	
	public TRTag addHeading(String s) {
		if(validString(s))
			_addTag(new TDTag(s).setHeader(true));
		return this;
	}//end addHeading()

}//end TRTag
