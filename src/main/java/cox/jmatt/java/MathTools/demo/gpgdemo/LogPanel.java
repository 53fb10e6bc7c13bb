package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.ClipTag;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.StylePen;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/** Control for (semi-)logarithmic paper settings. */
public class LogPanel
  extends GraphPanel
{
  /** Checkbox for vertical linearity. */
  private Checkbox cbxVertLinear = null;
  /** Checkbox for horizontal linearity. */
  private Checkbox cbxHorizLinear = null;
  /** Textfield for number of horizontal cycles. */
  private TextField txfNumHCycles = null;
  /** Textfield for number of vertical cycles. */
  private TextField txfNumVCycles = null;
  /** Textfield for length of horizontal cycle. */
  private TextField txfHorizCycLen = null;
  /** Textfield for length of vertical cycle. */
  private TextField txfVertCycLen = null;
  /** Textfield for initial horizontal line spacing in points. */
  private TextField txfHInterval = null;
  /** Textfield for initial vertical line spacing in points. */
  private TextField txfVInterval = null;
  /** Textfield for horizontal scaling factor. */
  private TextField txfHScale = null;
  /** Textfield for vertical scaling factor. */
  private TextField txfVScale = null;
  /** Textfield for pen # of vertical major line. */
  private TextField txfPenVMaj = null;
  /** Textfield for pen # of horizontal major line. */
  private TextField txfPenHMaj = null;
  /** Textfield for pen # of vertical minor line. */
  private TextField txfPenVMin = null;
  /** Textfield for pen # of horizontal minor line. */
  private TextField txfPenHMin = null;


  /** Default constructor. */
  public LogPanel()
  {
    // Builds the fields before registering, so GPickle.gpgLogPanel is only ever set to a complete
    // panel.
    this.buildGUI();
    // Store self in GPickle.
    GPickle.gpgLogPanel = this;
  } // LogPanel()


  /** Build the GUI. */
  private void buildGUI()
  {
    // These defaults are repeated in reset() and eatPizza(); all three places must agree.
    this.cbxVertLinear = new Checkbox( "Linear" );
    // The horizontal scale starts linear and the vertical scale starts logarithmic.
    this.cbxHorizLinear = new Checkbox( "Linear", true );
    this.txfNumHCycles = new TextField( "4" );
    this.txfNumVCycles = new TextField( "5" );
    this.txfHorizCycLen = new TextField( "10" );
    this.txfVertCycLen = new TextField( "10" );
    this.txfHInterval = new TextField( "25" );
    this.txfVInterval = new TextField( "55" );
    this.txfHScale = new TextField( "0.8" );
    this.txfVScale = new TextField( "0.8" );
    this.txfPenVMaj = new TextField( "25" );
    this.txfPenHMaj = new TextField( "25" );
    this.txfPenVMin = new TextField( "0" );
    this.txfPenHMin = new TextField( "0" );
    // Layout contains three columns.
    this.setLayout( new GridLayout( 0, 3 ) );
    // First row contains labels for vertical and horizontal settings.
    this.add( new Label( " " ) );
    // Column headings name the direction each scale setting controls. The horizontal scale places
    // vertical lines, so the pen fields in the "Horizontal" column, txfPenH*, color the horizontal
    // lines, which are spaced by the vertical settings, and vice versa.
    this.add( new Label( "Horizontal" ) );
    this.add( new Label( "Vertical" ) );
    // Create remaining rows.
    this.add( new Label( "Scale Type" ) );
    this.add( this.cbxHorizLinear );
    this.add( this.cbxVertLinear );
    this.add( new Label( "Total Cycles" ) );
    this.add( this.txfNumHCycles );
    this.add( this.txfNumVCycles );
    this.add( new Label( "Cycle Length" ) );
    this.add( this.txfHorizCycLen );
    this.add( this.txfVertCycLen );
    this.add( new Label( "Initial Interval" ) );
    this.add( this.txfHInterval );
    this.add( this.txfVInterval );
    this.add( new Label( "Scale Factor" ) );
    this.add( this.txfHScale );
    this.add( this.txfVScale );
    this.add( new Label( "Major Line Pen" ) );
    this.add( this.txfPenHMaj );
    this.add( this.txfPenVMaj );
    this.add( new Label( "Minor Line Pen" ) );
    this.add( this.txfPenHMin );
    this.add( this.txfPenVMin );
  } // buildGUI()


  /* begin Pie */

  /** Create a key/value string for controller configuration.
   *  @param prefix Prefix prepended to all keys.
   *  @return String containing "Pie" data.
   */
  @Override
  public String toPizza( String prefix )
  {
    // Make sure there's a prefix ending with a period.
    StringBuffer
      sb = new StringBuffer( "# LogPanel configuration data." );
    // Normalized the same way as in eatPizza, so writing and reading use an identical prefix
    // string.
    if ( Question.validString( prefix ) )
    {
      if ( !prefix.endsWith( "." ) )
      {
        prefix += ".";
      } // if
      sb.append( " Prefix: " ).append( prefix );
    } // if
    else
    {
      // Force-init a string prefix which can be dealt with fall-through.
      prefix = "";
    } // else
    // The header is a single line starting with '#', which java.util.Properties treats as a
    // comment when loading.
    sb.append( "\n" );
    // Get all controller data and store as string.
    sb.append( this.getKey( this.cbxHorizLinear, prefix,
                            "log.isLinear.horizontal" ) );
    sb.append( this.getKey( this.cbxVertLinear, prefix,
                            "log.isLinear.vertical" ) );
    // Number of horizontal cycles.
    sb.append( this.getKey( this.txfNumHCycles, prefix,
                            "log.cycles.horizontal" ) );
    // Length of horizontal cycle.
    sb.append( this.getKey( this.txfHorizCycLen, prefix,
                            "log.length.horizontal" ) );
    // Initial horizontal spacing.
    sb.append( this.getKey( this.txfHInterval, prefix,
                            "log.interval.horizontal" ) );
    // Horizontal scale factor.
    sb.append( this.getKey( this.txfHScale, prefix,
                            "log.scale.horizontal" ) );
    // Horizontal major line pen.
    sb.append( this.getKey( this.txfPenHMaj, prefix,
                            "log.pen.major.horizontal" ) );
    sb.append( this.getKey( this.txfPenHMin, prefix,
                            "log.pen.minor.horizontal" ) );
    // Number of vertical cycles.
    sb.append( this.getKey( this.txfNumVCycles, prefix,
                            "log.cycles.vertical" ) );
    // Length of vertical cycle.
    sb.append( this.getKey( this.txfVertCycLen, prefix,
                            "log.length.vertical" ) );
    // Initial vertical spacing.
    sb.append( this.getKey( this.txfVInterval, prefix,
                            "log.interval.vertical" ) );
    // Vertical scale factor.
    sb.append( this.getKey( this.txfVScale, prefix,
                            "log.scale.vertical" ) );
    // Vertical major line pen.
    sb.append( this.getKey( this.txfPenVMaj, prefix,
                            "log.pen.major.vertical" ) );
    sb.append( this.getKey( this.txfPenVMin, prefix,
                            "log.pen.minor.vertical" ) );
    return sb.toString();
  } // toPizza(String)


  /** Retrieve data from "pizza" and store locally.
   *  @param pizza Properties containing keys/values for this controller.
   *  @param prefix Prefix prepended to all keys in pizza.
   */
  @Override
  public void eatPizza( Properties pizza, String prefix )
  {
    // Null or empty properties leave every control as it is.
    if ( ( pizza == null ) || pizza.isEmpty() )
    {
      // Exit if there is no data.
      return;
    } // if
    // Get / validate prefix.
    if ( Question.validString( prefix ) )
    {
      if ( !prefix.endsWith( "." ) )
      {
        prefix += ".";
      } // if
    } // if
    else
    {
      // Force-init a string prefix which can be dealt with fall-through.
      prefix = "";
    } // else
    // Get data from "pizza" and use as input to initialize GUI elements.
    this.setKey( pizza, this.cbxHorizLinear,
                 prefix, "log.isLinear.horizontal" );
    // The checkbox keys take no fallback argument, unlike the text fields below.
    this.setKey( pizza, this.cbxVertLinear,
                 prefix, "log.isLinear.vertical" );
    // Set up horizontal settings.
    this.setKey( pizza, this.txfNumHCycles, prefix, "log.cycles.horizontal",
                 "4" );
    // These fallback arguments match the values in buildGUI() and reset().
    this.setKey( pizza, this.txfHorizCycLen, prefix, "log.length.horizontal",
                 "10" );
    this.setKey( pizza, this.txfHInterval, prefix, "log.interval.horizontal",
                 "25" );
    this.setKey( pizza, this.txfHScale, prefix, "log.scale.horizontal",
                 "0.8" );
    this.setKey( pizza, this.txfPenHMaj, prefix, "log.pen.major.horizontal",
                 "25" );
    this.setKey( pizza, this.txfPenHMin, prefix, "log.pen.minor.horizontal",
                 "0" );
    // Set up vertical settings.
    this.setKey( pizza, this.txfNumVCycles, prefix, "log.cycles.vertical",
                 "5" );
    this.setKey( pizza, this.txfVertCycLen, prefix, "log.length.vertical",
                 "10" );
    this.setKey( pizza, this.txfVInterval, prefix, "log.interval.vertical",
                 "55" );
    this.setKey( pizza, this.txfVScale, prefix, "log.scale.vertical",
                 "0.8" );
    this.setKey( pizza, this.txfPenVMaj, prefix, "log.pen.major.vertical",
                 "25" );
    this.setKey( pizza, this.txfPenVMin, prefix, "log.pen.minor.vertical",
                 "0" );
  } // eatPizza()

  /* end Pie */


  /** Reset all panel data. */
  @Override
  public void reset()
  {
    // Reset super class.
    super.reset();
    // Reset log panel.
    this.cbxVertLinear.setState( false );
    // The same defaults as buildGUI(): horizontal linear, vertical logarithmic.
    this.cbxHorizLinear.setState( true );
    this.txfNumHCycles.setText( "4" );
    this.txfNumVCycles.setText( "5" );
    this.txfHorizCycLen.setText( "10" );
    this.txfVertCycLen.setText( "10" );
    this.txfHInterval.setText( "25" );
    this.txfVInterval.setText( "55" );
    this.txfHScale.setText( "0.8" );
    this.txfVScale.setText( "0.8" );
    this.txfPenVMaj.setText( "25" );
    this.txfPenHMaj.setText( "25" );
    this.txfPenVMin.setText( "0" );
    this.txfPenHMin.setText( "0" );
  } // reset()


  /** Draw the graph lines into the given tag.
   *  @param top Top of graph area.
   *  @param bottom Bottom of graph area.
   *  @param left Left edge of graph area.
   *  @param right Right edge of graph area.
   *  @param tag Reference to SVGTag via which drawing can begin.
   */
  @Override
  public void drawGraph( int top, int bottom, int left, int right,
                         SVGTag tag )
  {
    // Is svg non-null?
    if ( tag == null )
    {
      // No.  Bail.
      return;
    } // if
    // Get a reference to MathDraw from which any needed tags may be
    // derived.
    MathDrawSVG
      mDraw = GPGenerator.getMDraw();
    // Get pens for each set of vertical and horizontal lines.
    int
      penHMaj = this.getPen( this.txfPenHMaj, 25 ),
      penVMaj = this.getPen( this.txfPenVMaj, 25 ),
      penHMin = this.getPen( this.txfPenHMin ),
      penVMin = this.getPen( this.txfPenVMin );
    // Get intervals between vertical and horizontal lines in points.
    int
      nHInt = this.asInt( this.txfHInterval.getText(), 25, 5, null ),
      nVInt = this.asInt( this.txfVInterval.getText(), 55, 5, null );
    // Get number of vertical and horizontal cycles.
    int
      nHCyc = this.asInt( this.txfNumHCycles.getText(), 4, 1, null ),
      nVCyc = this.asInt( this.txfNumVCycles.getText(), 5, 1, null );
    // Get lengths of vertical and horizontal cycles.
    int
      nHCLen = this.asInt( this.txfHorizCycLen.getText(), 10, 2, null ),
      nVCLen = this.asInt( this.txfVertCycLen.getText(), 10, 2, null );
    // Get horizontal and vertical scaling factors.
    double
      dHScale = this.asDouble( this.txfHScale.getText(), 0.8, 0.1, 2.0 ),
      dVScale = this.asDouble( this.txfVScale.getText(), 0.8, 0.1, 2.0 );
    // Last vertical and horizontal points.
    double
      xLast = 0,
      yLast = 0;
    // Set up a GroupTag to which lines will be drawn.
    GroupTag g = null;
    // The positions and dist are doubles because log gaps shrink or grow by fractional factors.
    double
      ix = 0, // Horizontal position counter.
      iy = 0, // Vertical position counter.
      dist = nHInt; // Distance to next line in horizontal direction.
    // Create group tag to which we will draw.
    g = mDraw.getGroupTag( "graph" );
    if ( this.cbxHorizLinear.getState() )
    {
      // Horizontal scale settings are linear.  Draw a vertical line
      // every 'dist' points.
      mDraw.setLinePen( penVMin );
      // In linear mode, lines fall every nHInt points from left, and right itself is excluded.
      // With left 36, right 300 and an interval of 25, lines fall at 36, 61, ..., 286, and xLast
      // is 286.
      for ( ix = left; ix < right; ix += dist )
      {
        // Because there is no major line, just draw the minor line.
        g.drawLine( ix, (double)top, ix, (double)bottom );
        xLast = ix;
      } // for
    } // if
    else
    {
      // Horizontal scale settings are logarithmic.
      // Keep drawing cycles until the position passes the right edge.
      boolean
        dontExceed = true;
      // Start drawing at left line.
      ix = left;
      // In log mode, each cycle draws nHCLen - 1 lines: one major line, then minor ones, with each
      // gap multiplied by dHScale. With interval 25, scale 0.8 and length 10, the gaps are 25, 20,
      // 16, 12.8, ..., nine in all, totalling about 108.2 points. The next cycle's major line sits
      // where that last gap ends.
      for ( int cx = 0; dontExceed && ( cx < nHCyc ); cx++ )
      {
        // Restart from the initial interval.
        dist = nHInt;
        // Major line at the left edge of the cycle.
        mDraw.setLinePen( penVMaj );
        for ( int cmx = 0; dontExceed && ( cmx < nHCLen - 1 ); cmx++ )
        {
          // Draw vertical line from top to bottom.
          g.drawLine( ix, (double)top, ix, (double)bottom );
          // Switch to minor line for remaining lines and increment
          // position by 'dist'.
          mDraw.setLinePen( penVMin );
          ix += dist;
          // See if we've goosed the right edge.
          dontExceed = ( ix <= right );
          if ( dontExceed )
          {
            xLast = ix;
          } // if
          // Adjust distance by scale factor.
          dist = dist * dHScale;
        } // for cmx
      } // for cx
    } // else
    // Do the same logic above for horizontal lines.
    dist = nVInt; // Distance to next line in vertical direction.
    // Vertical positions count up from bottom, because SVG y grows downward.
    if ( this.cbxVertLinear.getState() )
    {
      // Vertical scale settings are linear.  Draw a horizontal line
      // every 'dist' points in the direction of bottom to top.
      mDraw.setLinePen( penHMin );
      // This linear loop excludes top, while the log branch below still draws a line exactly at
      // top.
      for ( iy = bottom; iy > top; iy -= dist )
      {
        // Because there is no major line, just draw the minor line.
        g.drawLine( (double)left, iy, (double)right, iy );
        yLast = iy;
      } // for
    } // if
    else
    {
      // Vertical scale settings are logarithmic.
      // Keep drawing cycles until the position passes the top edge.
      boolean
        dontExceed = true;
      // Start drawing at bottom line.
      iy = bottom;
      // Uses the same cycle scheme as the horizontal direction, moving upward from bottom.
      for ( int cy = 0; dontExceed && ( cy < nVCyc ); cy++ )
      {
        // Restart from the initial interval.
        dist = nVInt;
        // Major line at the bottom edge of the cycle.
        mDraw.setLinePen( penHMaj );
        for ( int cmy = 0; dontExceed && ( cmy < nVCLen - 1 ); cmy++ )
        {
          // Draw horizontal line from left to right.
          g.drawLine( (double)left, iy, (double)right, iy );
          // Switch to minor line for remaining lines and increment
          // position by 'dist'.
          mDraw.setLinePen( penHMin );
          iy -= dist;
          // See if we've goosed the top edge.
          dontExceed = ( iy >= top );
          if ( dontExceed )
          {
            yLast = iy;
          } // if
          // Adjust distance by scale factor.
          dist = dist * dVScale;
        } // for cmy
      } // for cy
    } // else
    // Add <g> tag.
    tag.add( g );
    // Try to use clip path to eliminate excess lines in graph area.
    StylePen
      styleGraph = mDraw.getStylePen().setClipURL( "#box" );
    // The id "box" must match the "#box" clip URL above. The rectangle runs from (left, yLast) to
    // (xLast, bottom), so it bounds the area at the last recorded positions.
    ClipTag
      t = mDraw.getClipTag( "box" );
    t.drawRectangle( (double)left, yLast, xLast - left, bottom - yLast );
    tag.add( t );
    // Paste in the graph with a UseTag.
    UseTag
      u = mDraw.getUseTag( "#graph" );
    // "#graph" must match the group name "graph". The clip style is applied to this use tag, not
    // to the group itself.
    u.setStyle( styleGraph );
    tag.add( u );
  } // drawGraph(int, int, int, int, SVGTag)


  /** Set the vertical and horizontal scale types.
   *  @param isHorizLinear The horizontal scale is linear.
   *  @param isVertLinear The vertical scale is linear.
   */
  public void setScaleTypes( boolean isHorizLinear,
                             boolean isVertLinear )
  {
    // Setters store text without checks; drawGraph parses the fields only when drawing.
    this.cbxHorizLinear.setState( isHorizLinear );
    this.cbxVertLinear.setState( isVertLinear );
  } // setScaleTypes(boolean, boolean)


  /** Set the number of cycles.
   *  @param nHorizCycs Number of horizontal cycles.
   *  @param nVertCycs Number of vertical cycles.
   */
  public void setCycles( int nHorizCycs, int nVertCycs )
  {
    this.txfNumHCycles.setText( "" + nHorizCycs );
    this.txfNumVCycles.setText( "" + nVertCycs );
  } // setCycles(int, int)


  /** Set the cycle lengths.
   *  @param nHLen Length of the horizontal cycle.
   *  @param nVLen Length of the vertical cycle.
   */
  public void setCycleLengths( int nHLen, int nVLen )
  {
    // A length of n gives n - 1 lines per log cycle, the first of them major.
    this.txfHorizCycLen.setText( "" + nHLen );
    this.txfVertCycLen.setText( "" + nVLen );
  } // setCycleLengths(int, int)


  /** Set the initial horizontal and vertical spacing for log scales.
   *  @param nHLen Initial horizontal interval length.
   *  @param nVLen Initial vertical interval length.
   */
  public void setIntervals( int nHLen, int nVLen )
  {
    // Intervals are in points. A linear scale uses them as the constant gap, and a log scale uses
    // them as the first gap of every cycle.
    this.txfHInterval.setText( "" + nHLen );
    this.txfVInterval.setText( "" + nVLen );
  } // setIntervals(int, int)


  /** Reset the horizontal and vertical scale factors.
   *  @param dHScale Horizontal scaling factor.
   *  @param dVScale Vertical scaling factor.
   */
  public void setScales( double dHScale, double dVScale )
  {
    // In a log cycle, each gap is the previous gap times this factor.
    this.txfHScale.setText( "" + dHScale );
    this.txfVScale.setText( "" + dVScale );
  } // setScales(double, double)


  /** Reset the horizontal major, horizontal minor, vertical major and
   *  vertical minor line pen numbers.
   *  @param nHMaj Pen number for horizontal major lines.
   *  @param nHMin Pen number for horizontal minor lines.
   *  @param nVMaj Pen number for vertical major lines.
   *  @param nVMin Pen number for vertical minor lines.
   */
  public void setPens( int nHMaj, int nHMin, int nVMaj, int nVMin )
  {
    // The parameter order is horizontal major, horizontal minor, vertical major, vertical minor,
    // unlike the field order used elsewhere.
    this.txfPenHMaj.setText( "" + nHMaj );
    this.txfPenHMin.setText( "" + nHMin );
    this.txfPenVMaj.setText( "" + nVMaj );
    this.txfPenVMin.setText( "" + nVMin );
  } // setPens(int, int, int, int)


} // class : LogPanel
