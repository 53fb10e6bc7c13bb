package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Container class for the entire LaTeX document
 */
public class LaDocument extends LaBaseTag {

  // Start/stop document things
  private String myType = "article", myDocOptions = null;

  /**
   * Preamble text placed between \documentclass and \begin{document}.
   */
  private StringBuffer myPackages = new StringBuffer();

  /**
   * Generates an empty document.
   */
  public LaDocument() {
    super(null, null, "document", null, null);
  }

  /**
   * Used only by copyOf; packages are not passed in, copyOf appends them after.
   */
  private LaDocument(String options, String content, String type, String title,
      String author, String date) {
    super(null, null, "document", null, content);
    this.myType = type;
    this.myTitle = title;
    this.myAuthor = author;
    this.myDate = date;
    this.myDocOptions = options;
  }

  /**
   * Sets the title, author and date of this LaDocument and to include section
   * lines for the title, author and date
   * 
   * @param title
   *          The document title, null to not include title section lines
   * @param author
   *          The author(s) of this document, null for none (ignored if title
   *          is null or empty)
   * @param date
   *          The date this document was pretty much finished (ignored if title
   *          is null or empty)
   * @return this
   */
  public LaDocument setTitle(String title, String author, String date) {
    this.myTitle = title;
    this.myAuthor = author;
    this.myDate = date;
    return this;
  }

  /**
   * Sets the type of this document
   * 
   * @param type
   *          The type of this document:
   *          <ul>
   *          <li><strong>B</strong> --> book
   *          <li><strong>M</strong> --> minimal
   *          <li><strong>P</strong> --> proc (proceedings)
   *          <li><strong>R</strong> --> report
   *          <li><strong>S</strong> --> slides
   *          <li>anything else --> article
   *          </ul>
   * @return this
   */
  public LaDocument setType(char type) {
    // Single letters, either case; any other character falls back to "article".
    switch (type) {
      case 'B':
      case 'b':
        this.myType = "book";
        break;
      case 'M':
      case 'm':
        this.myType = "minimal";
        break;
      case 'P':
      case 'p':
        this.myType = "proc";
        break;
      case 'R':
      case 'r':
        this.myType = "report";
        break;
      case 'S':
      case 's':
        this.myType = "slides";
        break;
      default:
        this.myType = "article";
    }
    return this;
  }

  /**
   * Sets options for the document type tag
   * 
   * @param options
   *          the options to set
   * @return this
   */
  public LaDocument setDocOptions(String options) {
    this.myDocOptions = options;
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#reset()
   */
  @Override
  public void reset() {
    // myDocOptions is not cleared and survives a reset.
    super.reset();
    this.myType = "article";
    this.myTitle = null;
    this.myAuthor = null;
    this.myDate = null;
    this.myPackages = new StringBuffer();
  }

  /**
   * Adds a usePackage section to this LaDocument using the given package name
   * and parameter string. Do not include the {} around the package name
   * 
   * @param pName
   *          The name of the package to use
   * @param options
   *          What goes within the optional brackets for the package use-call
   * @return this
   */
  public LaDocument usePackage(String pName, String options) {
    // Null or empty package names add nothing, even when options are given.
    if (!Question.validString(pName)) {
      return this;
    }
    this.myPackages.append("\\usepackage");
    if (Question.validString(options)) {
      this.myPackages.append("[").append(options).append("]");
    }
    this.myPackages.append("{").append(pName).append("}\n");
    return this;
  }

  // Adding content
  /**
   * Adds the LaBaseTag to this LaTeX document. If the LaBaseTag is null or a
   * LaDocument, no changes are made.
   * 
   * @param obj
   *          The object (LaBaseTag) to add to this 'document'
   * @return this
   */
  public LaDocument add(LaBaseTag obj) {
    // A nested LaDocument would emit a second \documentclass and preamble inside the body, so it
    // is rejected.
    if (obj == null || obj instanceof LaDocument) {
      return this;
    }
    // The tag's output already ends in a newline; the extra one leaves a blank line after it.
    this._addContent(obj.toString() + "\n");
    return this;
  }

  /**
   * Adds a line to this 'document'
   * 
   * @param line
   *          The line to add to this 'document'
   * @return this
   */
  public LaDocument addLine(String line) {
    if (Question.validString(line)) {
      this._addContent(line + "\n");
    }
    return this;
  }

  /**
   * Adds an empty line to this LaTeX 'document'
   * 
   * @param size
   *          The size of the empty line to add
   * @return this
   */
  public LaDocument addLine(int size) {
    // Math.abs makes the size non-negative, e.g. -5 gives "\\vspace{5pt}"; Integer.MIN_VALUE stays
    // negative. The blank line after it ends the paragraph in LaTeX.
    this._addContent("\\vspace{" + Math.abs(size) + "pt}\n\n");
    return this;
  }

  /**
   * Adds a newline command to this document. This is different than a new line
   * character. This creates a new line character in the output document.
   * 
   * @return this
   */
  public LaDocument newline() {
    this._addContent("\\newline\n");
    return this;
  }

  /**
   * Adds a new page command to this 'document'. This is different than a new
   * line character. This creates a new document page in the output document.
   * 
   * @return this
   */
  public LaDocument newPage() {
    this._addContent("\\newpage\n");
    return this;
  }

  /**
   * Adds a the given comment to this 'document'
   * 
   * @param comment
   *          The comment to add to this 'document'
   * @return this
   */
  public LaDocument addComment(String comment) {
    if (Question.validString(comment)) {
      this._addContent("%" + comment + "\n");
    }
    return this;
  }

  /**
   * Adds an include/input LaTeX statement into this 'document'
   * 
   * @param path
   *          The path of the file to include
   * @param isInclude
   *          Whether or not to use the LaTeX include or input flag
   * @return this
   */
  public LaDocument include(String path, boolean isInclude) {
    if (Question.validString(path)) {
      this._addContent("\\" + (isInclude ? "include" : "input") + "{" + path
          + "}\n");
    }
    return this;
  }

  /**
   * Adds some LaTeX source code directly to this 'document'
   * 
   * @param code
   *          The direct LaTeX source code to add
   * @return this
   */
  public LaDocument addRaw(String code) {
    // No check is made: null appends the text "null".
    this._addRawContent(code);
    return this;
  }

  /**
   * Adds a symbol (eg, some form of math code) to this 'document' inside the
   * given LaTeX Symbol mode (use the integer that matches one of the options
   * given in MathGenLatex).
   * 
   * @param latexSymbolMode
   *          An integer representing the LaTeX mode to have this math code in
   * @param prefix
   *          The string to prefix the defined command with (leave as null to
   *          use a blank-space prefix)
   * @param suffix
   *          The string to append to the defined command (leave as null to use
   *          a blank-space suffix)
   * @param code
   *          The code of the symbol
   * @param args
   *          The arguments to fill into the symbol's code
   * @return this
   */
  public LaDocument addSymbol(final int latexSymbolMode, String prefix,
      String suffix, String code, String... args) {
    if (!Question.validString(code)) {
      return this;
    }
    // A null prefix or suffix becomes a space that the trim below removes, so null adds nothing.
    // The trim also strips whitespace the caller passed at either end.
    if (prefix == null) {
      prefix = " ";
    }
    if (suffix == null) {
      suffix = " ";
    }
    this._addContent(MathGenLatex.wrapDS(
        (prefix + MathGenLatex.fillSymbol(code, args) + suffix).trim(),
        latexSymbolMode) + "\n");
    return this;
  }

  /**
   * Adds a symbol to this LaTeX 'document' in symbol mode 0
   * 
   * @param code
   *          The code of the symbol
   * @param args
   *          The arguments to fill into the symbol's code
   * @return this
   */
  public LaDocument addSymbol(final String code, final String... args) {
    // Mode 0 with no prefix or suffix.
    return this.addSymbol(0, null, null, code, args);
  }

  /**
   * Adds a chapter section header to this doc.
   * 
   * @param title
   *          The title of this chapter
   * @return this
   */
  public LaDocument addChapter(String title) {
    if (Question.validString(title)) {
      this._addContent("\\chapter{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds a section header to this 'doc'.
   * 
   * @param title
   *          The title of this section
   * @return this
   */
  public LaDocument addSection(String title) {
    if (Question.validString(title)) {
      this._addContent("\\section{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds a sub-section header to this 'doc'.
   * 
   * @param title
   *          The title of this section
   * @return this
   */
  public LaDocument addSSection(String title) {
    if (Question.validString(title)) {
      this._addContent("\\subsection{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds a sub-sub-section header to this 'doc'.
   * 
   * @param title
   *          The title of this section
   * @return this
   */
  public LaDocument addSSSection(String title) {
    if (Question.validString(title)) {
      this._addContent("\\subsubsection{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds a paragraph header to this 'doc'
   * 
   * @param title
   *          The title of this paragraph
   * @return this
   */
  public LaDocument addParagraph(String title) {
    if (Question.validString(title)) {
      this._addContent("\\paragraph{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds a sub-paragraph header to this 'doc'
   * 
   * @param title
   *          The title of this paragraph
   * @return this
   */
  public LaDocument addPParagraph(String title) {
    if (Question.validString(title)) {
      this._addContent("\\subparagraph{" + title + "}\n");
    }
    return this;
  }

  /**
   * Adds the "FS" + title symbol to this doc with the given function name as
   * its argument.
   * 
   * @param title
   *          The suffix of the "FS" symbol to use
   * @param fName
   *          The name of the function
   * @return this
   */
  public LaDocument addFS(String title, String fName) {
    if (Question.validString(title) && Question.validString(fName)) {
      // The symbol code is "FS" plus title, with fName as its single argument, e.g. addFS("X",
      // "f") fills symbol "FSX" with "f".
      this.addSymbol("FS" + title, fName);
    }
    return this;
  }

  /**
   * Copies this LaDocument with all its set data
   */
  @Override
  public LaDocument copyOf() {
    LaDocument copy = new LaDocument(this.myDocOptions, this._getContent(), this.myType,
        this.myTitle, this.myAuthor, this.myDate);
    copy.myPackages.append(this.myPackages);
    return copy;
  }

  /**
   * Copies this LaDocument with all its set data
   */
  @Override
  public LaDocument copyOfSET() {
    // Leaves the global end-tag flag alone, so the copy keeps its end tag.
    return this.copyOf();
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#toString()
   */
  @Override
  public String toString() {
    // With no packages, three blank lines separate the class line from \begin{document}. The title
    // block is written by super.toString after \begin{document}.
    StringBuffer temp = new StringBuffer(LaBaseTag.BS + "documentclass");
    if (Question.validString(this.myDocOptions)) {
      temp.append("[").append(this.myDocOptions).append("]");
    }
    temp.append("{").append(this.myType).append("}\n\n");
    temp.append(this.myPackages.toString()).append("\n");
    temp.append("\n");
    temp.append(super.toString());
    return temp.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#toStringSET()
   */
  @Override
  public String toStringSET() {
    // A document is always closed, whatever the end-tag setting.
    return this.toString();
  }

}
