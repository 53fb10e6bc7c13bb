package cox.jmatt.java.MathTools.markup;

import java.util.Hashtable;

/**
 * Extends the StyleInfo class, allows you to use methods built off {@code _method}
 * calls with generic names. 
 *
 * @see cox.jmatt.java.MathTools.markup.StyleInfo
 */
public class SimpleStyleImpl extends StyleInfo{

   public SimpleStyleImpl(){ super(); }
   /**
    * Returns a copy, so changes to the returned table do not reach this style.
    */
   public Hashtable<String, String> getDeclarations() { return _declarations(); }
                          
   public SimpleStyleImpl addDeclaration(String key, String value)
   {
      _addDeclaration(key, value);  return this;
   }
}
