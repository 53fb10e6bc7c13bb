/*
 * Demo panel that parses par.0 and par.1 into two Polynomial objects each time Go is pressed. It
 * then runs the operation named by the first letter of the selected menu entry and prints the text
 * through CapCom. The PizzaPanel constructor calls getNorthPanel, which builds the menu.
 * processGoButton must call eatPizza before any asString, asInt or asBoolean call, so that the
 * polynomials come from the current parameter text.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Polynomial;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * The test case pizza panel for the Polynomial class. The Polynomial class
 * represents polynomial functions of a single variable.
 */
public class PolynomialPizza extends PizzaPanel {
	
/* INSTANCE FIELDS */
	
   private Choice myPicker;
	
	
/**
 * Create a panel to go north of the main PizzaPanel. This is intended for making option
 * choices in the particular PizzaPanel class.
 */
public Panel getNorthPanel(){
	// This runs inside the PizzaPanel constructor, before subclass field initializers; myPicker
	// has none, so this value survives.
	myPicker = new Choice();
	Panel pan = new Panel(new BorderLayout());
	pan.add(new Label("Polynomial Test Pizza", Label.CENTER), BorderLayout.NORTH);
	pan.add(myPicker, BorderLayout.SOUTH);
	myPicker.add("A. new Polynomial(s.0).toString()");
	myPicker.add("B. createPolynomial(s.0) then printPolynomial(b.1, b.2), toXML(s.3) and as LaTeX.");
	myPicker.add("C. Create on s.0, then format(s.1, b.2, b.3).");
	myPicker.add("D. setPolyKnobs(s.0) then print it out.");
	myPicker.add("E. Add: Polynomial(s.0) + Polynomial(s.1).");
	myPicker.add("F. Subtract: Polynomial(s.0) - Polynomial(s.1).");
	myPicker.add("G. Multiply: Polynomial(s.0) by constant i.1.");
	myPicker.add("H. Multiply: Polynomial(s.0).multiply(Polynomial(s.1)).");
	myPicker.add("I. Evaluate Polynomial(s.0) at i.1.");
	myPicker.add("J. Create Polynomial(s.0) then show the first and second derivatives.");
	myPicker.add("K. Call createQuotient(Poly(s.0), Poly(s.1), s.2, s.3, s.4) and print the Question.");
	myPicker.add("L. Print Polynomial(s.0) as MathML, b.1 true is ascending and b.2 true is smart mode.");
	myPicker.add("M. Polynomial(s.0).unFormat(s.1, b.2).");
	myPicker.add("N. Evaluate Polynomial(s.0) (f) at Polynomial(s.1) (g).");
	myPicker.add("O. Print formatEquation(Poly(s.0), Poly(s.1), s.2, s.3, s.4).");
	myPicker.add("P. Print Poly(s.0).equals(Poly(s.1)).");
	return pan;
}
	
/**
 * Code to process the dataset of the GO button based on the selected item from
 * the choice panel.
 */
public void processGoButton(){
	// The trailing spaces keep charAt(0) valid whatever getSelectedItem returns.
	String inputData = myPicker.getSelectedItem() + "  ";
	eatPizza();
	// Both polynomials are built on every press, even for cases that use only one. A missing par
	// entry reaches the constructor as an empty string.
	Polynomial p1 = new Polynomial(asString(0));
	Polynomial p2 = new Polynomial(asString(1));
	
	switch (inputData.charAt(0)) {
		case 'A':
			CapCom.println(p1.toString());
			break;
		case 'B':
			// p3 is declared inside this case, but the whole switch body is one block, so later
			// cases can use it; each of them assigns it before reading. Putting braces around case
			// B would take p3 out of their scope.
			Polynomial p3 = Polynomial.createPolynomial(asString(0));
			CapCom.println(p3.printPolynomial(asBoolean(1), asBoolean(2)));
			CapCom.println("XML:\t" + p3.toXML(asString(3)));
			// The same two flags given to printPolynomial are passed again with this LaTeX-style
			// template.
			CapCom.println("LaTeX:\t" + p3.format(" <12> <8>{<13>}^{<14>}", asBoolean(1), asBoolean(2)));
			break;
		case 'C':
			CapCom.println(p1.format(asString(1), asBoolean(2), asBoolean(3)));
			break;
		case 'D':
            p3 = Polynomial.createPolyKnobs(asString(0));
			CapCom.println(p3.toString());
			break;
		case 'E':
			p3 = p1.add(p2);
			CapCom.println(p3.toString());
			break;
		case 'F':
			p3 = p1.subtract(p2);
			CapCom.println(p3.toString());
			break;
		case 'G':
			// asInt(1) falls back to 0 for text such as 2.5, so the multiplier becomes 0.
			p3 = p1.multiply(asInt(1));
			CapCom.println(p3.toString());
			break;
		case 'H':
			p3 = p1.multiply(p2);
			CapCom.println(p3.toString());
			break;
		case 'I':
			// With the same fallback, a non-integer par.1 evaluates the polynomial at 0.
			CapCom.println("P(" + asInt(1) + ") = " + p1.evaluate(asInt(1)));
			break;
		case 'J':
			CapCom.println(p1.printPolynomial(false, true));
			// The second derivative is taken from p3, not from p1, so three lines print in turn:
			// p1, its first derivative and its second.
			p3 = p1.derivative();
			CapCom.println(p3.printPolynomial(false, true));
			p3 = p3.derivative();
			CapCom.println(p3.printPolynomial(false, true));
			break;
		case 'K':
			// p1 is Narm and p2 is Darm
			CapCom.println("Format Quotient");
			Question question = Polynomial.formatQuotient(p1, p2, asString(2), 
					asString(3), asString(4));
			CapCom.println(question.format("Prob:\t<1>\nAns:\t<2>"));
			break;
		case 'L':
			CapCom.println(p1.toMathML(asBoolean(1), asBoolean(2)));
			break;
		case 'M':
			CapCom.println("Polynomial: " + p1.printPolynomial(false, false));
			CapCom.println(p1.unFormat(asString(1), asBoolean(2)));
			break;
		case 'N':
			// The names F and G are set on both inputs before p1.evaluate(p2) combines them.
			p1.setFName("F");  p2.setFName("G");
			p3 = p1.evaluate(p2);
			CapCom.println(p3.printPolynomial(false, true));
			break;
		case 'O':
			CapCom.println(Polynomial.formatEquation(p1, p2, asString(2), asString(3), asString(4)));
			break;
		case 'P':
			CapCom.println("Equals: " + p1.equals(p2));
			break;
	}
}

}
