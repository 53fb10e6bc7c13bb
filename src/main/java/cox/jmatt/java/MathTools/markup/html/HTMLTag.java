package cox.jmatt.java.MathTools.markup.html;

/**
 * HTML is the root tag, and its content is different from most tags, as it
 * wraps a head with an optional title and a body holding the content.
 */
public class HTMLTag extends DivTag{
      private String  myTitle = null;
      private boolean hotCopy = false;

   public HTMLTag()
   {
      super(TagKeys.HTML_TAG);
      // Level 0 replaces the level set by the DivTag constructor chain.
      myLevel = 0;
   }

   /**
    * Clearing the content with null also clears the title, e.g. on reset.
    */
   protected void _setContent(String s)
   {
      if(s == null){ myTitle = null; }
      super._setContent(s);
   }
   // hotCopy makes _content() return the raw body content while copying.
   public HTMLTag copyOf(){ hotCopy = true; _enableCopy(); hotCopy = false; HTMLTag tag = new HTMLTag(); tag.setTitle(myTitle); return tag; }
   /**
    * Without hotCopy, the copy would receive the head and body wrappers as body content and nest
    * them twice.
    */
   protected String _content()
   {
      if(hotCopy){ return super._content(); }
      StringBuffer buf = new StringBuffer();
      buf.append("<head>\n");
      if(validString(myTitle)){ buf.append(" <title>").append(myTitle).append("</title>\n"); }
      buf.append("</head>\n<body>\n");
      buf.append(super._content());
      buf.append("</body>\n");
      return buf.toString();
   }
    /**
     * Set the title of this webpage. It is put inside the head element.
     *
     * @param title The page title.
     */
    public void setTitle(String title){ this.myTitle = title; }
}
