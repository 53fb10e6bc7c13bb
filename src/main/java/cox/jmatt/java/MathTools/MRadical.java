package cox.jmatt.java.MathTools;

import java.math.BigInteger;

/**
 * A class to hold and manipulate a radical expression.
 */
public class MRadical {

  /**
   * Format that will print out all of the information about a particular
   * MRadical object.
   * 
   * <ul>
   * <li><0> - Radicand</li>
   * <li><1> - Index</li>
   * <li><2> - Radicand Abs. Value</li>
   * <li><3> - Full Sign</li>
   * <li><4> - Imp. sign</li>
   * <li><5> - Signum</li>
   * <li><6> - Value</li>
   * <li><7> - Simp. Radicand</li>
   * <li><8> - Simp. Abs. Coef</li>
   * <li><9> - Full Simp. Coef</li>
   * <li><10> - Simp. Imp. Coef</li>
   * <li><11> - Full Simp. Imp. Coef</li>
   * <li><12> - Imp. Index - only returned when not a square root</li>
   * </ul>
   * 
   **/

  public static final String FORMAT_DEBUG =
    "MRadical\n" +
      "Radicand: <0>\n" +
      "Index: <1>\n" +
      "AbsRadicand: <2>\n" +
      "Sign: <3>\n" +
      "Imp. sign: <4>\n" +
      "Signum: <5>\n" +
      "Value: <6>\n" +
      "Simp. Radicand: <7>\n" +
      "Abs. coef: <8>\n" +
      "Coef: <9>\n" +
      "Imp.Coef: <10>\n" +
      "Imp. signed coef: <11>\n" +
      "Imp. index: <12>\n" +
      "- - -";

  public static final String FORMAT_STANDARD = "radical(<1>, <0>)";
  public static final String FORMAT_STANDARD_SIMP = "<9> radical(<1>, <7>)";

  public static final String FORMAT_OO = "nroot {<12>} {<0>}";
  public static final String FORMAT_OO_SIMP = "<9> nroot {<12>} {<7>}";

  public static final String FORMAT_LATEX = "\\sqrt[<12>]{<0>}";
  public static final String FORMAT_LATEX_SIMP = "<9> \\sqrt[<12>]{<7>}";

  /**
   * Read at construction time, so setDefaultFormat affects only objects created afterwards.
   */
  private static String DEFAULT_FORMAT = FORMAT_STANDARD;

  /**
   * Indexed by compareTo + 1.
   */
  private static final String[] COMPARES = { "<", "=", ">" };

  /**
   * This is always non-negative; the sign lives in mySign as -1, 0 or 1.
   */
  private int myRadicand = 0;
  private int myIndex = 1;
  private byte mySign = 0;
  private String myFormat = DEFAULT_FORMAT;

  /**
   * Default constructor - creates an MRadical with radicand: 0 and index: 1.
   */
  public MRadical(){}

  /**
   * Constructor that just takes in index and an integer for a radicand.
   * 
   * @param index
   *          The desired index of the radical
   * @param radicand
   *          The desired radicand of the radical
   */
  public MRadical(int index, int radicand){
    // An index of 0 gives radicand 1 with the default index 1.
    if(index == 0){
      myRadicand = 1;
      mySign = 1;
      return;
    }
    // A negative index is treated as its absolute value.
    if(index < 0){
      index = -index;
    }

    // Check for valid root here, then return without setting vars...
    // (if valid root isn't met)
    if(radicand < 0 && index % 2 == 0){
      return;
    } else{
      this.myIndex = index;
    }

    if(radicand < 0){
      mySign = -1;
    }

    if(radicand > 0){
      mySign = 1;
    }

    myRadicand = Math.abs(radicand);
  }

  /**
   * Constructor that takes in a previously existing MRadical object.
   * 
   * @param otherRadical
   *          The previously existing MRadical object to copy
   */
  public MRadical(MRadical otherRadical){
    // A null source leaves the default radicand 0 and index 1.
    if(otherRadical != null){
      this.myRadicand = otherRadical.absRadicand();
      this.myIndex = otherRadical.index();
      this.mySign = (byte) otherRadical.signum();
    }
  }

  /**
   * Returns an MRadical object with the given index and radicand.
   */
  public static MRadical createMRadical(int index, int radicand){
    return new MRadical(index, radicand);
  }

  /**
   * Returns an MRadical object with the given index and radicand.
   * 
   * @param index
   *          The desired index of the radical
   * @param radicand
   *          The desired radicand of the radical
   * @see #createMRadical(int,int)
   */
  public MRadical newMRadical(int index, int radicand){
    return new MRadical(index, radicand);
  }

  /**
   * Returns a square root in the format of MRadical(2, radicand).
   */
  public static MRadical createMRadical(int radicand){
    return new MRadical(2, radicand);
  }

  /**
   * Returns a square root in the format of MRadical(2, radicand).
   * 
   * @param radicand
   *          The desired radicand of the radical
   * @see #createMRadical(int)
   */
  public MRadical newMRadical(int radicand){
    return new MRadical(2, radicand);
  }

  /**
   * Returns coef times the index root of radicand, as the single MRadical
   * with radicand (coef^index * radicand).
   */
  public static MRadical createMRadical(int coef, int index, int radicand){
    // Moves the coefficient inside the root; for example, coef 3, index 2, radicand 2 gives
    // radicand 18. A power beyond the int range clamps to Integer.MAX_VALUE, and the
    // multiplication can wrap.
    return new MRadical(index, (int) Math.pow(coef, Math.abs(index)) * radicand);
  }

  /**
   * Returns coef times the index root of radicand, as the single MRadical
   * with radicand (coef^index * radicand).
   * 
   * @param coef
   *          Used to input the coefficient of the radical easily
   * @param index
   *          The desired index of the radical
   * @param radicand
   *          The desired radicand of the radical
   * @see #createMRadical(int,int,int)
   */
  public MRadical newMRadical(int coef, int index, int radicand){
    return createMRadical(coef, index, radicand);
  }

  /**
   * Returns as a string the current MRadical object in the format <br>
   * "MRadical(index, radicand);"
   */
  public String toString(){
    return "MRadical(" + myIndex + ", " + (mySign * myRadicand) + ");";
  }

  /**
   * Returns a double value of the MRadical object.
   */
  public double toDouble(){
    if(myIndex == 0){
      return 1;
    }

    // The sign is applied after the root, so odd roots of negatives are real; for example, (3, -8)
    // gives about -2.
    return mySign * Math.pow(myRadicand, 1d / myIndex);
  }

  /**
   * Returns the full radicand of this MRadical.
   */
  public int radicand(){
    return mySign * myRadicand;
  }

  /**
   * Always returns the absolute radicand of this MRadical item. Good
   * comparisons can be had from this using {@link #signum()}.
   */
  public int absRadicand(){
    return myRadicand;
  }

  /**
   * Returns the index of this MRadical object.
   */
  public int index(){
    return myIndex;
  }

  /**
   * Returns the {@link #signum()} of this MRadical. This is either 1, -1, or
   * 0.
   */
  public int signum(){
    return mySign;
  }

  /**
   * Returns true if the two MRadical items will produce the same double value.
   */
  public boolean equals(MRadical radical){
    if(radical == null){
      return false;
    }

    // Cross-powers are compared: the 2nd root of 2 and the 4th root of 4 both give 16. An even
    // power loses the sign, so the signs are compared too.
    return signum() == radical.signum() && BigInteger.valueOf(radicand()).pow(radical.index()).equals(
      BigInteger.valueOf(radical.radicand()).pow(myIndex));
  }

  /**
   * Returns true if the two radicals are identical in index and radicand.
   * 
   * @see #equals(MRadical)
   */
  public boolean identicalTo(MRadical radical){
    if(radical == null){
      return false;
    }

    return radicand() == radical.radicand() && myIndex == radical.index();
  }

  /**
   * Returns 0 if the two MRadicals are equal (represent the same value mathematically). -1 if
   * this radical is less than the compared, and 1 if this is greater than the
   * compared.
   * 
   * @see #equals(MRadical)
   */
  public int compareTo(MRadical radical){
    if(radical == null){
      throw new NullPointerException("Compared MRadical was null");
    }

    if(equals(radical)){
      return 0;
    } else{
      // Unequal radicals with equal doubles return 1.
      return toDouble() < radical.toDouble() ? -1 : 1;
    }
  }

  /**
   * Returns the {@link #compareTo(MRadical)} of the two MRadicals as a string.<br/>
   * <br/>
   * <tt>"&lt;" means this is less than the compared,<br/>
   * "=" means they are equal,<br/>
   * "&gt;" means this is greater than the compared.
   * </tt>
   * 
   * @see #compareTo(MRadical)
   */
  public String sCompareTo(MRadical radical){
    if(radical == null){
      return null;
    }

    return COMPARES[compareTo(radical) + 1];
  }

  /**
   * A function to format the radical in various ways.
   * 
   * <ul>
   * <li><0> - Radicand</li>
   * <li><1> - Index</li>
   * <li><2> - Radicand Abs. Value</li>
   * <li><3> - Full Sign</li>
   * <li><4> - Imp. sign</li>
   * <li><5> - Signum</li>
   * <li><6> - Value</li>
   * <li><7> - Simp. Radicand</li>
   * <li><8> - Simp. Abs. Coef</li>
   * <li><9> - Full Simp. Coef</li>
   * <li><10> - Simp. Imp. Coef</li>
   * <li><11> - Full Simp. Imp. Coef</li>
   * <li><12> - Imp. Index - only returned when not a square root</li>
   * </ul>
   **/
  public String format(String theFormat){
    if(!Question.validString(theFormat)){
      theFormat = FORMAT_STANDARD;
    }
    String[] theReplacers = new String[13];

    theReplacers[0] = radicand() + "";
    theReplacers[1] = myIndex + "";
    theReplacers[2] = myRadicand + "";
    theReplacers[3] = mySign < 0 ? "-" : "+";
    theReplacers[4] = mySign < 0 ? "-" : "";
    theReplacers[5] = mySign + "";
    theReplacers[6] = toDouble() + "";

    // Finds the largest k whose k^index divides the radicand, stopping once k^index reaches it.
    // For example, radicand 72 with index 2 gives factor 6 and remainder 2. A radicand of 0 skips
    // the loop, giving 0 with factor 1.
    int curInt = 0, highInt = 0, printInt = myRadicand, highFactor = 1;

    while(curInt < myRadicand){
      highInt++;
      curInt = (int) Math.pow(highInt, myIndex);
      if(myRadicand % curInt == 0){
        printInt = myRadicand / curInt;
        highFactor = highInt;
      }
    }

    theReplacers[7] = printInt + "";
    theReplacers[8] = highFactor + "";
    theReplacers[9] = theReplacers[4] + highFactor;
    // Empty when the factor is 1, so a coefficient of 1 is not shown.
    theReplacers[10] = highFactor > 1 ? highFactor + "" : "";
    theReplacers[11] = theReplacers[4] + theReplacers[10];
    // Empty for square roots, so templates print no index for them.
    theReplacers[12] = myIndex == 2 ? "" : theReplacers[1];

    return Question.fillTemplate(theFormat, theReplacers);
  }

  public String toMathML(){
    if(myIndex == 2){
      return MathXML.mSqrt("" + radicand());
    } else{
      return MathXML.mRoot("" + radicand(), "" + myIndex);
    }
  }
  	
  /**
	 * Returns the XML version of this object.
	 *
	 * @param id The value to use for the "id" parameter
	 */
	public String toXML(String id){
	  StringBuffer theReturn = new StringBuffer("<MRadical ");
	  
	  if(Question.validString(id))
	    theReturn.append("id=\"").append(id).append("\" ");
	  
	  theReturn.append("radicand=\"").append(this.radicand()).append("\" ");
	  
	  theReturn.append("index=\"").append(this.myIndex).append("\" />");
	  
	  return theReturn.toString();
	}  



  /**
   * Sets the string formatting to the local instance of this MRadical object.
   * 
   * @see #format(String)
   * @see #setDefaultFormat(String)
   */
  public void setFormat(String newFormat){
    // A rejected format falls back to the default as it stands at the time of the call.
    myFormat = (Question.validString(newFormat) ? newFormat : DEFAULT_FORMAT);
  }

  /**
   * Sets the string formatting for new MRadical objects instantiated after this
   * method is called.
   * 
   * @see #format(String)
   * @see #setFormat(String)
   */
  public static void setDefaultFormat(String newFormat){
    DEFAULT_FORMAT =
      (Question.validString(newFormat) ? newFormat : FORMAT_STANDARD);
  }

  /**
   * Instance version of {@link #setDefaultFormat(String)}
   * 
   * @see #setDefaultFormat(String)
   */
  public void setNewDefaultFormat(String newFormat){
    setDefaultFormat(newFormat);
  }

  /**
   * Returns the format of this MRadical object.
   * 
   * @see #format(String)
   */
  public String format(){
    return (this.format(myFormat));
  }
}
