/*
 * Serves as a manual test panel for MEquation: the north panel offers lettered actions, and each
 * Go press reads the current inputs, looks up an equation type from input 0 and runs the chosen
 * action. processGoButton dispatches only on the first character of the selected label, so the
 * menu text and the case letters must stay in step. Most actions print through CapCom, and several
 * format the same equation at format indexes 0 to 3, which the code labels Standard, OpenOffice,
 * MathML and LaTeX. Arguments come from the pizza inputs by position (s.n, i.n, b.n in the
 * labels).
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MEquation;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

public class MEquationPizza extends PizzaPanel {
  /**
   * Created in getNorthPanel, so processGoButton assumes the north panel was built first.
   */
  private Choice myPicker;

  public Panel getNorthPanel() {
    myPicker = new Choice();

    Panel background = new Panel(new BorderLayout());

    String title = "MEquation Test Pizza";
    background.add(new Label(title, Label.CENTER), BorderLayout.NORTH);
    background.add(myPicker, BorderLayout.SOUTH);

    // The leading letter of each entry is the key matched by the switch in processGoButton;
    // renaming an entry without changing its first letter keeps it wired to the same case.
    myPicker.add("A. Call preformat(s.1) on Equation.TYPE_i.0.");
    myPicker.add("B. Call getFormat(STANDARD, s.1) on Equation.TYPE_i.0.");
    myPicker.add("C. Knobs required for Equation.TYPE_i.0.");
    myPicker.add("D. Check Equation.TYPE_i.0. with Arithmetic.splint(s.1).");
    myPicker.add("E. Check Equation.TYPE_i.0 using s.1 as Knobs.");
    myPicker.add("F. Create TYPE_i.0 question, s.1 Knobs, s.2 variable, s.3 relation, b.4 reverse.");
    myPicker.add("G. Print TYPE_i.0 MEquation(s.1 Knobs, s.2 variable, s.3 relation, b.4 reverse) several ways.");
    myPicker.add("H. Call tokens(s.1) on Equation.TYPE_i.0 and dump the array.");
    myPicker.add("I. Print all formats for Equation.TYPE_i.0 with Knobs s.1.");
    myPicker.add("J. Question-valued solveEquation() for TYPE_i.0 with placeholders Arithmetic.splint(s.1).");
    myPicker.add("K. Print all raw formats for Equation.TYPE_i.0. with relation s.1, escaped on boolean.2.");
    
    return background;
  }

  public void processGoButton() {
    // The two trailing spaces guarantee charAt(0) exists even if the selected text were empty; a
    // null selection becomes "null  " and matches no case.
    String code = myPicker.getSelectedItem() + "  ";
    
    eatPizza();  // Input values are stored in the pizza array

    // The lookup runs before the switch for every action, including J and K, which read input 0
    // again as an int themselves.
    MEquation.Equation eq = MEquation.getByType(asInt(0));

    CapCom.println("Equation: " + eq.toString());

    String[] holders = new String[0];
    int pickMe = 0;
    String msg = "";

    
    // A. Call preformat(s.1) on Equation.TYPE_i.0.
    switch (code.charAt(0)) {

        // Only the text of input 1 is passed; the equation type comes from input 0 via eq.
        case 'A': CapCom.println(eq.preformat(asString(1)));
             break;    

        // Format index 0 is the one the other actions print as Standard.
        case 'B': CapCom.println(eq.getFormat(0,asString(1)));
                  break;
     
        case 'C': CapCom.println("Requires " + eq.numKnobs() + " Knobs." );
                  break;         

        
        // Input 1 is split into values by Arithmetic.splint with both flags false, unlike E, which
        // builds the values with MathEngine.setKnobs from the same text.
        case 'D': CapCom.println("Check: " + MEquation.checkEquation(eq, Arithmetic.splint(asString(1),false,false)));
                  CapCom.println("Reverse Inequality: " + eq.bird());
                  break;

        // Same check as D, but the values come from MathEngine.setKnobs, so the two actions can be
        // compared on identical input.
        case 'E': CapCom.println("Check: " + MEquation.checkEquation(eq, MathEngine.setKnobs(asString(1))));
                  CapCom.println("Reverse Inequality: " + eq.bird());
                  break;
        
        // Four separate questions are built from identical inputs, differing only in the fifth
        // argument (0 to 3), and each is printed through the template where <1> is the problem and
        // <2> the answer.
        case 'F': CapCom.println("Standard dump");
                  CapCom.println(MEquation.createQuestion(eq,
                                                          asString(1), 
                                                          asString(2), 
                                                          asString(3),
                                                          0, 
                                                          asBoolean(4)).format("Prob: <1>\nAns: <2>"));
                  CapCom.println("- - - - - - - - - -");
                  CapCom.println("OpenOffice");
                  CapCom.println(MEquation.createQuestion(eq,
                                                          asString(1), 
                                                          asString(2), 
                                                          asString(3),
                                                          1, 
                                                          asBoolean(4)).format("Prob: <1>\nAns: <2>"));	
                  CapCom.println("- - - - - - - - - -");
                  CapCom.println("MathML");
                  CapCom.println(MEquation.createQuestion(eq,
                                                          asString(1), 
                                                          asString(2), 
                                                          asString(3),
                                                          2, 
                                                          asBoolean(4)).format("Prob: <1>\nAns: <2>"));

                  CapCom.println("- - - - - - - - - -");
                  CapCom.println("LaTeX");
                  CapCom.println(MEquation.createQuestion(eq,
                                                          asString(1), 
                                                          asString(2), 
                                                          asString(3),
                                                          3, 
                                                          asBoolean(4)).format("Prob: <1>\nAns: <2>"));
                  CapCom.println("- - - - - - - - - -");
                  break;

        //G. Print TYPE_i.0 MEquation(s.1 Knobs, s.2 variable, s.3 relation, b.4 reverse) several ways.
        case 'G': MEquation meq = MEquation.createMEquation(eq.toString(), asString(1), asString(2), asString(3), asString(4));
                  // Unlike F, all four inputs go to createMEquation as strings, including input 4,
                  // and the equation is named by eq.toString() rather than passed as an object.
                  CapCom.println("Data: " + meq.dataString()); 
                  CapCom.println(meq.toString());
                  CapCom.println(meq.toXML(null));
                  // The same Prob/Ans template as F, so the output lines up with a question built
                  // directly.
                  CapCom.println(meq.toQuestion().format("Prob: <1>\nAns: <2>"));
                  break;
        
        // H. Call tokens(s.1) on Equation.TYPE_i.0 and dump the array.
        case 'H': String[] tokens = eq.tokens(asString(1));
                  // Each token is printed with its array index, which is the slot number a format
                  // template refers to.
                  CapCom.println("Dumping token array");
                  for(int i=0;i<tokens.length;i++) {
                      CapCom.println("[" + i + "]= " + tokens[i]);
                  }
                  CapCom.println("Done");
                  break;
        
        // I. Print all formats for Equation.TYPE_i.0 with Knobs s.1.
        case 'I': tokens = eq.tokens(asString(1));
                  // Needs at least one token; index 0 is read here, and an empty array throws
                  // ArrayIndexOutOfBoundsException.
                  CapCom.println("X = " + tokens[0]);
                  // Slot 0 is replaced by the literal X before filling, so every template shows X
                  // where the first token's value would go, while its real value is printed above.
                  tokens[0] = "X";
                  CapCom.println("Reverse inequality: " + eq.bird() + "\n");
                  // The relation is fixed at "=" here, whereas K takes it from input 1.
                  CapCom.println("Standard:\t" + Question.fillTemplate(eq.getFormat(0,"="),tokens));
                  CapCom.println("OpenOffice:\t" + Question.fillTemplate(eq.getFormat(1,"="),tokens));
                  CapCom.println("MathML:\t\t" + Question.fillTemplate(eq.getFormat(2,"="),tokens));
                  CapCom.println("LaTeX:\t\t" + Question.fillTemplate(eq.getFormat(3,"="),tokens));
                  break;       
        
        // J. Question-valued solveEquation() for TYPE_i.0 with placeholders Arithmetic.splint(s.1).
        case 'J': CapCom.println(MEquation.solveEquation(asInt(0),-1,null,null,Arithmetic.splint(asString(1),false,false))
                                     .format("Prob:\t<1>\nAns:\t<2>"));
                  // The type is read straight from input 0 rather than taken from eq, and the
                  // placeholders are split with the same splint flags as D.
                  break;

        // The static getFormat works from the type index and relation alone, so no knob values are
        // involved.
        case 'K': int idx = asInt(0);
                  String rel = asString(1);
                  // Set first so the four getFormat calls below run under the chosen escape
                  // setting.
                  MEquation.setEscapeFormat(asBoolean(2));
                  CapCom.println("Printing raw formats.");
                  CapCom.println("Standard:\t" + MEquation.getFormat(idx,0,rel));
                  CapCom.println("OpenOffice:\t" + MEquation.getFormat(idx,1,rel));
                  CapCom.println("MathML:\t\t" + MEquation.getFormat(idx,2,rel));
                  CapCom.println("LaTeX:\t\t" + MEquation.getFormat(idx,3,rel));
                  break;
    }
  }
}
