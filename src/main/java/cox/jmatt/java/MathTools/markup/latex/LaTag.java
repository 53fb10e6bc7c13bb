package cox.jmatt.java.MathTools.markup.latex;

/**
 * Escapes the abstract property of LaBaseTag by implementing it.
 */
public class LaTag extends LaBaseTag {

  /**
   * Creates a new LaTag of the given type
   * 
   * @param tagName
   *          The name of this tag
   */
  public LaTag(String tagName) {
    // Only the tag name is set. Environment is null and the end tag defaults to "end", so output
    // closes with a bare "\\end" unless these are changed.
    super(tagName, null, null, null, null);
  }

  /**
   * Method that sets the environment to the one given.
   * 
   * @param environment
   *          The given environment to set
   * @return this
   */
  public LaTag setEnvironment(String environment) {
    this.myEnvironment = environment;
    return this;
  }

  /**
   * Adds content to this LaTag. Note: no new line is automatically added
   * 
   * @param content
   *          The content to add to this LaTag
   * @return this
   */
  public LaTag addContent(String content) {
    this._addContent(content);
    return this;
  }

  /**
   * Sets the options to pass
   * 
   * @param options
   *          The options to set to this LaTag
   * @return this
   */
  public LaTag setOptions(String options) {
    this.myOptions = options;
    return this;
  }

  /**
   * Sets environment parameters for this LaTag. Careful: any previous
   * parameters will be deleted
   * 
   * @param params
   *          The parameters for this LaTag to set
   * @return this
   */
  public LaTag setEnvParams(String... params) {
    // Stores the given array itself, so later changes to it show in the output. Null entries
    // render as "{}".
    this.myEnvParams = params;
    return this;
  }

  /**
   * Sets the end tag to the given tag name
   * 
   * @param endTag
   *          The end tag to set
   * @return this
   */
  public LaTag setEndTag(String endTag) {
    // Null or empty removes the end tag entirely, whatever setEndTagEnabled says.
    this.myEndTag = endTag;
    return this;
  }

  /**
   * Turns the endTag on or off
   * 
   * @param enabled
   *          If the endTag is to be on
   * @return this
   */
  public LaTag setEndTagEnabled(boolean enabled) {
    this._setEndTagEnabled(enabled);
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOf()
   */
  @Override
  public LaTag copyOf() {
    // Only the tag name carries over; environment, options, parameters, end tag and content start
    // at defaults.
    return new LaTag(this.myTagName);
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOfSET()
   */
  @Override
  public LaTag copyOfSET() {
    // The new LaTag's constructor consumes the flag, so the copy has its end tag disabled.
    LaBaseTag._setETEn(false);
    return this.copyOf();
  }

}
