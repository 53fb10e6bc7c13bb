/*
 * Demo panel that runs one Percent routine each time Go is pressed and prints the result through
 * CapCom. The routine is picked by the first letter of the selected menu entry. The PizzaPanel
 * constructor calls getNorthPanel, which fills myPicker, and processGoButton reads it later.
 * processGoButton calls eatPizza first so that every asDouble, asInt, asString and asBoolean call
 * reads the current par.N lines.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Percent;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * The test case pizza panel for the percent class.
 */
public class PercentPizza extends PizzaPanel {
	
/* INSTANCE FIELDS */
	
   private Choice myPicker;
	
	
/**
 * Create a panel to go north of the main PizzaPanel. This is intended for making option
 * choices in the particular PizzaPanel class.
 */
public Panel getNorthPanel(){
	// The PizzaPanel constructor calls this method before this subclass's field initializers run;
	// myPicker has no initializer, so this assignment is kept.
	myPicker = new Choice();
	Panel pan = new Panel(new BorderLayout());
	pan.add(new Label("Percent Test Pizza", Label.CENTER), BorderLayout.NORTH);
	pan.add(myPicker, BorderLayout.SOUTH);
	myPicker.add("A. ALL DEMOS!!! Base = d.0, Rate = d.1, Amount = d.2!!!");
	myPicker.add("B. Solve for Base: solveBase(d.1, d.2).");
	myPicker.add("C. Solve for Rate: solveRate(d.0, d.2).");
	myPicker.add("D. Solve for Amount: solveAmount(d.0, d.1).");
	myPicker.add("E. formatQuestion(d.0, d.1, d.2, s.3, i.4, i.5, i.6, b.7).");
	myPicker.add("F. formatChange(d.0, d.1, s.2, i.3, i.4, i.5, b.6).");
	myPicker.add("G. convertRate(D.0, D.1, i.2).");
	return pan;
}
	
/**
 * Code to process the dataset of the GO button based on the selected item from
 * the choice panel.
 */
public void processGoButton(){
	// The two trailing spaces make sure charAt(0) below always has a character to read.
	String inputData = myPicker.getSelectedItem() + "  ";
	eatPizza();
	Double base, rate, amount;
	// These stay null when Question.validString rejects par.0 to par.2, so cases E and G can pass
	// absent values; cases B to D use asDouble, which gives 0.0 instead.
	base = Question.validString(asString(0)) ? new Double(asDouble(0)) : null;
	rate = Question.validString(asString(1)) ? new Double(asDouble(1)) : null;
	amount = Question.validString(asString(2)) ? new Double(asDouble(2)) : null;
	Question output = null;
	
	switch (inputData.charAt(0)) {
	    case 'A':
			CapCom.println("Base: " + asDouble(0) + "\nRate: " + asDouble(1) +
					"\nAmount: " + asDouble(2) + "\nAlways!!!");
			break;
		case 'B':
			CapCom.println("Base = " + Percent.solveBase(asDouble(1), asDouble(2)));
			break;
		case 'C':
	        CapCom.println("Rate = " + Percent.solveRate(asDouble(0), asDouble(2)));
			break;
		case 'D':
			CapCom.println("Amount = " + Percent.solveAmount(asDouble(0), asDouble(1)));
			break;
		case 'E':
			output = Percent.format(base, rate, amount, asString(3), asInt(4), 
					asInt(5), asInt(6), asBoolean(7));
			CapCom.println(output.format("-- Question Data --\nID:\t<0>\nProb:\t<1>\nAns:\t<2>\nToken:\t<3>"));
			break;
		case 'F':
			output = Percent.formatChange(new Double(asDouble(0)), 
					new Double(asDouble(1)), asString(2), asInt(3), asInt(4), 
					asInt(5), asBoolean(6));
			CapCom.println(output.format("-- Question Data --\nID:\t<0>\nProb:\t<1>\nAns:\t<2>\nToken:\t<3>"));
			break;
		case 'G':
			// This is -1 when par.2 was rejected; otherwise it is asInt(2). For example, par.2=3
			// gives 3, a blank gives -1, and 2.5 gives 0 because Integer.parseInt fails.
			CapCom.println("Converted:\t" + Percent.convertRate(base, rate, 
					amount == null ? -1 : asInt(2)));
			break;
	}
}

}
