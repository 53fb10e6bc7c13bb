/*
 * Builds HTML tables from rows, either row by row or from a two-dimensional array in one call.
 * createTable hands each inner array to TRTag.createRow and gives rows and cells IDs derived from
 * the table name.
 */
package cox.jmatt.java.MathTools.markup.html;

/**
 * HTML table built from rows.
 *
 */
public class TableTag extends BaseHTag {
	
	public TableTag() {
		super(TagKeys.TABLE_TAG);
	}//end constructor
	
	@Override
	public TableTag copyOf() {
		_enableCopy();
		return new TableTag();
	}//end copyOf()
	
	/**
	 * Returns null for a null or empty outer array. Null or empty inner arrays are skipped, and
	 * cnt counts only the rows actually built, so row IDs stay consecutive. With tableIDName "t",
	 * rowIDPrefix "r" and makeUniqueIDs true, rows are t0 and t1, and the cells of the second row
	 * are t1r0 and t1r1.
	 */
	public static final TableTag createTable(Object[][] rows, String tableIDName, 
		String rowIDPrefix, boolean makeUniqueIDs, boolean makeHdr) {
		if(rows==null || rows.length<1)
			return null;
		
		TableTag table = new TableTag();
		TRTag row=null;
		
		int cnt=0;
		boolean hasID = validString(tableIDName);
		// An invalid prefix becomes "", so the concatenations below never append the text "null".
		rowIDPrefix = validString(rowIDPrefix) ? rowIDPrefix : "";
		
		for(int i=0;i<rows.length;i++) {
			//skip 'null' rows, empty arrays
			if(rows[i]==null || rows[i].length<1) continue;
			row = TRTag.createRow(rows[i], 
				(hasID&&makeUniqueIDs) ? tableIDName+cnt+rowIDPrefix : rowIDPrefix, 
				(i==0) ? makeHdr : false);
			if(hasID)
				row.setID(tableIDName+cnt);
			table.addRow(row);
			if(row!=null) cnt++;
		}//end for(i)
		
		return table;
	}//end createTable()
	
	public TableTag newTable(Object[][] rows, String tableIDName, 
		String rowIDPrefix, boolean makeUniqueIDs, boolean makeHdr) {
		return createTable(rows, tableIDName, rowIDPrefix, makeUniqueIDs, makeHdr);
	}//end newTable()
	
	public TableTag addRow(TRTag row) {
		if(row!=null)
			_addTag(row);
		return this;
	}//end addRow()
	
	public TableTag addRow(Object[] items, String cellIDPrefix, boolean isCellHdr) {
		_addTag(TRTag.createRow(items, cellIDPrefix, isCellHdr));
		return this;
	}//end addRow()

}//end TableTag
