package cox.jmatt.java.MathTools.markup.html;

/**
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class DLTag extends BaseHTag{
   /**
    * Terms and definitions are appended in call order. Nothing pairs a dt with its dd, so callers
    * must alternate addTerm and addDef themselves.
    */
   public DLTag(){ super(TagKeys.DL_TAG); }
   /**
    * The copy takes the rendered children as raw content, not as separate tags.
    */
   public DLTag copyOf(){ _enableCopy(); return new DLTag(); }
   
   /**
    * Add a dt element to this DLTag. Used together with the addDef(String)
    * method, you end up with something like the following in your final DL tag:
    * <pre>
    * &lt;dl&gt;
    *    &lt;dt&gt;I am a term&lt;/dt&gt;
    *    &lt;dd&gt;I am that term's definition&lt;/dd&gt;
    * &lt;/dl&gt;
    * </pre>
    *
    * @param term Can be any string, but will normally be very short and
    * pithy.
    * @return A reference to this tag.
    */
   public DLTag addTerm(String term)
   { if(validString(term)){ _addTag(new DTTag(term)); } return this; }

   /**
    * Add a Term directly to this tag. This method allows you to create a DTTag
    * object for use later on in your code.
    * 
    * @param term The term that will be added. If the tag is {@code null}, not
    * much will happen.
    * @return A reference to this tag.
    */
   public    DLTag addTerm(DTTag term){ _addTag(term); return this; }

   /**
    * Add a dd element to this DLTag.  The DLTag will always return a reference
    * to itself so that you call any number of addTerm() and addDef() methods
    * one after another. Used together with the addTerm(String) method, you
    * end up with something like the following in your final DL tag:
    * <pre>
    * &lt;dl&gt;
    *    &lt;dt&gt;I am a term&lt;/dt&gt;
    *    &lt;dd&gt;I am that term's definition&lt;/dd&gt;
    * &lt;/dl&gt;
    * </pre>
    *
    * @param def Can be any string, but will normally be very short and
    * pithy.
    * @return A reference to this tag.
    */
   public DLTag addDef(String def)
   { if(validString(def)){ _addTag(new DDTag(def)); } return this; }

   /**
    * Add a Definition directly to this tag. This method allows you to call the
    * {@code new DDTag(...)} and then add it here later on in your code.
    * @param def The def that will be added. If the tag is {@code null}, not
    * much will happen.
    * @return A reference to this tag.
    */
   public    DLTag addDef(DDTag def){ _addTag(def); return this; }
}
