package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MFraction;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

public class MFractionPizza extends PizzaPanel {
  private Choice myPicker;

  public Panel getNorthPanel() {
    myPicker = new Choice();

    Panel background = new Panel(new BorderLayout());

    String title = "MFraction Test Pizza";
    background.add(new Label(title, Label.CENTER), BorderLayout.NORTH);
    background.add(myPicker, BorderLayout.SOUTH);

    // Menu letters are matched against the first character of the selection in processGoButton, so
    // each entry's first letter must agree with its case.
    myPicker.add("A. Lots of information on new MFraction(i.0, i.1, i.2)");
    myPicker.add("B. MFraction(s.0).compareTo(MFraction(s.1))");
    myPicker.add("C. Arithmetic on MFraction(s.0) and MFraction(s.1).");
    myPicker.add("D. Raise MFraction(s.0) by i.1.");
    myPicker.add("E. Reduce MFraction(s.0) by i.1.");
    myPicker.add("F. Reduce MFraction(s.0) by completely.");
    myPicker.add("G. Format MFraction(s.0) per (s.1) and several defaults.");
    myPicker.add("H. Debug format MFraction(s.0).");
    myPicker.add("I. Create irreducible: i.0 whole, [i.1, i.2) numerator, i.3 denominator.");

    return background;
  }

  public void processGoButton() {
    // The padding makes charAt(0) valid even for an empty selection.
    String code = myPicker.getSelectedItem() + "  ";
    
    eatPizza();  // Input values are stored in the pizza array
    
    // Both fractions are parsed on every press, even for A and I, which take their numbers from
    // the same inputs read as ints.
    MFraction frac = MFraction.createMFraction(asString(0));
    MFraction f2 = MFraction.createMFraction(asString(1));

    switch (code.charAt(0)) {
      case 'A':
        // Only this action is wrapped in try/catch, so a failure building the fraction from i.0,
        // i.1, i.2 is reported through CapCom.error instead of propagating.
        try {
           MFraction m = new MFraction(asInt(0), asInt(1), asInt(2));
           CapCom.println("String:\t\t" + m.toString());
           CapCom.println("+ numerator():\t" + m.numerator());
           CapCom.println("+ denominator():\t" + m.denominator());
           CapCom.println("+ signum():\t" + m.signum());
           CapCom.println("+ wholePart():\t" + m.wholePart());
           CapCom.println("+ mixedNumer:\t" + m.mixedNumerator());
           CapCom.println("+ absNumer:\t" + m.absNumerator());
           
           CapCom.println("Proper?\t\t" + m.isProper());
           CapCom.println("Unit?\t\t" + m.isUnit());
           CapCom.println("Whole?\t\t" + m.isWhole());
           CapCom.println("Improper?\t" + m.isImproper());
           // reciprocal() is called last so that if it fails, all the properties above have
           // already been printed.
           CapCom.println("Reciprocal:\t" + m.reciprocal().toString());
         } catch(Exception e) {
           CapCom.error("Oops! Error.", e);
         }
         break;

      // compareTo and sCompareTo are printed side by side with equals so any difference in how
      // they rank the two fractions is visible at once.
      case 'B': CapCom.println(frac.toString() + ".compareTo(" + f2.toString() + ") = " + 
                                  frac.compareTo(f2));
                CapCom.println(frac.toString() + ".sCompareTo(" + f2.toString() + ") = " + 
                                  frac.sCompareTo(f2));
                CapCom.println("Equals? " + frac.equals(f2));
                break;
      
      case 'C': CapCom.println("Sum: " + frac.add(f2).toString());
                CapCom.println("Difference: " + frac.subtract(f2).toString());
                CapCom.println("Product: " + frac.multiply(f2).toString());
                CapCom.println("Quotient: " + frac.divide(f2).toString());
                break;
      
      // Input 1 is read here as an int factor, though the same input was also parsed as the
      // fraction f2 above.
      case 'D': CapCom.println("Raised: " + frac.raise(asInt(1)).toString());
                break;
      
      case 'E': CapCom.println("Reduced: " + frac.reduce(asInt(1)).toString());
                break;
      
      case 'F': CapCom.println("Reduced completely: " + frac.reduce().toString());
                break;

      // The placeholder numbers follow the key printed by H; for example STANDARD_MIXED "<4>
      // <5>/<1>" is imp. whole part, mixed numerator, then denominator.
      case 'G': CapCom.println("per s.1: " + frac.format(asString(1)));
                CapCom.println("per STANDARD: " + frac.format("<0>/<1>"));
                CapCom.println("per STANDARD_MIXED: " + frac.format("<4> <5>/<1>"));
                // Per the H key this is imp. sign, abs. imp. whole, abs. imp. mixed numerator,
                // imp. bar and imp. denominator, in that order.
                CapCom.println("per TYPICAL: " + frac.format("<7><17> <15><13><16>"));
                CapCom.println("toXML(s.2): " + frac.toXML(asString(2)));
                break;
      
      // Every placeholder index from 0 to 17 appears once with a label, which makes this the
      // reference for writing templates like those in G.
      case 'H': CapCom.println("Format DEBUG\n" + frac.format("Numerator:\t<0>\n" +
                                                               "Denominator:\t<1>\n" +
                                                               "|Numerator|:\t<2>\n" +
                                                               "Whole Part:\t<3>\n" +
                                                               "Imp. Whole Part:\t<4>\n" +
                                                               "Mixed Numer.:\t<5>\n" +
                                                               "Exp. Sign:\t<6>\n" +
                                                               "Imp. Sign:\t<7>\n" +
                                                               "Signum:\t\t<8>\n" +
                                                               "Dec. Value:\t<9>\n" +
                                                               "|Whole Part|:\t<10>\n" +
                                                               "|Mixed. Numer.|:\t<11>\n" +
                                                               "Bar:\t\t<12>\n" + 
                                                               "Imp Bar:\t<13>\n" +
                                                               "Imp Mx Nm\t<14>\n" +
                                                               "Abs Imp Mx Nm:\t<15>\n" +
                                                               "Imp. Den.:\t<16>\n" +
                                                               "Abs. Imp Whole:\t<17>"));
                break;

      // Four ints are passed: whole part, the bounds of the numerator range (i.1 inclusive, i.2
      // exclusive per the menu), and the denominator; the result is shown as plain
      // numerator/denominator.
      case 'I': CapCom.println("Irreducible: " + 
                                  MFraction.createIrreducible(asInt(0), 
                                                              asInt(1), 
                                                              asInt(2), 
                                                              asInt(3)).format("<0>/<1>"));
                break;
    }
  }
    

}
