package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class EMTag extends SimpleDecorationTag{

   public EMTag(){ super(TagKeys.EM_TAG); }

   /**
    * Create a {@code <em> ... </em>} text. Once added, this cannot be
    * changed; to nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    *
    * @param txt The text to be wrapped in the {@code <em>} element.
    */
   public EMTag(String txt){ super(TagKeys.EM_TAG, txt); }

   /**
    * _enableCopy stores state on EM_TAG, and the new EMTag takes it when built.
    */
   public EMTag copyOf(){ _enableCopy(); return new EMTag(); }
}
