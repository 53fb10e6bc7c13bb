package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.Question;

/**
 * Class to quickly deploy LaTeX pictures.
 */
public class LaPicture extends LaBaseTag {

  /** The size of the basic unit of length used in this picture. */
  private String myUnitLength = "1pt";

  /**
   * True between openSaveBox and closeSaveBox; content added meanwhile lands inside the box's
   * braces.
   */
  private boolean isSaveBoxOpen = false;

  /**
   * Creates a LaPicture with space allocated (or just claimed) based on the
   * given width and height dimensions (in LaPicture.myUnitLength units). The
   * declared values for this picture's width and height coordinates are made
   * positive.
   * 
   * @param width
   *          The width of this picture to claim (in unit length)
   * @param height
   *          The height of this picture to claim (in unit length)
   */
  public LaPicture(final int width, final int height) {
    super(null, null, "picture", null, null);
    // Math.abs(Integer.MIN_VALUE) stays negative, and toString then leaves the size out.
    this.myPicX = Math.abs(width);
    this.myPicY = Math.abs(height);
    // The origin fields stay at -1 but are never printed while this is false.
    this.myPicHasOrigin = false;
  }

  /**
   * Creates a LaPicture with space allocated (or just claimed) based on the
   * given dimensions and origin. All given values are made positive (if given
   * negative instead).
   * 
   * @param width
   *          The width of this picture (in unit length)
   * @param height
   *          The height of this picture (in unit length)
   * @param xOri
   *          The x-origin of this picture (in unit length)
   * @param yOri
   *          The y-origin of this picture (in unit length)
   */
  public LaPicture(final int width, final int height, final int xOri,
      final int yOri) {
    super(null, null, "picture", null, null);
    this.myPicX = Math.abs(width);
    this.myPicY = Math.abs(height);
    this.myPicXOrigin = Math.abs(xOri);
    this.myPicYOrigin = Math.abs(yOri);
    this.myPicHasOrigin = true;
  }

  /**
   * Used only by copyOf; the save-box flag is not passed here, copyOf sets it afterwards.
   */
  private LaPicture(String content, int width, int height, int xOri, int yOri,
      String unitLength, boolean hasOrigin) {
    super(null, null, "picture", null, content);
    this.myPicX = Math.abs(width);
    this.myPicY = Math.abs(height);
    this.myPicXOrigin = Math.abs(xOri);
    this.myPicYOrigin = Math.abs(yOri);
    this.myUnitLength = unitLength;
    this.myPicHasOrigin = hasOrigin;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#reset()
   */
  @Override
  public void reset() {
    // closeSaveBox must run before super.reset: its "}" goes into content that super.reset then
    // discards, so only the open flag is cleared. In the other order a stray "}" would start the
    // new content.
    this.setUnitLength(null);
    this.closeSaveBox(false);
    super.reset();
  }

  // Settings

  /**
   * Sets the base unit length for this picture ('unitlength')
   * 
   * @param pt
   *          The unit length; "1pt" if null or empty
   * @return this
   */
  public LaPicture setUnitLength(String pt) {
    this.myUnitLength = Question.validString(pt) ? pt : "1pt";
    return this;
  }

  // Putting lines and shapes into the container
  /**
   * Adds the given code to the given coordinate on this picture
   * 
   * @param code
   *          The code to add to this picture
   * @param x
   *          The x-coordinates of where to put the code
   * @param y
   *          The y-coordinates of where to put the code
   * @return this
   */
  public LaPicture put(double x, double y, String code) {
    if (Question.validString(code)) {
      // Doubles print in Java's default form, e.g. put(1, 2, "x") gives "\\put(1.0, 2.0){x}".
      // Whitespace around code is trimmed.
      this._addContent("\\put(" + x + ", " + y + "){" + code.trim() + "}\n");
    }
    return this;
  }

  /**
   * Adds the given code to the picture many times starting with the given
   * coordinates
   * 
   * @param startX
   *          The starting x-coordinate
   * @param startY
   *          The starting y-coordinate
   * @param stepX
   *          The x-coordinate step increase
   * @param stepY
   *          The y-coordinate step increase
   * @param total
   *          The total number of times to put this code on the picture
   * @param code
   *          The code the put
   * @return this
   */
  public LaPicture put(double startX, double startY, double stepX, double stepY,
      double total, String code) {
    if (Question.validString(code)) {
      // total is truncated toward zero, e.g. 2.9 gives 2 copies. Arguments follow \multiput's
      // order: start, step, count, object.
      this._addContent(
          "\\multiput(" + startX + ", " + startY + ")(" + stepX + ", " + stepY
              + "){" + (int) total + "}{" + code.trim() + "}\n");
    }
    return this;
  }

  /**
   * Helper utility which returns a String command for a line-looking thing from
   * the given parameters (for use in this container)
   * 
   * @param dx
   *          The delta-x value of this line (denominator of slope)
   * @param dy
   *          The delta-y value of this line (numerator of slope)
   * @param len
   *          The total length (in unit lengths) of this line
   * @param isVector
   *          If a vector is used to make this line
   * @return the line or vector command String for use in this container
   * @see #line(double, double, int, int, double)
   * @see #put(double, double, String)
   */
  private String _lineCmd(final int dx, final int dy, final double len,
      boolean isVector) {
    // e.g. dx 1, dy 2, len 3 gives "\\line(1, 2){3.0}", or "\\vector(1, 2){3.0}" for a vector.
    return "\\" + (isVector ? "vector(" : "line(") + dx + ", " + dy + "){"
        + len + "}";
  }

  /**
   * Sets the picture to use thicklines until further notice (or until
   * thin-lines used instead)
   * 
   * @return this
   */
  public LaPicture thick() {
    // Stays in effect for all later content of this picture, not only the next shape.
    this._addContent("\\thicklines\n");
    return this;
  }

  /**
   * Sets the picture to use thinlines until further notice (or until
   * thicklines is used instead)
   * 
   * @return this
   */
  public LaPicture thin() {
    this._addContent("\\thinlines\n");
    return this;
  }

  /**
   * Sets the thickness of the line (not the number of parallel lines, but the
   * actually 'thickness' of this line).
   * 
   * @param thickness
   *          The thickness of this line; 1 pt if null or empty.
   * @return this
   */
  public LaPicture setLineThickness(String thickness) {
    // Applies to lines drawn after it; a null or empty thickness gives "1pt".
    this._addContent("\\linethickness{"
        + (Question.validString(thickness) ? thickness : "1pt") + "}\n");
    return this;
  }

  /**
   * Puts a line at the given start coordinates
   * 
   * @param startX
   *          X-coordinate of where to start this line
   * @param startY
   *          Y-coordinate of where to start this line
   * @param dx
   *          The delta-x value of this line to start with
   * @param dy
   *          The delta-y value of this line to start with
   * @param len
   *          The total length (in unit lengths) of this line
   * @return this
   * @see #line(double, double, int, int, double, double, double, int)
   */

  public LaPicture line(double startX, double startY, int dx, int dy,
      double len) {
    return this.put(startX, startY, this._lineCmd(dx, dy, len, false));
  }

  /**
   * Puts the parallel line set at the given start coordinates
   * 
   * @param startX
   *          X-coordinate of where to start this line
   * @param startY
   *          Y-coordinate of where to start this line
   * @param dx
   *          The delta-x value of this line to start with
   * @param dy
   *          The delta-y value of this line to start with
   * @param len
   *          The total length (in unit lengths) of these line
   * @param stepX
   *          How much in the x-direction from the first line to position each
   *          additional line (in unit lengths)
   * @param stepY
   *          How much in the y-direction from the first line to position each
   *          additional line (in unit lengths)
   * @param total
   *          The total number of lines to include
   * @return this
   * @see #line(double, double, int, int, double)
   */
  public LaPicture line(double startX, double startY, int dx, int dy,
      double len, double stepX, double stepY, int total) {
    return this.put(startX, startY, stepX, stepY, total,
        this._lineCmd(dx, dy, len, false));
  }

  /**
   * Puts a vector at the given start coordinates
   * 
   * @param startX
   *          X-coordinate of where to start this line
   * @param startY
   *          Y-coordinate of where to start this line
   * @param dx
   *          The delta-x value of this vector to start with
   * @param dy
   *          The delta-y value of this vector to start with
   * @param len
   *          The total length (in unit lengths) of this vector
   * @return this
   * @see #vector(double, double, int, int, double, double, double, int)
   */

  public LaPicture vector(double startX, double startY, int dx, int dy,
      double len) {
    return this.put(startX, startY, this._lineCmd(dx, dy, len, true));
  }

  /**
   * Puts the parallel vector set at the given start coordinates
   * 
   * @param startX
   *          X-coordinate of where to start this line
   * @param startY
   *          Y-coordinate of where to start this line
   * @param dx
   *          The delta-x value of this vector to start with
   * @param dy
   *          The delta-y value of this vector to start with
   * @param len
   *          The total length (in unit lengths) of this vector
   * @param stepX
   *          How much in the x-direction from the first vector to position each
   *          additional vector (in unit lengths)
   * @param stepY
   *          How much in the y-direction from the first vector to position each
   *          additional vector (in unit lengths)
   * @param total
   *          The total number of vector to include
   * @return this
   * @see #vector(double, double, int, int, double)
   */
  public LaPicture vector(double startX, double startY, int dx, int dy,
      double len, double stepX, double stepY, int total) {
    return this.put(startX, startY, stepX, stepY, total,
        this._lineCmd(dx, dy, len, true));
  }

  /**
   * Adds a circle of the given diameter at the given location
   * 
   * @param x
   *          The x-coordinate of this circle
   * @param y
   *          The y-coordinate of this circle
   * @param diameter
   *          The diameter in unit lengths of this circle
   * @return this
   * @see #disc(double, double, double)
   * @see #circle(double, double, double, double, double, int)
   */
  public LaPicture circle(double x, double y, double diameter) {
    // "\\circle" draws an outline; disc uses "\\circle*" for a filled one.
    return this.put(x, y, "\\circle{" + diameter + "}");
  }

  /**
   * Adds a circle of the given diameter at the given coordinates, and see it
   * again many more times starting from these coordinates
   * 
   * @param startX
   *          The starting x-coordinate
   * @param startY
   *          The starting y-coordinate
   * @param diameter
   *          The circle's diameter
   * @param stepX
   *          The x-coordinate step increase
   * @param stepY
   *          The y-coordinate step increase
   * @param total
   *          The total number of times to put this circle on the picture
   * @return this
   * @see #circle(double, double, double)
   */
  public LaPicture circle(double startX, double startY, double diameter,
      double stepX, double stepY, int total) {
    return this.put(startX, startY, stepX, stepY, total,
        "\\circle{" + diameter + "}");
  }

  /**
   * Adds a disc of the given diameter at the given location
   * 
   * @param x
   *          The x-coordinate of this disc
   * @param y
   *          The y-coordinate of this disc
   * @param diameter
   *          The diameter in unit lengths of this disc
   * @return this
   * @see #disc(double, double, double, double, double, int)
   * @see #circle(double, double, double)
   */
  public LaPicture disc(double x, double y, double diameter) {
    return this.put(x, y, "\\circle*{" + diameter + "}");
  }

  /**
   * Adds a disc of the given diameter at the given coordinates, and see it
   * again many more times starting from these coordinates
   * 
   * @param startX
   *          The starting x-coordinate
   * @param startY
   *          The starting y-coordinate
   * @param diameter
   *          The disc's diameter
   * @param stepX
   *          The x-coordinate step increase
   * @param stepY
   *          The y-coordinate step increase
   * @param total
   *          The total number of times to put this circle on the picture
   * @return this
   * @see #circle(double, double, double)
   */
  public LaPicture disc(double startX, double startY, double diameter,
      double stepX, double stepY, int total) {
    return this.put(startX, startY, stepX, stepY, total,
        "\\circle*{" + diameter + "}");
  }

  /**
   * Adds an oval to the picture
   * 
   * @param x
   *          The x coordinate of this oval's start
   * @param y
   *          The y coordinate of this oval's start
   * @param width
   *          The width (in units) of this oval
   * @param height
   *          The height (in units) of this oval
   * @param options
   *          Use l,r,t,b to mask out certain parts of this oval picture:
   * 
   *          <pre>
   * \oval(width, height)[tl]	-> Rounds the top-left corner
   * \oval(width, height)[tr]	-> Rounds the top-right corner
   * \oval(width, height)[rt]	-> Reverse of [tr]
   * \oval(width, height)[lt]	-> Reverse of [tl]
   * \oval(width, height)[bl]	-> Rounds the bottom-left corner
   * \oval(width, height)[br]	-> Rounds the bottom-right corner
   * \oval(width, height)[rb]	-> Reverse of [br]
   * \oval(width, height)[lb]	-> Reverse of [bl]
   * \oval(width, height)[t]	-> Rounds the top corners
   * \oval(width, height)[b]	-> Rounds the bottom corners
   * \oval(width, height)[l]	-> Rounds the left corners
   * \oval(width, height)[r]	-> Rounds the right corners
   * \oval(width, height)[]	-> Rounds all four corners
   *          </pre>
   * 
   * @return this
   * @see #oval(double, double, double, double, String, double, double, int)
   */
  public LaPicture oval(double x, double y, double width, double height,
      String options) {
    // The trailing "\n" is removed by put's trim, so the oval stays inside the put braces with no
    // newline.
    return this.put(x, y,
        "\\oval(" + width + ", " + height + ")"
            + (Question.validString(options) ? "[" + options + "]" : "") + "\n");
  }

  /**
   * Adds an oval to the picture many times starting with the given
   * coordinates
   * 
   * @param startX
   *          The starting x-coordinate
   * @param startY
   *          The starting y-coordinate
   * @param width
   *          The width (in units) of each oval
   * @param height
   *          The height (in units) of each oval
   * @param options
   *          The parts of the oval to draw
   * @param stepX
   *          The x-coordinate step increase
   * @param stepY
   *          The y-coordinate step increase
   * @param total
   *          The total number of times to put this oval on the picture
   * @return this
   * @see #oval(double, double, double, double, String)
   */
  public LaPicture oval(double startX, double startY, double width,
      double height, String options, double stepX, double stepY, int total) {
    // As in the single oval, the trailing "\n" is removed by put's trim.
    return this.put(startX, startY, stepX, stepY, total,
        "\\oval(" + width + ", " + height + ")"
            + (Question.validString(options) ? "[" + options + "]" : "") + "\n");
  }

  /**
   * Adds a quadratic bezier curve to the picture
   * 
   * @param startX
   *          Beginning x-coordinate
   * @param startY
   *          beginning y-coordinate
   * @param midX
   *          The middle (control) x-coordinate
   * @param midY
   *          The middle (control) y-coordinate
   * @param endX
   *          Ending x-coordinate
   * @param endY
   *          ending y-coordinate
   * @return this
   */
  public LaPicture qBezier(double startX, double startY, double midX,
      double midY, double endX, double endY) {
    // Written directly rather than through put, since \qbezier carries its own coordinates.
    this._addContent("\\qbezier(" + startX + ", " + startY + ")(" + midX + ", "
        + midY + ")(" + endX + ", " + endY + ")\n");
    return this;
  }

  /**
   * Writes a new save box "begin bracket" (sets a variable so that whatever
   * gets put inside this picture afterwards gets saved in a box)
   * 
   * @param boxName
   *          The name of the box being saved; if null or empty, no new save box
   *          is created
   * @param x
   *          The x-coordinate
   * @param y
   *          The y-coordinate
   * @param posOptions
   *          The position options
   * @return this
   */
  public LaPicture openSaveBox(String boxName, double x, double y,
      String posOptions) {
    if (!Question.validString(boxName)) {
      return this;
    }
    // Closes any box still open so save boxes never nest.
    this.closeSaveBox(false); // Just in case it was opened a while ago
    this._addContent("\\newsavebox{\\" + boxName + "}\n");
    // The brace stays open; later content fills the box until closeSaveBox writes "}".
    this._addContent("\\savebox{\\" + boxName + "}(" + x + ", " + y + ")");
    if (Question.validString(posOptions)) {
      this._addContent("[" + posOptions + "]");
    }
    this._addContent("{\n");
    this.isSaveBoxOpen = true;
    return this;
  }

  /**
   * Writes a new save box "end bracket" (sets a variable so that whatever gets
   * put inside this picture afterwards does not get saved in a box)
   * 
   * @param force If to close the save box even if not specified it to be open
   * @return this
   */
  public LaPicture closeSaveBox(boolean force) {
    if (this.isSaveBoxOpen || force) {
      // With force, "}" is written even when no box is open; the caller must match it to an
      // earlier "{".
      this._addContent("}\n");
      this.isSaveBoxOpen = false;
    }
    return this;
  }

  /**
   * Uses the box at the given coordinate on this picture
   * 
   * @param boxName
   *          The name of the box being used
   * @param x
   *          The x-coordinate
   * @param y
   *          The y-coordinate
   * @return this
   */
  public LaPicture useBox(double x, double y, String boxName) {
    // Null or empty names add nothing; the box is expected to be declared by openSaveBox under the
    // same name.
    if (Question.validString(boxName)) {
      this.put(x, y, "\\usebox{\\" + boxName + "}");
    }
    return this;
  }

  // Overridden methods in super class
  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOf()
   */
  @Override
  public LaPicture copyOf() {
    LaPicture copy = new LaPicture(this._getContent(), this.myPicX, this.myPicY,
        this.myPicXOrigin, this.myPicYOrigin, this.myUnitLength,
        this.myPicHasOrigin);
    copy.isSaveBoxOpen = this.isSaveBoxOpen;
    return copy;
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#copyOfSET()
   */
  @Override
  public LaPicture copyOfSET() {
    // The constructor inside copyOf consumes the flag, so the copy has its end tag disabled.
    LaBaseTag._setETEn(false);
    return this.copyOf();
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#toString()
   */
  /**
   * Returns the LaTeX-formatted version of this LaPicture, with unit length set
   */
  @Override
  public String toString() {
    this.closeSaveBox(false);
    return "\\setlength{\\unitlength}{" + this.myUnitLength + "}\n"
        + super.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see cox.jmatt.java.MathTools.markup.latex.LaBaseTag#toStringSET()
   */
  @Override
  public String toStringSET() {
    // Same closing step as toString, so both forms have balanced braces.
    this.closeSaveBox(false);
    return "\\setlength{\\unitlength}{" + this.myUnitLength + "}\n"
        + super.toStringSET();
  }

}
