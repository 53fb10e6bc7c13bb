package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.MComplex;
import cox.jmatt.java.MathTools.MEquation;
import cox.jmatt.java.MathTools.MFraction;
import cox.jmatt.java.MathTools.MMatrix;
import cox.jmatt.java.MathTools.MRadical;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.Polynomial;
import cox.jmatt.java.MathTools.Question;

import org.w3c.dom.Node;

/**
 * A formatter following the template-context model: every format method
 * receives the object to format together with a context {@link java.lang.Object}
 * obtained from {@link #getContext(String)}, which holds the information
 * the formatter needs.  Formatters work with {@link java.lang.Object} as
 * often as possible, so that both the formatted data and the templates
 * may change without changing the classes that use formatters.
 * 
 * @see MTest
 * @see MTestParser
 * @see COFormatterFactory
 * 
 */
public interface COFormatter {

  //Contexts 
  //These may return different contexts
  //depending on applied parameters.
  /**
   * Returns a new {@link java.lang.Object} to be used as
   * the context for the format methods.
   * @param parameters The parameters used to build the context.
   */
  public Object getContext(String parameters);

  //Format methods
  //These format MathTools-specific classes.
  public Object format(MFraction toFormat, Object context);
  /**
   * These overloads are chosen at compile time from the argument's static type. A value typed only
   * as Object cannot reach them and has to go through formatGeneric.
   */
  public Object format(MEquation toFormat, Object context);
  public Object format(MRadical toFormat, Object context);
  public Object format(MMatrix toFormat, Object context);
  public Object format(Polynomial toFormat, Object context);
  public Object format(Question toFormat, Object context);
  public Object format(MathStat toFormat, Object context);
  public Object format(MComplex toFormat, Object context);

  
  //Formatting methods
  //These handle generic Objects in different
  //ways, depending on the implementation.
  public Object formatGeneric(Object toFormat, Object context);
  /**
   * A literal null as the first argument matches both formatXML overloads and will not compile
   * without a cast to String or Node.
   */
  public Object formatXML(String toFormat, Object context);
  public Object formatXML(Node toFormat, Object context);
  

  //Parameters/options interface
  //This allows a {@link java.lang.String} to change
  //the internal options.
  public boolean setParameter(String optionSpecifier, Object parameters);

}
