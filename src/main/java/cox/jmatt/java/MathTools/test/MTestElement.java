package cox.jmatt.java.MathTools.test;

/**
 * An element of an {@link cox.jmatt.java.MathTools.test.MTest}
 * that can format itself for the problems and answer key
 * sections of a test and for XML output.
 * 
 * @see MTest
 * @see MTFI
 * 
 */
public interface MTestElement {

  /**
   * Formats an {@link cox.jmatt.java.MathTools.test.MTestElement}
   * according to whatever the {@link cox.jmatt.java.MathTools.test.MTestElement}
   * in question believes is important.
   * 
   * Usually called by an {@link cox.jmatt.java.MathTools.test.MTest}
   * to format a set of 
   * {@link cox.jmatt.java.MathTools.test.MTestElement}s
   * together into an MTest, and implemented by
   * the appropriate {@link cox.jmatt.java.MathTools.test.MTestElement}.
   * 
   * @return A {@code String} that is returned
   * to the {@link cox.jmatt.java.MathTools.test.MTest} 
   * who will use the result of this method call.
   */
  public String format();

  /**
   * Same as {@link #format()}, except that a user 
   * provides the format parameter.
   * 
   * @param format A formatting {@link java.lang.String}
   * that is used to format the test output.
   * @see cox.jmatt.java.MathTools.test.MTest#setFormatMTFI(String)
   */
  public String format(String format);

  /**
   * Prints out a formatted version of this {@link cox.jmatt.java.MathTools.test.MTestElement}
   * in a format suitable for a problems section of an 
   * {@link cox.jmatt.java.MathTools.test.MTest}
   * 
   * @return The formatted {@link java.lang.String}.
   */
  public String formatProblem();

  /**
   * Prints out a formatted version of this {@link cox.jmatt.java.MathTools.test.MTestElement}
   * in a format suitable for an answer or answer key section of an 
   * {@link cox.jmatt.java.MathTools.test.MTest}
   * 
   * @return The formatted {@link java.lang.String}.
   */
  public String formatAnswer();

  /**
   * Returns an XML {@link java.lang.String} representation
   * of this {@code MTestElement}.
   * 
   * @return {@link java.lang.String}.  An XML String object.
   */
  public String toXML();

  /**
   * Returns a copy of this {@link cox.jmatt.java.MathTools.test.MTestElement}.
   * 
   * @return MTestElement.  A copy of the current
   * {@link cox.jmatt.java.MathTools.test.MTestElement}.
   */
  public MTestElement copyOf();

}
