package cox.jmatt.java.MathTools.markup.html;

/**
 * A tag that other tags can be added into, such as {@code <td>}, {@code <dd>},
 * {@code <div>}, {@code <p>}, {@code <body>}, etc.
 */
public abstract class ContainerTag extends BaseHTag{
   /**
    * Each add method renders its child to a string at once and appends it. Blank input adds
    * nothing, and so does addAnchor with a blank href, since AnchorTag.newInstance then returns
    * null.
    */
   protected ContainerTag(TagKeys key){ super(key); }
   
   /**
    * Add {@code <i> ... </i>} text. Once added, this cannot be changed; to
    * nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    *
    * @param txt The text to be wrapped in {@code <i>} tags.
    */
   public void addItalic(String txt)
   { if(validString(txt)){ _addTag(new ITag(txt)); } }

   /**
    * Add {@code <b> ... </b>} text. Once added, this cannot be changed; to
    * nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    *
    * @param txt The text to be wrapped in {@code <b>} tags.
    */
   public void addBold(String txt)
   {  if(validString(txt)){ _addTag(new BTag(txt)); }  }

   /**
    * Add {@code <u> ... </u>} text. Once added, this cannot be changed; to
    * nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    * 
    * @param txt The text to be wrapped in {@code <u>} tags.
    */
   public void  addUnderline(String txt)
   {  if(validString(txt)){ _addTag(new UTag(txt)); } }
   
   /**
    * Wrap a section of this tag in the {@code <em>} tag. Once added, this cannot be
    * changed; to nest tags, use the {@code addContent(String)} and/or
    * {@code addCDATA(String)} methods.
    *
    * @param txt The text to be wrapped in the {@code <em>} element
    */
   public void addEM(String txt)
   {  if(validString(txt)){ _addTag(new EMTag(txt)); } }
   
   /**
    * Add a heading to this tag. Only levels 1 to 6 are accepted.
    * @param level The heading's level
    * @param hFundre The content of this heading
    */
   public void addHeading(byte level, String hFundre)
   {
      // Blank text is also ignored, with no notice to the caller.
      if(validString(hFundre) && level >= 1 && level <= 6)
      { _addTag(new HnTag(level, hFundre)); }
   }

   /**
    * Add an HR element to this tag.
    */
   public void addHR(){ _addTag(new HRTag()); }

   /**
    * Add a BQ element to this tag.
    *
    * @param txt The text of the block-quote.
    */
   public void addBQ(String txt){ if(validString(txt)){ _addTag(new BQTag(txt)); } }

   /**
    * Add an image element to this tag.
    *
    * @param src The source of the image.
    */
   public void addImage(String src){ if(validString(src)){ _addTag(IMGTag.newInstance(src)); } }

   /**
    *
    * @param href The link href value.
    * @param txt The stuff that will be the active text linker.
    */
   public void addAnchor(String href, String txt){ _addTag(AnchorTag.newInstance(href, txt)); }
   /**
    * Inserted as a literal self-closing break.
    */
   public void addBreak(){ addContent("<br />"); }
}
