package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class DTTag extends SimpleDecorationTag{

   public DTTag(){ super(TagKeys.DT_TAG); }

   /**
    * Create a {@code <dt> ... </dt>} text. Once added, this cannot be
    * changed; to nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    * 
    * @param txt The content of this {@code <dt>} element.
    */
   public DTTag(String txt){ super(TagKeys.DT_TAG, txt); }
   /**
    * _enableCopy stores state on DT_TAG, and the new DTTag takes it in its constructor.
    */
   public DTTag copyOf(){ _enableCopy(); return new DTTag(); }
}
