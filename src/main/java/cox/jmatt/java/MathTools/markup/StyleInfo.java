/*
 * Holds CSS declarations as key/value pairs plus an optional name, and renders them as
 * "key=value;" text, raw CSS, a quoted attribute, or a named rule block. Copying goes through
 * static slots shared by every instance. _enableCopy fills them with this object's declarations
 * and name, and the next no-arg constructor takes and clears them, so copyOf runs the two back to
 * back. Declarations live in a Hashtable, so rendered order follows its iteration order, not
 * insertion order.
 */
package cox.jmatt.java.MathTools.markup;

import cox.jmatt.java.MathTools.CapCom;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * Class that can hold CSS style info. There is code in place to copy an entire 
 * instance through {@code copyOf()}.
 */
public class StyleInfo{
   private static long    numHits = 0;
   private static String  copyName = null;
   private static Hashtable<String, String> htbCopyDecl = null;

   private Hashtable<String, String> myDeclarations = null;
   private String  myName = null;

   public StyleInfo()
   {
      myDeclarations = new Hashtable<String, String>();
      // Takes any copy data left by _enableCopy, then clears the slots so the next instance starts
      // empty.
      if(htbCopyDecl != null){ myDeclarations.putAll(htbCopyDecl); }
      if(Tag.validString(copyName)){ myName = copyName; }
      htbCopyDecl = null;
      copyName = null;
   }
   
   /**
    * Pending copy data is left untouched here for the next no-arg constructor.
    */
   public StyleInfo(String name)
   {
      myDeclarations = new Hashtable<String, String>();
      myName = name;
   }

   /**
    * Post-increment: the first call gives "Style_0", the next "Style_1".
    */
   protected static final String _uniqueName(){ return "Style_" + numHits++; }
   protected final Hashtable<String, String> _declarations()
   {
      Hashtable<String, String> htb = new Hashtable<String, String>();
      if(!myDeclarations.isEmpty()){ htb.putAll(myDeclarations); }
      return htb; 
   }

   protected final void _enableCopy(){ htbCopyDecl = _declarations(); copyName = myName; }

   /**
    * A blank key changes nothing; a blank value removes the key instead of storing it.
    */
   protected final boolean _addDeclaration(String key, String newVal)
   {
      if(!Tag.validString(key)){ return false; }
      String old = "Done";

      if(Tag.validString(newVal)){ myDeclarations.put(key, newVal); }
      else{ old = myDeclarations.remove(key); }
      return !Tag.validString(old);
   }

   /**
    * An out-of-range number is replaced by the bound itself, so 150 with max 100.0 stores "100.0";
    * a null number removes the key.
    */
   protected final boolean _addNDeclaration(String key, Number num, Double min, Double max)
   {
      if(num == null){ return _addDeclaration(key, null); }
      Number fixed = num;
      if(min != null && num.doubleValue() < min){ fixed = min; }
      if(max != null && num.doubleValue() > max){ fixed = max; }
      return _addDeclaration(key, fixed.toString());
   }

   protected final boolean _addNDeclaration(String key, Number num){ return _addNDeclaration(key, num, null, null); }
   public void setName(String s){ myName = s; }
   public void configurate(Properties globalPizza){}
   public void configurateGlobalPizza(){ configurate(CapCom.getPizza()); }

   public void reset()
   { myName = null; myDeclarations = new Hashtable<String, String>(); }

   public StyleInfo copyOf(){ _enableCopy(); return new StyleInfo(); }
          
   /**
    * Empty declarations give "" because the leading space is trimmed; a single color/red
    * declaration gives "color=red;".
    */
   public String toString()
   {
      StringBuffer buf = new StringBuffer(" ");
      if(myDeclarations != null && !myDeclarations.isEmpty())
      {
         Iterator<String> it = myDeclarations.keySet().iterator();
         while(it.hasNext())
         {
            String k = it.next();
            buf.append(k).append("=").append(myDeclarations.get(k)).append("; ");
         }
      }
      return buf.toString().trim();
   }

   /**
    * Same layout as a CSS declaration block, e.g. "color: red;", but returns null rather than ""
    * when empty.
    */
   public String toRawCSS()
   {
      if(myDeclarations != null && !myDeclarations.isEmpty())
      {
         StringBuffer buf = new StringBuffer(" ");
         Iterator<String> it = myDeclarations.keySet().iterator();

         while(it.hasNext())
         {
            String k = it.next();
            buf.append(k).append(": ").append(myDeclarations.get(k)).append("; ");
         }
         return buf.toString().trim();
      }
      return null;
   }
          
   /**
    * With inline "style" and a color/red declaration this gives style="color=red;"; a blank inline
    * leaves just the quoted text.
    */
   public String toAttribute(String inline)
   {
      StringBuffer buf = new StringBuffer();
      if(Tag.validString(inline)){ buf.append(inline).append("="); }
      buf.append("\"").append(toString()).append("\"");
      return buf.toString().trim();
   }

   public String toAttribute(){ return toAttribute(myName); }
          
   /**
    * An unnamed style draws a fresh number on each call, so one color/red declaration renders
    * "Style_0 { color: red;  }" and the next call uses "Style_1".
    */
   public String toCSS()
   {
      StringBuffer buf = new StringBuffer(Tag.validString(myName) ? myName : _uniqueName());
      buf.append(" { ");
      if(myDeclarations != null && !myDeclarations.isEmpty())
      {
         Iterator<String> it = myDeclarations.keySet().iterator();
         while(it.hasNext())
         {
            String k = it.next();
            buf.append(k).append(": ").append(myDeclarations.get(k)).append("; ");
         }
      }
      buf.append(" }");
      return buf.toString();
   }
}
