package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathSet;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * Demo panel: each entry in the choice box runs one MathSet call, using the typed parameters read
 * through asString and asBoolean.
 */
public class MathSetPizza extends PizzaPanel {

	/** A combo box to pick the operation. */
	private Choice andy;


	/**Overridden to return a GUI containing controls for this class.
	 */
	public Panel getNorthPanel() {
		andy = new Choice();
		Panel myPanel =
			new Panel(new BorderLayout() );

		// first
		myPanel.add(new Label("MathSet Test Pizza",
				Label.CENTER),
			BorderLayout.NORTH
		);

		// second, the choice box (Andy Griffith)
		myPanel.add(andy, BorderLayout.SOUTH);

		// third, choices
		andy.add("A. Create a MSet around s.0 and add s.1 to it. Print the info about it." );
		andy.add("B. Create a MSet around s.0 and add s.1 to it. Print 'toPizza()'." );
		andy.add("C. Using the Reals, select(s.0) and format per s.1. B.2 true for Complex." );
		andy.add("D. Check if the Reals contain s.0. B.1 true for Complex." );
		andy.add("E. Parse a set from the (raw) param area and store on The Shelf." );
		andy.add("F. Create a MathSet from its 'toPizza()' method and store on The Shelf." );
		andy.add("G. Select s.0 from the Complex numbers and check s.1 as a superset/subset." );
		andy.add("H. Select s.0 from the Complex numbers and pick a random set and subset." );
		andy.add("I. Select s.0 from the Complex numbers and list ALL supersets and subsets." );
		andy.add("J. ComplexNumbers.createQuestion(s.0, s.1, s.2, s.3).format(s.4)." );
		andy.add("K. Complex.hasSuperset(s.0, s.1) and also subset. No selecting used." );
		andy.add("L. Create a random question on the Complex Numbers. B.0 toggles type." );
		andy.add("M. Complex.createSimpleQuestion(s.0, s.1, b.2) with simple format." );
		andy.add("N. Complex.select(s.0), shakeShakeShake(b.1) and createQuestion()" );

		return myPanel;
	} // getNorthPanel


	/**Runs the operation currently selected in the choice box.
	 */
	public void processGoButton() {
		// Two spaces are appended so charAt(0) always exists. An empty item becomes "  " and a
		// null one becomes "null  "; neither first character matches a case, so nothing runs.
		String actionChar = ((String)andy.getSelectedItem() ) + "  ";
		String result;

		// crank the boxes together
		eatPizza();

		// create a MathSet we can use
		MathSet myNumbers = MathSet.createInstance(asString(0) );
		myNumbers.setName("Demo Set");
		myNumbers.setDescription("A simple set constructed from two simple Strings.");

		// do this first in case its modified
		CapCom.println("--------------------");

		// Each action is chosen by the first letter of its label, so the letter prefixes in
		// getNorthPanel must stay in step with these case labels.
		switch (actionChar.charAt(0) ) {

		case 'A': {
			// create a MSet around s.0 and add s.1 to it. Print the info
			myNumbers.addSets(asString(1) );
			myNumbers.closeSet();
			CapCom.println(myNumbers.dumpInfo() );

		} break;

		case 'B': {
			// create a MSet around asString(0) and add asString(1) to it. Print the pizza
			myNumbers.addSets(asString(1) );
			myNumbers.closeSet();
			CapCom.println(myNumbers.toPizza() );

		} break;

		case 'C': {
			// select and print
			MathSet fred;
			// Parameter b.2 selects the complex numbers; otherwise the reals are used.
			if (asBoolean(2)) {
				fred = MathSet.complexNumbers();
			} else {
				fred = MathSet.realNumbers();
			} // if
			result = fred.format(asString(0), asString(1));
			CapCom.println(result);
			CapCom.println("- - - - - - - - - -\n"+fred.toPizza());

		} break;

		case 'D': {
			// does asString(0) exist in the Reals?
			MathSet fred;
			if (asBoolean(1)) {
				fred = MathSet.complexNumbers();
			} else {
				fred = MathSet.realNumbers();
			} // if
			CapCom.println ("("+fred.getName()+").contains("+
					asString(0)+"): "+
					fred.contains(asString(0) )
			);

		} break;

		case 'E': {
			// try to parse a MathSet from the (raw)text in the param area
			CapCom.println("Attempting to parse parameter area.");
			MathSet fred = parseMathSet();
			if (fred != null) {
				// If fred is null nothing is stored, so the check below may still report a MathSet
				// left on the shelf by an earlier run.
				CapCom.storeObject("MathSet_SHELF_KEY", fred);
			}
			CapCom.println("MathSet stored: "+
				(CapCom.getObject("MathSet_SHELF_KEY") != null &&
				CapCom.getObject("MathSet_SHELF_KEY") instanceof MathSet) );
			String tempString = CapCom.processMathObject(fred.toPizza() ).toString();
			CapCom.println(tempString);
			CapCom.println("\n- - - - Pizza sent to clipboard. - - - -");

		} break;

		case 'F': {
			// create a MathSet from the (raw) pizza text in the param area
			MathSet fred = MathSet.createFromPizza(getRawPizza(), false, false );
			if (fred != null) {
				CapCom.storeObject("MathSet_SHELF_KEY", fred);
			}
			CapCom.println("MathSet stored: "+
				(CapCom.getObject("MathSet_SHELF_KEY") != null &&
				CapCom.getObject("MathSet_SHELF_KEY") instanceof MathSet) );
			String tempString = CapCom.processMathObject(fred.toPizza() ).toString();
			CapCom.println(tempString);
			CapCom.println("\n- - - - Pizza sent to clipboard. - - - -");

		} break;

		case 'G': {
			// select from the complex numbers and check for supersets and subsets
			MathSet mat = MathSet.complexNumbers();
			mat.select(asString(0) );
			String one = asString(0);
			String two = asString(1);
			CapCom.println(one+".hasSuperset( "+two+" ): "+mat.hasSuperset(two) );
			CapCom.println(one+".hasSubset( "+two+" ): "+mat.hasSubset(two) );

		} break;

		case 'H': {
			// select from the complex numbers and pick a random subset and superset
			MathSet mat = MathSet.complexNumbers();
			mat.select(asString(0) );  // assumed to be a subset of "all numbers"
			CapCom.println("Selected: "+mat.getSelectedSet() );
			CapCom.println("Subset: "+mat.randomSubset() );
			CapCom.println("Superset: "+mat.randomSuperset() );

		} break;

		case 'I': {
			// select from the complex numbers and list ALL supersets and subsets
			MathSet mat = MathSet.complexNumbers();
			mat.select(asString(0) );  // assumed to be a subset of "all numbers"
			// Supersets and subsets are each printed with indexes counting from 0.
			String[] atty = mat.getSupersets();
			CapCom.println("Superset chain String: "+mat.getSupersetString() );
			CapCom.println("Listing supersets." );
			for (int ai=0; ai<atty.length; ai++) {
				CapCom.println("["+ai+"]: "+atty[ai]);
			} // for
			atty = mat.getSubsets();
			CapCom.println("Listing subsets." );
			for (int ai=0; ai<atty.length; ai++) {
				CapCom.println("["+ai+"]: "+atty[ai]);
			} // for

		} break;

		case 'J': {
			// use createQuestion
			MathSet mat = MathSet.complexNumbers();
			String myF = asString(4);
			// An unusable s.4 falls back to this two-line format, with placeholders <1> and <2>.
			if (!Question.validString(myF) ) {
				myF = "Main Set:\t<1>\nClone Set:\t<2>";
			}
			CapCom.println(mat.createQuestion(
					asString(0),
					asString(1),
					asString(2),
					asString(3)
				).format(myF));

		} break;

		case 'K': {
			// use hasSuperset and hasSubset
			MathSet mat = MathSet.complexNumbers();

			CapCom.println("hasSuperset(s.0, s.1): "+mat.hasSuperset(
				asString(0),  // selection String
				asString(1)
				)
			);
			CapCom.println("hasSubset(s.0, s.1): "+mat.hasSubset(
				asString(0),  // selection String
				asString(1)
				)
			);

		} break;

		case 'L': {
			// generate a random question
			MathSet.setDefaultFormat("<1>");
			MathSet mat = MathSet.complexNumbers();
			CapCom.println(mat.createRandomQuestion(
					asBoolean(0)   // toggles type of question
				).format("Q: <1>\nA: <2>") );

		} break;

		case 'M': {
			// use the simple interface for question generation
			MathSet.setDefaultFormat("<1>");
			MathSet mat = MathSet.complexNumbers();
			CapCom.println(mat.createSimpleQuestion(
				asString(0),
				asString(1),
				asBoolean(2)).format("Q: <1>\nA: <2>") );

		} break;

		case 'N': {
			// select, shuffle, format
			MathSet mat = MathSet.complexNumbers();
			mat.select(asString(0) );
			mat.shakeShakeShake(asBoolean(1) );
			// This uses the two-argument createQuestion, while J passes four strings.
			CapCom.println(mat.createQuestion(
					"<0> ?? <1>", // create a generic question
					"<20> of, <22> of."
				).format("Q: <1>\nA: <2>") );

		} break;

		} // switch

	} // processGoButton


	/**parse the pizza text for a MathSet.
	 */
	public MathSet parseMathSet() {
		// get the (raw) text from the parameter area
		String test = getRawPizza();

		// do we have anything worth looking at?
		if (!Question.validString(test)) {
			// Empty or unusable text gives an empty set rather than null.
			return MathSet.emptySet();
		} // if

		// go through the String and do it
		String[] getms = test.split("\n");

		// start cooking
		MathSet result = MathSet.createInstance(getms[0]);

		// now the sets
		for (int i=1; i<getms.length; i++) {
			result.addSets(getms[i]);
		} // for

		// closeSet runs once, only after every line has been added.
		result.closeSet();
		return result;

	} // parseMathSet


} // class MathSetPizza
