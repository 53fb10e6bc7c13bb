package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 *    <code>ArithmeticPizza</code> acts as a testing environment for the behavior of the
 * methods in the <code>Arithmetic</code> class. New methods that provide special tests for
 * newly added <code>Arithmetic</code> methods should also be added here.
 *
 * <ul>
 * <li> <strong>Project:</strong>  MathTools </li>
 * </ul>
 *
 */
public class ArithmeticPizza extends PizzaPanel {
   /** The <code>Choice</code> picker object. */
   private Choice myPicker;

   /** Construction. Create the Arithmetic GUI. */
   public ArithmeticPizza( ) {
      super( );
   }

   /**
    *    Create a <code>Panel</code> object with the descriptions of the Arithmetic demo
    * methods. A code letter of a single-digit number is prefixed to each string for
    * identification.
    *
    * @return Panel;  a Panel object containing the GUI description. This <code>Panel</code>
    * will be the <code>NORTH</code> region of the <code>PizzaPanel</code> containing the
    * parameter display pane and the results display window.
    */
   public Panel getNorthPanel( ) {
      // The picker is recreated on every call, and processGoButton reads whichever Choice was
      // built last. The leading letter of each item is the switch key there, so letters must stay
      // unique and match a case.
      myPicker = new Choice( );
      Panel pnlTemp = new Panel( new BorderLayout( ) );
      pnlTemp.add( new Label( "Arithmetic Test Pizza", Label.CENTER ), BorderLayout.NORTH );
      pnlTemp.add( myPicker , BorderLayout.SOUTH );
      myPicker.add( "A. getPlaceValue(i.0, b.1) i.0 is the place value, b.1 true adds the " + 
                    "suffix" );
      myPicker.add( "B. Translate L.0 into words." );
      myPicker.add( "C. Translate STRING.0 into words. (Decimals allowed!)" );
      myPicker.add( "D. createNumber(s.0)." );
      myPicker.add( "E. toDigitArray(i.0). Elements are printed individually." );
      myPicker.add( "F. fromDigitArray(toDigitArray(i.0))." );
      myPicker.add( "G. Information on a random person: getPerson()." );
      myPicker.add( "H. Call fix(d.0, i.1, b.2)" );
      myPicker.add( "I. Find the GCF and LCM of i.0 and i.1 (call gcf(i.0, i.1))." );
      myPicker.add( "J. Turn s.0 into a decimal array." );
      myPicker.add( "K. Call splint(s.0, b.1, b.2) and dump it, then fromDecimalArray()." );
      myPicker.add( "L. Call splint(s.0, ~b.2, b.2), call round([], i.1, b.2), and print it." );
      myPicker.add( "M. For i.2, find an indivisible and a coprime from [i.0, i.1)." );

      return pnlTemp;
   }

   /**
    *    Method to process a request for the Arithmetic Demo method. After parsing out the
    * code letter prefix, the Choice items are fired in response to a click or enter keystroke
    * on the 'Eat Pizza' button and demonstrate some aspect of Arithmetic methods. <br>
    *    The method implementations are contained here.
    */
   public void processGoButton( ) {
      // The two spaces keep charAt(0) in range even for an empty item. A null selection becomes
      // "null  ", whose 'n' matches no case, so nothing runs.
      String sCode = myPicker.getSelectedItem( ) + "  ";
      eatPizza( );
      int i1 = 0, i2 = 0;
      double d1 = 0;
      long l1 = 0;
      String s1 = (String)null;
      int[] iAry = (int[])null;
      String[] sAry = (String[])null;

      int iRand = 0;
      boolean bTF = false;
      StringBuffer sbTemp = new StringBuffer( );

      // Only the first character is compared. An item whose letter has no case does nothing.
      switch( sCode.charAt(0) ) {
         case 'A' :  // getPlaceValue(i.0, b.1) i.0 is the place value, b.1 true adds the suffix
            i1 = asInt( 0 );
            CapCom.println("Place value: " + Arithmetic.getPlaceValue(i1, asBoolean( 1 )));
         break;
         case 'B' :  // Translate number via toWords()
            l1 = asLong( 0 );
            CapCom.println(Arithmetic.toWords( l1 ));
         break;
         case 'C' :  // Translate String via toWords()
            s1 = asString( 0 );
            CapCom.println(Arithmetic.toWords( s1 ));
         break;
         case 'D' :  // createNumber(s.0)
            CapCom.println(Arithmetic.createNumber(asString( 0 )));
         break;
         case 'E' :  // toDigitArray(i.0)
            i1 = asInt( 0 );
            iAry = Arithmetic.toDigitArray( i1 );
            // Each digit is printed on its own line with its index, so the array order can be seen
            // directly.
            for( int i = 0; i < iAry.length; i++ ) {
               CapCom.println("[" + i + "] = " + iAry[i]);
            }
            iAry = (int[])null;
         break;
         case 'F' :  // fromDigitArray(toDigitArray(i.0))
            i1 = asInt( 0 );
            iAry = Arithmetic.toDigitArray( i1 );
            // This is a round trip: the printed value equals i.0 only when the two conversions
            // undo each other.
            CapCom.println("To int[] and back: " + Arithmetic.fromDigitArray(iAry));
            iAry = (int[])null;
         break;
         case 'G' :  // getPerson()
            sAry = Arithmetic.getPerson( );
            for( int i = 0; i < sAry.length; i++ ) {
               CapCom.println("[" + i + "]: " + sAry[i]);
            }
            sAry = (String[])null;
         break;
         case 'H' :  // fix(d.0, i.1, b.2)
            d1 = asDouble( 0 );
            CapCom.println(Arithmetic.fix(d1, asInt( 1 ), asBoolean( 2 )));
         break;
         case 'I' :  // GCF and LCM of i.0 and i.1
            CapCom.println("GCF: " + Arithmetic.gcf(asInt( 0 ), asInt( 1 )));
            CapCom.println("LCM: " + Arithmetic.lcm(asInt( 0 ), asInt( 1 )));
         break;
         case 'J' :  // toDecimalArray(s.0)
            s1 = asString( 0 );
            iAry = Arithmetic.toDecimalArray( s1 );
            sbTemp = new StringBuffer( );
            for( int i = 0; i < iAry.length; i++ ) {
               sbTemp.append( iAry[i] ).append(" ");
            }
            CapCom.println(sbTemp.toString( ));
            iAry = (int[])null;
         break;
         case 'K' :  // splint(s.0, b.1, b.2) then fromDecimalArray()
            s1 = asString( 0 );
            // The two flags go to splint unchanged. The rebuild below always uses
            // fromDecimalArray, whatever the flags were.
            iAry = Arithmetic.splint( s1, asBoolean( 1 ), asBoolean( 2 ) );
            sbTemp = new StringBuffer( );
            for( int i = 0; i < iAry.length; i++ ) {
               sbTemp.append( iAry[i] ).append(" ");
            }
            CapCom.println("To array: " + sbTemp.toString( ));
            // The array is printed before it is rebuilt, so a lossy round trip shows up as a
            // difference between the two lines.
            CapCom.println("Back fromDecimalArray: " + 
                  Arithmetic.fromDecimalArray( iAry ));
         break;
         case 'L' :  // splint(s.0, ~b.2, b.2), round([], i.1, b.2), and print it.
            // b.2 chooses decimal (true) or digit (false) form. splint gets its negation as the
            // second argument and the flag itself as the third. The same flag sets round's mode
            // and picks the converter below.
            bTF = asBoolean( 2 );  // create decimal and restore
            i1 = asInt( 1 );       // rounding place
            // The heading is built before rounding, naming the requested place through
            // getPlaceValue with the suffix turned on; decimal places are negative exponents.
            s1 = "Round " + (bTF ? "decimal" : "digit") + " array to " + 
                  Arithmetic.getPlaceValue(bTF ? -Math.abs(i1) : i1, true) + ": ";
            iAry = Arithmetic.splint( asString( 0 ), !bTF, bTF );
            iAry = Arithmetic.round( iAry, i1, bTF );
            // The converter must match the array form chosen above: fromDecimalArray for decimal
            // arrays and fromDigitArray for digit arrays.
            s1 = s1 + (bTF ? Arithmetic.fromDecimalArray( iAry ) : 
                  "" + Arithmetic.fromDigitArray( iAry ));
            CapCom.println( s1 );
         break;
         case 'M' :  // For i.2, find an indivisible and a coprime from [i.0, i.1)
            CapCom.println("Indivisible by " + asString( 2 ) + ": " + 
                  Arithmetic.indivisible( asInt(0), asInt(1), asInt(2) ));
            CapCom.println("Coprime with " + asString( 2 ) + ": " + 
                  Arithmetic.coprime( asInt(0), asInt(1), asInt(2) ));
         break;
      }

      return;
   }
}
