/*
 * Abstract base for markup elements: holds a tag name and an attribute map, and builds opening,
 * closing and whole element strings through static helpers. Subclasses supply content by
 * overriding _content and _setContent, which hold nothing here. toString feeds name, attributes
 * and that content to makeTag, prefixed by a one-shot XML declaration when it is enabled.
 * Protected helpers add, remove and clamp attributes and read typed settings from Properties with
 * fallbacks.
 */
package cox.jmatt.java.MathTools.markup;

import cox.jmatt.java.MathTools.CapCom;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public abstract class Tag{
   private Hashtable<String, String> myAttributes = new Hashtable<String, String>();
   protected       String myTagName = "Tag";
   /**
    * Set through _setEnableXMLTag and cleared again by toString and reset.
    */
   private boolean  enableXMLDeclTag = false;

   /**
    * The attribute map is copied into a fresh table, so later changes to htb do not reach this
    * tag.
    */
   private Tag(String tName, Hashtable<String, String> htb, String content)
   {
      this(tName);
      if(htb != null && !htb.isEmpty())
      {
         myAttributes = new Hashtable<String, String>();
         myAttributes.putAll(htb);
      }
      _setContent(content);
   }

   /**
    * A blank or null name keeps the default "Tag".
    */
   protected Tag(String s){ if(validString(s)){ myTagName = s; } }

   /**
    * openTag("a", {href=x}, false) gives "<a href="x" >"; for "br" with no attributes and
    * selfClosing true it gives "<br />".
    */
   public static final String openTag(String s, Hashtable<String, String> htb, boolean selfClosing)
   {
      s = validString(s) ? s : "Tag";
      StringBuffer buf = new StringBuffer("<").append(s).append(" ");
      if(htb != null && !htb.isEmpty())
      {
         Iterator<String> it = htb.keySet().iterator();
         while(it.hasNext())
         {
            String k = it.next();
            buf.append(k).append("=\"").append(htb.get(k)).append("\" ");
         }
      }
      buf.append((selfClosing ? "/>" : ">"));
      return buf.toString();
   }

   public static final String closeTag(String s)
   {
      s = validString(s) ? s : "Tag";
      return new StringBuffer("</").append(s).append(">").toString();
   }

   /**
    * Blank text makes a self-closing tag; makeTag("b", null, "hi") gives "<b >hi</b>".
    */
   public static final String makeTag
   (String s, Hashtable<String, String> htb, String txt)
   {
      String tag = openTag(s, htb, !validString(txt));
      if(validString(txt)){ tag += txt + closeTag(s); }
      return tag;
   }

   /**
    * Null, empty and whitespace-only strings are all invalid.
    */
   public static final boolean validString(String s)
   { return s == null ? false : s.trim().length() > 0; }

   /**
    * Returns true when a value is stored or an existing one is removed; false for a blank key or
    * when a blank value finds nothing to remove.
    */
   protected final boolean _addAttribute(String key, String val)
   {
      if(!validString(key)){ return false; }
      String old = null;

      if(validString(val)){ old = "Added"; myAttributes.put(key, val); }
      else{ old = myAttributes.remove(key); }
      return validString(old);
   }

   protected final boolean _addNAttribute(String key, Number num)
   {
      if(num == null){ return true; }
      return _addAttribute(key, num.toString());
   }
   /**
    * The max check runs last, so it wins if min exceeds max; 7 with bounds 0.0 and 5.0 stores
    * "5.0". A null number removes the key only when storeNull is set.
    */
   protected final boolean _clampNAttribute
   (String key, Number num, Double min, Double max, boolean storeNull)
   {
      if(num == null){ return storeNull ? _addAttribute(key, null) : true; }
      Number fixed = num;
      if(min != null && num.doubleValue() < min){ fixed = min; }
      if(max != null && num.doubleValue() > max){ fixed = max; }
      return _addNAttribute(key, fixed);
   }

   protected final boolean _clampNAttribute(String key, Number num, Double min, Double max)
   { return _clampNAttribute(key, num, min, max, false); }

   public final Hashtable<String, String> _attributes()
   {
      Hashtable<String, String> htb = new Hashtable<String, String>();
      if(!myAttributes.isEmpty()){ htb.putAll(myAttributes); }
      return htb;
   }

   protected final void _addAttributes(Hashtable<String, String> htb)
   { if(htb != null){ myAttributes.putAll(htb); } }

   protected String _content(){ return null; }
   protected void   _setContent(String s){}
   public    void   reset(){ _setContent(null); enableXMLDeclTag = false; myAttributes = new Hashtable<String, String>(); }
   public    void   configureTag(String myName, Properties globalPizza){}
   public    void   configureTagFromGlobalPizza(String myName){ configureTag(myName, CapCom.getPizza()); }
   
    /**
     * "tag" and "width" give "tag.width"; a prefix ending in ">" gets no dot, a blank prefix gives
     * "width", and a blank key gives "".
     */
    protected String _fixKey(String prefix, String key)
    {
       if(!validString(key)){ return ""; }
       if(validString(prefix)){ if(!prefix.endsWith(">")){ prefix += "."; } }
       else{ prefix = ""; }
       return prefix + key;
    }
    protected boolean _asBoolean(Properties pz, String prefix, String key)
    {
       if(pz != null && !pz.isEmpty())
       { return "true".equalsIgnoreCase(pz.getProperty(_fixKey(prefix, key), "false")); }
       return false;
    }

    /**
     * The key is used as given, not through _fixKey; an absent key falls back to def, and any
     * failure, including an unparsable def or a null pz, returns bk.
     */
    protected Double _asDouble(Properties pz, String key, String def, Double bk)
    {
      Double pub = bk;
      try{ pub = Double.valueOf(pz.getProperty(key, def)); }
      catch(Exception e){}
      return pub;
    }
    protected Integer _asInt(Properties pz, String key, String def, Integer bk)
    {
      Integer pub = bk;
      try{ pub = Integer.valueOf(pz.getProperty(key, def)); }
      catch(Exception e){}
      return pub;
    }

    public static boolean badPizza(Properties globalPizza)
    { return globalPizza == null || globalPizza.isEmpty(); }

    public void setID(String id){ _addAttribute("id", id); }

    protected final void _setEnableXMLTag(boolean enableXMLTag) { enableXMLDeclTag = enableXMLTag; }

    public String toString()
   {
       // The XML declaration is emitted once, then switched off again.
       String preambl = (enableXMLDeclTag ? "<?xml version=\"1.0\" ?>\n" : "\n");
       enableXMLDeclTag = false;
       // A "p" tag with no attributes and null content renders "\n<p />".
       return preambl + makeTag(myTagName, myAttributes, _content());
   }
}
