package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.scrob.MathXML_SCROB;

/**
 * Utility class for converting text out to MathML.  Coverage is limited to basic
 * mathematical expressions, symbols, and operators.  Tokens are separated by
 * spaces; symbols named in {@link MathSymbol} (case must match) can be written as:<br />
 * $$SYMBOL_NAME - bare character entity<br />
 * $iSYMBOL_NAME - entity wrapped in mi (math identifier)<br />
 * $oSYMBOL_NAME - entity wrapped in mo (math operator)<br />
 *
 */
public class MathXML  {
  public static final String NSURI = "http://www.w3.org/1998/Math/MathML";
  /**
   * Given MathSymbol.decValue() is the decimal number that goes into an &amp;#...;
   * sequence from {@link MathXML#getEntity(String)}.
   */
  public enum MathSymbol {
    /**
     * getSymbol returns NOT_EXIST for unknown names. Each value is a hexadecimal string that the
     * constructor turns into the int used in decimal entities, so "00F7" becomes 247.
     */
    NOT_EXIST("2204"),
    FOR_ALL("2200"),
    INTEGRAL("222B"),
    INFINITY("221E"),
    UNION("222A"),
    INTERSECTION("2229"),
    N_ARY_SUM("2211"),
    N_ARY_PRODUCT("220F"),
    CIRCLE_PLUS("2295"),
    CIRCLE_MINUS("2296"),
    CIRCLE_TIMES("2297"),
    CIRCLE_SLASH("2298"),
    CIRCLE_DOT("2299"),
    SUBSET("2282"),
    SUPERSET("2283"),
    NOT_SUBSET("2284"),
    NOT_SUPERSET("2285"),
    ELEMENT("2208"),
    NOT_ELEMENT("2209"),
    PLUS_MINUS("00B1"),
    GAMMA("0393"),
    DELTA("0394"),
    ALPHA_LC("03B1"),
    BETA_LC("03B2"),
    DELTA_LC("03B4"),
    THETA_LC("03B8"),
    LAMBDA_LC("03BB"),
    MU_LC("03BC"),
    PI_LC("03C0"),
    SIGMA_LC("03C3"),
    RADICAL("221A"),
    CUBE_ROOT("221B"),
    FOURTH_ROOT("221C"),
    NATURAL_NUMS("2115"),
    INTEGER_NUMS("2124"),
    RATIONAL_NUMS("211A"),
    REAL_NUMS("211D"),
    COMPLEX_NUMS("2102"),
    DIVIDE_BY("00F7"),
    ; // end enum list

    private int myValue = 0;
    private MathSymbol(String value) {
      // A string that is not valid hex leaves 0, giving the entity "&#0;".
      try {
        // manual parse required since base is 16 (0x###)
        myValue = Integer.parseInt(value, 16);
      } catch (Exception e) {
        // bad hex?
      }
    }
    public int decValue() { return myValue; }
    /**
     * The cast fits only values up to FFFF, which every listed value is.
     */
    public char charValue() { return (char) myValue; }
  }

  /** Escapes the predefined XML entities. */
  public static String escapeXML(String value) {
    if (!Question.validString(value)) return value;
    String ret = value;
    // & must be replaced first, or the & in entities added by the later replacements would be
    // escaped again. Invalid input, including null, is returned unchanged.
    ret = ret.replaceAll("&","&amp;");
    ret = ret.replaceAll(">","&gt;");
    ret = ret.replaceAll("<","&lt;");
    ret = ret.replaceAll("\"","&quot;");
    ret = ret.replaceAll("'","&apos;");

    return ret;
  }

  public static MathSymbol getSymbol(String symbolName) {
    MathSymbol ret = MathSymbol.NOT_EXIST;
    try {
      // valueOf is case-sensitive and throws on unknown or null names. Any failure is logged and
      // NOT_EXIST is kept.
      ret = MathSymbol.valueOf(symbolName);
    } catch (Exception e) {
      CapCom.debug("Exception finding: "+symbolName, e);
    }
    return ret;
  }

  /**
   * Encloses the entity's "mapped" number in the &amp;#XXX; format.
   * @param symbolName case must match enum, or MathSymbol.NOT_EXIST is used
   */
  public static String getEntity(String symbolName) {
    // This builds a decimal entity, so "DIVIDE_BY" gives "&#247;".
    String ret = "&#" + getSymbol(symbolName).decValue() + ";";
    return ret;
  }

  public static String wrapMath(String mathML, String type) {
    String t = "";
    String ret = "";
    if (!Question.validString(mathML)) {
      // With no content the type is ignored, and the result is a self-closing math element whose
      // id is "mt" plus CapCom.hitCount().
      return "<math xmlns=\""+NSURI+"\" id=\"mt"+CapCom.hitCount()+"\" />";
    }
    if (Question.validString(type)) {
      t = " display=\""+type+"\" ";
    } else {
      t = " ";
    }
    ret = "<math xmlns=\""+NSURI+"\""+t+">\n  "+mathML+"\n</math>";
    return ret;
  }

  /**
   * Simple wrapper method for a simple textual tag, or
   * an empty text tag.
   */
  public static String wrapTag(String name, String contents) {
    String ret = "";
    if (!Question.validString(name)) return name;
    // Empty contents give a self-closing tag whose id is the tag name plus CapCom.hitCount().
    if (!Question.validString(contents)) return ("<"+name+" id=\""+name+CapCom.hitCount()+"\" />");
    ret = "<"+name+"> "+contents+" </"+name+">";
    return ret;
  }

  public static String wrapMN(String contents) {
    return wrapTag("mn",contents);
  }

  public static String wrapMI(String contents) {
    return wrapTag("mi",contents);
  }

  public static String wrapMO(String contents) {
    return wrapTag("mo",contents);
  }

  public static String wrapRow(String contents) {
    return wrapTag("mrow",contents);
  }

  public static String parseMathML(String text) {
    if (!Question.validString(text)) return wrapTag("mrow","");
    StringBuffer ret = new StringBuffer();
    // Splitting is on single spaces.
    String[] words = text.split(" ");
    for (int i = 0; i < words.length; i++) {
      // The appended space makes charAt(1) safe on one-character tokens. It also shows up inside
      // every tag built from the whole token.
      words[i] = words[i]+" ";  // put back on

      // for known results (i.e. "-" as subtraction) return mo; @ and $ are
      //  escapes to layout tags and symbol entities
      switch (words[i].charAt(0)) {
        // An @ code not listed below adds nothing to the output.
        case '@':
          switch (words[i].charAt(1)) {
            case '_': // @_ - blank space
              ret.append(" ");
              break;
            case '@': // @@ literal "@"
              ret.append("@");
              break;
            case 'r': // @r = <mrow>
              ret.append("<mrow>");
              break;
            case 'R': // @R = </mrow>
              ret.append("</mrow>");
              break;
            case 'q': // @q = <msqrt>
              ret.append("<msqrt>");
              break;
            case 'Q': // @Q = </msqrt>
              ret.append("</msqrt>");
              break;
            case 'c': // @c = <mroot>
              ret.append("<mroot>");
              break;
            case 'C': // @C = </mroot>
              ret.append("</mroot>");
              break;
            case 'f': // @f = <mfrac>
              ret.append("<mfrac>");
              break;
            case 'F': // @F = </mfrac>
              ret.append("</mfrac>");
              break;
            // The token is kept from '<' onward, so "@<mspace/>" emits "<mspace/> ".
            case '<': // @< passes the raw markup through
              ret.append(words[i].substring(1));
              break;
            // Both leading characters are dropped, so "@=abc" emits "abc ".
            case '=': // @= passes the text after it through
              ret.append(words[i].substring(2));
              break;
          }
          break;
        case '$':
          switch (words[i].charAt(1)) {
            case 'i': // mi tag
              // trim removes the appended space before the case-sensitive symbol lookup.
              ret.append("<mi>").append(getEntity(words[i].substring(2).trim())).append("</mi>");
              break;
            case 'o': // mo tag
              ret.append("<mo>").append(getEntity(words[i].substring(2).trim())).append("</mo>");
              break;
            case '$': // bare entity
              ret.append(getEntity(words[i].substring(2).trim())).append(" ");
              break;
          }
          break;
        // Any token starting with a digit becomes mn whole, so "2x" stays in one mn.
        case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7':
        case '8': case '9':  // mn
          ret.append(wrapMN(words[i]));
          break;
        case '-': // lone minus is mo, negative number is mn, else mi
          // A lone "-" sees the appended space here and becomes the operator.
          switch (words[i].charAt(1)) {
            case ' ':
              ret.append("<mo>-</mo>"); // substraction operator
              break;
            case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7':
            case '8': case '9':  // mn
              ret.append(wrapMN(words[i]));
              break;
            default: // mi
              ret.append(wrapMI(words[i]));
              break;
          }
          break;
        case '(': case ')': case '[': case ']': case '{': case '}': case '=' :
        case '<': case '>': case '|':
          ret.append(wrapTag("mo",words[i]));
          break;
        // '+', '*' and '/' emit fixed markup and drop the rest of the token, so "/x" loses x.
        case '+':
          ret.append("<mo>+</mo>");
          break;
        case '*':
          ret.append("<mo>&#8901;</mo>");
          break;
        case '/':
          ret.append("<mo>&#247;</mo>");
          break;
        // The token goes into mo whole, so an entity written inline passes through as is.
        case '&':
          ret.append(wrapMO(words[i]));
          break;
        default: // mi
          ret.append(wrapMI(words[i]));
          break;
      }
    } // end for tokens
    return ret.toString();
  }

  public static String mFrac(String pre, String num, String denom) {
    StringBuffer ret = new StringBuffer();
    if (Question.validString(pre)) {
       // With a prefix, prefix and fraction are grouped in one mrow.
       ret.append("<mrow>"+parseMathML(pre));
    }
    // mfrac takes its children in order, numerator then denominator.
    ret.append("<mfrac>").append(parseMathML(num)).append(parseMathML(denom))
            .append("</mfrac>");
    if (Question.validString(pre)) {
       ret.append("</mrow>");
    }
    return ret.toString();
  }

  public static String mFrac(String num, String denom) {
    return mFrac(null,num,denom);
  }

  /** base and power are parsed with parseMathML */
  public static String mSup(String base, String power) {
    // Without a power only the parsed base is returned.
    if (!Question.validString(power)) return parseMathML(base);
    return "<msup> " + parseMathML(base) + parseMathML(power) + " </msup>";
  }

  public static String mSub(String base, String pow) {
    if (!Question.validString(pow)) return parseMathML(base);
    return "<msub> " + parseMathML(base) + parseMathML(pow) + " </msub>";
  }

  public static String mSubSup(String base, String subPow, String supPow) {
    // When one script is missing, this falls back to the single-script form with the one present.
    if (!Question.validString(subPow)) return mSup(base,supPow);
    if (!Question.validString(supPow)) return mSub(base,subPow);
    return "<msubsup> " + parseMathML(base) + parseMathML(subPow) +
          parseMathML(supPow) + " </msubsup>";
  }

  public static String formatMonomial(String coeff, String var, String power, boolean ex) {
    StringBuffer ret = new StringBuffer();
    if (Question.validString(coeff)) ret.append(parseMathML(coeff));
    if (!ex) { // simple call
      if (Question.validString(var)) ret.append(mSup(var,power));
      return ret.toString();
    }
    // An unparsable power keeps 10 and takes the default branch like any other power. Power 1
    // writes the bare variable. Power 0 drops the variable, so ("3","x","0",true) gives only the
    // coefficient.
    int pow = 10; // bad value if problems
    try {
      pow = Integer.parseInt(power);
    } catch (Exception e) { }

    switch(pow) {
      case 1:
        ret.append(parseMathML(var));
        break;
      case 0: // power zero, variable left off
        break;
      default:
        if (Question.validString(var)) ret.append(mSup(var,power));
    }
    return ret.toString();
  }

  public static String mOver(String base, String upr) {
    if (!Question.validString(upr)) return parseMathML(base);
    return "<mover> " + parseMathML(base) + parseMathML(upr) + " </mover>";
  }

  public static String mUnder(String base, String bot) {
    if (!Question.validString(bot)) return parseMathML(base);
    return "<munder> " + parseMathML(base) + parseMathML(bot) + " </munder>";
  }

  public static String mUnderOver(String base, String bot, String amount) {
    // As with mSubSup, a missing limit falls back to the one-limit form.
    if (!Question.validString(bot)) return mOver(base,amount);
    if (!Question.validString(amount)) return mUnder(base,bot);
    return "<munderover> " + parseMathML(base) + parseMathML(bot) +
          parseMathML(amount) + " </munderover>";
  }

  public static String mSqrt(String contents) {
    // Empty contents still yield an empty mrow from parseMathML, so msqrt always has a child.
    return wrapTag("msqrt",parseMathML(contents));
  }
  public static String mRoot(String contents, String root) {
    return wrapTag("mroot",parseMathML(contents)+parseMathML(root));
  }

  // SCROB calls //
  public MathXML_SCROB getSCROB(){
    return new MathXML_SCROB();
  }

}
