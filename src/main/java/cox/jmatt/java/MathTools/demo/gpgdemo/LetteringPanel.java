package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.TransformPen;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/** Control for lettering pattern. */
public class LetteringPanel
  extends GraphPanel
{
  /**
   * The trailing '!' is not a pattern character. With this default the drawing loop therefore
   * stops after one full pass instead of repeating down the area.
   */
  private final static String DEFAULT_PATTERN = "DSSBSU!";
  private TextField
    txfPattern = new TextField();
  private TextField
    txfSpaceMajor = new TextField(),
    txfSpaceMinor = new TextField();
  private TextField
    txfLineMajor = new TextField(),
    txfLineMinor = new TextField();
  private TextField
    txfBrokenMajor = new TextField(),
    txfBrokenMinor = new TextField();
  private TextField
    txfDoubleMajor = new TextField(),
    txfDoubleMinor = new TextField();


  /**
   * Builds and fills the fields first, then registers in GPickle, so GPickle.gpgLettering is only
   * ever set to a panel whose fields are ready.
   */
  public LetteringPanel()
  {
    this._setUpGUI();
    // Store reference to this panel in GPickle.
    GPickle.gpgLettering = this;
  } // Method : LetteringPanel()


  @Override
  public void drawGraph( int top, int bottom, int left, int right,
                         SVGTag tag )
  {
    // Check pattern and bail if it's empty.
    String
      strPattern = this.txfPattern.getText();
    if ( !Question.validString( strPattern ) )
    {
      return;
    } // if
    double
      xLeft = left,
      xRight = right,
      yTop = top,
      yBottom = bottom;
    // Get line pens.
    String
      strCharPat = strPattern.trim().toUpperCase();
    // The explicit numbers 10, 15 and 25 are the same values reset() writes for the broken and
    // double major pens.
    int
      penSolidMaj = this.getPen( this.txfLineMajor ),
      penSolidMin = this.getPen( this.txfLineMinor ),
      penBrokenMaj = this.getPen( this.txfBrokenMajor, 10 ),
      penBrokenMin = this.getPen( this.txfBrokenMinor, 15 ),
      penDoubleMaj = this.getPen( this.txfDoubleMajor, 25 ),
      penDoubleMin = this.getPen( this.txfDoubleMinor );
    // Get line spacing and scale to 0.1 if necessary.
    double
      spacingMaj = this.asDouble( this.txfSpaceMajor.getText(), 10.0, 0.1,
                                  null ),
      spacingMin = this.asDouble( this.txfSpaceMinor.getText(), 2.0, 0.1,
                                  null );
    // Compute the length of a single line.
    double
      length = xRight - xLeft,
      spacingOne = spacingMaj * 0.001;
    // Get necessary SVG components.
    MathDrawSVG
      mDraw = GPGenerator.getMDraw();
    GroupTag
      t1 = null,
      t2 = null;
    // Set up some unique names for <g> tags.
    String
      nameDoubleLine = "DoubleLine_" + CapCom.hitCount(),
      nameUDLine = "UDLine_" + CapCom.hitCount();
    // <g> to hold double line that's drawn along the pattern.
    t1 = mDraw.getGroupTag( nameDoubleLine );
    // The '#' form is the fragment reference the <use> tags below point at, so it must stay built
    // from the same name as the group.
    String
      refDoubleLine = "#" + nameDoubleLine;
    // Draw the double line to the <g> tag.
    mDraw.setLinePen( penDoubleMaj );
    // The group is drawn at the origin. Each 'D' or 'U' use tag later translates it to (xLeft,
    // yCoord). Its height, spacingMin, matches the advance those letters make.
    t1.drawLine( 0.0, 0.0, length, 0.0 );
    mDraw.setLinePen( penDoubleMin );
    t1.drawLine( 0.0, spacingMin, length, spacingMin );
    tag.add( t1 );
    // <g> to hold the reversed double line.
    t2 = mDraw.getGroupTag( nameUDLine );
    String
      refUDLine = "#" + nameUDLine;
    // Draw the reversed double line to the <g> tag.
    t2.drawLine( 0.0, 0.0, length, 0.0 );
    mDraw.setLinePen( penDoubleMaj );
    t2.drawLine( 0.0, spacingMin, length, spacingMin );
    tag.add( t2 );
    // Compute the size of one pattern cycle.
    double
      szPattern = 0.0, szRaw = 0.0;
    boolean
      isMinor = false, isFrac = false, hasData = true;
    // This first pass only measures. szPattern ends at the last line-drawing letter, while szRaw
    // also counts trailing gaps. For example, the default "DSSBSU!" with major 10 and minor 5
    // gives D 5, S 15, S 25, B 25.01, S 35.01, U 40.01, so both sizes are 40.01.
    for ( int ix = 0, limix = strCharPat.length(); ix < limix; ix++ )
    {
      char
        ch = strCharPat.charAt( ix );
      switch ( ch )
      {
      // '-' and '.' only set flags for the next digit. The flags survive any letters in between
      // until a digit consumes them.
      case '-':
        isMinor = true;
        break;
      case '.':
        isFrac = true;
        break;
      case '0':
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        // Get raw spacing (before consideration of minor spacing and
        // fraction, if given).
        double
          spacing;
        if ( isMinor )
        {
          // chInt maps '0' to 10. So with major 10, '3' adds 30 and '0' adds 100; with minor 5,
          // '-3' adds 15.
          spacing = spacingMin * this.chInt( ch );
          isMinor = false;
        } // if
        else
        {
          spacing = spacingMaj * this.chInt( ch );
        } // else
        // Adust for fraction.
        if ( isFrac )
        {
          // The fraction factor comes from the same digit, divided by ten.
          spacing = spacing * ( (double)this.chInt( ch ) / 10.0 );
          isFrac = false;
        } // if
        szRaw += spacing;
        break;
      case 'S': // Space.
        szRaw += spacingMaj;
        break;
      case 'I': // Space of 0.001 * major spacing.
      case 'B': // Broken line, major pen.
      case 'M': // Solid line, minor pen.
      case 'L': // Solid line, major pen.
      case 'T': // Broken line, minor pen.
        // Line letters advance by spacingMaj * 0.001, for example 0.01 for a major spacing of 10.
        // This keeps rows distinct without a visible gap.
        szRaw += spacingOne;
        szPattern = szRaw;
        break;
      case 'D': // Double line.
      case 'U': // Reversed double line.
        szRaw += spacingMin;
        szPattern = szRaw;
        break;
      default:
        // In this pass an unknown character is only skipped, and hasData is reset before drawing.
        hasData = false;
      } // switch
    } // for ix
    CapCom.debug( "Pattern size: " + szPattern + "\tRaw size: " + szRaw );
    // Draw pattern, respecting minor spacing and fraction adjustments.
    double
      yCoord = yTop;
    // Clears what the measuring pass left behind, so a dangling '-' or '.' there cannot alter the
    // first drawn digit.
    hasData = true;
    isMinor = isFrac = false;
    // A new pass starts only while all of its line letters land above yBottom; trailing gaps may
    // still run past it. The '-' and '.' flags are not cleared between passes.
    while ( hasData && yCoord + szPattern < yBottom )
    {
      // As long as 'hasData' is true, the pattern continues to draw;
      // an unrecognized character stops it.
      double
        yStart = yCoord;
      // An unknown character clears hasData, but the rest of this pass still draws; the while loop
      // then ends.
      for ( int ix = 0, limix = strCharPat.length(); ix < limix; ix++ )
      {
        char
          ch = strCharPat.charAt( ix );
        switch ( ch )
        {
        case '-':
          isMinor = true;
          break;
        case '.':
          isFrac = true;
          break;
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
          // Get raw spacing (before consideration of minor spacing
          // and fraction, if given).
          double
            spacing;
          if ( isMinor )
          {
            spacing = spacingMin * this.chInt( ch );
            isMinor = false;
          } // if
          else
          {
            spacing = spacingMaj * this.chInt( ch );
          } // else
          // Adust for fraction.
          if ( isFrac )
          {
            spacing = spacing * ( (double)this.chInt( ch ) / 10.0 );
            isFrac = false;
          } // if
          yCoord += spacing;
          break;
        case 'S': // Adjust the y coordinate by major spacing.
          yCoord += spacingMaj;
          break;
        case 'B': // Draw a broken line in the major pen.
          mDraw.setLinePen( penBrokenMaj );
          tag.drawLine( xLeft, yCoord, xRight, yCoord );
          yCoord += spacingOne;
          break;
        case 'I': // Increment by spacing of 'spacingMaj * 0.001'.
          yCoord += spacingOne;
          break;
        case 'D': // Place the double line.
        {
          UseTag
            uTag = mDraw.getUseTag( refDoubleLine );
          TransformPen
            tPen = mDraw.getTransformPen();
          // Moves the origin-drawn group to the current row at the left edge.
          tPen.translate( xLeft, yCoord );
          uTag.setTransform( tPen );
          tag.add( uTag );
          yCoord += spacingMin;
          break;
        }
        case 'L': // Draw a solid line in the major pen.
          mDraw.setLinePen( penSolidMaj );
          tag.drawLine( xLeft, yCoord, xRight, yCoord );
          yCoord += spacingOne;
          break;
        case 'M': // Draw a solid line in the minor pen.
          mDraw.setLinePen( penSolidMin );
          tag.drawLine( xLeft, yCoord, xRight, yCoord );
          yCoord += spacingOne;
          break;
        case 'T': // Draw a broken line in the minor pen.
          mDraw.setLinePen( penBrokenMin );
          tag.drawLine( xLeft, yCoord, xRight, yCoord );
          yCoord += spacingOne;
          break;
        case 'U': // Place the reversed double line.
        {
          UseTag
            uTag = mDraw.getUseTag( refUDLine );
          TransformPen
            tPen = mDraw.getTransformPen();
          tPen.translate( xLeft, yCoord );
          uTag.setTransform( tPen );
          tag.add( uTag );
          yCoord += spacingMin;
          break;
        }
        default:
          hasData = false;
        } // switch
      } // for ix
      // Stop if a full pass made no progress.
      if ( yCoord <= yStart )
      {
        // Without this, a pattern that never advances, such as "-." or one that trims to empty,
        // would repeat forever.
        hasData = false;
      } // if
    } // while
  } // method : drawGraph(int, int, int, int, SVGTag)


  /**
   * Digit value of ch, with '0' counted as 10 so that a zero digit still advances. Any non-digit
   * gives 0.
   */
  private int chInt( char ch )
  {
    int
      nInt = 0;
    try
    {
      nInt = Integer.parseInt( "" + ch );
      if ( nInt == 0 )
      {
        nInt = 10;
      } // if
    } // try
    catch ( Exception ex ) {} // catch
    return nInt;
  } // method : chInt(char)


  /**
   * These are the same values eatPizza falls back to for pens and spacing.
   */
  @Override
  public void reset()
  {
    this.setPattern( DEFAULT_PATTERN );
    this.setSpace( 10.0, 5.0 );
    this.setSolid( 0, 0 );
    this.setBroken( 10, 15 );
    this.setDouble( 25, 0 );
  } // method : reset()


  /**
   * An invalid pattern leaves the current text in place.
   */
  public void setPattern( String strPattern )
  {
    if ( Question.validString( strPattern ) )
    {
      this.txfPattern.setText( strPattern );
    } // if
  } // method : setPattern(String)


  /**
   * A value of -1 or below leaves that field unchanged, so a caller can set one column only, as in
   * setSolid(-1, 3). setSolid, setBroken and setDouble follow the same rule.
   */
  public void setSpace( double spaceMaj, double spaceMin )
  {
    if ( spaceMaj > -1.0 )
    {
      this.txfSpaceMajor.setText( "" + spaceMaj );
    } // if
    if ( spaceMin > -1.0 )
    {
      this.txfSpaceMinor.setText( "" + spaceMin );
    } // if
  } // method : setSpace(double, double)


  public void setSolid( int penMaj, int penMin )
  {
    if ( penMaj > -1 )
    {
      this.txfLineMajor.setText( "" + penMaj );
    } // if
    if ( penMin > -1 )
    {
      this.txfLineMinor.setText( "" + penMin );
    } // if
  } // method : setSolid(int, int)


  public void setBroken( int penMaj, int penMin )
  {
    if ( penMaj > -1 )
    {
      this.txfBrokenMajor.setText( "" + penMaj );
    } // if
    if ( penMin > -1 )
    {
      this.txfBrokenMinor.setText( "" + penMin );
    } // if
  } // method : setBroken(int, int)


  public void setDouble( int penMaj, int penMin )
  {
    if ( penMaj > -1 )
    {
      this.txfDoubleMajor.setText( "" + penMaj );
    } // if
    if ( penMin > -1 )
    {
      this.txfDoubleMinor.setText( "" + penMin );
    } // if
  } // method : setDouble(int, int)


  // Method with hard-coded layout.
  private void _setUpGUI()
  {
    // Set the layout manager.
    this.setLayout( new GridLayout( 0, 3 ) );
    // Set up the pattern field.
    this.add( new Label( "Line pattern" ) );
    this.add( this.txfPattern );
    // GridLayout(0, 3) fills the panel row by row, three cells per row. This empty label closes
    // the pattern row. The blank label next is placed over the label column, so "Major" and
    // "Minor" head columns two and three.
    this.add( new Label() );
    // Draw a blank descriptor.
    Label
      lblBlank = new Label( "" );
    this.add( lblBlank );
    // Set up the data field descriptors.
    Label
      lblCol2 = new Label( "Major", Label.CENTER ),
      lblCol3 = new Label( "Minor", Label.CENTER );
    this.add( lblCol2 );
    this.add( lblCol3 );
    // Line spacing data.
    Label
      lblLineSpacing = new Label( "Line space:" );
    this.add( lblLineSpacing );
    this.add( this.txfSpaceMajor );
    this.add( this.txfSpaceMinor );
    // Solid line pens.
    Label
      lblLineSolid = new Label( "Solid line pen:" );
    this.add( lblLineSolid );
    this.add( this.txfLineMajor );
    this.add( this.txfLineMinor );
    // Broken line pens.
    Label
      lblLineBroken = new Label( "Broken line pen:" );
    this.add( lblLineBroken );
    this.add( this.txfBrokenMajor );
    this.add( this.txfBrokenMinor );
    // Double line pens.
    Label
      lblLineDouble = new Label( "Double line pens:" );
    this.add( lblLineDouble );
    this.add( this.txfDoubleMajor );
    this.add( this.txfDoubleMinor );
    // Called only after every field has been added, so all of them get their defaults.
    this.reset();
  } // method : _setUpGUI()


  /* begin Pie */

  /** Create a key/value string for controller configuration.
   *  @param prefix Prefix prepended to all keys.
   *  @return String "Pie" data.
   */
  @Override
  public String toPizza( String prefix )
  {
    // Make sure there's a prefix ending with a period.
    StringBuffer
      sb = new StringBuffer( "# LetteringPanel configuration data." );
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
      // Force-init a string prefix which can dealt with fall-through.
      prefix = "";
    } // else
    // The header is a single line starting with '#', which java.util.Properties treats as a
    // comment when loading.
    sb.append( "\n" );
    // Write pattern.
    sb.append( this.getKey( this.txfPattern, prefix, "letters.pattern" ) );
    // Write line spacing.
    sb.append( this.getKey( this.txfSpaceMajor, prefix,
                            "letters.spacing.major" ) );
    // Write solid line pen.
    sb.append( this.getKey( this.txfLineMajor, prefix,
                            "letters.solid.major" ) );
    // Write broken line pen.
    sb.append( this.getKey( this.txfBrokenMajor, prefix,
                            "letters.broken.major" ) );
    // Write double line pens.
    sb.append( this.getKey( this.txfDoubleMajor, prefix,
                            "letters.double.major" ) );
    // Minor keys.
    sb.append( this.getKey( this.txfSpaceMinor, prefix,
                            "letters.spacing.minor" ) );
    sb.append( this.getKey( this.txfLineMinor, prefix,
                            "letters.solid.minor" ) );
    sb.append( this.getKey( this.txfBrokenMinor, prefix,
                            "letters.broken.minor" ) );
    sb.append( this.getKey( this.txfDoubleMinor, prefix,
                            "letters.double.minor" ) );
    return sb.toString();
  } // Method : toPizza(String)


  /** Retrieve data from "pizza" and store locally.
   *  @param pizza Properties containing keys/values for this controller.
   *  @param prefix Prefix prepended to all keys in pizza.
   */
  @Override
  public void eatPizza( Properties pizza, String prefix )
  {
    // Null or empty properties leave every field as it is.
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
    // Get all controller data.
    this.setKey( pizza, this.txfPattern, prefix, "letters.pattern",
                 DEFAULT_PATTERN );
    // These fallback arguments match the values reset() writes.
    this.setKey( pizza, this.txfSpaceMajor, prefix, "letters.spacing.major",
                 "10" );
    this.setKey( pizza, this.txfLineMajor, prefix, "letters.solid.major",
                 "0" );
    this.setKey( pizza, this.txfBrokenMajor, prefix, "letters.broken.major",
                 "10" );
    this.setKey( pizza, this.txfDoubleMajor, prefix, "letters.double.major",
                 "25" );
    this.setKey( pizza, this.txfSpaceMinor, prefix, "letters.spacing.minor",
                 "5" );
    this.setKey( pizza, this.txfLineMinor, prefix, "letters.solid.minor",
                 "0" );
    this.setKey( pizza, this.txfBrokenMinor, prefix, "letters.broken.minor",
                 "15" );
    this.setKey( pizza, this.txfDoubleMinor, prefix, "letters.double.minor",
                 "0" );
  } // method : eatPizza(Properties, String)

  /* end Pie */

} // class : LetteringPanel
