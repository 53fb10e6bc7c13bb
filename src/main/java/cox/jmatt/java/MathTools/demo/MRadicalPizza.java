/*
 * Serves as a manual test panel for MRadical: the north panel lists lettered actions, and each Go
 * press builds a radical from int inputs 0 and 1, then runs the action whose letter matches the
 * selection. D and F print the same labelled template, which maps each placeholder index 0 to 12
 * of MRadical.format to a property, and A and E use those indexes in their own templates. Output
 * goes to CapCom.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MRadical;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

public class MRadicalPizza extends PizzaPanel {
  private Choice myPicker;

  public Panel getNorthPanel() {
    myPicker = new Choice();

    Panel background = new Panel(new BorderLayout());

    String title = "MRadical Test Pizza";
    background.add(new Label(title, Label.CENTER), BorderLayout.NORTH);
    background.add(myPicker, BorderLayout.SOUTH);

    // Only the first letter of each entry matters to the switch in processGoButton.
    myPicker.add("A. Create MRadical(i.0, i.1) and print it several ways.");
    myPicker.add("B. Info about MRadical(i.0, i.1).");
    myPicker.add("C. Comparing MRadical(i.0, i.1) to MRadical(i.2, i.3).");
    myPicker.add("D. Debug format(MRadical(i.0, i.1)).");
    myPicker.add("E. Print MRadical(i.0, i.1).format(s.2).");
    myPicker.add("F. Debug format MRadical(i.0, i.1, i.2).");

    return background;
  }

  public void processGoButton() {
    // The two padding spaces keep charAt(0) valid for any selection.
    String code = myPicker.getSelectedItem() + "  ";
    
    eatPizza();  // Input values are stored in the pizza array
    
    // Built on every press, even for F, which creates its own radical from three inputs instead.
    MRadical r = new MRadical(asInt(0), asInt(1));

    switch (code.charAt(0)) {
      case 'A': CapCom.println(r.toString());
                CapCom.println("As double:\t" + r.toDouble());
                CapCom.println("As XML:\t\t" + r.toXML(null));
                CapCom.println("As MathML:\t" + r.toMathML());
                // Per the D key, <12> is the imp. index and <0> the radicand, so this fills a
                // LaTeX \sqrt[index]{radicand}.
                CapCom.println("As LaTeX:\t" + r.format("\\sqrt[<12>]{<0>}"));
                break;

      case 'B': CapCom.println("Radicand: " + r.radicand() + "\n|Radicand| = " + 
                                  r.absRadicand() + "\nIndex: " + r.index() + 
                                  "\nSign: " + r.signum());
                break;
      
      // A second radical from inputs 2 and 3, so four ints are needed for this action.
      case 'C': MRadical r2 = new MRadical(asInt(2), asInt(3));
                CapCom.println("Equals: " + r.equals(r2));
                // equals, compareTo, sCompareTo and identicalTo are printed together so their
                // answers for the same pair can be compared.
                CapCom.println("Compare: " + r.compareTo(r2));
                CapCom.println("(String) " + r.sCompareTo(r2));
                CapCom.println("Identical: " + r.identicalTo(r2));
                break;
          
      case 'D': CapCom.println(r.format("MRadical\n" +
                                        "Radicand: <0>\n" + 
                                        "Index: <1>\n" +
                                        "AbsRadicand: <2>\n" +
                                        "Sign: <3>\n" +
                                        "Imp. sign: <4>\n" +
                                        "Signum: <5>\n" +
                                        "Value: <6>\n" +
                                        "Simp. Radicand: <7>\n" +
                                        "Abs. coef: <8>\n" +
                                        "Coef: <9>\n" +
                                        "Imp.Coef: <10>\n" +
                                        "Imp. signed coef: <11>\n" +
                                        "Imp. index: <12>\n" +
                                        "- - -"));
                break;
      
      // Input 2 is used as a free-form template with the placeholder indexes listed by D.
      case 'E': CapCom.println(r.format(asString(2)));
                break;
      
      // Same debug template as D, applied to a radical from createMRadical with a third int
      // argument, so the two outputs can be read side by side.
      case 'F': CapCom.println(MRadical.createMRadical(asInt(0), asInt(1), asInt(2))
                                  .format("MRadical\n" +
                                        "Radicand: <0>\n" + 
                                        "Index: <1>\n" +
                                        "AbsRadicand: <2>\n" +
                                        "Sign: <3>\n" +
                                        "Imp. sign: <4>\n" +
                                        "Signum: <5>\n" +
                                        "Value: <6>\n" +
                                        "Simp. Radicand: <7>\n" +
                                        "Abs. coef: <8>\n" +
                                        "Coef: <9>\n" +
                                        "Imp.Coef: <10>\n" +
                                        "Imp. signed coef: <11>\n" +
                                        "Imp. index: <12>\n" +
                                        "- - -"));
                break;
    }
  }
    

}
