package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructs an object representing a series of {@link cox.jmatt.java.MathTools.test.MTestElement}s
 * that are formatted into a form suitable for XML or print output
 * 
 */
public class MTest {

  /**
   * Static, so the newline setting is shared by every MTest and by replaceNewlines. setNewline on
   * one instance changes all of them.
   */
  private static String crlf = "\n";
  private static boolean myEscapeXML = true;
  private List<MTestElement> myElements = new ArrayList<MTestElement>();
  private String myLineSep = "";

  /**
   * Sets the newline character to use for the 
   * {@link cox.jmatt.java.MathTools.Question}
   * formatting.  The choices are "\r" (<em>r</em>eturn),
   * "\n" (<em>n</em>ewline), or "\r\n" (<em>
   * b</em>oth). Case is ignored; any other character
   * leaves the setting unchanged.
   * @param newline The newline character(s) to use.
   * The choices are "\r" (<em>r</em>eturn), "\n" (<em>n</em>ewline),
   * or "\r\n" ({@code b}oth).
   */
  public final void setNewline(char newline) {
    // The argument is a letter, not the newline itself: r, n or b in either case. Any other char
    // leaves crlf as it is.
    switch (newline) {
    case 'r':
    case 'R':
      crlf = "\r";
      break;
    case 'n':
    case 'N':
      crlf = "\n";
      break;
    case 'b':
    case 'B':
      crlf = "\r\n";
      break;
    }
  } // setNewline(char)

  /**
   * Sets XML escaping for all math-related classes
   * @param escape {@code true} if everything should
   * be escaped.
   */
  public static void set_XML_escape(boolean escape) {
    myEscapeXML = escape;
    // Also sets the static MTFI switch, so escaping changes for every test.
    MTFI.setEscapeXML(escape);
  }

  /**
   * Replaces the "\n" character in {@code content}
   * with the current {@link cox.jmatt.java.MathTools.test.MTest}
   * newline format.
   * @param content A {@link java.lang.String} possibly containing "\n" characters
   * @return A new {@link java.lang.String} containing the formatted newline
   * characters.
   */
  public static String replaceNewlines(String content) {
    if (!crlf.equals("\n")) {
      // replaceAll takes a regex, but "\n" matches only a newline and the replacement holds no '$'
      // or '\', so the text is swapped literally. With 'b', "a\nb" becomes "a\r\nb".
      return content.replaceAll("\n", crlf);
    }
    return content;
  }
  
  /**
   * Sets XML escaping on/off.  If {@code escapeXML}
   * is on, then the XML output is escaped.
   * @param escapeXML {@code true} to turn XML escaping on,
   * {@code false} to turn it off.
   */
  public void setEscapeXML(boolean escapeXML) {
    set_XML_escape(escapeXML);
  }

  /**
   * Sets the separator {@link java.lang.String} to put between
   * each {@link cox.jmatt.java.MathTools.test.MTestElement}
   * @param separator The {@link java.lang.String} separator.
   * May be {@code null}.
   */
  public void setLineSeparator(String separator) {
    myLineSep = (separator == null) ? "" : separator;
  }

  /**
   * Sets the format template
   * for {@link cox.jmatt.java.MathTools.test.MTFI}s.  
   * @param formatString The new format template
   * for {@link cox.jmatt.java.MathTools.test.MTFI}s.
   */
  public void setFormatMTFI(String formatString) {
    MTFI.setFormat(formatString);
  }

  /**
   * Sets whether or not MTFI ID's should be printed when MTFIs
   * are formatted
   * @param show {@code true} will show MTFI IDs, {@code false} will not.
   */
  public void setShowID_MTFI(boolean show) {
    MTFI.setShowID(show);
  }

  /**
   * Resets the {@link cox.jmatt.java.MathTools.test.MTest},
   * including any
   * {@link cox.jmatt.java.MathTools.test.MTestElement}s that are
   * inside of it, newlines, escaping, the line separator and
   * {@link cox.jmatt.java.MathTools.test.MTFI} 
   * configurations.
   */
  public void reset() {
    // Newline, escaping and MTFI settings are static, so resetting one test resets them for all.
    // Only the element list and separator are per-instance.
    myElements = new ArrayList<MTestElement>();
    setNewline('n');
    // Escaping ends up off after reset, whereas the static field starts out true.
    set_XML_escape(false);
    this.setLineSeparator(null);
    // Relies on setFormat's fallback to restore DEFAULT_GLOBAL_FORMAT.
    MTFI.setFormat(null);
    MTFI.setShowID(false);
  }

  /**
   * Returns a new instance of a {@link cox.jmatt.java.MathTools.test.MTestParser}
   * @return A valid {@link cox.jmatt.java.MathTools.test.MTestParser}
   * with all {@link cox.jmatt.java.MathTools.test.MTFI}
   * configurations, such as 
   * {@link cox.jmatt.java.MathTools.test.MTFI#setEscapeXML(boolean)} 
   * and
   * {@link cox.jmatt.java.MathTools.test.MTFI#setFormat(String)}
   * intact.
   */
  public static MTestParser getParser() {
    // The returned parser has no MTest set, so parsing fills a new MTest rather than an existing
    // one.
    MTestParser parser = new MTestParser();
    return parser;
  }

  /**
   * Returns a new instance of a {@link cox.jmatt.java.MathTools.test.MTestParser}.
   * The parser is not bound to this {@link cox.jmatt.java.MathTools.test.MTest}.
   * @return A new {@link cox.jmatt.java.MathTools.test.MTestParser}
   */
  public MTestParser getNewParser() {
    return new MTestParser();
  }

  /**
   * Constructs an empty {@link cox.jmatt.java.MathTools.test.MTest}
   */
  public MTest() {
  } // MTest()

  // Adders.

  /**
   * Adds an {@link cox.jmatt.java.MathTools.test.MTestElement}
   * to the {@link cox.jmatt.java.MathTools.test.MTest}.  A copy
   * is made by calling {@link cox.jmatt.java.MathTools.test.MTestElement#copyOf()},
   * and is now an "owned" {@link cox.jmatt.java.MathTools.test.MTestElement}
   * for the {@link cox.jmatt.java.MathTools.test.MTest}
   * @param e The {@link cox.jmatt.java.MathTools.test.MTestElement}
   * to add/copy.
   */
  public void add(MTestElement e) {
    if (e != null) {
      // Stores the result of copyOf, not e itself. A null element is silently dropped.
      myElements.add(e.copyOf());
    }
  }


  /**
   * Adds a line of text as a new {@link cox.jmatt.java.MathTools.test.MTFI}
   * of type {@link cox.jmatt.java.MathTools.test.MTFI.FIType#TEXT_LINE}
   * to this test.
   * @param line The text to add.
   */
  public void addLine(String line) {
    // Invalid text is dropped silently, as in addBlock and addNote.
    if (!Question.validString(line)) {
      return;
    }
    myElements.add(new MTFI(MTFI.FIType.TEXT_LINE, line));
  }

  /**
   * Adds a block of text to this test.
   * @param block The block of text to add.
   */
  public void addBlock(String block) {
    if (!Question.validString(block)) {
      return;
    }
    myElements.add(new MTFI(MTFI.FIType.TEXT_BLOCK, block));
  }

  /**
   * Adds a note to this test.  The note appears
   * on the answer key only.
   * @param noteText The text of the note to appear on the test solutions key.
   */
  public void addNote(String noteText) {
    if (!Question.validString(noteText)) {
      return;
    }
    myElements.add(new MTFI(MTFI.FIType.TEXT_NOTE, noteText));
  }

  /**
   * Adds a graph mark to this test.  If {@code name}
   * is not valid, a name is generated from
   * {@link cox.jmatt.java.MathTools.CapCom#hitCount()}.
   * @param name The {@link java.lang.String} id associated with the graph mark.
   */
  public void addGraphMark(String name) {
    if (!Question.validString(name)) {
      // The id is "MTFI_GM" followed by the hit count, e.g. "MTFI_GM3" for a count of 3.
      name = "MTFI_GM" + CapCom.hitCount();
    }
    myElements.add(new MTFI(MTFI.FIType.GRAPH_MARK, name));
  }

  /**
   * Adds a page break to the problem section of this MTest.
   */
  public void addPageBreak() {
    myElements.add(new MTFI(MTFI.FIType.PAGE_BREAK, null));
  }

  /**
   * Returns a formatted test.
   */
  public String format() {
    StringBuffer buffer = new StringBuffer();
    for (MTestElement element : myElements) {
      // The separator follows every element, including the last one and any element that formats
      // to "". Both are newline-converted.
      buffer.append(replaceNewlines(element.format()))
          .append(replaceNewlines(myLineSep));
    }
    return buffer.toString();
  } // format()

  /**
   * Returns a test formatted with the given format.
   */
  public String format(String format) {
    StringBuffer buffer = new StringBuffer();
    for (MTestElement element : myElements) {
      buffer.append(replaceNewlines(element.format(format)))
          .append(replaceNewlines(myLineSep));
    }
    return buffer.toString();
  } // format(String)

  /**
   * Returns a formatted problems section of a test.
   */
  public String formatProblems() {
    StringBuffer buffer = new StringBuffer();
    for (MTestElement element : myElements) {
      buffer.append(replaceNewlines(element.formatProblem()))
          .append(replaceNewlines(myLineSep));
    }
    return buffer.toString();
  } // formatProblems()

  /**
   * Returns a formatted answers or answer key section of a test.
   */
  public String formatAnswers() {
    StringBuffer buffer = new StringBuffer();
    for (MTestElement element : myElements) {
      // Elements hidden on the key, such as TEXT_BLOCK and PAGE_BREAK, still add a separator here.
      // The same holds for TEXT_NOTE in formatProblems.
      buffer.append(replaceNewlines(element.formatAnswer()))
          .append(replaceNewlines(myLineSep));
    }
    return buffer.toString();
  } // formatAnswers()

  /**
   * Prints out a formatted version of the test. An optional marker
   * line may be inserted between the problems and answer key.
   * @param marker The {@link java.lang.String} to be printed out between
   * the problem text and the answer key of the MTest, or {@code null}.
   */
  public String formatTest(String marker) {
    StringBuffer buffer = new StringBuffer(formatProblems());
    if (marker != null) {
      // The marker gets no separator of its own and sits directly between the two sections.
      buffer.append(replaceNewlines(marker));
    }
    buffer.append(formatAnswers());
    return buffer.toString();
  } // formatTest(String)

  /**
   * Prints out a formatted version of the test.
   */
  public String formatTest() {
    return formatTest(null);
  } // formatTest

  /**
   * Prints out an XML representation of the test.
   */
  public String toXML() {
    StringBuffer buffer = new StringBuffer("<MTest>\n");
    for (MTestElement m : myElements) {
      // Newlines are converted once for the whole buffer below, including the "<MTest>\n" wrapper
      // and the separators. Escaping is left to each element.
      buffer.append(m.toXML()).append(myLineSep);
    }
    buffer.append("</MTest>\n");
    return replaceNewlines(buffer.toString());
  } // toXML()

  /**
   * Prints out a formatted version of the test, without an
   * answer key marker line.  For that use {@link #formatTest(String)}
   */
  @Override
  public String toString() {
    return formatTest();
  } // toString()

} // MTest
