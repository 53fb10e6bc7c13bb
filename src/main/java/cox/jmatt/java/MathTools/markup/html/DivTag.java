package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class DivTag extends PTag{

   public DivTag()
   {
      super(TagKeys.DIV_TAG);
      // Only this constructor sets the level; subclasses using DivTag(TagKeys) set their own, as
      // HTMLTag does.
      myLevel = 4;
   }
   protected DivTag(TagKeys key){ super(key); }

   /**
    * Copy this div element, including its content and attributes.
    * @return A new DivTag.
    */
   public DivTag copyOf(){ _enableCopy(); return new DivTag(); }
}
