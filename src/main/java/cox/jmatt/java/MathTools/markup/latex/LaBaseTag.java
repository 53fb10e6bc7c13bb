package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Base LaTeX container tag which can have multiple components.
 */
public abstract class LaBaseTag {

  /** Backslash character */
  public static final String BS = "\\";

  /** Double backslash character. */
  public static final String DBS = "\\\\";

  /** Double backslash followed by line break. */
  public static final String DBSN = "\\\\\n";

  /**
   * One-shot flag: the next LaBaseTag constructed takes its value and sets it back to true.
   */
  private static boolean globalETEn = true;

  /**
   * Strings controlling the beginning/ending tags as well as options being
   * passed and the subclass identifier
   */
  protected String myTagName = "begin", myEndTag = "end", myEnvironment = null,
      myOptions = null;

  /** Parameters appended to the begin tag after the environment. */
  protected String[] myEnvParams = null;

  /** Variables which apply to a certain tag */
  protected String mySectionLabel = null, myTitle = null, myDate = null,
      myAuthor = null;
  /** Coordinate variables for curves and images */
  protected int myPicX = -1, myPicY = -1, myPicXOrigin = -1, myPicYOrigin = -1;
  /** If the picture has an origin */
  protected boolean myPicHasOrigin = false;

  /** Holds the content of the tag */
  private StringBuffer myContent = new StringBuffer();

  /**
   * Runs during every construction, so each new tag consumes the pending global flag.
   */
  private boolean myEndTagEnabled = getGlobalETEn();

  /**
   * Primary constructor for all LaTeX elements
   * 
   * @param tagName
   *          The name of the beginning tag
   * @param endTag
   *          The name of the ending tag
   * @param environment
   *          The environment (what goes inside each bracket of the begin/end
   *          tags) for this tag
   * @param options
   *          Options to pass this tag
   * @param content
   *          The content of this tag (if null or empty, won't initialize this
   *          tag's content container)
   */
  protected LaBaseTag(final String tagName, final String endTag,
      final String environment, final String options, final String content) {
    // Null or empty names keep the defaults "begin" and "end".
    if (Question.validString(tagName)) {
      this.myTagName = tagName;
    }
    if (Question.validString(endTag)) {
      this.myEndTag = endTag;
    }
    this.myEnvironment = environment;
    this.myOptions = options;
    // Null or empty content keeps the fresh empty buffer.
    if (Question.validString(content)) {
      this.myContent = new StringBuffer(content);
    }
  }

  /**
   * Gets if the next created tag should generate the endTag and resets the
   * global flag to true
   * 
   * @return globalETEn
   */
  private static boolean getGlobalETEn() {
    // Read then reset, so a false setting affects exactly one construction.
    boolean temp = LaBaseTag.globalETEn;
    LaBaseTag.globalETEn = true;
    return temp;
  }

  /**
   * Sets globalETEn
   * 
   * @param globalETEn
   *          the globalETEn to set
   */
  protected static final void _setETEn(boolean globalETEn) {
    LaBaseTag.globalETEn = globalETEn;
  }

  /**
   * Resets all the data for this instance of LaTag so that it can be recycled
   */
  public void reset() {
    // Only content and label are cleared; tag names, environment, options, parameters and picture
    // fields stay.
    this.myContent = new StringBuffer();
    this.mySectionLabel = null;
  }

  /**
   * Returns if this tag has an end tag
   * 
   * @return the hasEndTag
   */
  public final boolean hasEndTag() {
    // A null or empty end tag name suppresses the end tag whatever isEndTagEnabled returns.
    return Question.validString(this.myEndTag);
  }

  /**
   * @return the endTagEnabled
   */
  public boolean isEndTagEnabled() {
    return this.myEndTagEnabled;
  }

  /**
   * @param endTagEnabled
   *          the endTagEnabled to set
   */
  protected void _setEndTagEnabled(boolean endTagEnabled) {
    this.myEndTagEnabled = endTagEnabled;
  }

  /**
   * Gets the endTag of this LaTag instance (including environment name)
   * 
   * @return The endTag of this LaTag instance; empty string if there is no end
   *         tag
   */
  public final String getEndTag() {
    if (!this.hasEndTag()) {
      return "";
    }
    StringBuffer temp = new StringBuffer(LaBaseTag.BS);
    temp.append(this.myEndTag);
    if (Question.validString(this.myEnvironment)) {
      temp.append("{").append(this.myEnvironment).append("}");
    }
    return temp.toString();
  }

  /**
   * Adds content to this LaTag. No new line character is added.
   * 
   * @param content
   *          The content to add
   */
  protected final void _addContent(String content) {
    // Null and empty strings are dropped without notice.
    if (Question.validString(content)) {
      this.myContent.append(content);
    }
  }

  /**
   * Adds content to the raw content of this LaBaseTag without checking it
   * first; this is the only difference between this method and _addContent. No
   * new line character is added.
   * 
   * @param content
   *          The content to add
   */
  protected final void _addRawContent(final String content) {
    // Unlike _addContent, a null here is appended by StringBuffer as the text "null".
    this.myContent.append(content);
  }

  /**
   * Returns the content of this LaTag
   * 
   * @return The content of this LaTag
   */
  protected final String _getContent() {
    return this.myContent.toString();
  }

  /**
   * Sets the label (considered part of this tag's content)
   * 
   * @param label
   *          the label to set
   */
  public void setLabel(final String label) {
    this.mySectionLabel = label;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  /**
   * Returns the LaTeX formatted version of this LaTag. Each of the LaTeX tag's
   * parts is on its own line, followed by a new-line character.
   */
  @Override
  public String toString() {
    // Order is begin line (options, environment, parameters, coordinates), label, title block,
    // content, end tag. Environment "equation" with content "x=1" gives
    // "\\begin{equation}\nx=1\n\\end{equation}\n".
    StringBuffer sb = new StringBuffer(LaBaseTag.BS);
    // tagName
    sb.append(this.myTagName);
    // options
    if (Question.validString(this.myOptions)) {
      sb.append("[").append(this.myOptions).append("]");
    }
    // environment; may or may not get retained
    if (Question.validString(this.myEnvironment)) {
      sb.append("{").append(this.myEnvironment).append("}");
    }
    // environment parameters; may or may not get retained
    if (this.myEnvParams != null && this.myEnvParams.length > 0) {
      for (int i = 0; i < this.myEnvParams.length; i++) {
        sb.append("{");
        // Null or empty parameters still emit "{}", so later parameters keep their positions.
        sb.append(Question.validString(this.myEnvParams[i])
            ? this.myEnvParams[i] : "");
        sb.append("}");
      }
    }
    // Picture coordinates
    if (this.myPicX > -1 && this.myPicY > -1) {
      sb.append("(").append(this.myPicX).append(", ").append(this.myPicY)
          .append(")");
    }
    if (this.myPicHasOrigin) {
      sb.append("(").append(this.myPicXOrigin).append(", ")
          .append(this.myPicYOrigin).append(")");
    }
    sb.append("\n");
    // label
    if (Question.validString(this.mySectionLabel)) {
      sb.append("\\label{").append(this.mySectionLabel)
          .append("}").append("\n");
    }
    // title stuff
    if (Question.validString(this.myTitle)) {
      sb.append("\\title{").append(this.myTitle).append("}").append("\n");
      if (Question.validString(this.myAuthor)) {
        sb.append("\\author{").append(this.myAuthor).append("}").append("\n");
      }
      if (Question.validString(this.myDate)) {
        sb.append("\\date{").append(this.myDate).append("}").append("\n");
      }
      sb.append("\\maketitle").append("\n");
    }
    // content
    sb.append(this.myContent.toString()).append("\n");
    // end tag, if so enabled
    if (this.isEndTagEnabled()) {
      // When disabled, the trailing newline is still written.
      sb.append(this.getEndTag());
    }
    sb.append("\n");
    return sb.toString();
  }

  /**
   * Returns the LaTeX code of this LaBaseTag without generating an end tag.
   * The previous end tag setting is restored afterwards.
   * 
   * @return The LaTeX code of this LaBaseTag without generating an end tag
   */
  public String toStringSET() {
    boolean enabled = this.isEndTagEnabled();
    this._setEndTagEnabled(false);
    String temp = this.toString();
    this._setEndTagEnabled(enabled);
    return temp;
  }

  /**
   * Returns a copy of this LaBaseTag with the same data (content included).
   * This exact copy may have the tag's label set to null.
   * 
   * @return A copy of this LaBaseTag with the same data (content included)
   */
  public abstract LaBaseTag copyOf();

  /**
   * Returns a copy of this LaBaseTag like copyOf, except that the copied
   * LaBaseTag will have its end tag disabled
   * 
   * @return a copy of this LaBaseTag with its end tag disabled
   */
  public abstract LaBaseTag copyOfSET();

}
