package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class DDTag extends SimpleDecorationTag{

   public DDTag(){ super(TagKeys.DD_TAG); }

   /**
    * Create a {@code <dd> ... </dd>} text. Once added, this cannot be
    * changed; to nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    * 
    * @param txt The content of this {@code <dd>} element.
    */
   public DDTag(String txt){ super(TagKeys.DD_TAG, txt); }
   /**
    * _enableCopy stores this tag's content and attributes on DD_TAG, and the new DDTag takes them
    * in its constructor.
    */
   public DDTag copyOf(){ _enableCopy(); return new DDTag(); }
}
