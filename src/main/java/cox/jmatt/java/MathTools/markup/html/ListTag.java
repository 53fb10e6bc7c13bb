/*
 * Builds HTML ordered or unordered lists whose children are list-item tags. The ol/ul choice is
 * made once, in the constructor, and later shows only through the tag name; setType and setStart
 * check that name and act on ordered lists only. createList turns an object array into items
 * through each element's toString, and addList nests a whole list inside a fresh item.
 */
package cox.jmatt.java.MathTools.markup.html;

public class ListTag extends BaseHTag {

	public ListTag(boolean ordered) {
		super(ordered ? TagKeys.OL_TAG : TagKeys.UL_TAG);
	}//end constructor
	
	/**
	 * Returns null for a null or empty array, but an array holding only nulls yields an empty
	 * list. The counter k advances only for non-null items, so IDs stay consecutive: items {"a",
	 * null, "b"} with prefix "li" give item IDs li0 and li1.
	 */
	public static final ListTag createList(boolean isOrdered, Object[] items, String listIDPrefix) {
		if(items==null || items.length<1) return null;
		ListTag list = new ListTag(isOrdered);
		boolean hasID = validString(listIDPrefix);
		int k=0;
		LITag itemTag=null;
		for(int i=0;i<items.length;i++) {
			if(items[i]==null) continue;
			itemTag = new LITag(items[i].toString());
			if(hasID) itemTag.setID(listIDPrefix+k);
			k++;
			list.addItem(itemTag);
		}//end for(i)
		return list;
	}//end createList()
	
	public ListTag newList(boolean isOrdered, Object[] items, String listIDPrefix) {
		return createList(isOrdered, items, listIDPrefix);
	}//end newList()
	
	public ListTag addItem(String s) {
		if(validString(s))
			addItem(new LITag(s));
		return this;
	}//end addItem()
	
	public ListTag addItem(LITag item) {
		_addTag(item);
		return this;
	}//end addItem()
	
	/**
	 * A nested list is wrapped in a new list item instead of being added directly, so every child
	 * of this tag stays an item.
	 */
	public ListTag addList(ListTag list) {
		if(list!=null) {
			LITag item = new LITag();
			item.addList(list);
			_addTag(item);
		}//end if()
		return this;
	}//end addList()
	
	@Override
	public ListTag copyOf() {
		_enableCopy();
		// Only the ordered/unordered kind is carried over, read back from the current tag name.
		return new ListTag("ol".equals(myTagName));
	}//end copyOf()
	
	public ListTag setType(char t) {
		if(!"ol".equals(myTagName))
			return this;
		String type=null;
		switch(t) {
			// Only the five standard ordered-list numbering characters are accepted; any other
			// character leaves type null.
			case '1':case 'A':case 'a':case 'I':case 'i': type=""+t;
				break;
		}//end switch()
		_addAttribute("type", type);
		return this;
	}//end setType()
	
	public ListTag setStart(int from) {
		if(!"ol".equals(myTagName)) 
			return this;
		_addAttribute("start", ""+from);
		return this;
	}//end setStart()

}//end ListTag
