package cox.jmatt.java.MathTools;

import java.util.Arrays;

/**
 * Handles polynomial tasks such as formatting, equations and operations.
 */
public class Polynomial {
    /** Default polynomial format (&lt;12&gt; &lt;8&gt;&lt;13&gt;&lt;17&gt;&lt;14&gt; ), uses the tokens from {@link #makeFormatTokens()} */
    public static final String FORMAT_TYPICAL = "<12> <8><13><17><14> ";
    
    /** Polynomial format for OpenOffice (&lt;12&gt; &lt;8&gt;{&lt;13&gt;}^{&lt;14&gt;}~), uses the tokens from {@link #makeFormatTokens()} */
    public static final String FORMAT_OO_TYPICAL = "<12> <8>{<13>}^{<14>}~";

    /** Polynomial format for LaTeX (&lt;12&gt; &lt;8&gt;{&lt;13&gt;}^{&lt;14&gt;}), contains the same tokens as {@link #makeFormatTokens()} */
    public static final String FORMAT_LATEX = " <12> <8>{<13>}^{<14>}";

    /**
     * Mutable through setDefaultFormat. New instances copy it into myFormat when they are
     * constructed, and formatTerms reads it on every call.
     */
    private static String DEFAULT_FORMAT = Polynomial.FORMAT_TYPICAL;
    private static String defaultCaret = "^";
    /**
     * The default variable and name change whenever setVariable or setFName receives a valid
     * string, on any instance.
     */
    private static String defaultVar = "x";
    private static String defaultFName = "f";

    /*
     * Member fields.
     */
    private int[] myCoefs = {0};
    /**
     * Coefficients are stored lowest power first and are never empty: every assignment is the {0}
     * initializer or a copy of a non-empty array. Variable and name capture the class-wide
     * defaults at construction time.
     */
    private String myVar = Polynomial.defaultVar;
    private String myFName = Polynomial.defaultFName;
    private String myFormat = Polynomial.DEFAULT_FORMAT;
    
    /**
     * Creates a new instance of `Polynomial`.
     */
    public Polynomial() {

    }  // end Polynomial()


    /**
     * Creates and fills a new instance of <CODE>Polynomial</CODE>.
     * The coefficients are listed from the lowest power (a<sub>0</sub>) to the highest power (a<sub>n</sub>).
     * <br /><br />
     * <i>Note: The coefficients are copied but not truncated.</i>
     */
    public Polynomial(int[] coefs) {
        // A null or empty array leaves the zero polynomial {0}. The copy keeps later changes to
        // the caller's array out, and no truncation happens, so {3, 0, 0} reports degree 2.
        if ((coefs != null) && (coefs.length > 0)) {
            myCoefs = Arrays.copyOf(coefs, coefs.length);
        }  // end if
    }  // end Polynomial


    /**
     * Creates and fills a new instance of <CODE>Polynomial</CODE> from a data String of the form
     * <code>[[FName:]Var:]a<sub>n</sub> ... a<sub>1</sub> a<sub>0</sub></code>, with the coefficients
     * separated by spaces and listed from the highest power down.
     * @see #createPolynomial(String)
     */
    public Polynomial(String data) {
        // Parsing through createPolynomial also sets the class-wide default variable and name.
        // myFormat is not taken from the parsed polynomial.
        Polynomial poly = createPolynomial(data);
        myCoefs = Arrays.copyOf(poly.coefficients(), poly.coefficients().length);
        myVar = poly.getVariable();
        myFName = poly.getFName();
    }  // end Polynomial


    /**
     * Fills a `Polynomial` with the coefficients, variable and function name of an existing `Polynomial`.
     */
    public Polynomial(Polynomial p) {
        // A null p leaves the zero polynomial with the current defaults. myFormat is not copied.
        if (p != null) {
            myCoefs = p.coefficients();
            myVar = p.getVariable();
            myFName = p.getFName();
        }  // end if
    }  // end Polynomial


    /**
     * Creates a `Polynomial` according to `data` (truncated automatically).
     * The data String has the form <code>[[FName:]Var:]a<sub>n</sub> ... a<sub>1</sub> a<sub>0</sub></code>,
     * with the coefficients separated by spaces and listed from the highest power down.
     * Coefficients that cannot be parsed are read as 0.
     */
    public static Polynomial createPolynomial(String data) {
        // Index of the colon-separated part holding the next field to read.
        int fmtData = 0;
        String DEF_VAR = Polynomial.defaultVar;
        String DEF_NAME = Polynomial.defaultFName;
        Polynomial result = new Polynomial();
        if (!Question.validString(data)) return result;
        // String.split drops trailing empty strings, so "f:x:" splits into two parts: "f" is read
        // as the variable and "x" as a coefficient of 0.
        String[] xParts = data.split(":");
        String thisVar = DEF_VAR;
        String thisName = DEF_NAME;
        int[] coefs = {0};
        // The cases fall through on purpose: three parts read the name, then the variable, then
        // the coefficients. More than three parts keep {0} and the default names.
        switch (xParts.length) {
            case 3: thisName = xParts[fmtData++];
            case 2: thisVar = xParts[fmtData++];
            // Splitting on single spaces turns each extra space into an empty string that parses
            // as 0 and takes up a power. For example, "1  2" reads as x^2 + 2.
            case 1: String[] sCoefs = xParts[fmtData].split(" ");
                    coefs = new int[sCoefs.length];
                    int i = 0;
                    // Text lists the highest power first and the array stores the lowest first.
                    // Example: "3 0 -2" becomes {-2, 0, 3}, which is 3x^2 - 2.
                    for (int n = coefs.length - 1; n >= 0; n--) {
                        try {
                            coefs[n] = Integer.parseInt(sCoefs[i]);
                        } catch (Exception xErr) {
                            coefs[n] = 0;
                        }  // end try/catch
                        i++;
                    }  // end for
                    break;
            default:              // Data not valid. (Already set to default above.)
        }  // end switch
        // Leading zeros are removed, so "0 0 5" becomes {5}.
        result = new Polynomial(coefs).truncate();
        // Valid names here also become the class-wide defaults.
        result.setVariable(thisVar).setFName(thisName);
        return result;
    }  // end createPolynomial


    public Polynomial newPolynomial(String data) {
        return Polynomial.createPolynomial(data);
    } // end newPolynomial


    /**
     * Creates a `Polynomial` according to `coefs` (not truncated).
     */
    public static Polynomial createPolynomial(int[] coefs) {
        // Not truncated, unlike the String version.
        return new Polynomial(coefs);
    }  // end createPolynomial


    public Polynomial newPolynomial(int[] coefs) {
        return new Polynomial(coefs);
    } // end newPolynomial


    public Polynomial copyOf() {
        return new Polynomial(this);
    } // end copyOf
    

    /**
     * Creates a `Polynomial` from a String definition that uses knob prompts.
     * The data String has the form <code>[[FName:]Var:]Knobs</code>, where the knob values are
     * the coefficients listed from the highest power down.
     * For more information about specifying knob prompt range formats see {@link MathEngine#setKnobs()}.
     * <br /><br />
     * <i>Note: This call truncates the coefficients.</i>
     */
    public static Polynomial createPolyKnobs(String data) {
        int fmtData = 0;
        String DEF_VAR = Polynomial.defaultVar;
        String DEF_NAME = Polynomial.defaultFName;
        Polynomial result = new Polynomial();
        if (!Question.validString(data)) return result;
        String[] xParts = data.split(":");
        String thisVar = DEF_VAR;
        String thisName = DEF_NAME;
        int[] coefs;
        switch (xParts.length) {
            case 3: thisName = xParts[fmtData++];
            case 2: thisVar = xParts[fmtData++];
            // Falls through as in createPolynomial, so the knob string is always the last part
            // read.
            case 1: coefs = MathEngine.setKnobs(xParts[fmtData]);
                    break;
            default: coefs = new int[] {0}; // Invalid data. (Set to 0 as default.)
        }  // end switch
        // Knob values come highest power first; reverse them.
        int[] publicCoefs = new int[coefs.length];
        // j walks back from the end. Example: knob values {3, 0, -2} become {-2, 0, 3}.
        int j = coefs.length;
        for (int i = 0; i < publicCoefs.length; i++) {
            j--;
            publicCoefs[i] = coefs[j];
        }  // end for
        result = new Polynomial(publicCoefs).truncate();
        result.setVariable(thisVar).setFName(thisName);
        return result;
    }  // end createPolyKnobs


    public Polynomial newPolyKnobs(String data) {
        return Polynomial.createPolyKnobs(data);
    }  // end newPolyKnobs


    /**
     * Eliminates superfluous zeros above the degree of the polynomial.
     * @return this Polynomial, truncated
     */
    public Polynomial truncate() {
        // Changes this instance in place, unlike add, subtract and multiply, which return new
        // objects.
        if (myCoefs.length==1) {
            return this;  // Single zeros don't need to be truncated.
        }  // end if
        // max ends on the highest nonzero power. If every coefficient is 0, it stays 0 and the
        // result is {0}. Example: {4, 0, 7, 0, 0} gives max 2 and {4, 0, 7}.
        int max = 0;
        for (int i = 0; i < myCoefs.length; i++) {
            max = (myCoefs[i] != 0) ? i : max;
        }  // end for
        if (max == myCoefs.length-1) {
            return this;  // No highest order zeros to truncate
        }  // end if
        int[] newCoefs = Arrays.copyOf(myCoefs, max+1);
        myCoefs = Arrays.copyOf(newCoefs, newCoefs.length);
        return this;  // Return handler to truncated Polynomial after assigning array.
    }  // end truncate


    /**
     * Gets the choice of letter being used in this `Polynomial` for the independent variable (default `x`).
     */
    public String getVariable() {
        return myVar;
    }  // end getVariable


    /**
     * Sets the choice of letter being used in this `Polynomial` for the independent variable [Case sensitive].
     * A valid variable also becomes the class-wide default; otherwise the class-wide default is used.
     * @param vari Variable to use
     * @return this `Polynomial` as reference handler
     */
    public Polynomial setVariable(String vari) {
        // A valid string also becomes the class-wide default. A null or invalid one assigns the
        // current class-wide default, not this instance's previous variable.
        if (Question.validString(vari)) Polynomial.defaultVar = vari;
        myVar = Polynomial.defaultVar;
        return this;
    }  // end setVariable


    /**
     * Gets the choice of letter being used in this `Polynomial` to denote itself as a function (default `f`).
     */
    public String getFName() {
        return myFName;
    }  // end getFName


    /**
     * Sets the choice of function letter for use in this `Polynomial` (default `f`).
     * A valid name also becomes the class-wide default; otherwise the class-wide default is used.
     * @param fName The name of the function (e.g., `w` for `w(x)`), [Case sensitive].
     * @return this `Polynomial` as reference handler
     */
    public Polynomial setFName(String fName) {
        // Same rule as setVariable: a valid name becomes the class-wide default, and an invalid
        // one takes whatever default is current.
        if (Question.validString(fName)) Polynomial.defaultFName = fName;
        myFName = Polynomial.defaultFName;
        return this;
    }  // end setFName


    /**
     * Sets the character(s) used as a caret to indicate superscripts during formatting.
     * The default implementation uses `^` for raising to powers.
     */
    public static void setCaret(String carrot) {
        // Class-wide; it changes tokens 16 and 17 for every later makeFormatTokens call. An
        // invalid value resets it to "^".
        defaultCaret = (Question.validString(carrot)) ? carrot : "^";
    }  // end setCaret


    public void setNewCaret(String carrot) {
        Polynomial.setCaret(carrot);
    } // end setNewCaret


    /**
     * The data String associated with this `Polynomial` (to be saved to XML or recreated later).
     * It has the form <code>FName:Var:a<sub>n</sub> ... a<sub>1</sub> a<sub>0</sub></code>, with the
     * coefficients listed from the highest power down.
     */
    public String dataString() {
        // Highest power first, so createPolynomial can read it back. Example: {-2, 0, 3} with
        // defaults gives "f:x:3 0 -2". Caret and format are not saved.
        StringBuffer result = new StringBuffer(getFName().trim()).append(":").append(getVariable().trim()).append(":");
        for (int i = myCoefs.length - 1; i >= 0; i--) {
            result.append(myCoefs[i]).append(" ");
        }  //end for
        return result.toString().trim();
    }  // end dataString


    /**
     * Formats the individual terms of the `Polynomial`, from the lowest power up,
     * according to the given format String (if format is not provided, the default format is used).
     * For a list of valid format tokens, see {@link #makeFormatTokens()}.
     * @return array of formatted Polynomial terms.
     * @see #makeFormatTokens(int, int, String, String, boolean)
     */
    public String[] formatTerms(String format) {
        // Uses the class-wide DEFAULT_FORMAT, not myFormat. Index i is the power, zero terms are
        // included, and first is always false, so token 12 always carries a sign.
        String xFmt = (Question.validString(format)) ? format : DEFAULT_FORMAT;
        String[] result = new String[myCoefs.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Question.fillTemplate(xFmt, makeFormatTokens(myCoefs[i], i, myVar, myFName, false));
        }  // end for
        return result;
    }  // end formatTerms


    /**
     * Formats the whole `Polynomial` term by term using <i>format</i>.
     * @param format the term template (FORMAT_TYPICAL if not valid)
     * @param low2High true lists the lowest power first
     * @param zeroShow true also formats terms with a zero coefficient
     * @return formatted polynomial as String.
     */
    public String format(String format, boolean low2High, boolean zeroShow) {
        // Falls back to FORMAT_TYPICAL, not to the class-wide default format.
        if (!Question.validString(format)) {
            format = Polynomial.FORMAT_TYPICAL;
        }  // end if
        StringBuffer sbResult = new StringBuffer();
        // first is cleared after the first power visited, whether or not that term was written.
        // Only that power's term can drop its leading sign.
        boolean first = true;
        if (low2High) {
            for (int n = 0; n < myCoefs.length; n++) {
                if ((myCoefs[n] != 0) || (zeroShow)) {
                    sbResult.append(Question.fillTemplate(format, makeFormatTokens(myCoefs[n], n, myVar, myFName, first)));
                }  // end if
                first = false;
            }  // end for
        } else {
            // Example with FORMAT_TYPICAL for {-2, 0, 3}: power 2 gives " 3x^2 ", power 1 is
            // skipped and power 0 gives "- 2 ", so the result is " 3x^2 - 2 ".
            for (int n = myCoefs.length - 1; n >= 0; n--) {
                if ((myCoefs[n] != 0) || (zeroShow)) {
                    sbResult.append(Question.fillTemplate(format, makeFormatTokens(myCoefs[n], n, myVar, myFName, first)));
                }  // end if
                first = false;
            }  // end for
        }  // end if/else
        return sbResult.toString();
    }  // end format


    /**
     * <a name="make_format_tokens">Creates format tokens for use in {@link Question#fillTemplate(String,String[]) fillTemplate()} to format
	 * a `Polynomial` term.
     * <pre>
     * INDEX     TOKEN           FORMAT
     * -------   --------------  ------------------------------------------------------------------
     *   0       <0>              independent variable
     *   1       <1>              function name
     *   2       <2>              signed integer coefficient
     *   3       <3>              power
     *   4       <4>              unsigned integer coefficient
     *   5       <5>              signed coefficient, blank for +1
     *   6       <6>              unsigned coefficient, blank for +1 and -1
     *   7       <7>              signed coefficient on the constant term, otherwise as <5>
     *   8       <8>              unsigned coefficient on the constant term, otherwise as <6>
     *   9       <9>              integer coefficient, parenthesized when negative
     *   10      <10>             term sign (- or +)
     *   11      <11>             negative sign? (returns a minus only if the term is negative)
     *   12      <12>             term sign, blank for a positive first term
     *   13      <13>             term variable (blank on the constant term)
     *   14      <14>             power (blank for powers 0 and 1)
     *   15      <15>             plus sign, blank for the first term
     *   16      <16>             caret
     *   17      <17>             caret for powers of 2 and up, otherwise blank
     *</pre>
     * 
     * @param coef the coefficient
     * @param power the power of the term
     * @param variable the independent variable being used
     * @param fName the name of the `Polynomial`
     * @param first whether this is the first term written
     */
    public static String[] makeFormatTokens(int coef, int power, String variable, String fName, boolean first) {
        // One slot per token, <0> to <17>.
        String[] result = new String[18];
        String thisVar = (Question.validString(variable)) ? variable : "x";
        // The fallbacks are the literals "x" and "P", not the class-wide defaults.
        String thisPolyF = (Question.validString(fName)) ? fName : "P";
        //
        result[0] = thisVar;
        result[1] = thisPolyF;
        result[2] = ""+coef;
        result[3] = ""+power;
        result[4] = ""+Math.abs(coef);
        // A coefficient of -1 still shows as "-1" in token 5. Only +1 is blanked.
        result[5] = (coef == 1) ? "" : result[2];
        // Token 6 is blank for both +1 and -1, so the sign has to come from token 10, 11 or 12.
        result[6] = ((coef != 1) && (coef != -1)) ? result[4] : "";
        // On the constant term, tokens 7 and 8 always show the coefficient, so a constant 1 is
        // printed and not blanked.
        result[7] = ((power == 0) ? result[2] : result[5]);
        result[8] = ((power == 0) ? result[4] : result[6]);
        result[9] = ((coef < 0) ? "(" + coef + ")" : "" + coef);
        result[10] = ((coef < 0) ? "-" : "+");
        result[11] = ((coef < 0) ? "-" : "");
        // Token 12 is blank only for a positive first term. A zero first term gets "+".
        result[12] = ((first && (coef > 0)) ? "" : result[10]);
        result[13] = ((power == 0) ? "" : thisVar);
        // Example: coefficient -1 at power 1 as the first term gives token 8 "", token 12 "-",
        // token 13 "x" and empty tokens 14 and 17, so FORMAT_TYPICAL yields "- x ".
        result[14] = ((power == 1) || (power == 0)) ? "" : result[3];
        result[15] = (first ? "" : "+");
        result[16] = defaultCaret;
        result[17] = ((power < 2) ? "" : defaultCaret);
        return result;
    }  // end makeFormatTokens


    /**
     * Formats a `Polynomial` according to the format of this instance.
     * @return formatted polynomial as String.
     */
    public String format(boolean low2High) {
        // Zero terms are left out.
        return format(myFormat, low2High, false);
    }  // end format


    /**
     * Formats a division problem: the product of both polynomials divided by <i>qNum</i>, with <i>qDen</i> as the answer.
     * @param qDen the quotient, given as the answer
     * @param qNum the divisor
     * @param operation is the division symbol used between the two polynomials (`/` if not valid)
     * @param sinistralBracket is the text written before each polynomial
     * @param dextralBracket is the text written after each polynomial
     */
    public static Question formatQuotient(Polynomial qDen, Polynomial qNum, String operation, String sinistralBracket, String dextralBracket) {
        Question result = new Question();
        // Either polynomial null returns the empty Question.
        if ((qDen == null) || (qNum == null)) {
            return result;
        }  // end if
        String op = (Question.validString(operation)) ? operation : "/";
        String left = (sinistralBracket == null) ? "" : sinistralBracket;
        String right = (dextralBracket == null) ? "" : dextralBracket;
        // The dividend is qDen times qNum, so the division is exact with qDen as quotient.
        // Example: qDen {1, 1} and qNum {-1, 1} give {-1, 0, 1}, that is x^2 - 1 divided by x - 1.
        Polynomial tempPoly = qDen.multiply(qNum);
        // The product is a new instance, so it is written in the class-wide default format current
        // at that moment; qNum and qDen use their own formats.
        StringBuffer problem = new StringBuffer().append(left).append(tempPoly.format(false)).append(right).append(op);
        problem.append(left).append(qNum.format(false)).append(right);
        result.setProblem(problem.toString());
        problem = new StringBuffer().append(left).append(qDen.format(false)).append(right);
        result.setAnswer(problem.toString());
        return result;
    }  // end formatQuotient
	

    public Question formatNewQuotient(Polynomial qDen, Polynomial qNum, String operation, String sinistralBracket, String dextralBracket) {
        return Polynomial.formatQuotient(qDen, qNum, operation, sinistralBracket, dextralBracket);
    } // end formatNewQuotient	
	

    /**
     * Formats two `Polynomials` as an equation: the sum of both on the left, <i>poly2</i> on the right.
     * @param poly1 the first polynomial
     * @param poly2 the second polynomial
     * @param equivalent is the symbol implying equivalence (`=` if not valid)
     * @param sinistralBracket is the text written before each side
     * @param dextralBracket is the text written after each side
     * @return the formatted equation, or null if either polynomial is null
     */
    public static String formatEquation(Polynomial poly1, Polynomial poly2, String equivalent, String sinistralBracket, String dextralBracket) {
        if ((poly1 == null) || (poly2 == null)) {
            // Returns null rather than an empty string.
            return null;
        }  // end if
        String eq = Question.validString(equivalent) ? equivalent : "=";
        String left = (sinistralBracket == null) ? "" : sinistralBracket;
        String right = (dextralBracket == null) ? "" : dextralBracket;
        // The left side is poly1 + poly2 and the right side is poly2, so solving recovers poly1.
        // Example: 2x and x + 3 give 3x + 3 = x + 3.
        Polynomial tempPoly = poly1.add(poly2);
        StringBuffer problem = new StringBuffer();
        problem.append(left).append(tempPoly.format(false)).append(right).append(eq);
        problem.append(left).append(poly2.format(false)).append(right);
        return problem.toString();
    }  // end formatEquation
	

    public String formatNewEquation(Polynomial poly1, Polynomial poly2, String equivalent, String sinistralBracket, String dextralBracket) {
        return Polynomial.formatEquation(poly1, poly2, equivalent, sinistralBracket, dextralBracket);
    } // end formatNewEquation
	

    /**
     * Gives functional notation, `f(x)` or similar.
     * @param vari Variable to use in functional notation.
     * @param str String to display after F(x), often `=` to begin equation notation.
     * @return Version of `f(x) = ` using variable and name of this `Polynomial` instance.
     */
    public String makeFun(String vari, String str) {
        String thisVar = (Question.validString(vari)) ? vari : myVar;
        // An invalid str becomes "", so the result still ends with a space, as in "f(x) ".
        String thisStr = (Question.validString(str)) ? str : "";
        StringBuffer sbResult = new StringBuffer(myFName).append("(").append(thisVar).append(") ").append(thisStr);
        return sbResult.toString();
    }  // end makeFun


    /**
     * Sets the format used by this `Polynomial` instance (the `format` String provided if valid,
     * otherwise the class-wide default format).
     * @see #DEFAULT_FORMAT
     */
    public void setFormat(String format) {
        // Reads the class-wide default as it is at call time. Later setDefaultFormat calls do not
        // change this instance.
        myFormat = (Question.validString(format)) ? format : Polynomial.DEFAULT_FORMAT;
    }  // end setFormat


    /**
     * Sets the overall default format to use with this "Polynomial".
     */
    public static void setDefaultFormat(String format) {
        // Existing instances keep their myFormat. Only new instances and formatTerms see the
        // change.
        Polynomial.DEFAULT_FORMAT = (Question.validString(format)) ? format : Polynomial.FORMAT_TYPICAL;
    }  // end setDefaultFormat


    public void setNewDefaultFormat(String format) {
        Polynomial.setDefaultFormat(format);
    } // end setNewDefaultFormat


    /**
     * Prints out a description of this "Polynomial".
     * @param low2High true orders lowest degrees first (left to right).
     * @param includeFName true prepends the function name and variable to this description.
     * @return String describing this Polynomial.
     */
    public String printPolynomial(boolean low2High, boolean includeFName) {
        if (myCoefs.length==1) {
            // A single coefficient prints without the function name even when includeFName is
            // true.
            return ""+myCoefs[0];  // a single number, not a Polynomial, was requested
        }  // end if
        StringBuffer sbResult = new StringBuffer();
        // The first written term gets no "+", and a negative first term gets " -" with no space
        // after it. Example: {-2, 0, 3} prints "3x^2 - 2" high-to-low and " -2 + 3x^2"
        // low-to-high.
        String first = "";
        String next = " -";
        if (includeFName) {
            sbResult.append(myFName + "(").append(myVar + ") = ");
        }  // end if
        if (!low2High) {
            for (int n = myCoefs.length - 1; n >= 0; n--) {
                if (myCoefs[n] != 0) {
                    sbResult.append((myCoefs[n] < 0) ? next : first);
                    // Coefficients of 1 and -1 are left out except on the constant term. The caret
                    // is the literal "^", not the setCaret value.
                    sbResult.append(((myCoefs[n] == 1) || (myCoefs[n] == -1)) && (n != 0) ? "" : "" + Math.abs(myCoefs[n]));
                    sbResult.append((n > 0) ? myVar : "");
                    sbResult.append((n > 1) ? "^"+n : "");
                    first = " + ";
                    next = " - ";
                }  // end if
            }  // end for
        } else {
            for (int n = 0; n < myCoefs.length; n++) {
                if (myCoefs[n] != 0) {
                    sbResult.append((myCoefs[n] < 0) ? next : first);
                    sbResult.append(((myCoefs[n] == 1) || (myCoefs[n] == -1)) && (n != 0) ? "" : "" + Math.abs(myCoefs[n]));
                    sbResult.append((n > 0) ? myVar : "");
                    sbResult.append((n > 1) ? "^"+n : "");
                    first = " + ";
                    next = " - ";
                }  // end if
            }  // end for
        }  // end if/else
        return sbResult.toString();
    }  // end printPolynomial


    /**
     * Fills the template with the coefficients of this `Polynomial` (token &lt;i&gt; is the coefficient of power i),
     * then turns "&lt;--" into "&lt;" and fills the result again with the negated coefficients.
     * @param template formatting template
     * @param ignoreSign if false, coefficients of 1 (and, in the negated pass, -1) are left blank
     * @return New String generated using template
     */
    public String unFormat(String template, boolean ignoreSign) {
        if (!Question.validString(template)) {
            // An invalid template is returned unchanged, so null gives null.
            return template;
        }  // end if
        String[] xTokens = new String[myCoefs.length];
        for (int i = 0; i < xTokens.length; i++) {
            // Token i is the coefficient of power i. When ignoreSign is false, a coefficient of 1
            // is left blank.
            xTokens[i] = ((myCoefs[i] == 1) && (!ignoreSign)) ? "" : "" + myCoefs[i];
        }  // end for
        // The first fill must run before "<--" is rewritten; otherwise the marked tokens would
        // receive the plain coefficients instead of the negated ones.
        String result = Question.fillTemplate(template, xTokens).replaceAll("<--", "<");
        // Second pass with the negated coefficients
        for (int i = 0; i < xTokens.length; i++) {
            // Negated values: a coefficient of 3 gives "-3" here. When ignoreSign is false, a
            // coefficient of -1, whose negation is 1, is left blank.
            xTokens[i] = ((myCoefs[i] == -1) && (!ignoreSign)) ? "" : "" + (0-myCoefs[i]);
        }  // end for
        result = Question.fillTemplate(result, xTokens);
        return result;
    }  // end unFormat


    /**
     * Formats String of this `Polynomial` in XML.
     * @param id the ID to use in the XML
     * @return XML String describing this Polynomial
     */
    public String toXML(String id) {
        StringBuffer sbXML = new StringBuffer("<Polynomial ");
        if (Question.validString(id)) {
            sbXML.append("id=\"" + id + "\" ");
        }  // end if
        sbXML.append(" data=\"");
        sbXML.append(dataString()).append("\" />");
        return sbXML.toString();
    }  // end toXML


    /**
     * @return a String of the form <code>Polynomial("data");</code> holding the {@link #dataString()} of this Polynomial.
     */
    @Override
    public String toString() {
        StringBuffer sbResult = new StringBuffer("Polynomial(\"");
        sbResult.append(dataString()).append("\" );");
        return sbResult.toString();
    }  // end toString


    /**
     * Converts this `Polynomial` to MathML.
     * @param ascending true lists the lowest power first
     * @param invisPlus passed on to {@link MathXML#formatMonomial}
     * @return entire `Polynomial` as MathML String.
     */
    public String toMathML(boolean ascending, boolean invisPlus) {
        StringBuffer sbResult = new StringBuffer("<mrow>");
        if (ascending) {
            for (int i = 0; i < myCoefs.length; i++) {
                // Every coefficient is passed, zeros included, with its power as a string.
                sbResult.append(MathXML.formatMonomial(""+myCoefs[i], myVar, ""+i, invisPlus));
            }  // end for
        } else {
            for (int i = myCoefs.length - 1; i >= 0; i--) {
                sbResult.append(MathXML.formatMonomial(""+myCoefs[i], myVar, ""+i, invisPlus));
            }  // end for
        }  // end if
        sbResult.append("</mrow>");
        return sbResult.toString();
    }  // end toMathML


    /**
     *
     * Returns the degree of this `Polynomial`.
     */
    public int degree() {
        // Correct only for truncated coefficients: an untruncated {3, 0, 0} reports 2. The zero
        // polynomial reports 0.
        return myCoefs.length-1;
    }  // end degree


    /**
     *
     * Returns a copy of the coefficients of this `Polynomial`, lowest power first.
     */
    public int[] coefficients() {
        // Returns a copy so callers cannot change the stored coefficients.
        int[] result = Arrays.copyOf(myCoefs, myCoefs.length);
        return result;
    }  // end coefficients


    /**
     * Returns the coefficient of power `degree` of this `Polynomial` (0 if out of range).
     */
    public int coefficient(int degree) {
        // Powers outside the stored range read as 0.
        if ((degree > myCoefs.length-1) || (degree < 0)) {
            return 0;
        }  // end if
        return myCoefs[degree];
    }  // end coefficient


    /**
     * Checks for equality of `Polynomial` coefficients.
     */
    public boolean equals(Polynomial other) {
        // This overloads rather than overrides Object.equals, so collections still compare by
        // identity. Only coefficients count; variable and name are ignored.
        boolean result = false;
        if (other == null) {
            return result;
        }  // end if
        // Untruncated arrays differ in degree, so {1, 0} does not equal {1}.
        if (degree() != other.degree()) {
            return result;
        }  // end if
        result = true;
        int[] otherCoefs = other.coefficients();
        int i = 0;
        while (result && (i < myCoefs.length)) {
            result = result && (myCoefs[i] == otherCoefs[i]);
            i++;
        }  // end while
        return result;
    }  // end equals


    /**
     * Adds two polynomials
     * @param other the other polynomial to add to this one
     * @return a new Polynomial. This Polynomial object is not altered.
     */
    public Polynomial add(Polynomial other) {
        if (other==null) {
            // The copy gets the class-wide default format, not this instance's format.
            return new Polynomial(this);  // no action, return a copy of this Polynomial
        }  // end if
        int[] xs = other.coefficients();
        // The shorter array is padded with zeros. Sums wrap on int overflow.
        int newlen = Math.max(myCoefs.length, xs.length);
        int[] ysum = new int[newlen];
        Arrays.fill(ysum, 0);
        for (int i = 0; i < ysum.length; i++) {
            int a = (i < myCoefs.length) ? myCoefs[i] : 0;
            int b = (i < xs.length) ? xs[i] : 0;
            ysum[i] = a + b;
        }  // end for
        // Truncation lowers the degree when top terms cancel: {1, 2, 3} + {0, 0, -3} gives {1, 2}.
        // The result keeps this instance's variable and name, which also become the class-wide
        // defaults.
        return (new Polynomial(ysum)).truncate().setVariable(getVariable()).setFName(getFName());
    }  // end add


    /**
     * Subtract two polynomials
     * @param other the other polynomial to subtract from this one
     * @return a new Polynomial. This Polynomial object is not altered.
     */
    public Polynomial subtract(Polynomial other) {
        if (other==null) {
            return new Polynomial(this);  // no action, return a copy of this Polynomial
        }  // end if
        int[] xs = other.coefficients();
        int newlen = Math.max(myCoefs.length, xs.length);
        int[] ydiff = new int[newlen];
        Arrays.fill(ydiff, 0);
        for (int i = 0; i < ydiff.length; i++) {
            int a = (i < myCoefs.length) ? myCoefs[i] : 0;
            int b = (i < xs.length) ? xs[i] : 0;
            ydiff[i] = a - b;
        }  // end for
        // As in add, cancelled top terms are truncated away and this instance's variable and name
        // are kept.
        return new Polynomial(ydiff).truncate().setVariable(getVariable()).setFName(getFName());
    }  // end subtract


    /**
     * Multiply two polynomials
     * @param other the other polynomial to multiply this one by
     * @return a new Polynomial. This Polynomial object is not altered.
     */
    public Polynomial multiply(Polynomial other) {
        if (other==null) {
            return new Polynomial(this);  // no action, return a copy of this Polynomial
        }  // end if
        int[] xs = other.coefficients();
		if (xs.length==1) {
			// The result keeps this instance's variable and name, not those of other.
			return multiply(xs[0]);  // other is a constant
		}  // end if
        // Degree m times degree n gives m + n + 1 coefficients, which is the length computed here.
        int newlen = myCoefs.length+xs.length-1;
        int[] ysum = new int[newlen];
        Arrays.fill(ysum, 0);
        for (int i = 0; i < myCoefs.length; i++) {
            for (int j = 0; j < xs.length; j++) {
                // Each product a_i * b_j adds to power i + j. Example: (x + 1)(x - 1) is {1, 1}
                // times {-1, 1}, giving {-1, 0, 1}.
                ysum[i+j] += myCoefs[i] * xs[j];
            }  // end for(int j)
        }  // end for(int i)
        return (new Polynomial(ysum)).truncate().setVariable(getVariable()).setFName(getFName());
    }  // end multiply
	

    /**
     * Multiply this polynomial by a constant
     * @param other the constant to multiply this polynomial by
     * @return a new Polynomial. This Polynomial object is not altered.
     */
    public Polynomial multiply(int other) {
        int[] xcoefs = coefficients();
        for (int j = 0; j < xcoefs.length; j++) {
            // Multiplying by 0 truncates to {0}.
            xcoefs[j] = xcoefs[j]*other;
        }  // end for(int j)
        return (new Polynomial(xcoefs)).truncate().setVariable(getVariable()).setFName(getFName());
    }  // end multiply
	

    /**
     * Evaluate the polynomial at a particular x-value
     * @param x the x-coordinate at which to evaluate the polynomial
     * @return the y-coordinate
     */
    public long evaluate(int x) {
        if (myCoefs.length == 1) {
            // A constant is returned without using x.
            return myCoefs[0];
        }  // end if
        long tally = 0;
        for (int i = myCoefs.length - 1; i >= 0; i--) {
            // Horner's rule in long arithmetic. Example: 3x^2 - 2 at x = 2 steps 3, then 6, then
            // 10.
            tally = tally * x + myCoefs[i];
        }  // end for
        return tally;
    }  // end evaluate


    /**
     * Pass another polynomial through this one, composing the two:
	 * <i>(this poly)(other poly)</i>.
	 * @param x the polynomial substituted for the variable of this one
     * @return a new Polynomial
     */
    public Polynomial evaluate(Polynomial x) {
        if (x==null) {
            return new Polynomial();  // zero
        }  // end if
		// The degree of a composition is the product of the degrees. Example: degree 2 through
		// degree 1 needs 3 coefficients.
		int newlen = degree()*x.degree()+1;
		int[] ysum = new int[newlen];
        Arrays.fill(ysum, 0);
        int[] xcoefs = x.coefficients();
		int[] em;  // coefficients of the current term
		em = new int[] {0};
		// The constant term is added once; the loop starts at power 1.
		ysum[0] = myCoefs[0];  // 0th coefficient stays constant
		// q holds x raised to power i during iteration i.
		Polynomial q = new Polynomial(x);  // current power of x
        for (int i = 1; i < myCoefs.length; i++) {
			// Example: x^2 + 1 composed with 2x + 3. At i = 1, the coefficient 0 adds nothing. At
			// i = 2, q is {9, 12, 4}, so the sum becomes {10, 12, 4}, which is 4x^2 + 12x + 10.
			em = q.multiply(myCoefs[i]).coefficients();
            for (int j = 0; j < em.length; j++) {
                ysum[j] += em[j];
            }  // end for(int j)
			q = q.multiply(x);  // next power, used in the next iteration of i
        }  // end for(int i)
		// Only the name is set, for example "fog". Being valid, it also becomes the class-wide
		// default name. The variable is the class-wide default at construction time.
		Polynomial pResult = (new Polynomial(ysum)).truncate().setFName(getFName() + "o" + x.getFName());
        return pResult;
    }  // end evaluate


    /**
     * Take the derivative of this polynomial
     * @return the derived polynomial, as a new polynomial. This Polynomial is not altered.
     */
    public Polynomial derivative() {
        if (myCoefs.length == 0) {
            return new Polynomial();  // default blank
        }  // end if
        // A constant gives an empty array, which the constructor turns into {0}. Example: {-2, 0,
        // 3} gives {0, 6}, which is 6x.
        int[] newCoefs = new int[myCoefs.length-1];
        for (int i = 0; i < newCoefs.length; i++) {
            newCoefs[i] = (i+1) * myCoefs[i+1];
        }  // end for
        // The name gains a prime, for example "f'", and that also becomes the class-wide default
        // name.
        return (new Polynomial(newCoefs)).truncate().setVariable(getVariable()).setFName(getFName()+"'");
    }  // end derivative


}  // end Polynomial
