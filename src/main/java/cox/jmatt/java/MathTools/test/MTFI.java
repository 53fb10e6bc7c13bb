package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;

/**
 * A Math Test Formattable/Inspectable Item: a test-specific
 * {@link cox.jmatt.java.MathTools.test.MTestElement} such as a line
 * or block of text, a note, a graph mark or a page break.
 */
public class MTFI implements MTestElement {

  /**
   * Creates a new instance of a Math Test
   * Formattable/Inspectable Item
   * with no parameters.  Not very useful.
   */
  private MTFI() {
  } // MTFI()

  /**
   * Creates a new instance of an MTFI.
   * @param type The type of MTFI to create
   * @param contents The String contents to display by the MTFI
   */
  public MTFI(FIType type, String contents) {
    // A null type leaves the type UNKNOWN, and null contents leave the content empty, so
    // formatting never sees null here. addPageBreak relies on this.
    if (type != null) {
		myType = type;
	}
    if (contents != null) {
		myContent = contents;
	}
  } // MTFI(FIType, String)

  // Static switches for MTFI object.
  /**
   * Sets whether or not the XML output of MTFIs escapes its contents
   * @param doEscape if {@code true} then the contents are
   * XML-escaped in {@link #toXML()}.  If {@code false} then the 
   * contents appear as they are.
   */
  public static void setEscapeXML(boolean doEscape) {
    // Only toXML output is affected; format and the problem/answer methods never escape.
    globalEscapeXML = doEscape;
  } // setEscape(boolean)

  /**
   * Sets the template used for formatting the contents of an
   * MTFI object.
   * @param format The {@link java.lang.String} to use as formatted output
   * for any MTFI.  If format is not valid, then the {@code DEFAULT}
   * MTFI formatting format will be used.
   */
  public static void setFormat(String format) {
    myFormat = (Question.validString(format)) ? format : DEFAULT_GLOBAL_FORMAT;
  } // setFormat(String)

  /**
   * Sets whether or not to display the ID of MTFIs
   * @param b {@code true} to display the ID of MTFIs,
   * {@code false} if not.
   */
  public static void setShowID(boolean b) {
    showID = b;
  }

  /**
   * All three settings are static and shared by every MTFI in every MTest, so changing one changes
   * the output of all.
   */
  private static boolean globalEscapeXML = true;
  private static boolean showID = false;
  /**
   * The default format to use for all MTFI objects.
   */
  public static final String DEFAULT_GLOBAL_FORMAT = "<0><1> <2>";
  /**
   * Slot <0> holds the optional ID prefix, <1> the problem-side content and <2> the answer-side
   * content, matching the params array built in format.
   */
  private static String myFormat = DEFAULT_GLOBAL_FORMAT;

  /**
   * The different possible FIType MTFIs that can be made.
   */
  public enum FIType {

    /**
     * A single-line text field.
     */
    TEXT_LINE(false, true, true, "<1>", "<Mtfi type=\"TEXT_LINE\" ><1></Mtfi>"),

    /**
     * A multi-line or multi-paragraph text field, shown on the problems only.
     */
    TEXT_BLOCK(false, true, false, "<1>",
        "<Mtfi type=\"TEXT_BLOCK\" ><1></Mtfi>"),
    /**
     * Text to display on the test's answer key, and not the test itself.
     */
    TEXT_NOTE(false, false, true, "<2>",
        "<Mtfi type=\"TEXT_NOTE\" ><2></Mtfi>"),

    /**
     * An ID placed on the test in order to denote the presence of some external graph
     */
    GRAPH_MARK(true, true, false, "** Graph(<1>) **",
        "<Mtfi type=\"GRAPH_MARK\"  id=\"<1>\" />"),

    /**
     * A page break
     */
    PAGE_BREAK(false, true, false, "*** PAGE BREAK ***",
        "<Mtfi type=\"PAGE_BREAK\" />"),

    /**
     * Some type that we don't know about
     */
    UNKNOWN(false, false, false, "-- UNKNOWN MTFI --",
        "<Mtfi type=\"UNKNOWN\" />"),

    ; // MTFITypes()

    /**
     * Creates a new {@link cox.jmatt.java.MathTools.test.MTFI.FIType} with 
     * all of the default information needed 
     * to display the new 
     * {@link cox.jmatt.java.MathTools.test.MTFI.FIType}.
     * @param id {@code true} if it has an ID, {@code false} if not.
     * @param problem {@code true} if it is displayed on the problem
     * section of an MTest, {@code false} if not.
     * @param answer {@code true} if it is displayed on the
     * key of an MTest, {@code false} if not.
     * @param format The template used for the
     * problem/answer key output.
     * @param xmlFormat The template used for the XML output.
     */
    FIType(boolean id, boolean problem, boolean answer, String format,
        String xmlFormat) {
      this.onID = id;
      this.onProbs = problem;
      this.onAns = answer;
      myDefaultTemplate = format;
      myXMLTemplate = xmlFormat;
    } // FIType(boolean, boolean, boolean, String, String)

    /**
     * True if this {@code FIType} should be on the problem page of the MTest.
     * @return {@code boolean}. True if this {@code FIType} should be on the
     * problem page of the MTest.
     */
    public boolean printProblem() {
      return onProbs;
    }

    /** True if this {@code FIType} should be 
     * printed out on the key of the MTest.
     * @return {@code boolean}. True if this {@code FIType} should
     * be printed out on the key of the MTest.
     */
    public boolean printAnswer() {
      return onAns;

    } // printAnswer()

    /**
     * True if this {@code FIType} has an ID, false if not.
     * @return {@code boolean}. True if this {@code FIType} has an ID,
     * false if not.
     */
    public boolean hasID() {
      return onID;
    } // hasID()

    /**
     * Returns the template
     * {@link java.lang.String} format for this {@code FIType}
     * @return A template
     * {@link java.lang.String} used to format this {@code FIType}
     */
    public String getTemplate() {
      return myDefaultTemplate;
    } // getTemplate()

    /**
     * Returns the XML template {@link java.lang.String}
     * associated with this {@code FIType}.
     * @return An XML {@link java.lang.String} template.
     */
    public String getXMLTemplate() {
      return myXMLTemplate;
    } // getXMLTemplate()

    private boolean onID = false;
    private boolean onProbs = false;
    private boolean onAns = false;
    private String myDefaultTemplate = "";
    private String myXMLTemplate = "";

  } // MTFITypes

  private FIType myType = FIType.UNKNOWN;
  // String used in Text-type MTFIs
  private String myContent = "";

  /**
   * Formats this MTFI with the given template.
   * @param formatWith The format to use for problems in the MTest
   * @return A formatted {@link java.lang.String}.
   */
  @Override
  public String format(String formatWith) {
    return format(formatWith, false);
  } // format(String)

  private String format(String formatWith, boolean escapeXML) {
    if (myType == FIType.UNKNOWN) {
      CapCom.debug("UNKNOWN MTFI encountered: " + myContent);
    }
    String[] params = new String[3];
    // A slot that does not apply gets "<-1>" rather than text. Examples are slot 0 when showID is
    // off and slot 1 for a TEXT_NOTE.
    params[0] = (showID) ? "MTFI (" + myType.toString() + "): " : "<-1>";
    // Content is escaped only on the toXML path and only while the global switch is on. When the
    // type prints on both sides, as TEXT_LINE does, the same content fills slots 1 and 2.
    params[1] = (myType.printProblem()) ? ((escapeXML && globalEscapeXML) ? MathXML
        .escapeXML(myContent) : myContent)
        : "<-1>";
    params[2] = (myType.printAnswer()) ? ((escapeXML && globalEscapeXML) ? MathXML
        .escapeXML(myContent) : myContent)
        : "<-1>";
    // For nearly all types, the format to use when
    // displaying a test is the given format.
    // The only exceptions are Graph Marks and Page Breaks,
    // which have special markers
    if (!escapeXML
        && (myType == FIType.GRAPH_MARK || myType == FIType.PAGE_BREAK)) {
      // This happens only on the plain-text path, where the template the caller passed is ignored
      // for these two types. toXML keeps the XML template.
      formatWith = myType.getTemplate();
    }
    return Question.fillTemplate(formatWith, params);
  } // format(String, boolean)

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.test.MTestElement#format()
   */
  @Override
  public String format() {
    // Uses the shared template set by setFormat, not the type's own template.
    return format(myFormat);
  } // format()

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.test.MTestElement#toXML()
   */
  @Override
  public String toXML() {
    return format(myType.getXMLTemplate(), true);
  } // toXML()

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.test.MTestElement#formatProblem()
   */
  @Override
  public String formatProblem() {
    // Unlike format(), this uses the type's own template. A TEXT_NOTE yields "" here and only its
    // slot <2> content in formatAnswer.
    return (myType.printProblem()) ? format(myType.getTemplate()) : "";
  } // formatProblem()

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.test.MTestElement#formatAnswer()
   */
  @Override
  public String formatAnswer() {
    return (myType.printAnswer()) ? format(myType.getTemplate()) : "";
  } // formatAnswer()

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.test.MTestElement#copyOf()
   */
  @Override
  public MTFI copyOf() {
    // Type and content are the only per-instance state, so this copy formats exactly like the
    // original.
    return new MTFI(this.myType, this.myContent);
  } // copyOf()

  /**
   * Static creation of an MTFI from the name of its type.
   * @param typeOfTest The name of the {@link FIType} of the MTFI
   * @param contents The contents of the MTFI.
   * @return A valid {@link cox.jmatt.java.MathTools.test.MTFI};
   * of type {@code UNKNOWN} if it could not be created.
   */
  public static MTFI newInstance(String typeOfTest, String contents) {
    MTFI temp = new MTFI(MTFI.FIType.UNKNOWN, "Error creating MTFI");
    try {
      // Enum.valueOf matches the exact constant name, case included, and throws on null or unknown
      // names. In that case the UNKNOWN item built above is returned, with "Error creating MTFI"
      // as its content.
      temp = new MTFI(MTFI.FIType.valueOf(typeOfTest), contents);
    } catch (Exception ex) {
      CapCom.error("Error creating MTFI.", ex);
    }
    return temp;
  } // newInstance(String, String)

}
