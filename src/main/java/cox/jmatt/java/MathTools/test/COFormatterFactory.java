package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

/**
 * The factory used to create
 * {@link cox.jmatt.java.MathTools.test.COFormatter}s
 * using {@link java.lang.ClassLoader}s.
 * 
 * @see COFormatter
 * 
 */
public class COFormatterFactory {

  // ClassLoader to use
  private ClassLoader myLoader = null;

  /**
   * Sets the {@link java.lang.ClassLoader} source
   * to {@link cox.jmatt.java.MathTools.CapCom#getMathClassLoader()}
   * if {@code true}, or to {@code null} if not.
   * This is very useful if a 
   * {@link cox.jmatt.java.MathTools.test.COFormatter}
   * will potentially be using MathTools-specific
   * classes.
   */
  public void setMathClassLoader(boolean useMathLoader) {
    // With false the loader is null, so getFormatter falls back to Class.forName(String), which
    // uses the loader of this class.
    myLoader = (useMathLoader) ? CapCom.getMathClassLoader() : null;
  }

  /**
   * Creates a new instance of a {@link cox.jmatt.java.MathTools.test.COFormatter}
   * by using the {@link java.lang.ClassLoader} set
   * by {@link #setMathClassLoader(boolean)} if there is one.
   * Otherwise, {@link java.lang.Class#forName(String)} is used.
   * @return A valid {@link cox.jmatt.java.MathTools.test.COFormatter}
   * or {@code null}.
   */
  public COFormatter getFormatter(String className) {
    COFormatter myFormat = null;
    if (!Question.validString(className))
      return myFormat;
    try {
      if (myLoader == null) {
        // newInstance needs a public no-argument constructor. A class that does not implement
        // COFormatter fails the cast. Either failure lands in the catch below.
        myFormat = (COFormatter) Class.forName(className).newInstance();
      } else {
        myFormat = (COFormatter) Class.forName(className, true,
                                                              myLoader)
                                                        .newInstance();
      }
    } catch (Exception e) {
      // Errors are reported, not thrown, so callers must check for a null result.
      CapCom.error("Error creating COFormatter", e);
    }
    return myFormat;
  }

  /**
   * Creates a new instance of a {@link cox.jmatt.java.MathTools.test.COFormatter}
   * by using the parameter to choose which {@link java.lang.ClassLoader}
   * loads the {@link cox.jmatt.java.MathTools.test.COFormatter}.
   * @return A valid {@link cox.jmatt.java.MathTools.test.COFormatter}
   * or {@code null}.
   */
  public static COFormatter createFormatter(String className,
                                            boolean useMathLoader) {
    COFormatter myFormat = null;
    if (!Question.validString(className))
      return myFormat;
    try {
      if (useMathLoader) {
        // Same rules as getFormatter, but the loader is chosen per call and the factory's own
        // loader setting is ignored.
        myFormat = (COFormatter) Class.forName(className, true,
                                                              CapCom.getMathClassLoader())
          .newInstance();
      } else {
        myFormat = (COFormatter) Class.forName(className).newInstance();
      }
    } catch (Exception e) {
      CapCom.error("Error creating COFormatter: " + className, e);
    }
    return myFormat;
  }
}
