package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * Settings panel for a symmetric grid: lines are drawn in pairs mirrored about the centre of the
 * drawing area, either evenly spaced or with spacing that shrinks every few lines.
 */
public class SymmetricLogPanel extends GraphPanel {
  private Checkbox cbxVertLinear = new Checkbox("Linear", true);
  private Checkbox cbxHorizLinear = new Checkbox("Linear", false);
  private Checkbox cbxShowVert = new Checkbox("Vertical", true);
  private Checkbox cbxShowHoriz = new Checkbox("Horizontal", true);
  private TextField txfVertSpace = new TextField();
  private TextField txfHorizSpace = new TextField();
  private TextField txfVertScale = new TextField();
  private TextField txfHorizScale = new TextField();
  private TextField txfVertMinSpace = new TextField();
  private TextField txfHorizMinSpace = new TextField();
  private TextField txfHorizCycle = new TextField();
  private TextField txfVertCycle = new TextField();
  private TextField txfHAxisPen = new TextField();
  private TextField txfVAxisPen = new TextField();
  private TextField txfVLinePen = new TextField();
  private TextField txfHLinePen = new TextField();


  /**
   * Creates a new SymmetricLogPanel.
   */
  public SymmetricLogPanel() {
    super();
    _setUpGUI();
    // Registers this instance in GPickle, so a panel built later replaces any earlier one there.
    GPickle.gpgSymmetricLog = this;
  }

  /**
   * Draw the symmetric logarithmic lines onto the graph.
   */
  public void drawGraph(int top, int bottom, int left, int right, SVGTag tag) {
    double top_val = (double) top;
    double right_val = (double) right;
    double left_val = (double) left;
    double bot_val = (double) bottom;
    // The midpoint is found with integer division before the cast, so left 0 and right 101 give
    // 50, not 50.5.
    double x0 = (double)((right + left) / 2);
    double y0 = (double)((top + bottom) / 2);
    double spac2 = asDouble(txfVertSpace.getText(), 25.0, 1.0, null);
    double scale2 = asDouble(txfVertScale.getText(), 0.9, 0.1, null);
    double mindx2 = asDouble(txfVertMinSpace.getText(), 5.0, 0.1, null);

    int infotype = getPen(txfHAxisPen);
    int infotyp2 = getPen(txfHLinePen);

    MathDrawSVG mdc = GPGenerator.getMDraw();
    int count = 1;
    int cycles = asInt(txfVertCycle.getText(), 5, 1, null);
    // The first pair of lines sits one spacing either side of the centre line, which is drawn on
    // its own.
    double vCrossBot = y0 - spac2;
    double vCrossTop = y0 + spac2;
    if (cbxShowVert.getState() ) {  // Draw the lines parallel to the x axis if Show Vertical is ticked.
      mdc.setLinePen(infotype);
      tag.drawLine(left_val, y0, right_val, y0);  // Draw the centre line.

      mdc.setLinePen(infotyp2);  // Must set this, too!
      if ( cbxVertLinear.getState() ) {
        // Stops as soon as either line of the pair would reach the edge, so lines are only drawn
        // in mirrored pairs and never exactly on the border.
        while ( (vCrossBot > top_val) && (vCrossTop < bot_val) ) {
          tag.drawLine(left_val, vCrossBot, right_val, vCrossBot);
          tag.drawLine(left_val, vCrossTop, right_val, vCrossTop);

          vCrossBot -= spac2;
          vCrossTop += spac2;
        }
      }
      else {  // This must be SymmetricLogarithmic:
        while ( (vCrossBot > top_val) && (vCrossTop < bot_val) ) {
          tag.drawLine(left_val, vCrossBot, right_val, vCrossBot);
          tag.drawLine(left_val, vCrossTop, right_val, vCrossTop);

          vCrossBot -= spac2;
          vCrossTop += spac2;
          // The first band gets one more gap than the others because the starting offset also uses
          // the full spacing. With spacing 40, cycle 3 and scale 0.8, lines fall at 40, 80, 120,
          // 160, then 192, 224, 256, then 281.6 and so on from the centre. The check comes before
          // the multiply, so the spacing can drop once below the minimum and then stays there.
          if ( ( count % cycles == 0 ) && (spac2 >= mindx2) ) {
            spac2 *= scale2;
            count = 0;
          }
          count++;
        }
      }
    }

    double spac  = asDouble(txfHorizSpace.getText(), 25.0, 1.0, null);
    double scale = asDouble(txfHorizScale.getText(), 0.9, 0.1, null);
    double mindx = asDouble(txfHorizMinSpace.getText(), 5.0, 0.1, null);
    // These are the pens for the vertical centre line and the vertical grid lines.
    int vertNum = asInt(txfVAxisPen.getText(), 0, 0, null);
    int vertTic = asInt(txfVLinePen.getText(), 0, 0, null);
    // The count restarts so the horizontal cycle does not depend on how far the vertical loop got.
    count = 1;
    cycles = asInt(txfHorizCycle.getText(), 5, 1, null);

    double hCrossLeft = x0 - spac;
    double hCrossRite = x0 + spac;
    if (cbxShowHoriz.getState() ) {
      mdc.setLinePen(vertNum);
      tag.drawLine(x0, top_val, x0, bot_val);  // Draw the centre line.

      // Switch to the grid-line pen:
      mdc.setLinePen(vertTic);
      if ( cbxHorizLinear.getState() ) {
        while ( (hCrossLeft > left_val) && (hCrossRite < right_val) ) {
          tag.drawLine(hCrossLeft, top_val, hCrossLeft, bot_val);
          tag.drawLine(hCrossRite, top_val, hCrossRite, bot_val);

          hCrossLeft -= spac;
          hCrossRite += spac;
        }
      }
      else {  // This must be SymmetricLogarithmic:
        while ( (hCrossLeft > left_val) && (hCrossRite < right_val) ) {
          tag.drawLine(hCrossLeft, top_val, hCrossLeft, bot_val);
          tag.drawLine(hCrossRite, top_val, hCrossRite, bot_val);

          hCrossLeft -= spac;
          hCrossRite += spac;
          // Same shrinking rule as the vertical loop above.
          if ( ( (count % cycles) == 0 ) && (spac >= mindx) ) {
            spac *= scale;
            count = 0;
          }
          count++;
        }
      }
    }
  }

  /**
   * Set the visual look to be Linear or Symmetric Log.
   * @param vert True if vertical axis is linear
   * @param horiz True if the horizontal axis is linear
   * */
  public void setScaleType(boolean vert, boolean horiz) {
    cbxVertLinear.setState(vert);
    cbxHorizLinear.setState(horiz);
  }

  /**
   * Reset the line spacing to the given values.  No change if value is less
   * than 1.
   * @param vSpace Distance between vertical lines
   * @param hSpace Distance between horizontal lines
   * */
  public void setSpacing(double vSpace, double hSpace) {
    if (vSpace >= 1.0) txfVertSpace.setText("" + vSpace);
    if (hSpace >= 1.0) txfHorizSpace.setText("" + hSpace);
  }

  /**
   * Reset the minimum line spacing to the given values.  No change if value is
   * less than 0.1.
   * @param vSpace Minimum distance between vertical lines
   * @param hSpace Minimum distance between horizontal lines
   * */
  public void setMinSpace(double vSpace, double hSpace) {
    if (vSpace >= 0.1) txfVertMinSpace.setText("" + vSpace);
    if (hSpace >= 0.1) txfHorizMinSpace.setText("" + hSpace);
  }

  /**
   * Reset the scale factor to use in line spacing.  No change if value is
   * less than 0.1.
   * @param vSpace Scale factor for the vertical lines
   * @param hSpace Scale factor for the horizontal lines
   * */
  public void setScale(double vSpace, double hSpace) {
    if (vSpace >= 0.1) txfVertScale.setText("" + vSpace);
    if (hSpace >= 0.1) txfHorizScale.setText("" + hSpace);
  }

  /**
   * Reset the cycle length.  No change if value is less than 1.
   * @param vCycle Number of vertical lines between changing spacing
   * @param hCycle Number of horizontal lines between changing spacing
   * */
  public void setCycle(int vCycle, int hCycle) {
    if (vCycle >= 1) txfVertCycle.setText("" + vCycle);
    if (hCycle >= 1) txfHorizCycle.setText("" + hCycle);
  }

  /**
   * Set the pens to be used for drawing the axes.
   * @param vPen The pen to use for the vertical line
   * @param hPen The pen to use for the horizontal line
   * */
  public void setAxisPen(int vPen, int hPen) {
    // A negative pen leaves that field unchanged, so -1 changes only the other axis.
    if (vPen > -1) txfVAxisPen.setText("" + vPen);
    if (hPen > -1) txfHAxisPen.setText("" + hPen);
  }

  /**
   * Set the pen to be used for drawing the logarithmic lines.
   * @param vPen The pen to use for the vertical line
   * @param hPen The pen to use for the horizontal line
   * */
  public void setLinePen(int vPen, int hPen) {
    if (vPen > -1) txfVLinePen.setText("" + vPen);
    if (hPen > -1) txfHLinePen.setText("" + hPen);
  }

  /**
   * Return all values on a panel back to their original state.
   * */
  public void reset() {
    // Vertical lines default to linear, horizontal lines to symmetric log.
    setScaleType(true, false);
    setSpacing(40.0, 25.0);
    setMinSpace(5.0, 5.0);
    setScale(0.8, 0.8);
    setCycle(3, 3);
    setAxisPen(0, 0);
    setLinePen(2, 2);
    cbxShowVert.setState(true);
    cbxShowHoriz.setState(true);
  }

  /**
   * Set up the GUI:
   */
  private void _setUpGUI() {
    // Zero rows means any number of rows in three columns. Each row is a label, then the vertical
    // control, then the horizontal one, so the add calls must keep that order.
    this.setLayout(new GridLayout(0,3));
    // Blank cell above the labels column.
    this.add(new Label(""));
    this.add(cbxShowVert);
    this.add(cbxShowHoriz);

    this.add(new Label("Scale type:"));
    this.add(cbxVertLinear);
    this.add(cbxHorizLinear);

    this.add(new Label("Initial length:"));
    this.add(txfVertSpace);
    this.add(txfHorizSpace);
    this.add(new Label("Minimum length:"));
    this.add(txfVertMinSpace);
    this.add(txfHorizMinSpace);
    this.add(new Label("Scale factor:"));
    this.add(txfVertScale);
    this.add(txfHorizScale);
    this.add(new Label("Cycle length:"));
    this.add(txfVertCycle);
    this.add(txfHorizCycle);
    this.add(new Label("Axis pen:"));
    this.add(txfVAxisPen);
    this.add(txfHAxisPen);
    this.add(new Label("Line pen:"));
    this.add(txfVLinePen);
    this.add(txfHLinePen);

    // Runs last so every field exists before defaults are written into it.
    this.reset();
  }


  /**
   * Convert the current state of the panel into a 'pizza' of configuration
   * data.  The prefix is prepended to every key.
   *
   * @param prefix The prefix for all configuration keys.
   * @return The complete current configuration.
   */
  public String toPizza(String prefix) {
    // The header begins with '#', so it is read as a comment when the text is loaded as
    // Properties.
    StringBuffer pizza = new StringBuffer("# SymmetricLogPanel configuration data.");
    // A prefix such as "graph" becomes "graph.", giving keys like "graph.symlog.vertical.spacing".
    // Without a prefix the keys are used bare, and they must match those read in eatPizza.
    if (Question.validString(prefix)) {
      // Append a period:
      if ( !prefix.endsWith(".") )
        prefix = prefix + ".";
      pizza.append(" Prefix: ").append(prefix);
    }
    else {
      prefix = "";
    }
    pizza.append("\n");
    pizza.append(getKey(cbxShowVert, prefix, "symlog.vertical.enabled"));
    pizza.append(getKey(cbxShowHoriz, prefix, "symlog.horizontal.enabled"));

    pizza.append(getKey(cbxVertLinear, prefix, "symlog.vertical.isLinear"));
    pizza.append(getKey(cbxHorizLinear, prefix, "symlog.horizontal.isLinear"));

    pizza.append(getKey(txfVertSpace, prefix, "symlog.vertical.spacing"));
    pizza.append(getKey(txfVertMinSpace, prefix, "symlog.vertical.minSpace"));
    pizza.append(getKey(txfVertScale, prefix, "symlog.vertical.scale"));
    pizza.append(getKey(txfVertCycle, prefix, "symlog.vertical.cycle"));
    pizza.append(getKey(txfVAxisPen, prefix, "symlog.vertical.axisPen"));
    pizza.append(getKey(txfVLinePen, prefix, "symlog.vertical.linePen"));

    pizza.append(getKey(txfHorizSpace, prefix, "symlog.horizontal.spacing"));
    pizza.append(getKey(txfHorizMinSpace, prefix, "symlog.horizontal.minSpace"));
    pizza.append(getKey(txfHorizScale, prefix, "symlog.horizontal.scale"));
    pizza.append(getKey(txfHorizCycle, prefix, "symlog.horizontal.cycle"));
    pizza.append(getKey(txfHAxisPen, prefix, "symlog.horizontal.axisPen"));
    pizza.append(getKey(txfHLinePen, prefix, "symlog.horizontal.linePen"));

    return pizza.toString();
  }

  /**
   * The given data is to be placed into the current configuration data as new
   * values.  The keys are looked up with the given prefix.
   *
   * @param delicious The new configuration data.
   * @param prefix The prefix for all configuration keys.
   */
  public void eatPizza(Properties delicious, String prefix) {
    // Null or empty data leaves every control as it is.
    if ((delicious == null) || delicious.isEmpty()) {
      return;
    }
    if (Question.validString(prefix)) {
      // Append a period:
      if ( !prefix.endsWith(".") )
        prefix = prefix + ".";
    }
    else {
      prefix = "";
    }

    // Checkboxes get no fallback value; the text fields fall back to the last argument when the
    // key is absent.
    setKey(delicious, cbxShowVert, prefix, "symlog.vertical.enabled");
    setKey(delicious, cbxShowHoriz, prefix, "symlog.horizontal.enabled");

    setKey(delicious, cbxVertLinear, prefix, "symlog.vertical.isLinear");
    setKey(delicious, cbxHorizLinear, prefix, "symlog.horizontal.isLinear");

    setKey(delicious, txfVertSpace, prefix, "symlog.vertical.spacing", "40");
    setKey(delicious, txfVertMinSpace, prefix, "symlog.vertical.minSpace", "5");
    setKey(delicious, txfVertScale, prefix, "symlog.vertical.scale", "0.8");
    setKey(delicious, txfVertCycle, prefix, "symlog.vertical.cycle", "3");
    setKey(delicious, txfVAxisPen, prefix, "symlog.vertical.axisPen", "0");
    setKey(delicious, txfVLinePen, prefix, "symlog.vertical.linePen", "2");

    setKey(delicious, txfHorizSpace, prefix, "symlog.horizontal.spacing", "40");
    setKey(delicious, txfHorizMinSpace, prefix, "symlog.horizontal.minSpace", "5");
    setKey(delicious, txfHorizScale, prefix, "symlog.horizontal.scale", "0.8");
    setKey(delicious, txfHorizCycle, prefix, "symlog.horizontal.cycle", "3");
    setKey(delicious, txfHAxisPen, prefix, "symlog.horizontal.axisPen", "0");
    setKey(delicious, txfHLinePen, prefix, "symlog.horizontal.linePen", "2");

  }
}
