package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Class specifically dedicated to handling LaTeX tables and their inner
 * functions. Not much error checking for efficiency purposes.
 * 
 * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag
 * @see cox.jmatt.java.MathTools.markup.latex.LaTag
 * @see cox.jmatt.java.MathTools.markup.latex.MathGenLatex
 */
public class LaTable extends LaBaseTag {

  /**
   * Default constructor for this group of objects
   */
  public LaTable() {
    super(null, null, "tabular", null, null);
    // One column specification, rendered as the environment parameter, e.g. "\\begin{tabular}{c}".
    this.myEnvParams = new String[1];
    myEnvParams[0] = "c";
  }

  /**
   * Constructor with a given column alignment
   * 
   * @param dataAlignment
   *          How the data is to be aligned (standard LaTeX align character,
   *          i.e., c for center); defaults to 'c' if invalid
   */
  public LaTable(String dataAlignment) {
    super(null, null, "tabular", null, null);
    this.myEnvParams = new String[1];
    myEnvParams[0] = Question.validString(dataAlignment) ? dataAlignment : "c";
  }

  /**
   * Method that sets the type of column alignment character to all columns in
   * this LaTable
   * 
   * @param align
   *          The alignment character; if invalid, defaults to 'c'
   * @return this
   */
  public LaTable setColAlign(String align) {
    // The whole column spec string, e.g. "l|c|r", not one character per column.
    this.myEnvParams[0] = Question.validString(align) ? align : "c";
    return this;
  }

  /**
   * Adds a row to this LaTable populated with the given array elements
   * 
   * @param cells
   *          The elements for this row; any null entries appear as blank cells
   * @return this
   */
  public LaTable addRow(String... cells) {
    // Null or empty arrays add nothing.
    if (cells == null || cells.length < 1) {
      return this;
    }
    StringBuffer row = new StringBuffer();
    for (int i = 0; i < cells.length; i++) {
      row.append(cells[i] == null ? " " : cells[i]);
      // The last cell ends the row instead of taking a separator, e.g. addRow("a", null, "b") adds
      // "a &   & b\\\\" and a newline.
      row.append(i < cells.length - 1 ? " & " : "\\\\\n");
    }
    this._addContent(row.toString());
    return this;
  }

  /**
   * Adds a horizontal line to this table
   * 
   * @return this
   */
  public LaTable addLine() {
    this._addContent("\\hline\n");
    return this;
  }

  /**
   * Adds one or more horizontal lines to this table in the given range
   * 
   * @param startElement
   *          1-based index number of where to start the cline
   * @param endElement
   *          1-based index number of where to end this cline (inclusive)
   * @return this
   */
  public LaTable addLine(int startElement, int endElement) {
    // Both indices must be at least 1; their order is not checked. e.g. 2 and 3 give "\\cline{2 -
    // 3}".
    if (startElement < 1 || endElement < 1) {
      return this;
    }
    this._addContent("\\cline{" + startElement + " - " + endElement + "}\n");
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#reset()
   */
  @Override
  public void reset() {
    super.reset();
    // Restored here because super.reset leaves myEnvParams alone.
    this.myEnvParams[0] = "c";
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOf()
   * 
   * @return null
   */
  @Override
  public LaTable copyOf() {
    // Copying is not supported for tables
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOfSET()
   */
  @Override
  public LaTable copyOfSET() {
    // No copy is built, so the one-time end tag flag is left alone.
    return this.copyOf();
  }

}
