package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.markup.latex.LaDocument;
import cox.jmatt.java.MathTools.markup.latex.LaListTag;
import cox.jmatt.java.MathTools.markup.latex.LaTable;
import cox.jmatt.java.MathTools.markup.latex.MathGenLatex;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 *    <code>LatexPizza</code> is a test vehicle for <a
 * href="http://www.latex-project.org/" TARGET="F1">L<small>A</small>T<small>E</small>X</a>
 * parser commands. The demo methods here are accessed by their <i>code letter</i> in the GUI.
 *
 * <ul>
 * <li> <strong>Project:</strong>  cox.jmatt.java.MathTools </li>
 * </ul>
 *
 */
public class LatexPizza extends PizzaPanel {
   /** The <code>Choice</code> picker object. */
   private Choice myPicker;

   /** Create the LaTeX demo GUI. */
   public LatexPizza( ) {
      super( );
   }

   /**
    *    Create a <code>Panel</code> object with the descriptions of the LaTeX demo
    * methods. A code letter prefixes a string for identification.
    *
    * @return Panel;  a Panel object containing the GUI description. This <code>Panel</code>
    * will be the <code>NORTH</code> region of the PizzaPanel containing the parameter display pane
    * and the results display window.
    */
   public Panel getNorthPanel( ) {
      myPicker = new Choice( );
      Panel pnlTemp = new Panel( new BorderLayout( ) );
      pnlTemp.add( new Label( "LaTeX Test Pizza", Label.CENTER ), BorderLayout.NORTH );
      pnlTemp.add( myPicker , BorderLayout.SOUTH );
      myPicker.add( "A. Info on LaSymbol S.0." );
      myPicker.add( "B. LaSymbol S.0 format() on S.1 split on spaces. Sent to clipboard." );
      myPicker.add( "C. Create an unordered list from the lines in the parameter area. Sent to "
            + "clipboard." );
      myPicker.add( "D. Create an ordered list from the lines in the param area. Sent to clipboard." );
      myPicker.add( "E. Table demo instructions." );
      myPicker.add( "F. Table demo." );
      myPicker.add( "G. Blank document type S.0. S.1 - S.3 are title, author, date. Sent to clipboard." );
      return pnlTemp;
   }

   /**
    * Method to process a request. After decoding the <i>code letter</i> prefix, the Choice items
    * are fired in response to a click or enter keystroke on the 'Eat Pizza' button.
    */
   public void processGoButton( ) {
      // The padding keeps charAt(0) valid for an empty item. A null selection reads as 'n' and
      // matches no case.
      String sCode = myPicker.getSelectedItem( ) + "  ";
      eatPizza( );

      MathGenLatex.LaSymbol lsTemp = (MathGenLatex.LaSymbol)null;
      LaTable ltTemp = (LaTable)null;
      LaDocument ldTemp = (LaDocument)null;
      LaListTag llt = (LaListTag)null;
      String[] sAry = (String[])null;

      switch( sCode.charAt(0) ) {
         case 'A' :  // Symbol information.
            lsTemp = MathGenLatex.getSymbol( asString( 0 ) );
            CapCom.println( "Symbol:\t\t" + lsTemp.toString( ) );
            CapCom.println( "Parameters:\t" + lsTemp.getParams( ) );
            CapCom.println( "Raw Format:\t" + lsTemp.getFormat( ) );
            CapCom.println( "- - - - -" );
         break;
         case 'B' :  // LaSymbol user friendly display.
            CapCom.println( CapCom.processMathObject( 
               MathGenLatex.getSymbol( asString( 0 ) ).format( asString(1).split(" ") )
                  ).toString( ) );
         break;
         case 'C' :  // Create an unordered list and process it.
            llt = new LaListTag( );
            // Each line of the raw parameter area becomes one item. String.split drops trailing
            // empty lines, so they add no items.
            llt.addItems( null, getRawPizza( ).split( "\n" ) );
            CapCom.println( (String)CapCom.processMathObject( llt.toString( ) ) );
         break;
         case 'D' :  // Create an ordered list and process it.
            llt = new LaListTag( );
            // This is the only difference from the unordered list in case C.
            llt.setEnumerate( true );
            llt.addItems( null, getRawPizza( ).split( "\n" ) );
            CapCom.println( (String)CapCom.processMathObject( llt.toString( ) ) );
         break;
         case 'E' :  // Print the table demo instructions.
            CapCom.println( "--- LaTeX Table Demo Instructions ---\n"
                  + "Clear the parameter area!\n"
                  + "The first line is the column alignment specification." );
            CapCom.println( "Subsequent lines are split on '&' characters and added as lines on the "
                  + "table.\nThe ampersand was chosen as a SPLITTING character to allow flexibility." );
            CapCom.println( "The result is printed and sent to the clipboard." );
         break;
         case 'F' :  // Create the table.
               sAry = getRawPizza( ).split( "\n" );
            // The first line is the column specification and at least one row must follow.
            // Trailing blank lines are dropped by split and do not count. The break here leaves
            // the whole switch.
            if( sAry.length < 2 ) {
               CapCom.println( "Not enough lines for a table!" );
               break;
            }
            ltTemp = new LaTable( sAry[0] );
            for( int i = 1; i < sAry.length; i++ ) {
               // Cells are split on '&', the same character LaTeX uses between table columns.
               ltTemp.addRow( sAry[i].split( "&" ) );
            }
            CapCom.println( (String)CapCom.processMathObject( ltTemp.toString( ) ) );
         break;
         case 'G' :  // Create a blank document.
            ldTemp = new LaDocument( );
            // Appending "a" gives charAt(0) a character when s.0 is empty, and in that case 'a' is
            // the type passed. Otherwise only the first character of s.0 counts.
            ldTemp.setType( (asString(0) + "a").charAt(0) );
            ldTemp.setTitle( asString(1), asString(2), asString(3) );
            CapCom.println( (String)CapCom.processMathObject( ldTemp.toString( ) ) );
         break;
      }

      return;
   }
}
