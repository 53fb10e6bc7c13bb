package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * Demo panel: each entry in the choice box builds or inspects a MathStat from the typed
 * parameters.
 */
public class MathStatPizza extends PizzaPanel {

	/** A combo box to pick the operation. */
	private Choice ganby;


	/**Overridden to return a GUI containing controls for this class.
	 */
	public Panel getNorthPanel() {
		ganby = new Choice();
		Panel myPanel =
			new Panel(new BorderLayout() );

		// first
		myPanel.add(new Label("MathStat Test Pizza",
				Label.CENTER),
			BorderLayout.NORTH
		);

		// second, the choice box (Andy Griffith)
		myPanel.add(ganby, BorderLayout.SOUTH);

		// third, choices
		ganby.add("A. Dump sparse(s.0) at DEBUG level." );
		ganby.add("B. Create MathStat(s.0, s.1) and print it several ways." );
		ganby.add("C. Create MathStats(s.0, s.1) and show some calculations using it." );
		ganby.add("D. Create MathStat.fromPoints(s.0) and show some calculations using it." );
		ganby.add("E. Create a random MathStat(i.0, d.1, d.2, b.3, i.4, d.5, d.6, b.7)" );
		ganby.add("F. Create a linear MathStat(i.0, d.1, d.2, d.3, d.4, i.5, b.6)" );

		return myPanel;

	} // getNorthPanel


	/**Runs the operation currently selected in the choice box.
	 */
	public void processGoButton() {
		// The padding guarantees a character at index 0. A null item becomes "null  ", and 'n'
		// matches no case.
		String actionChar = ((String)ganby.getSelectedItem() ) + "  ";

		// crank the boxes together
		eatPizza();

		// The case letters must match the letter prefixes of the labels added in getNorthPanel.
		switch (actionChar.charAt(0) ) {

		case 'A': {
			// dump the sparse matrix

			CapCom.println("Dumping sparse(s.0) at Debug level.");
			MMatrixBuilder.dump(MathStat.sparse(asString(0)) );

		} break;

		case 'B': {
			// create  a MathStat from two pop sets and print it lots of ways
			MathStat pog = new MathStat(asString(0), asString(1) );

			CapCom.println("String: "+pog.toString() )  ;
			CapCom.println("XML: "+pog.toXML(null) );
			// The same template is used in B, E and F. Placeholders <0> to <11> come in pairs, the
			// even index for DS1 and the odd for DS2. <12> to <17> are single values, so
			// renumbering means editing all three copies.
			CapCom.println("FORMAT_DEBUG\n"+pog.format(
				"Item:\tDS1\tDS2\nCount:\t<0>\t<1>\nMean\t<2>\t<3>\nP-Var\t<4>\t<5>\ns-Var\t<6>\t<7>\np-SD\t<8>\t<9>\ns-SD\t<10>\t<11>\nCorr:\t<12>\nRegr. Slope:\t<13>\nRegr y-int:\t<14>\nRegr eq'n:\t<15>\nData 1:\t<16>\nData 2:\t<17>\n",
				null,
				null
				));

		} break;

		case 'C': {
			// create a MathStat from two data sets and display components
			MathStat pog = new MathStat(asString(0), asString(1) );

			CapCom.println("-- Dumping Stat Calculations --");
			CapCom.println("Count 1, 2: \t"+pog.count()+", " + pog.yCount());
			CapCom.println("Mean 1, 2: \t" + pog.mean() + ", \t" + pog.yMean ()  );
			CapCom.println("Pop Var 1, 2: \t" + pog.pVar() + ", \t" + pog.ypVar()   );
			CapCom.println("Samp Var 1, 2: \t"  + pog.sVar() + ", \t" + pog.ysVar());
			CapCom.println("Pop S Dev 1, 2: \t" + pog.pDev() + ", \t" + pog.ypDev());
			CapCom.println("Samp SD 1, 2: \t" + pog.sDev() + ", \t" + pog.ysDev() );
			CapCom.println("Correlation: \t" + pog.correlation()  );
			CapCom.println("Regr. Line: \t" + pog.regressionLine() );

		} break;

		case 'D': {
			// create a MathStat from points and display components
			MathStat pog = MathStat.fromPoints(asString(0) );

			CapCom.println("-- Dumping Stat Calculations --");
			CapCom.println("Count 1, 2: \t"+pog.count()+", " + pog.yCount());
			CapCom.println("Mean 1, 2: \t" + pog.mean() + ", \t" + pog.yMean ()  );
			CapCom.println("Pop Var 1, 2: \t" + pog.pVar() + ", \t" + pog.ypVar()   );
			CapCom.println("Samp Var 1, 2: \t"  + pog.sVar() + ", \t" + pog.ysVar());
			CapCom.println("Pop S Dev 1, 2: \t" + pog.pDev() + ", \t" + pog.ypDev());
			CapCom.println("Samp SD 1, 2: \t" + pog.sDev() + ", \t" + pog.ysDev() );
			CapCom.println("Correlation: \t" + pog.correlation()  );
			CapCom.println("Regr. Line: \t" + pog.regressionLine() );

		} break;

		case 'E': {
			// create a random MathStat and format it rowwise
			CapCom.println(MathStat
				.newRandomInstance(
					asInt(0),
					asDouble(1),
					asDouble(2),
					asBoolean(3),
					asInt(4),
					asDouble(5),
					asDouble(6),
					asBoolean(7)
				)
				.format("Item:\tDS1\tDS2\nCount:\t<0>\t<1>\nMean\t<2>\t<3>\nP-Var\t<4>\t<5>\ns-Var\t<6>\t<7>\np-SD\t<8>\t<9>\ns-SD\t<10>\t<11>\nCorr:\t<12>\nRegr. Slope:\t<13>\nRegr y-int:\t<14>\nRegr eq'n:\t<15>\nData 1:\t<16>\nData 2:\t<17>\n",
					", ", ", ") );

		} break;

		case 'F': {
			// create a simple linear MathStat and format it rowwise
			CapCom.println(MathStat
				.newLinearInstance(
					asInt(0),
					asDouble(1),
					asDouble(2),
					asDouble(3),
					asDouble(4),
					asInt(5),
					asBoolean(6)
				)
				.format("Item:\tDS1\tDS2\nCount:\t<0>\t<1>\nMean\t<2>\t<3>\nP-Var\t<4>\t<5>\ns-Var\t<6>\t<7>\np-SD\t<8>\t<9>\ns-SD\t<10>\t<11>\nCorr:\t<12>\nRegr. Slope:\t<13>\nRegr y-int:\t<14>\nRegr eq'n:\t<15>\nData 1:\t<16>\nData 2:\t<17>\n",
					", ", ", ") );

		} break;

		} // switch


	} // processGoButton


} // class MathStatPizza
