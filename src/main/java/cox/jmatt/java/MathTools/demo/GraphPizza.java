package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.graphing.Constraint;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Polygon;
import cox.jmatt.java.MathTools.graphing.Renderable;
import cox.jmatt.java.MathTools.graphing.xml.AxisXML;
import cox.jmatt.java.MathTools.graphing.xml.GraphPaperXML;
import cox.jmatt.java.MathTools.graphing.xml.GraphableXML;
import cox.jmatt.java.MathTools.graphing.xml.PolygonXML;
import cox.jmatt.java.MathTools.graphing.xml.RenderableXML;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 *    <code>GraphPizza</code> contains demonstrations for operation and construction of the graphable
 * objects in the <code>cox.jmatt.java.MathTools.graphing</code> package. The PizzaPanel code letter
 * holds these really awe-inspiring demos.
 *
 * <ul>
 * <li> <strong>Project:</strong>  cox.jmatt.java.MathTools </li>
 * </ul>
 *
 */
public class GraphPizza extends PizzaPanel {
   /** The <code>Choice</code> picker object. */
   private Choice myPicker;

   /** Construction. Create the GraphPizza GUI. */
   public GraphPizza( ) {
      super( );
   }

   /**
    *    Create a <code>Panel</code> object with the descriptions of the GraphPizza demo
    * methods. A code letter of a single-digit number is prefixed to each string for
    * identification.
    *
    * @return Panel;  a Panel object containing the GUI description. This <code>Panel</code>
    * will be the <code>NORTH</code> region of the PizzaPanel containing the parameter display pane
    * and the results display window.
    */
   public Panel getNorthPanel( ) {
      myPicker = new Choice( );
      Panel pnlTemp = new Panel( new BorderLayout( ) );
      pnlTemp.add( new Label( "Graphing Test Pizza", Label.CENTER ), BorderLayout.NORTH );
      pnlTemp.add( myPicker , BorderLayout.SOUTH );
      myPicker.add( "A. Match and print Requirement s.0. (String representation)" );
      myPicker.add( "B. Find and print Requirement s.0. (Requirement name)" );
      myPicker.add( "C. Create and print a Constraint(s.0, s.1)." );
      myPicker.add( "D. Create and print Constraint(s.0, Constraint(s.1, Constraint(s.2, s.3)))." );
      myPicker.add( "E. Constraint.parseFromString(s.0) and print it." );
      myPicker.add( "F. Create a Renderable (XML) and add up to five parameters. Then print it." );
      myPicker.add( "G. Create and print an Axis (XML) with scale s.0 and tick marks s.1." );
      myPicker.add( "H. Create and print a Graphable (XML) with expression s.0, limits s.1 and "
            + "Constraint(s.2, s.3)." );
      myPicker.add( "I. Create and print a Polygon (XML) with splint(s.0) vertices and b.1 closure." );
      myPicker.add( "J. Create and print GraphPaperXML with width d.0, height d.1 and ranges "
            + "(d.2, d.3) to (d.4, d.5)." );

      return pnlTemp;
   }

   /**
    *    Method to process a request for the graphing demo methods. After parsing out the
    * code letter prefix, the Choice items are fired in response to a click or enter keystroke
    * on the 'Eat Pizza' button and demonstrate some aspect of the graphing classes. <br>
    *    The method implementations are contained here.
    */
   public void processGoButton( ) {
      // The padding keeps charAt(0) valid for an empty item. A null selection reads as 'n' and
      // matches no case.
      String sCode = myPicker.getSelectedItem( ) + "  ";
      eatPizza( );

      String sTemp = (String)null;
      Constraint cTemp = new Constraint( );
      Constraint.Requirement rTemp = (Constraint.Requirement)null;
      Renderable gTemp = (Renderable)null;
      Polygon pTemp = (Polygon)null;
      GraphPaper gpTemp = (GraphPaper)null;
      int[] iAry = (int[])null;

      switch( sCode.charAt(0) ) {
         case 'A' :  // match( s.0 )
            CapCom.println( Constraint.match( asString(0) ).toString( ) );
         break;
         case 'B' :  // findRequirementByName( s.0 )
            rTemp = Constraint.findRequirementByName( asString(0) );
            CapCom.println(rTemp.toString( ));
            CapCom.println("String representation: " + rTemp.designation( ));
         break;
         case 'C' :  // new Constraint( s.0, s.1 );
            cTemp = new Constraint(asString(0), asNullString(1) );
            // The angle brackets mark both ends, so leading or trailing spaces in toString output
            // become visible.
            CapCom.println(">" + cTemp.toString( ) + "<");
         break;
         case 'D' :  // new with three parameters
            cTemp = new Constraint(asString(0),
                     new Constraint(asString(1), new Constraint(asString(2), asNullString(3))));
            CapCom.println(">" + cTemp.toString( ) + "<");
         break;
         case 'E' :  // parseFromString( s.0 )
            cTemp = Constraint.parseFromString( asString(0) );
            CapCom.println(cTemp.toString( ));
        break;
         case 'F' :  // Create a RenderableXML and add up to five parameters; print it
            gTemp = new RenderableXML( );
            // Five parameters are always set, named Parameter_0 to Parameter_4 and read from s.0
            // through s.4.
            for( int i = 0; i < 5; i++ ) {
               gTemp.setParameter( "Parameter_" + i, asString(i) );
            }
            CapCom.println(gTemp.render( null ).toString( ));
         break;
         case 'G' :  // AxisXML with scale s.0 and tick marks s.1
            gTemp = new AxisXML( );
            ((AxisXML)gTemp).setScale( asString(0) );
            ((AxisXML)gTemp).setTickMarks( asString(1) );
            gTemp.setParameter( "Sample Parameter", "Example Value" );
            CapCom.println(gTemp.render( null ).toString( ));
         break;
         case 'H' :  // GraphableXML with expression s.0, limit s.1 and Constraint(s.2, s.3)
            gTemp = new GraphableXML( );
            ((GraphableXML)gTemp).addExpression( "Exp01", asString(0) );
            ((GraphableXML)gTemp).addLimit( "String Limit", asString(1) );
            ((GraphableXML)gTemp).addLimit( "Constraint Limit", new Constraint( asString(2), asNullString(3) ) );
            gTemp.setParameter( "Sample Parameter", "Example Value" );
            CapCom.println(gTemp.render( null ).toString( ));
         break;
         case 'I' :  // PolygonXML with splint(s.0) vertices and b.1 closure
            pTemp = new PolygonXML( );
            // Both flags are false here. The returned values are used as x, y pairs below.
            iAry = Arithmetic.splint( asString(0), false, false );

            // Pairs are taken in order. An odd count leaves the last value unused, so five values
            // give two vertices.
            for( int i = 0; i < iAry.length/2; i++ ) {
               pTemp.addVertex( iAry[2*i], iAry[2*i + 1] );
            }
            pTemp.setClosed( asBoolean(1) );

            // Add a sample parameter.
            pTemp.setParameter( "Sample Parameter", "Example Value" );
            CapCom.println(pTemp.render( null ).toString( ));
         break;
         case 'J' :  // GraphPaperXML
            gpTemp = new GraphPaperXML( );
            gpTemp.setSize( asDouble(0), asDouble(1) );
            gpTemp.setRanges( asDouble(2), asDouble(3), asDouble(4), asDouble(5) );
            // A fixed rotate(45) transform is always added, so every render includes transform
            // output.
            gpTemp.addTransform( "rotate(45)" );

            // For testing, add a Quadrille paper.
            gpTemp.setParameter( "Paper", "Quadrille" );
            CapCom.println(gpTemp.render( null ).toString( ));
         break;
      }

      return;
   }
}
