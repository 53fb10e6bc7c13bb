/*
 * A link element created only through newInstance, which returns null for a blank href.
 */
package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class AnchorTag extends SimpleDecorationTag{

   private AnchorTag(){ super(TagKeys.A_TAG); }
   private AnchorTag(String href)
   {
      super(TagKeys.A_TAG);
      _addAttribute("href", href);
   }

   public static final AnchorTag newInstance(String href, String txt)
   {
      if(!validString(href)){ return null; }
      AnchorTag newTag = new AnchorTag(href);
      newTag.addContent(txt);
      return newTag;
   }
   public AnchorTag    copyOf(){ _enableCopy(); return new AnchorTag(); }
   public void         reset()
   { String href = (String) _attributes().get("href");; super.reset(); _addAttribute("href", href); }
}
