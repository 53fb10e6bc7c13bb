package cox.jmatt.java.MathTools.markup.html;

import cox.jmatt.java.MathTools.markup.Tag;

import java.util.Hashtable;

/**
 * Think of this as a enclosing "base tag" for XHTML valid tags. It allows you
 * to place HTML content inside.
 *
 * @see cox.jmatt.java.MathTools.markup.Tag
 */
public abstract class BaseHTag extends Tag{
   private TagKeys     myKey = TagKeys.P_TAG;
   private StringBuffer myContent = null;

   /**
    * Order matters here. The key defaults apply first, then copy data left on this key is taken,
    * so a copy keeps the name, class, style and onclick of its source. Then id is removed so
    * copies never share an id.
    */
   protected BaseHTag(TagKeys key)
   {
      super(key.getName());
      myKey = key;
      setName(myKey.getDefaultName());
      setCSS(myKey.getDefaultCSS());
      setStyle(myKey.getDefaultStyle());
      setClicked(myKey.getDefaultClick());
      _addAttributes(key.getCopyAttributes());
      _addAttribute("id", null);
      _setContent(key.getCopyContent());
   }

   /**
    * Is this a tag that can be enclosed inside of an HTML body tag?
    * @return {@code true} if this tag can be inside the body.
    */
   public boolean isInBody(){ return myKey.isInBody(); }

   /**
    * Fix the content and attributes of this tag before we copy its state
    * into another copy in the {@code copyOf()} method.
    */
   protected final void _enableCopy(){ myKey.storeCopyData(_attributes(), _content()); }
   /**
    * Makes a new tag of the same kind with the content and attributes of this one.
    * @return the copy.
    */
   public abstract BaseHTag copyOf();
   public String          getTagKey(){ return myKey.toString(); }
   public String          getTagName(){ return myTagName; }
   /**
    * Returns "" when no valid id is set.
    */
   public String          getID(){ String id = _attributes().get("id"); return validString(id) ? id : ""; }
   public void            setName(String name){ _addAttribute("name", name); }
   public void    setCSS(String name){ _addAttribute("class", name); }
   public void    setStyle(String name){ _addAttribute("style", name); }
   public void    setClicked(String name){ _addAttribute("onclick", name); }
   public String          getRawContent(){ return myContent.toString(); }
   /**
    * Returns "" rather than null when empty, so makeTag self-closes these elements when they have
    * no content.
    */
   protected String       _content(){ return myContent.toString(); }
   protected void         _setContent(String s)
   { myContent = new StringBuffer(validString(s) ? s : ""); }
   public void            addContent(String s){ if(validString(s)){ myContent.append(s); } }
   public void            addCDATA(String cdata)
   { if(validString(cdata)){ myContent.append("<![CDATA[\n").append(cdata).append("\n]]>\n"); } }

   /**
    * Renders the child at once, so later changes to it are not reflected. Null is ignored.
    */
   protected void _addTag(BaseHTag tag)
   {
      if(tag != null)
      { addContent(tag.toString()); }
   }
   /**
    * Each constant carries mutable defaults and one pending copy slot, shared by every tag of that
    * kind. The constructor's boolean is stored as inBody.
    */
   public static enum TagKeys
   {
      GLOBAL("gt", false),   // root - styling of all tags           
      EM_TAG("em", true),    // generic <em> tag.                   
      B_TAG("b", true),     // bold font                           
      I_TAG("i", true),      // italic font.                        
                                                                     
      U_TAG("u", true),      // underlined font.                    
      A_TAG("a", true),      // anchor tag - a link tag.            
      BQ_TAG("blockquote", true),      // block-quote.                        
      SPAN_TAG("span", true),    // generic span block                  
      IMG_TAG("img", true),    // image tag                           

      LI_TAG("li", false),      // list item tag                     
      DD_TAG("dd", false),      // definition for DLTags               
      DT_TAG("dt", false),      // term element for DLTags
      TD_TAG("td", false),      // Table data cell                     
                                                                     
      OL_TAG("ol", true),      // Ordered list tag.                   
      UL_TAG("ul", true),      // Unordered list tag.                 
      DL_TAG("dl", true),      // Definition list tag.                
      TR_TAG("tr", false),      // Table row tag.                      
      TABLE_TAG("table", true), // Table tag.                      
      HTML_TAG("html", false),  // HTML
      DIV_TAG("div", true),     // DivTag
      P_TAG("p", true),         // Paragraph tag.
      Hn_TAG("h1", true),        // Heading tag.
      HR_TAG("hr", true);

      private String  myName = null;
      private String  copyCont = null;
      private String  defaultName = null;
      private String  defaultCSS = null;
      private String  defaultClick = null;
      private String  defaultStyle = null;
      private boolean inBody = true;
      private Hashtable<String, String> copyAtts = null;

      TagKeys(String name, boolean stylable){ myName = name; inBody = stylable; }

      public String getName(){ return myName; }
      public boolean isInBody(){ return inBody; }
      /**
       * A later call overwrites copy data not yet taken.
       */
      public void    storeCopyData(Hashtable<String, String> atts, String cont)
      { copyAtts = atts; copyCont = cont; }

      // Copy data is handed out once and then cleared.
      public Hashtable<String, String> getCopyAttributes()
      {
         Hashtable<String, String> htb = copyAtts;
         copyAtts = null;
         return htb;
      }

      public String getCopyContent()
      {
         String cont = copyCont;
         copyCont = null;
         return cont;
      }

      public void   setDefaultName(String name){ defaultName = name; }
      public String getDefaultName(){ return defaultName; }
      public void   setDefaultCSS(String cls){ defaultCSS = cls; }
      public String getDefaultCSS(){ return defaultCSS; }
      public void   setDefaultStyle(String style){ defaultStyle = style; }
      public String getDefaultStyle(){ return defaultStyle; }

      public void   setDefaultClick(String onclick){ defaultClick = onclick; }
      public String getDefaultClick(){ return defaultClick; }
   }
}
