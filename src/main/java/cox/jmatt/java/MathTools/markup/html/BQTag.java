package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class BQTag extends SimpleDecorationTag{
   public BQTag(){ super(TagKeys.BQ_TAG); }

   /**
    * Create a new Block-Quote Tag with text. For more, use the methods provided
    * to create an XHTML conform block-quote.
    * @param txt The text that this tag decorates.
    */
   public BQTag(String txt){ super(TagKeys.BQ_TAG, txt); }
   
   public BQTag copyOf(){ _enableCopy(); return new BQTag(); }

   /**
    * Add a paragraph; only tags with a level of 10 or more are added.
    * @param p The paragraph to add.
    * @return A reference to this tag.
    * @see cox.jmatt.java.MathTools.markup.html.PTag#level()
    */
   public BQTag addP(PTag p)
   {
      // The paragraph is rendered into content now, so later changes to p do not show here.
      if(p != null && p.level() >= 10){ _addTag(p); }
      return this;
   }

   public BQTag addList(ListTag li)
   { _addTag(li); return this; }

   public BQTag addDL (DLTag dl)
   { _addTag(dl); return this; }

   public BQTag addTable(TableTag tab)
   { _addTag(tab); return this; }
}
