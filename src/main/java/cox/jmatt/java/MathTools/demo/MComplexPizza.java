package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MComplex;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 *    <code>MComplexPizza</code> is a test wrapper for the <code>MComplex</code> class.
 *    <br>
 *    Each one of the test methods here is mapped to a single code letter and picked from
 * the GUI. In this way, each demo and test can be accessed independently.
 *
 * <ul>
 * <li> <strong>Project:</strong>  cox.jmatt.java.MathTools </li>
 * </ul>
 *
 */
public class MComplexPizza extends PizzaPanel {
   /** The <code>Choice</code> picker object. */
   private Choice myPicker;

   /** Construction. Create the MComplex demo GUI. */
   public MComplexPizza( ) {
      super( );
   }

   /**
    *    Create a <code>Panel</code> object with the descriptions of the MComplex demo
    * methods. A code letter prefixes a string for identification.
    *
    * @return Panel;  a Panel object containing the GUI description. This <code>Panel</code>
    * will be the <code>NORTH</code> region of the <code>PizzaPanel</code> containing the
    * parameter display pane and the results display window.
    */
   public Panel getNorthPanel( ) {
      myPicker = new Choice( );
      Panel pnlTemp = new Panel( new BorderLayout( ) );
      pnlTemp.add( new Label( "MComplex Test Pizza", Label.CENTER ), BorderLayout.NORTH );
      pnlTemp.add( myPicker , BorderLayout.SOUTH );
      myPicker.add( "A. reParse s.0 and print lots of information about it." );
      myPicker.add( "B. Compare and operate on complex numbers s.0 and s.1." );
      myPicker.add( "C. Display the conjugate of s.0 and then the product." );
      myPicker.add( "D. Format MComplex(s.0) per template s.1 and send to the clipboard." );
      myPicker.add( "E. Format MComplex(s.0) by DEFAULT, STANDARD and TYPICAL." );
      myPicker.add( "F. Raise 'i' to the power i.0" );
      myPicker.add( "G. Create MComplex.fromKnobs(s.0) and print it." );
      myPicker.add( "H. Print MComplex(s.0).divide(MComplex(s.1), s.2, s.3)." );

      return pnlTemp;
   }

   /**
    *    Method to process a request for the MComplex Demo method. After parsing out the
    * code letter prefix, the Choice items are fired in response to a click or enter keystroke
    * on the 'Eat Pizza' button and demonstrate some aspect of the MComplex methods.
    * <br>
    *    The method implementations are contained here.
    */
   public void processGoButton( ) {
      // The padding keeps charAt(0) valid for an empty item. A null selection reads as 'n' and
      // matches no case.
      String sCode = myPicker.getSelectedItem( ) + "  ";
      eatPizza( );
      // Both numbers are parsed before the switch, so reParse runs on s.0 and s.1 for every
      // choice, even F, which only reads i.0.
      MComplex mcOne = MComplex.reParse( asString(0) );
      MComplex mcTwo = MComplex.reParse( asString(1) );
      MComplex mcT3 = (MComplex)null;
      int i1 = 0;

      switch( sCode.charAt(0) ) {
         case 'A' :  // reParse s.0 and print lots of information about it.
            CapCom.println( "As String:\t" + mcOne.toString( ) );
            CapCom.println( "As XML:\t\t" + mcOne.toXML( null ) );
            CapCom.println( "Real part:\t" + mcOne.real( ) + "\n"
                  + "Imaginary part:\t" + mcOne.imag( ) + "\n"
                  + "Is real:\t\t" + mcOne.isReal( ) );
            CapCom.println( "Is imaginary:\t" + mcOne.isImaginary( ) + "\n"
                  + "Is complex:\t" + mcOne.isComplex( ) + "\n"
                  + "Is zero:\t\t" + mcOne.isZero( ) );
            CapCom.println( "Magnitude:\t" + mcOne.abs( ) );
         break;
         case 'B' :  // Compare s.0 to s.1 and print equality, conjugation, +, -, and *
            CapCom.println( "Equal:\t\t" + mcOne.equals( mcTwo ) );
            CapCom.println( "Conjugates:\t" + mcOne.isConjugate( mcTwo ) );

            // sum, difference, and the product.
            CapCom.println( "Sum:\t\t" + mcOne.add( mcTwo ).format( ) );
            CapCom.println( "Difference:\t" + mcOne.subtract( mcTwo ).format( ) );
            CapCom.println( "Product:\t\t" + mcOne.multiply( mcTwo ).format( ) );
         break;
         case 'C' :  // conjugate( MComplex ) and then show product
            // A number times its conjugate equals its squared magnitude with no imaginary part;
            // for example, 3+4i times 3-4i gives 25.
            mcT3 = mcOne.conjugate( );
            CapCom.println( "Conjugate:\t" + mcT3.format( ) + "\n"
                  + "Product:\t\t" + mcOne.multiply( mcT3 ).format( ) );
         break;
         case 'D' :  // format( String formatString )
            CapCom.println( "- - - Formatting MComplex(String.0) by String.1 - - -" );
            CapCom.println( (String)CapCom.processMathObject(
                  mcOne.format( asString(1) ) ) );
         break;
         case 'E' :  // format( String ) with the default, standard and typical templates
            // F uses the same Default and Typical template strings, so output from the two cases
            // can be compared directly.
            CapCom.println( "Default:\t" + mcOne.format( "<0> + <1><2>" ) );
            CapCom.println( "Std.:\t" + mcOne.format( "<0> <9> <7><2>" ) );
            CapCom.println( "Typical:\t" + mcOne.format( "<4> <11> <13><6>" ) );
         break;
         case 'F' :  // iPow( int )
            i1 = asInt( 0 );
            CapCom.println( "Raising: i^" + i1 );
            // Powers of i repeat every four: i^4 is 1 and i^5 is i, so i.0 = 5 and i.0 = 1 should
            // print alike.
            mcT3 = MComplex.iPow( i1 );
            CapCom.println( "Default:\t" + mcT3.format( "<0> + <1><2>" ) );
            CapCom.println( "Typical:\t" + mcT3.format( "<4> <11> <13><6>" ) );
         break;
         case 'G' :  // fromKnobs( String )
            mcT3 = MComplex.fromKnobs( asString(0) );
            CapCom.println( "From Knobs: " + mcT3.format( "<0> + <1><2>" ) );
         break;
         case 'H' :  // s.0.divide( s.1 )
            // s.2 and s.3 are passed to divide exactly as entered, without parsing.
            CapCom.println( "Dividing: " + mcOne.divide( mcTwo, asString(2), asString(3) ) );
         break;
      }
   }
}
