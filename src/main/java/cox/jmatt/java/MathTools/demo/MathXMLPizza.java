package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.MTXProcessor;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**This panel contains logic to test various methods and classes,
 * either by calling static routines or creating objects.
 */
public class MathXMLPizza extends PizzaPanel {

	/** A combo box to pick the operation. */
	private Choice ellie;


	/**Overridden to return a GUI containing controls for this class.
	 */
	public Panel getNorthPanel() {
		ellie = new Choice();
		Panel myPanel =
			new Panel(new BorderLayout() );

		// first
		myPanel.add(new Label("MathXML Test Pizza",
				Label.CENTER),
			BorderLayout.NORTH
		);

		// second, the choice box (Andy Griffith)
		myPanel.add(ellie, BorderLayout.SOUTH);

		// third, choices
		ellie.add("A. Call escapeXML() on the panel contents." );
		ellie.add("B. Call wrapMath(s.0, s.1)." );
		ellie.add("C. Call wrapTag(s.0, s.1). Generate '<s.0 > s.1 </s.0>'." );
		ellie.add("D. Number tag: wrapMN(s0)." );
		ellie.add("E. Identifier (variable) tag: wrapMI(s0)." );
		ellie.add("F. Operation tag: wrapMO(s0)." );
		ellie.add("G. MathML 'mrow' tag: wrapRow(s0)." );
		ellie.add("H. MathML expression: parseMathML() on the panel contents." );
		ellie.add("I. Fraction expression: mFrac(s.0, s.1, s.2)." );
		ellie.add("J. Information on MathSymbol(String.0)." );
		ellie.add("K. MTXPro.checkXML() on the file s.0." );
		ellie.add("L. MTXPro.parseFile(s.0) and dump the resulting list." );
		ellie.add("M. MTXPro.transformFiles(s.0, s.1). SEE DOCS!!" );

		return myPanel;
	} // getNorthPanel


	/**Runs the operation currently selected in the choice box.
	 */
	public void processGoButton() {
		// The padding keeps charAt(0) in range. A null item gives 'n', which matches no case.
		String actionChar = ((String)ellie.getSelectedItem() ) + "  ";

		// crank the boxes together
		eatPizza();

		// reusable stuff
		int i;
		// Only M reads bool, and it overwrites this value before using it.
		boolean bool = true;
		// A processor is created on every click, although only K, L and M use it.
		MTXProcessor mtxpro = new MTXProcessor();

		switch (actionChar.charAt(0) ) {

		case 'A': {
			String riched = MathXML.escapeXML(getRawPizza());
			CapCom.println(riched);
			CapCom.processMathObject(riched);

		} break;

		case 'B': {
			CapCom.println(
				MathXML.wrapMath(asString(0), asString(1) )
			);

		} break;

		case 'C': {
			CapCom.println (
				MathXML.wrapTag(asString(0), asString(1) )
			);

		} break;

		case 'D': {
			CapCom.println (
				MathXML.wrapMN(asString(0) )
			);

		} break;

		case 'E': {
			CapCom.println(
				MathXML.wrapMI(asString(0) )
			);

		} break;

		case 'F': {
			CapCom.println (
				MathXML.wrapMO(asString(0) )
			);

		} break;

		case 'G': {
			CapCom.println (
				MathXML.wrapRow(asString(0) )
			);

		} break;

		case 'H': {
			// parse the pizza input
			StringBuffer sb = new StringBuffer();
			// Each line is parsed on its own, and blank lines are skipped. Every result is
			// followed by "\n", so the output ends with a newline.
			String[] getms = getRawPizza().split("\n");
			for (i=0; i<getms.length; i++) {
				if (Question.validString(getms[i]) ) {
					sb.append(MathXML.parseMathML(getms[i]) ).append("\n");
				} // if
			} // for

			CapCom.println(sb.toString() );
			CapCom.processMathObject(sb.toString() );

		} break;

		case 'I': {
			CapCom.println (
				MathXML.mFrac(asString(0), asString(1), asString(2) )
			);

		} break;

		case 'J': {
			// The same s.0 is passed to both getSymbol and getEntity.
			MathXML.MathSymbol sym = MathXML.getSymbol(asString(0));
			CapCom.println ("The value of "+sym.toString()+" = "+sym.decValue());
			CapCom.println ("Unicode entity: "+MathXML.getEntity(asString(0)));
			CapCom.println ("As char: "+sym.charValue());

		} break;

		case 'K': {
			mtxpro.checkXML(
				asString(0),
				false
			);

		} break;

		case 'L': {
			String bepo = asString(0);
			// Exceptions from parseFile are reported here; K has no such handler.
			try {
				// dump!!
				for (Object x : mtxpro.parseFile(bepo)) {
					CapCom.println(x == null ? "null" : x.toString() );
				} // foreach
			} catch (Exception ex) {
				CapCom.error("Error parsing XML file: "+bepo, ex);
			} // try

		} break;

		case 'M': {
			// abort if we cannot get a transform
			bool = mtxpro.isTransformAvailable();
			CapCom.println(
				(bool) ? "- - Starting XSL Transform - -"
					: "- - XSLT is not available - -");
			// This break leaves the switch, so no transform is attempted when XSLT is unavailable.
			if (!bool) { break; }

			// now set the stuff for it
			mtxpro.setMathClassLoader(true);
			mtxpro.setParametersFromGlobalPizza();

			// run the transform
			String story = mtxpro.transformFiles(
				asString(0),
				asString(1) );

			CapCom.println(story);

			// process for display
			CapCom.processMathObject(story);

		} break;

		} // switch

	} // processGoButton


} // class MathXMLPizza
