package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Class designed to compile collections of MathGenerator equations/equation
 * arrays into LaTeX equation tags. No verification of validity is done when
 * using this class! If any exceptions are thrown, assume invalid LaTeX code was
 * added to the tag.
 */
public class LEquation extends LaBaseTag {

  /**
   * Combined with myNumbering by resetName to form myEnvironment; only ever "equation" or
   * "eqnarray".
   */
  private String myCurName = "equation";
  /**
   * Separator owed before the next added line. It starts empty, so no trailing \\ follows the last
   * line.
   */
  private String lineBreak = "";
  private boolean myNumbering = true;

  /**
   * Generates an empty equation
   */
  public LEquation() {
    super(null, null, "equation", null, null);
  }

  private LEquation(String environment, String options, String content) {
    super(null, null, environment, options, content);
  }

  /**
   * Must run after either setting changes, e.g. "eqnarray" unnumbered becomes "eqnarray*".
   */
  private void resetName() {
    this.myEnvironment = (this.myCurName
        + (this.myNumbering ? "" : "*")).trim();
  }

  /**
   * Sets the equation tag to be an array tag
   * 
   * @param array
   *          If the equation should be an array
   * @return this
   */
  public LEquation setArray(boolean array) {
    this.myCurName = array ? "eqnarray" : "equation";
    this.resetName();
    return this;
  }

  /**
   * Sets if the equation tag should be numbered
   * 
   * @param numbered
   *          If the equation should be numbered
   * @return this
   */
  public LEquation setNumbered(boolean numbered) {
    this.myNumbering = numbered;
    this.resetName();
    return this;
  }

  /**
   * Adds a line to the LEquation tag
   * 
   * @param code
   *          The line of code to add
   * @param label
   *          A label to add to this line of code. leave null or empty to not
   *          add a label
   * @return this
   */
  public LEquation add(String code, String label) {
    if (!Question.validString(code)) {
      return this;
    }
    if (Question.validString(label)) {
      // The pending break goes before the label and the label's own newline replaces it, so
      // add("a=b", null) then add("c=d", "L") yields "a=b\\\\\n\\label{L}\nc=d".
      this._addContent(this.lineBreak + "\\label{" + label + "}\n");
      this.lineBreak = "";
    }
    this._addContent(this.lineBreak + code);
    this.lineBreak = LaBaseTag.DBSN;
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#reset()
   */
  @Override
  public void reset() {
    this.myCurName = "equation";
    this.myNumbering = true;
    this.lineBreak = "";
    this.resetName();
    super.reset();
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOf()
   */
  @Override
  public LEquation copyOf() {
    // Only the rendered environment, options, content and label carry over; the copy's name,
    // numbering and pending break start at defaults.
    LEquation temp = new LEquation(this.myEnvironment, this.myOptions,
        this._getContent());
    temp.setLabel(this.mySectionLabel);
    return temp;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOfSET()
   */
  @Override
  public LEquation copyOfSET() {
    // The flag is read and cleared by the constructor inside copyOf, so the copy renders without
    // an end tag.
    LaBaseTag._setETEn(false);
    return this.copyOf();
  }

}
