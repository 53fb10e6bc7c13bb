/*
 * A concrete Tag that keeps its own text content in a buffer and exposes Tag's protected and
 * static helpers under public names, with setters returning this for chaining. Tag.toString
 * renders whatever the overridden _content returns, so an empty buffer yields a self-closing
 * element.
 */
package cox.jmatt.java.MathTools.markup;

import java.util.Hashtable;

/**
 * Extends the Tag class, allows you to use methods built off {@code _method}
 * calls with generic names. 
 *
 * @see cox.jmatt.java.MathTools.markup.Tag
 */
public class SimpleTagImpl extends Tag{
   /**
    * Starts empty; _setContent replaces it and addContent appends to it.
    */
   private StringBuffer myContent = new StringBuffer();

   public SimpleTagImpl(){ super("SimpleTag"); }

   /**
    * A blank or null name falls back to "SimpleTag" rather than Tag's own default "Tag".
    */
   public SimpleTagImpl(String tagName){ super(validString(tagName) ? tagName : "SimpleTag"); }
   public SimpleTagImpl setTagName(String s)
   { myTagName = validString(s) ? s : "SimpleTag"; return this; }
   public static SimpleStyleImpl createStyleImpl(){ return new SimpleStyleImpl(); }   
   public static SimpleTagImpl newInstance(String s){ return new SimpleTagImpl(s); }
   public SimpleTagImpl getNewInstance(String s){ return new SimpleTagImpl(s); }
   public static SimpleTagImpl newInstance(){ return new SimpleTagImpl(); }
   public static SimpleTagImpl getNewInstance(){ return new SimpleTagImpl(); }
                             
   public String  openNewTag(String s, Hashtable<String, String> htb,
                             boolean boo)
   { return openTag(s, htb, boo); }
                            
   public String closeNewTag(String s){ return closeTag(s); }
   public String makeNewTag
   (String s, Hashtable<String, String> htb, String txt)
   { return makeTag(s, htb, txt); }
   
   public boolean isValidString(String s){ return validString(s); }
   public SimpleStyleImpl getNewStyleImpl(){ return new SimpleStyleImpl(); }

   /**
    * Returning null for an empty buffer makes makeTag emit a self-closing tag, e.g. "<SimpleTag
    * />".
    */
   protected String    _content(){ return (myContent.length() > 0 ? myContent.toString() : null); }

   /**
    * Unlike _content, this returns "" rather than null when the buffer is empty.
    */
   public String getContent(){ return myContent.toString(); }
   protected void _setContent(String s)
   { myContent = validString(s) ? new StringBuffer(s) : new StringBuffer(); }

   public SimpleTagImpl setContent(String s){ _setContent(s); return this; }
   /**
    * Null or whitespace-only text is ignored.
    */
   public SimpleTagImpl addContent(String s)
   { if(validString(s)){ myContent.append(s); } return this; }
   /**
    * A blank value removes the attribute instead of storing it.
    */
   public SimpleTagImpl setAttribute(String s, String val)
   { _addAttribute(s, val); return this; }
   public Hashtable<String, String> getAttributes(){ return _attributes(); }
}
