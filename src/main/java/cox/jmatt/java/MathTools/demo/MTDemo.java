/*
 * Builds an AWT window with a shared output console, Previous/Next buttons and a deck of demo
 * panels in a CardLayout, plus a "View" menu naming each card. Callers must construct it and then
 * call start(), which registers the console with CapCom, builds the deck and menu bar through
 * getDemoPanels, and shows the frame. actionPerformed steps the deck for the buttons and shows a
 * card by the label of the chosen menu item. The Graph Paper menu is enabled only while its card
 * was reached from the View menu, and closing this frame exits the JVM.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.util.BasicMathPrinter;
import cox.jmatt.java.MathTools.util.QuickRPNCalculator;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * A simple demo class that showcases the library's capabilities. This demo
 * extends {@link Frame} and puts an output console, 'Next' and 'Previous'
 * buttons and a deck of demo panels in a window. A "View" menu selects a demo
 * panel directly.
 * 
 * @see cox.jmatt.java.MathTools.demo.MEquationPizza
 * @see cox.jmatt.java.MathTools.demo.ArithmeticPizza
 * @see cox.jmatt.java.MathTools.demo.LatexPizza
 * @see cox.jmatt.java.MathTools.demo.GraphPizza
 * @see cox.jmatt.java.MathTools.demo.MComplexPizza
 * @see cox.jmatt.java.MathTools.demo.MFractionPizza
 * @see cox.jmatt.java.MathTools.demo.MMatrixPizza
 * @see cox.jmatt.java.MathTools.demo.MRadicalPizza
 * @see cox.jmatt.java.MathTools.demo.MathStatPizza
 * @see cox.jmatt.java.MathTools.demo.PercentPizza
 * @see cox.jmatt.java.MathTools.demo.PolynomialPizza
 */
public class MTDemo extends Frame implements WindowListener, ActionListener {

	/**
	 * Assigned by the constructor, so it refers to the most recently created instance.
	 */
	private static MTDemo MYSELF = null;
	private CardLayout cdlDeck = new CardLayout();
	private Button btnPrev = new Button("<<|");
	private Button btnNext = new Button("|>>");
	private Panel pnlDemos = new Panel();
	/**
	 * Stays null until getDemoPanels runs, and actionPerformed dereferences it, so no action may
	 * fire before start().
	 */
	private Menu mnuGPG = null;

	/*
	 * The demo names, used both as card names and as "View" menu labels.
	 */
	private static final String DEMO_CALC = "Calculator";
	/**
	 * Each name is both a card key and a View menu label, and actionPerformed passes the label
	 * straight to CardLayout.show. The names must therefore stay unique, and renaming one constant
	 * changes both the label and the key.
	 */
	private static final String DEMO_QUESTION = "Question";
	private static final String DEMO_MENGINE = "MathEngine";
	private static final String DEMO_ARITHMETIC = "Arithmetic";
	private static final String DEMO_MATH_XML = "MathXML";
	private static final String DEMO_POLYNOMIAL = "Polynomial";
	private static final String DEMO_COMPLEX = "MComplex";
	private static final String DEMO_MLINEAR = "MLinear";
	private static final String DEMO_MFRACTION = "MFraction";
	private static final String DEMO_PERCENT = "Percent";
	private static final String DEMO_SCRIPT = "Scripting";
	private static final String DEMO_MMATRIX = "MMatrix";
	private static final String DEMO_MEQUATION = "MEquation";
	private static final String DEMO_MRADICAL = "MRadical";
	private static final String DEMO_GRAPH = "Graphing";
	private static final String DEMO_SVG = "SVG Classes";
	private static final String DEMO_GPGEN = "Graph Paper";
	private static final String DEMO_FORMATTER = "MTFormatter";
	private static final String DEMO_STAT = "MathStat";
	private static final String DEMO_SQL = "MathDBC & SQL";
	private static final String DEMO_NOTEWORTHY = "Noteworthy";
	private static final String DEMO_LATEX = "LaTeX";
	private static final String DEMO_XML = "XML Utilities";
	private static final String DEMO_MATHSET = "MathSet";
	private static final String DEMO_DIRPROC = "Dir. Processor";

	public MTDemo() {
		MYSELF = this;
	}

	/**
	 * Sets up and show the frame
	 */
	public void start() {
		this.setTitle("Sam's MathTools Demo");
		Panel p = new Panel(new BorderLayout());

		/*
		 * Add the output console. 
		 */
		BasicMathPrinter bmp = new BasicMathPrinter();
		// The console is registered with CapCom before any demo panel below is created.
		CapCom.setPrinter(bmp);
		// The cast assumes standardGUI returns a Panel; anything else throws ClassCastException
		// here.
		Panel outputConsole = (Panel) bmp.standardGUI();
		p.add(outputConsole, BorderLayout.CENTER);

		btnPrev.addActionListener(this);
		p.add(btnPrev, BorderLayout.WEST);

		btnNext.addActionListener(this);
		p.add(btnNext, BorderLayout.EAST);

		// getDemoPanels also installs the frame's menu bar as a side effect.
		p.add(getDemoPanels(), BorderLayout.SOUTH);

		add(p);
		addWindowListener(this);
		// pack must follow all the adds so the frame is sized to the components' preferred sizes.
		pack();
		setVisible(true);
	}

	private final Panel getDemoPanels() {
		// A fresh deck replaces the field's initial panel, and it must use cdlDeck because
		// actionPerformed drives the deck through that same layout object.
		pnlDemos = new Panel(cdlDeck);

		Menu mnuView = new Menu("View");

		// The order of the adds sets the Next/Previous order, and the first card, Calculator, is
		// shown at start. Next from Calculator goes to MathEngine, while Previous from Calculator
		// wraps to Scripting, the last card.
		QuickRPNCalculator calculator = new QuickRPNCalculator();
		pnlDemos.add(calculator, DEMO_CALC);
		MenuItem mi = new MenuItem(DEMO_CALC);
		mi.addActionListener(this);
		mnuView.add(mi);

		MathEnginePizza mep = new MathEnginePizza();
		pnlDemos.add(mep, DEMO_MENGINE);
		mi = new MenuItem(DEMO_MENGINE);
		mi.addActionListener(this);
		mnuView.add(mi);

		QuestionPizza qp = new QuestionPizza();
		pnlDemos.add(qp, DEMO_QUESTION);
		mi = new MenuItem(DEMO_QUESTION);
		mi.addActionListener(this);
		mnuView.add(mi);

		// A demo built with this frame as parent has its GUI built by standardGUI(), and that
		// returned panel is what joins the deck.
		MTFormatterDemo mtfp = new MTFormatterDemo(this);
		pnlDemos.add(mtfp.standardGUI(), DEMO_FORMATTER);
		mi = new MenuItem(DEMO_FORMATTER);
		mi.addActionListener(this);
		mnuView.add(mi);

		ArithmeticPizza ap = new ArithmeticPizza();
		pnlDemos.add(ap, DEMO_ARITHMETIC);
		mi = new MenuItem(DEMO_ARITHMETIC);
		mi.addActionListener(this);
		mnuView.add(mi);

		MathXMLPizza mxmlp = new MathXMLPizza();
		pnlDemos.add(mxmlp, DEMO_MATH_XML);
		mi = new MenuItem(DEMO_MATH_XML);
		mi.addActionListener(this);
		mnuView.add(mi);

		XMLUtils xmlUtils = new XMLUtils(this);
		pnlDemos.add(xmlUtils, DEMO_XML);
		mi = new MenuItem(DEMO_XML);
		mi.addActionListener(this);
		mnuView.add(mi);

		PolynomialPizza plyp = new PolynomialPizza();
		pnlDemos.add(plyp, DEMO_POLYNOMIAL);
		mi = new MenuItem(DEMO_POLYNOMIAL);
		mi.addActionListener(this);
		mnuView.add(mi);

		MFractionPizza mfp = new MFractionPizza();
		pnlDemos.add(mfp, DEMO_MFRACTION);
		mi = new MenuItem(DEMO_MFRACTION);
		mi.addActionListener(this);
		mnuView.add(mi);

		MathStatPizza msp = new MathStatPizza();
		pnlDemos.add(msp, DEMO_STAT);
		mi = new MenuItem(DEMO_STAT);
		mi.addActionListener(this);
		mnuView.add(mi);

		MEquationPizza mepp = new MEquationPizza();
		pnlDemos.add(mepp, DEMO_MEQUATION);
		mi = new MenuItem(DEMO_MEQUATION);
		mi.addActionListener(this);
		mnuView.add(mi);

		MRadicalPizza mrp = new MRadicalPizza();
		pnlDemos.add(mrp, DEMO_MRADICAL);
		mi = new MenuItem(DEMO_MRADICAL);
		mi.addActionListener(this);
		mnuView.add(mi);

		MComplexPizza mcomplexp = new MComplexPizza();
		pnlDemos.add(mcomplexp, DEMO_COMPLEX);
		mi = new MenuItem(DEMO_COMPLEX);
		mi.addActionListener(this);
		mnuView.add(mi);

		MathSetPizza msetp = new MathSetPizza();
		pnlDemos.add(msetp, DEMO_MATHSET);
		mi = new MenuItem(DEMO_MATHSET);
		mi.addActionListener(this);
		mnuView.add(mi);

		PercentPizza pp = new PercentPizza();
		pnlDemos.add(pp, DEMO_PERCENT);
		mi = new MenuItem(DEMO_PERCENT);
		mi.addActionListener(this);
		mnuView.add(mi);

		GraphPizza gpp = new GraphPizza();
		pnlDemos.add(gpp, DEMO_GRAPH);
		mi = new MenuItem(DEMO_GRAPH);
		mi.addActionListener(this);
		mnuView.add(mi);

		SVGPizza svgp = new SVGPizza();
		pnlDemos.add(svgp, DEMO_SVG);
		mi = new MenuItem(DEMO_SVG);
		mi.addActionListener(this);
		mnuView.add(mi);

		// gpg is kept in a local variable because its menu is fetched once the menu bar is
		// assembled.
		GPGenerator gpg = new GPGenerator();
		pnlDemos.add(gpg.standardGUI(), DEMO_GPGEN);
		mi = new MenuItem(DEMO_GPGEN);
		mi.addActionListener(this);
		mnuView.add(mi);

		MathDBCDemo mdbcd = new MathDBCDemo(this);
		pnlDemos.add(mdbcd.standardGUI(), DEMO_SQL);
		mi = new MenuItem(DEMO_SQL);
		mi.addActionListener(this);
		mnuView.add(mi);

		DirectoryProcessorDemo dpDemo = new DirectoryProcessorDemo(this);
		pnlDemos.add(dpDemo, DEMO_DIRPROC);
		mi = new MenuItem(DEMO_DIRPROC);
		mi.addActionListener(this);
		mnuView.add(mi);

		LatexPizza lp = new LatexPizza();
		pnlDemos.add(lp, DEMO_LATEX);
		mi = new MenuItem(DEMO_LATEX);
		mi.addActionListener(this);
		mnuView.add(mi);

		NoteworthyDemo nd = new NoteworthyDemo(this);
		pnlDemos.add(nd.standardGUI(), DEMO_NOTEWORTHY);
		mi = new MenuItem(DEMO_NOTEWORTHY);
		mi.addActionListener(this);
		mnuView.add(mi);

		MMatrixPizza mmp = new MMatrixPizza();
		pnlDemos.add(mmp, DEMO_MMATRIX);
		mi = new MenuItem(DEMO_MMATRIX);
		mi.addActionListener(this);
		mnuView.add(mi);

		ScriptPanel sp = new ScriptPanel(this);
		pnlDemos.add(sp.standardGUI(), DEMO_SCRIPT);
		mi = new MenuItem(DEMO_SCRIPT);
		mi.addActionListener(this);
		mnuView.add(mi);

		MenuBar mb = new MenuBar();
		mb.add(mnuView);
		// The menu starts disabled because the initial card is Calculator, not Graph Paper.
		mnuGPG = gpg.getMenu();
		mnuGPG.setEnabled(false);
		mb.add(mnuGPG);
		setMenuBar(mb);

		return pnlDemos;
	}

	/*
	 * The actions of the WindowListener interface
	 */
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * The listener hides and disposes any window whose events it receives, and only the close of
	 * this frame ends the process.
	 */
	public void windowClosing(WindowEvent e) {
		Window temp = null;
		temp = (Window) e.getSource();
		temp.setVisible(false);
		temp.dispose();

		if (this == e.getSource()) {
			System.exit(0);
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		// The menu is disabled first, so Previous and Next always leave it disabled, even when
		// they land on the Graph Paper card.
		mnuGPG.setEnabled(false);
		if (e.getSource() == btnPrev) {
			cdlDeck.previous(pnlDemos);
		} else if (e.getSource() == btnNext) {
			cdlDeck.next(pnlDemos);
		} else {
			// The action command of a View item is its label, which equals the card name. Choosing
			// "Graph Paper", for example, shows the gpg card, and the case-insensitive match below
			// enables mnuGPG.
			cdlDeck.show(pnlDemos, e.getActionCommand());
			mnuGPG.setEnabled(DEMO_GPGEN.equalsIgnoreCase(e.getActionCommand()));
		}
	}

	/**
	 * Construction alone builds no GUI; start() does the setup and display.
	 */
	public static void main(String args[]) {
		new MTDemo().start();
	}
}
