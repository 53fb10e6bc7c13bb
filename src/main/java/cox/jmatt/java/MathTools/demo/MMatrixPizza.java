/*
 * Serves as a manual test panel for MMatrix: the north panel lists lettered actions, and each Go
 * press builds two matrices, then runs the action whose letter matches the selection. A matrix
 * comes from input 0 or 1 when that text is valid and otherwise falls back to MMatrixBuilder's
 * test matrix, so most actions still run with blank inputs. Output is printed through CapCom,
 * mostly via MMatrixBuilder.printMMatrix.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MMatrix;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * Tests matrix stuff
 */
public class MMatrixPizza extends PizzaPanel {
  private Choice myPicker;

  public Panel getNorthPanel() {
    myPicker = new Choice();

    Panel background = new Panel(new BorderLayout());

    String title = "MMatrix Test Pizza";
    background.add(new Label(title, Label.CENTER), BorderLayout.NORTH);
    background.add(myPicker, BorderLayout.SOUTH);

    // Each entry's first letter is the case label processGoButton switches on.
    myPicker.add("A. Print Help.");
    myPicker.add("B. Print MMatrix(s.0) and MMatrix(s.1).");
    myPicker.add("C. MMatrix(s.0).add(MMatrix(s.1));.");
    myPicker.add("D. MMatrix(s.0).subtract(MMatrix(s.1));.");
    myPicker.add("E. MMatrix(s.0).multiply(MMatrix(s.1));.");
    myPicker.add("F. MMatrix(s.0).determinant()");
    myPicker.add("G. Scalar product: d.2 * MMatrix(s.0).");
    myPicker.add("H. MMatrix(s.0) toString(), toXML(), toMathML() and toLatex().");
    myPicker.add("I. Random MMatrix i.0 x i.1, elements [i.2, i.3) b.4 allow zero");
    myPicker.add("J. Print MMatrix(s.0) and its transpose.");
    myPicker.add("K. Format MMatrix(s.0) for OpenOffice and send to the clipboard.");
    myPicker.add("L. Format MMatrix(s.0) as augmented matrix with s.2 split on spaces.");
    myPicker.add("M. Format MMatrix(s.0) as a system with s.2 split on spaces.");


    return background;
  }

  public void processGoButton() {
    // Trailing spaces keep charAt(0) in range for any selection text.
    String code = myPicker.getSelectedItem() + "  ";
    
    eatPizza();  // Input values are stored in the pizza array

    // Both start as the test matrix so a blank input still leaves an operand to work on.
    MMatrix mx1 = MMatrixBuilder.TEST_MATRIX();
    MMatrix mx2 = MMatrixBuilder.TEST_MATRIX();

    // Replaced only when Question.validString accepts the text; otherwise the test matrix from
    // above stays in place.
    if (Question.validString(asString(0))) mx1 = MMatrix.createMMatrix(asString(0));   
    if (Question.validString(asString(1))) mx2 = MMatrix.createMMatrix(asString(1));  


    switch (code.charAt(0)) {

    case 'A': printHelp();
              break;
        
    case 'B': CapCom.println("MMatrix(s.0)");
              MMatrixBuilder.printMMatrix(mx1);
              CapCom.println("MMatrix(s.1)");
              MMatrixBuilder.printMMatrix(mx2);
              break;

    case 'C': CapCom.println("Sum:");
              MMatrixBuilder.printMMatrix(mx1.add(mx2));
              break;

    case 'D': CapCom.println("Difference:");
              MMatrixBuilder.printMMatrix(mx1.subtract(mx2));
              break;
      
     case 'E': CapCom.println("Product:");
               MMatrixBuilder.printMMatrix(mx1.multiply(mx2));
               break;

     case 'F': CapCom.println("Determinant of s.0: " + mx1.determinant());
               break;
               
     case 'G': CapCom.println("Scalar Product: ");
               // Input 2 is read as a double scale factor; only mx1 is scaled.
               MMatrixBuilder.printMMatrix(mx1.multiply(asDouble(2))); 
               break;

     case 'H': CapCom.println("As string: " + mx1.toString());
               CapCom.println("As XML: " + mx1.toXML(null));
               CapCom.println("As MathML:\n" + mx1.toMathML());
               CapCom.println("As LaTeX:\n" + mx1.toLatex(null, null, null));
               break;

    // Ignores mx1 and mx2; rows i.0, columns i.1, element bounds i.2 and i.3, and b.4 decides
    // whether zero may appear, per the menu text.
    case 'I': MMatrixBuilder.printMMatrix(MMatrixBuilder.createRandMMatrix(asInt(0),
                                                                           asInt(1),
                                                                           asInt(2),
                                                                           asInt(3),
                                                                           asBoolean(4)));
                                                                       
              break;

    case 'J': CapCom.println("-- Original --");
              MMatrixBuilder.printMMatrix(mx1);
              CapCom.println("-- Transpose --");
              MMatrixBuilder.printMMatrix(mx1.transpose());
              break;
      
    case 'K': CapCom.println("Generating OO matrix and sending to clipboard.");
              // "##" and "#" are OpenOffice Math's row and element separators, wrapped in matrix{
              // }; the result of processMathObject is cast to String for printing.
              CapCom.println((String) CapCom.processMathObject(mx1.formatMatrix("##","#","matrix{", "}")));              
              break;

    // Input 2 is passed through MathStat.sparse, and " | " is supplied as a separator argument,
    // matching the augmented layout named in the menu.
    case 'L': CapCom.println(mx1.format(MathStat.sparse(asString(2)),"\n","\t", null, 
                                        null, " | ", null, null));
              break;

    // Empty arrays rather than null are passed for these two arguments, with a single space where
    // L uses a tab.
    case 'M': String[] rels = new String[0];
              String[] vars = new String[0];
              CapCom.println(mx1.format(MathStat.sparse(asString(2)),"\n"," ", vars, rels, 
                                        null, null, null));
              break;
    }
  }

  private void printHelp() {
    // Describes the text syntax that MMatrix.createMMatrix receives from inputs 0 and 1.
    CapCom.println("Enter a matrix using standard notation: 'a00, a01, ... a0n;a10, a11, ...;'" +
                     "\nUse a comma as an element separator.\nUse a semicolon as a row separator.");
    CapCom.println("Most MMatrix methods apply to MMatrix(s.0) and MMatrix(s.1)");
  }
}
