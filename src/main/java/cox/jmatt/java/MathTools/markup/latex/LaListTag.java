package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Class to create LaTeX lists quickly and easily. Not much error checking for
 * efficiency purposes.
 * 
 * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag
 * @see cox.jmatt.java.MathTools.markup.latex.LaTag
 * @see cox.jmatt.java.MathTools.markup.latex.MathGenLatex
 */
public class LaListTag extends LaBaseTag {

  /**
   * Generates an empty list.
   */
  public LaListTag() {
    super(null, null, "itemize", null, null);
  }

  private LaListTag(String environment, String options, String content) {
    super(null, null, environment, options, content);
  }

  /**
   * Changes the type of list this LaBaseTag instance is
   * 
   * @param enumerate
   *          If the list should be an enumerate (numbered) list, otherwise,
   *          it's an item (bulleted) list
   * @return this LaListTag instance
   */
  public LaListTag setEnumerate(boolean enumerate) {
    this.myEnvironment = enumerate ? "enumerate" : "itemize";
    return this;
  }

  /**
   * Adds a single item to the LaList item
   * 
   * @param key
   *          The key for this item
   * @param item
   *          The item to add
   * @return this LaListTag item
   */
  public LaListTag addItem(String key, String item) {
    // The item is required; a key alone adds nothing.
    if (!Question.validString(item)) {
      return this;
    }
    if (Question.validString(key)) {
      // e.g. key "a)" and item "x" give "\\item[a)]{x}".
      this._addContent("\\item[" + key + "]{" + item + "}\n");
    } else {
      this._addContent("\\item{" + item + "}\n");
    }
    return this;
  }

  /**
   * Helper utility which adds multiple items to this LaTeX list, all with the
   * same given key (or no keys)
   * 
   * @param key
   *          The key which the given items will all have
   * @param items
   *          The items to add to this array; if null then will not add any
   *          items
   * @return this LaListTag
   */
  public LaListTag addItems(String key, String[] items) {
    if (items == null) {
      return this;
    }
    for (String item : items) {
      // Null or empty entries are skipped by addItem, and the rest of the array is still added.
      this.addItem(key, item);
    }
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * cox.jmatt.java.MathTools.markup.latex.LaBaseTag#reset()
   */
  @Override
  public void reset() {
    // Restored here because super.reset clears only content and label.
    this.myEnvironment = "itemize";
    super.reset();
  }

  /**
   * Adds an element to this LaList with no key
   * 
   * @param item
   *          The element to add
   * @return this LaList
   */
  public LaListTag addItem(String item) {
    return this.addItem(null, item);
  }

  @Override
  public LaListTag copyOf() {
    // Environment, options, content and label carry over.
    LaListTag tag = new LaListTag(this.myEnvironment, this.myOptions,
        this._getContent());
    tag.setLabel(this.mySectionLabel);
    return tag;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOfSET()
   */
  @Override
  public LaListTag copyOfSET() {
    // The constructor inside copyOf consumes the flag, so the copy has its end tag disabled.
    LaBaseTag._setETEn(false);
    return this.copyOf();
  }

}
