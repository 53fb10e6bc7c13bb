/*
 * Bold element; copyOf leaves this tag's attributes and content on its key before constructing the
 * new tag.
 */
package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class BTag extends SimpleDecorationTag{
   public BTag(){ super(TagKeys.B_TAG); }
   public BTag(String txt){ super(TagKeys.B_TAG, txt); }
   public BTag copyOf(){ _enableCopy(); return new BTag(); }

}
