package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.gpgdemo.BPSPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.BarChartPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.GPickle;
import cox.jmatt.java.MathTools.demo.gpgdemo.GraphPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.HexGridPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.IsometricPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.LedgerPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.LetteringPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.LogPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.MusicPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.OffsetQuadPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.PerspectivePanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.PolarPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.QuadrillePanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.SymmetricLogPanel;
import cox.jmatt.java.MathTools.markup.svg.ClipTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PolygonTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.StylePen;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A graph paper generator using SVG.
 * @see GraphPanel
 * @see GPickle
 */
public class GPGenerator extends Panel
		implements ActionListener {
	
	/** Highest pen number added by addPens. */
	public static final int MAX_PEN = 30;
	
	/** Enable debug output? */
	public static boolean GP_DEBUG = false;
	/** Clip name for use with Margin SVG. */
	public static final String GPG_CLIP = "GPGMarginClip";
	
	/**
	 * Buttons without an explicit action command report their label, so these labels double as
	 * commands.
	 */
	private static final String BTN_NEXT = "|>>";
	private static final String BTN_PREV = "<<|";
	/**
	 * These are prepended to a card key to form action commands, and stripped again in
	 * actionPerformed.
	 */
	private static final String KEY_RESET = "RESET_";
	private static final String KEY_TOPIZZA = "TOPIZZA_";
	private static final String KEY_EATPIZZA = "EATPIZZA_";
	/** Units for width and height in SVG. These will be made into a Choice. */
	private static final String[] SVG_UNITS = "in cm mm pt pc em ex px".split(" ");

	/**
	 * Format "Header:Menu label". The header's first four characters become the card key, and the
	 * whole string is the CardLayout name.
	 */
	private static final String KEY_MARGINS =
			"A. Margin Configuration (Graph Paper Generator):Config";
	private static final String KEY_PIZZA =
			"B. Graph Paper Pizzaria:Pizza";
	private static final String KEY_QUAD =
			"C. Linear Square-Grid (Quadrille) Paper:Quadrille";
	private static final String KEY_POLAR =
			"D. Polar Graph Paper:Polar";
	private static final String KEY_LOG =
			"E. Semilog and Log Paper:Log";
	private static final String KEY_LEDGER =
			"F. Multicolumn / Ledger Paper:Ledger";
	private static final String KEY_BPS =
			"G. BP/S Chart:BP/S";
	private static final String KEY_HEX =
			"H. Hexagonal Graph Paper:Hex";
	private static final String KEY_BARCHART = "I. Bar Chart:Bar Chart";
	private static final String KEY_MUSIC =
			"J. Music Paper:Music";
	private static final String KEY_LETTERS =
			"K. Lettering Guide Paper:Lettering";
	private static final String KEY_BRICKS =
			"L. Offset Quadrille Paper:Bricks";
	private static final String KEY_SYMLOG =
			"M. Symmetric Log Paper:Sym. Log";
	private static final String KEY_ISO =
			"N. Isomatric Paper:Isometric";
	private static final String KEY_PERSPECTIVE =
			"O. Perspective Paper:Perspective";
	
	/**
	 * Static, so it is shared by all instances and created on first use by getMDraw.
	 */
	private static MathDrawSVG myMDraw = null;

	/** Config pizza. */
	private static Properties myPizza = null;

	/** Prefix in myPizza. */
	private static String myPrefix = null;
	
	private CardLayout cdlMain = new CardLayout();

	/** Also process clipboard/result. */
	private Checkbox cbxClip = new Checkbox("process(result)", true);

	/** Enable debug mode elements. */
	private Checkbox cbxGPDebug = new Checkbox("GP Debug");
	
	/**
	 * These defaults are in 1/100 paper units. They are repeated in reset, eatPizza and
	 * drawPaper's asInt fallbacks and must stay in step.
	 */
	private TextField txfMarginTop = new TextField("50");
	private TextField txfMarginBottom = new TextField("1050");
	private TextField txfMarginLeft = new TextField("50");
	private TextField txfMarginRight = new TextField("800");
	
	private TextField txfPaperHeight = new TextField("11");
	private TextField txfPaperWidth = new TextField("8.5");
	private Choice chcWidth = new Choice();
	private Choice chcHeight = new Choice();

	private TextArea txaPizza = new TextArea();

	private Menu gpMenu = new Menu("Graph Paper");

	/**
	 * These hold the margins of the last draw and are overwritten from the text fields on each Go.
	 */
	private int marginTop = 50;
	private int marginLeft = 50;
	private int marginBottom = 1050;
	private int marginRight = 800;

	/**
	 * Key-prefixes for button types. Key is from KEY_*. Prefix is prepends
	 * for the Put Pizza button, and applied to Eat Pizza input from the left.
	 */
	private Hashtable<String, TextField> htbPrefixes =
			new Hashtable<String, TextField>();
	
	/** Map keys to panels to allow for global configuration actions. */
	private Hashtable<String, GraphPanel> htbPanels =
			new Hashtable<String, GraphPanel>();

	/**
	 * Constructor aligns this object with GPickle.gpgMain
	 * @see GPickle#gpgMain
	 */
	public GPGenerator() {
		// The field is static, so the most recently constructed generator is the one GPickle
		// refers to.
		GPickle.gpgMain = this;
	}
	
	/**
	 * Creates a new StylePen which clips to the "GPGMarginClip."
	 * @return a new, predefined pen applying GPG_CLIP
	 */
	public static StylePen getClipPen() {
		StylePen toReturn = new StylePen();
		toReturn.setClipURL("#"+GPG_CLIP);
		return toReturn;
	}

	/**
	 * The instance is created on first use and shared. The config pizza and prefix are read only at
	 * that moment; Eat Pizza and Reset on the Pizza card drop the instance so they take effect.
	 */
	public static MathDrawSVG getMDraw() {
		if (myMDraw == null) {
			myMDraw = new MathDrawSVG();
			// Both arguments may still be null here if no pizza has been eaten.
			myMDraw.setConfigPizza(myPrefix, myPizza);
		}
		return myMDraw;
	}
	
	/**
	 * This returns the "Graph Paper" Menu.
	 * @return the Graph Paper Menu
	 */
	public Menu getMenu() {
		return gpMenu;
	}

	public void actionPerformed(ActionEvent e) {
		// Every action re-enables the Graph Paper menu.
		gpMenu.setEnabled(true);
		String cmd = e.getActionCommand();
		// Menu items are matched by source type before any string test. Their command is the full
		// card name, which must not be parsed as a prefixed key.
		if (e.getSource() instanceof MenuItem) {
			cdlMain.show(this, cmd);
		} else if (BTN_NEXT.equals(cmd)) {
			cdlMain.next(this);
		} else if (BTN_PREV.equals(cmd)) {
			cdlMain.previous(this);
		} else if (cmd.startsWith(KEY_RESET)) {
			reset(cmd.substring(KEY_RESET.length()));
		} else if (cmd.startsWith(KEY_TOPIZZA)) {
			makePizza(cmd.substring(KEY_TOPIZZA.length()));
		} else if (cmd.startsWith(KEY_EATPIZZA)) {
			consumePizza(cmd.substring(KEY_EATPIZZA.length()));
		} else {
			// Anything left is a Go button, whose command is the bare card key. Card keys start
			// with a letter and ". ", so they never collide with the RESET_, TOPIZZA_ or EATPIZZA_
			// prefixes above.
			drawPaper(cmd);
		}
	}

	/**
	 * To be called when a Go button is hit. This will check the condition
	 * of the GUI and draw graph paper.
	 */
	private final void drawPaper(String fromCmd) {
		if (!Question.validString(fromCmd)) { return; } //empty
		char fromKey = fromCmd.charAt(0);
		CapCom.debug("drawPaper: "+fromCmd);
		// The static flag is refreshed from the checkbox on every draw, so panels reading GP_DEBUG
		// see the current setting.
		GPGenerator.GP_DEBUG = cbxGPDebug.getState();
		MathDrawSVG myMDraw = getMDraw();
		// Text plus unit is trimmed, so 8.5 with "in" gives "8.5in", and the trailing " " choice
		// yields a unitless size.
		SVGTag st = myMDraw.getSVGTag(
				(txfPaperWidth.getText() + chcWidth.getSelectedItem()).trim(),
				(txfPaperHeight.getText() + chcHeight.getSelectedItem()).trim()
		);

		// The viewBox uses 100 units per paper unit, so 8.5 by 11 gives "0 0 850 1100". Unparsable
		// sizes fall back to 8.5 and 11 here, though the SVG width and height still use the raw
		// text.
		String viewBox = "0 0 "
				+ ((int) (100.0 * asDouble(txfPaperWidth, 8.5)))
				+ " "
				+ ((int) (100.0 * asDouble(txfPaperHeight, 11.0)));
		st.setViewBox(viewBox);
		// Pens must be added before the debug outline below, which uses pen 0.
		addPens(st);

		// Margins are in the same 1/100 units as the viewBox. The defaults 50, 800, 50 and 1050
		// leave a border of 50 on each side of 850 by 1100.
		marginTop = asInt(txfMarginTop, 50);
		marginLeft = asInt(txfMarginLeft, 50);
		marginRight = asInt(txfMarginRight, 800);
		marginBottom = asInt(txfMarginBottom, 1050);

		if (GP_DEBUG) {
			//Outline the margins
			PolygonTag pt = myMDraw.getPolygonTag();
			pt.setPen(0);
			// hitCount keeps each debug outline id distinct across draws.
			pt.setID("GPGDebug_" + CapCom.hitCount());
			pt.addVertex(marginLeft, marginTop)
					.addVertex(marginRight, marginTop)
					.addVertex(marginRight, marginBottom)
					.addVertex(marginLeft, marginBottom);
			st.add(pt);
		}

		//Clip to the margins
		ClipTag margins = myMDraw.getClipTag(GPG_CLIP);
		margins.add(myMDraw.getPolygonTag()
				.addVertex(marginLeft, marginTop)
				.addVertex(marginRight, marginTop)
				.addVertex(marginRight, marginBottom)
				.addVertex(marginLeft, marginBottom)
		);
		st.add(margins);
		// Only GraphPanel cards are in htbPanels. The margin and pizza cards fall through to the
		// switch on their leading letter.
		if (htbPanels.containsKey(fromCmd)) {
			GraphPanel toDraw = htbPanels.get(fromCmd);
			toDraw.drawGraph(marginTop, marginBottom, marginLeft, marginRight, st);
			String result = st.toString();
			if (cbxClip.getState()) {
				CapCom.processMathObject(result);
			}
			CapCom.println(result);
		} else {
			switch (fromKey) {
			case 'A':
				StringBuffer sb = new StringBuffer(
						"- - Printing current margins - -\nTop:\t");
				sb.append(marginTop).append("\nLeft:\t").append(marginLeft);
				sb.append("\nBottom:\t").append(marginBottom);
				sb.append("\nRight:\t").append(marginRight);
				CapCom.println(sb.toString());
				CapCom.println(
						"processMathObject(result) is "
						+ (cbxClip.getState() ? "enabled." : "disabled.")
				);
				CapCom.println(
						"Paper size: "
						+ txfPaperWidth.getText() + chcWidth.getSelectedItem()
						+ " w. by "
						+ txfPaperHeight.getText() + chcHeight.getSelectedItem()
						+ " h."
				);
				CapCom.println("ViewBox: " + viewBox);
				CapCom.println("GP Debug Mode is: " + (
						GPGenerator.GP_DEBUG ? "on" : "off.")
				);
				break;
			case 'B':
				CapCom.println(
						"The '[Go!]' button triggers graph paper generation in the "
						+ "generator panels.\nThe margin config panel prints "
						+ "out its config information."
				);
				CapCom.println(
						"Checking the '[]process...' and '[] Clip' boxes puts "
						+ "SVG output in the clipboard."
				);
				CapCom.println(
						"The '[Reset]' button restores default settings to the "
						+ "generator panels.\nResetting clears the pizza area."
				);
				break;
			default:
				CapCom.println("Unknown command: " + fromCmd);
				break;
			}
		}
	}

	/**
	 * Key "e.g., RESET_*"
	 * @param fromKey
	 */
	private void reset(String fromKey) {
		// The key-prefix field is cleared first, for every card including unknown ones.
		if (htbPrefixes.containsKey(fromKey)) {
			htbPrefixes.get(fromKey).setText("");
		}
		if (htbPanels.containsKey(fromKey)) {
			htbPanels.get(fromKey).reset();
		} else {
			switch (fromKey.charAt(0)) {
			case 'A':
				CapCom.debug("Reset: margins.");
				txfMarginTop.setText("50");
				txfMarginBottom.setText("1050");
				txfMarginLeft.setText("50");
				txfMarginRight.setText("800");
				txfPaperWidth.setText("8.5");
				txfPaperHeight.setText("11");
				// Index 0 is "in", the first entry of SVG_UNITS.
				chcWidth.select(0);
				chcHeight.select(0);
				break;
			case 'B':
				CapCom.debug("Clear pizza area & reset config pizza.");
				txaPizza.setText("");
				// The cached MathDrawSVG is dropped, so the next drawing is built without them.
				GPGenerator.myPizza = null;
				GPGenerator.myPrefix = null;
				GPGenerator.myMDraw = null;
				CapCom.println("Config pizza cleared.\nPrefix cleared.");
				break;
			default:
				CapCom.debug("Unknown panel: " + fromKey);
				break;
			}
		}
	}

	/**
	 * Key "e.g., TOPIZZA_*"
	 * @param fromKey
	 */
	private void makePizza(String fromKey) {
		CapCom.debug("toPizza(): " + fromKey);
		if (!Question.validString(fromKey)) { return; }
		// A missing field leaves the prefix empty. Unknown keys then print that empty string.
		TextField current = htbPrefixes.get(fromKey);
		String pizza = "";
		if (current != null) {
			pizza = current.getText();
		}
		CapCom.debug("Prefix: " + pizza);
		if (htbPanels.containsKey(fromKey)) {
			pizza = htbPanels.get(fromKey).toPizza(pizza);
		} else {
			switch (fromKey.charAt(0)) {
			case 'A':
				pizza = toPizza(pizza);
				break;
			case 'B':
				CapCom.println(
						"The '[To Pizza]' button causes a generator to create "
						+ "Properties-style config data.\nThis is copied to "
						+ "the clipboard."
				);
				CapCom.println(
						"This output can then be saved in a text file or "
						+ "put into the pizza area."
				);
				CapCom.println(
						"The key-prefix TextField applies to this option and "
						+ "'[Eat Pizza]'\nPrefixes are prepended to "
						+ "property keys."
				);
				CapCom.println(
						"Clicking '[Eat Pizza]' pulls config information "
						+ "from here into a generator.\nThe config "
						+ "information expected is per the 'toPizza' "
						+ "method"
				);
				CapCom.println("or the '[To Pizza]' button.");
				break;
			default:
				CapCom.debug("Unknown panel: " + fromKey);
				break;
			}
		}
		CapCom.println(pizza);
		if (cbxClip.getState()) {
			CapCom.processMathObject(pizza);
		}
	}

	/**
	 * Key "e.g., EATPIZZA_*"
	 * @param fromKey
	 */
	private void consumePizza(String fromKey) {
		CapCom.debug("eatPizza(): " + fromKey);
		if (!Question.validString(fromKey)) { return; }
		// Eat Pizza needs a registered prefix field. Keys with no card return without loading
		// anything.
		TextField current = htbPrefixes.get(fromKey);
		if (current == null) { return; }
		String prefix = current.getText();
		CapCom.debug("Prefix: " + prefix);
		java.util.Properties p = new java.util.Properties();
		try {
			StringReader sr = new StringReader(txaPizza.getText());
			// On a load failure p may be empty or partly filled, and it is still passed on below.
			p.load(sr);
			sr.close();
		} catch (Exception e) {
			CapCom.error("Error reading margin pizza", e);
		}
		if (htbPanels.containsKey(fromKey)) {
			htbPanels.get(fromKey).eatPizza(p, prefix);
		} else {
			switch (fromKey.charAt(0)) {
			case 'A':
				eatPizza(p, prefix);
				break;
			case 'B':
				// This stores the config pizza and drops the cached MathDrawSVG, so the next
				// getMDraw call builds one with it.
				GPGenerator.myPizza = p;
				GPGenerator.myPrefix = prefix;
				GPGenerator.myMDraw = null;
				StringBuffer sb = new StringBuffer("Prefix set to: \"");
				sb.append(prefix);
				sb.append("\"\nProperties loaded: ").append(p.size());
				CapCom.println(sb.toString());
				break;
			default:
				CapCom.debug("Unknown panel: " + fromKey);
				break;
			}
		}
	}

	/**
	 * For convenience, a set of pens are added to the input SVGTag.
	 * When producing a MathObject, these pens may be wanted.
	 * <ol start="0">
	 * <li>pen_0 is one stroke 1px wide, fill "none", stroke "black"</li>
	 * <li>pen_1 is one stroke 1px wide, fill "none", stroke "#333"</li>
	 * <li>pen_2 is one stroke 1px wide, fill "none", stroke "#555"</li>
	 * <li>pen_3 is one stroke 1px wide, fill "none", stroke "#777"</li>
	 * <li>pen_4 is one stroke 1px wide, fill "none", stroke "#bbb"</li>
	 * <li>pen_5 is one stroke 1px wide (dashed, 10), fill "none", stroke "black"</li>
	 * <li>pen_6 is one stroke 1px wide (dashed, 10), fill "none", stroke "#333"</li>
	 * <li>pen_7 is one stroke 1px wide (dashed, 10), fill "none", stroke "#555"</li>
	 * <li>pen_8 is one stroke 1px wide (dashed, 10), fill "none", stroke "#777"</li>
	 * <li>pen_9 is one stroke 1px wide (dashed, 10), fill "none", stroke "#bbb"</li>
	 * <li>pen_10 is one stroke 1px wide (dashed, 5), fill "none", stroke "black"</li>
	 * <li>pen_11 is one stroke 1px wide (dashed, 5), fill "none", stroke "#333"</li>
	 * <li>pen_12 is one stroke 1px wide (dashed, 5), fill "none", stroke "#555"</li>
	 * <li>pen_13 is one stroke 1px wide (dashed, 5), fill "none", stroke "#777"</li>
	 * <li>pen_14 is one stroke 1px wide (dashed, 5), fill "none", stroke "#bbb"</li>
	 * <li>pen_15 is one stroke 1px wide (dashed, 2), fill "none", stroke "black"</li>
	 * <li>pen_16 is one stroke 1px wide (dashed, 2), fill "none", stroke "#333"</li>
	 * <li>pen_17 is one stroke 1px wide (dashed, 2), fill "none", stroke "#555"</li>
	 * <li>pen_18 is one stroke 1px wide (dashed, 2), fill "none", stroke "#777"</li>
	 * <li>pen_19 is one stroke 1px wide (dashed, 2), fill "none", stroke "#bbb"</li>
	 * <li>pen_20 is a letter 10 px, stroke "none", fill "black"</li>
	 * <li>pen_21 is a letter 15 px, stroke "none", fill "black"</li>
	 * <li>pen_22 is a letter 20 px, stroke "none", fill "black"</li>
	 * <li>pen_23 is a letter 25 px, stroke "none", fill "black"</li>
	 * <li>pen_24 is a letter 30 px, stroke "none", fill "black"</li>
	 * <li>pen_25 is one stroke 4px wide, fill "none", stroke "black"</li>
	 * <li>pen_26 is one stroke 4px wide, fill "none", stroke "#333"</li>
	 * <li>pen_27 is one stroke 4px wide, fill "none", stroke "#555"</li>
	 * <li>pen_28 is one stroke 4px wide, fill "none", stroke "#777"</li>
	 * <li>pen_29 is one stroke 4px wide, fill "none", stroke "#bbb"</li>
	 * <li>pen_30 is one stroke 1px wide, fill "none", stroke "none".</li>
	 * </ol>
	 * You should try to add pens below/excluding MAX_PEN (30)
	 * @param ofTag
	 * @see MathDrawSVG
	 * @see GPGenerator#MAX_PEN
	 */
	public static final void addPens(SVGTag ofTag) {
		// A null tag is ignored.
		if (ofTag == null) { return; }
		MathDrawSVG svg = new MathDrawSVG();
		StylePen sp = svg.getStylePen();
		// The same StylePen is reconfigured and added again for each number. Any property set
		// once, like the dash array from pen 5 on, stays set for the pens after it unless
		// overwritten.
		sp.setStroke("black").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(0);
		ofTag.add(sp);
		sp.setStroke("#333").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(1);
		ofTag.add(sp);
		sp.setStroke("#555").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(2);
		ofTag.add(sp);
		sp.setStroke("#777").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(3);
		ofTag.add(sp);
		sp.setStroke("#bbb").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(4);
		ofTag.add(sp);
		sp.setStroke("black").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("10 10")
				.setPen(5);
		ofTag.add(sp);
		sp.setStroke("#333").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("10 10")
				.setPen(6);
		ofTag.add(sp);
		sp.setStroke("#555").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("10 10")
				.setPen(7);
		ofTag.add(sp);
		sp.setStroke("#777").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("10 10")
				.setPen(8);
		ofTag.add(sp);
		sp.setStroke("#bbb").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("10 10")
				.setPen(9);
		ofTag.add(sp);
		sp.setStroke("black").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("5 5")
				.setPen(10);
		ofTag.add(sp);
		sp.setStroke("#333").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("5 5")
				.setPen(11);
		ofTag.add(sp);
		sp.setStroke("#555").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("5 5")
				.setPen(12);
		ofTag.add(sp);
		sp.setStroke("#777").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("5 5")
				.setPen(13);
		ofTag.add(sp);
		sp.setStroke("#bbb").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("5 5")
				.setPen(14);
		ofTag.add(sp);
		sp.setStroke("black").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("2 2")
				.setPen(15);
		ofTag.add(sp);
		sp.setStroke("#333").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("2 2")
				.setPen(16);
		ofTag.add(sp);
		sp.setStroke("#555").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("2 2")
				.setPen(17);
		ofTag.add(sp);
		sp.setStroke("#777").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("2 2")
				.setPen(18);
		ofTag.add(sp);
		sp.setStroke("#bbb").setFill("none")
				.setStrokeWidth(1.0)
				.setStrokeDasharray("2 2")
				.setPen(19);
		ofTag.add(sp);
		ofTag.add(svg.getTextPen().setTextAnchor('m').setFontSize(10.0)
				.setStroke("none").setFill("black").setStrokeWidth(1.0)
				.setPen(20));
		ofTag.add(svg.getTextPen().setTextAnchor('m').setFontSize(15.0)
				.setStroke("none").setFill("black").setStrokeWidth(1.0)
				.setPen(21));
		ofTag.add(svg.getTextPen().setTextAnchor('m').setFontSize(20.0)
				.setStroke("none").setFill("black").setStrokeWidth(1.0)
				.setPen(22));
		ofTag.add(svg.getTextPen().setTextAnchor('m').setFontSize(25.0)
				.setStroke("none").setFill("black").setStrokeWidth(1.0)
				.setPen(23));
		ofTag.add(svg.getTextPen().setTextAnchor('m').setFontSize(30.0)
				.setStroke("none").setFill("black").setStrokeWidth(1.0)
				.setPen(24));
		// A fresh pen is used for 25 to 30. Reusing sp would carry over the "2 2" dash pattern
		// last set on it.
		StylePen tpc = svg.getStylePen();
		tpc.setStroke("black").setFill("none")
				.setStrokeWidth(4.0)
				.setPen(25);
		ofTag.add(tpc);
		tpc.setStroke("#333").setFill("none")
				.setStrokeWidth(4.0)
				.setPen(26);
		ofTag.add(tpc);
		tpc.setStroke("#555").setFill("none")
				.setStrokeWidth(4.0)
				.setPen(27);
		ofTag.add(tpc);
		tpc.setStroke("#777").setFill("none")
				.setStrokeWidth(4.0)
				.setPen(28);
		ofTag.add(tpc);
		tpc.setStroke("#bbb").setFill("none")
				.setStrokeWidth(4.0)
				.setPen(29);
		ofTag.add(tpc);
		tpc.setStroke("none").setFill("none")
				.setStrokeWidth(1.0)
				.setPen(30);
		ofTag.add(tpc);
	}

	/**
	 * This just sets up a multi-panel show.
	 * @return this panel, with one card per generator
	 */
	public final Panel standardGUI() {
		// The layout must be set before the cards are added. The order of add calls sets the next
		// and previous order.
		setLayout(cdlMain);
		Panel tmp = new Panel();
		tmp.add(txaPizza);
		add(
				boilerPlate(KEY_MARGINS, marginPanel()),
				KEY_MARGINS
		);
		add(
				boilerPlate(KEY_PIZZA, tmp),
				KEY_PIZZA
		);
		// Menu items are added inside boilerPlate, so this separator sits between the first two
		// items and the generators.
		gpMenu.addSeparator();
		add(
				boilerPlate(KEY_QUAD, new QuadrillePanel()),
				KEY_QUAD
		);
		add(
				boilerPlate(KEY_POLAR, new PolarPanel()),
				KEY_POLAR
		);
		add(
				boilerPlate(KEY_LOG, new LogPanel()),
				KEY_LOG
		);
		add(
				boilerPlate(KEY_LEDGER, new LedgerPanel()),
				KEY_LEDGER
		);
		add(
				boilerPlate(KEY_BPS, new BPSPanel()),
				KEY_BPS
		);
		add(
				boilerPlate(KEY_HEX, new HexGridPanel()),
				KEY_HEX
		);
		add(
				boilerPlate(KEY_BARCHART, new BarChartPanel()),
				KEY_BARCHART
		);
		add(
				boilerPlate(KEY_MUSIC, new MusicPanel()),
				KEY_MUSIC
		);
		add(
				boilerPlate(KEY_LETTERS, new LetteringPanel()),
				KEY_LETTERS
		);
		add(
				boilerPlate(KEY_BRICKS, new OffsetQuadPanel()),
				KEY_BRICKS
		);
		add(
				boilerPlate(KEY_SYMLOG, new SymmetricLogPanel()),
				KEY_SYMLOG
		);
		add(
				boilerPlate(KEY_ISO, new IsometricPanel()),
				KEY_ISO
		);
		add(
				boilerPlate(KEY_PERSPECTIVE, new PerspectivePanel()),
				KEY_PERSPECTIVE
		);
		return this;
	}

	/**
	 * This creates the GUI elements which wrap each card: next and
	 * previous buttons, and go and reset buttons.
	 * @param labelKey "header:menu item" string; the header occurs at the top
	 * @param content panel to display with GUI elments
	 * @return Panel wrapping content with the buttons
	 */
	private final Panel boilerPlate(String labelKey, Panel content) {
		// parts[0] is the header. parts[1], when present, becomes the menu item label.
		String[] parts = labelKey.split(":");
		String displayText = parts[0];
		Panel tmp = new Panel(new BorderLayout());
		Button btnNext = new Button(BTN_NEXT);
		tmp.add(btnNext, BorderLayout.EAST);
		btnNext.addActionListener(this);
		Button btnPrev = new Button(BTN_PREV);
		tmp.add(btnPrev, BorderLayout.WEST);
		btnPrev.addActionListener(this);
		Label lblHeader = new Label(displayText, Label.CENTER);
		tmp.add(lblHeader, BorderLayout.NORTH);
		Panel tmpx = new Panel(new GridLayout(1, 0));
		// The card key is the first four characters of the header plus "_KEY", e.g. "A. Margin
		// Configuration..." gives "A. M_KEY". Every Go, Reset, To Pizza and Eat Pizza command and
		// both Hashtables depend on it. Headers must be at least four characters, or substring
		// throws. They must also differ in those four, or a later card overwrites an earlier
		// entry.
		String prefixKey = displayText.trim().substring(0,4) + "_KEY";
		Button btnPut = new Button("To Pizza");
		btnPut.setActionCommand(KEY_TOPIZZA + prefixKey);
		btnPut.addActionListener(this);
		tmpx.add(btnPut);
		Button btnEat = new Button("Eat Pizza");
		btnEat.setActionCommand(KEY_EATPIZZA + prefixKey);
		btnEat.addActionListener(this);
		tmpx.add(btnEat);
		TextField txfToFrom = new TextField();
		htbPrefixes.put(prefixKey, txfToFrom);
		tmpx.add(txfToFrom);
		Button btnGo = new Button("Go!");
		btnGo.setActionCommand(prefixKey);
		btnGo.addActionListener(this);
		tmpx.add(btnGo);
		Button btnReset = new Button("Reset");
		btnReset.setActionCommand(KEY_RESET + prefixKey);
		btnReset.addActionListener(this);
		tmpx.add(btnReset);
		tmp.add(tmpx, BorderLayout.SOUTH);
		tmp.add(content, BorderLayout.CENTER);
		// Only GraphPanel content is registered for drawing, reset and pizza dispatch.
		if (content instanceof GraphPanel) {
			htbPanels.put(prefixKey, (GraphPanel) content);
		}
		if (parts.length == 2) {
			MenuItem mi = new MenuItem(parts[1]);
			// Rebuilding "header:item" gives back the exact string used as the card name in
			// standardGUI, so cdlMain.show finds the card. This holds only when the key has
			// exactly one colon.
			mi.setActionCommand(parts[0] + ":" + parts[1]);
			mi.addActionListener(this);
			gpMenu.add(mi);
		}
		return tmp;
	}

	/**
	 * Simple panel allows for setting margins. These are in 1/100ths of
	 * a paper unit.
	 * @see #SVG_UNITS
	 * @return the margin configuration panel
	 */
	private final Panel marginPanel() {
		Panel tmp = new Panel(new GridLayout(0, 3));
		tmp.add(new Label("Left"));
		tmp.add(txfMarginLeft);
		tmp.add(new Label("(1/100) unit"));
		tmp.add(new Label("Right"));
		tmp.add(txfMarginRight);
		tmp.add(new Label("(1/100) unit"));
		tmp.add(new Label("Top"));
		tmp.add(txfMarginTop);
		tmp.add(new Label("(1/100) unit"));
		tmp.add(new Label("Bottom"));
		tmp.add(txfMarginBottom);
		tmp.add(new Label("(1/100) unit"));
		// The Choices are filled only here, so they are empty until standardGUI runs. Their index
		// 0 is assumed by reset and eatPizza.
		for(String toChoice : SVG_UNITS) {
			chcWidth.add(toChoice);
			chcHeight.add(toChoice);
		}
		chcWidth.add(" "); //unitless width
		chcHeight.add(" "); //unitless height
		tmp.add(new Label("Width"));
		tmp.add(txfPaperWidth);
		tmp.add(chcWidth);
		tmp.add(new Label("Height"));
		tmp.add(txfPaperHeight);
		tmp.add(chcHeight);
		tmp.add(new Label(" "));
		tmp.add(cbxClip);
		tmp.add(cbxGPDebug);
		return tmp;
	}

	/**
	 * Margin panel toPizza.
	 * @param prefix added to property strings to be unique
	 * @return "pizza" to eat later, One hopes.
	 */
	public String toPizza(String prefix) {
		StringBuffer sb = new StringBuffer("# MarginPanel configuration data.");
		if (Question.validString(prefix)) {
			// A trailing dot is added, so prefix "p1" yields keys like "p1.margins.left". eatPizza
			// normalises the same way, so both sides match.
			if (!prefix.endsWith(".")) { prefix += "."; }
			sb.append(" Prefix: ").append(prefix);
		} else { prefix = ""; }
		sb.append("\n");
		sb.append(prefix).append("margins.left=").append(txfMarginLeft.getText()).append("\n");
		sb.append(prefix).append("margins.right=").append(txfMarginRight.getText()).append("\n");
		sb.append(prefix).append("margins.top=").append(txfMarginTop.getText()).append("\n");
		sb.append(prefix).append("margins.bottom=").append(txfMarginBottom.getText()).append("\n");
		sb.append(prefix).append("margins.width.value=").append(txfPaperWidth.getText()).append("\n");
		sb.append(prefix).append("margins.height.value=").append(txfPaperHeight.getText()).append("\n");
		// Units are stored by Choice index, so reordering SVG_UNITS changes what saved pizzas
		// select.
		sb.append(prefix).append("margins.width.units=").append(chcWidth.getSelectedIndex()).append("\n");
		sb.append(prefix).append("margins.height.units=").append(chcHeight.getSelectedIndex()).append("\n");
		return sb.toString();
	}

	/**
	 * Loads the margin configuration from the given properties.
	 */
	public void eatPizza(java.util.Properties p, String prefix) {
		// Empty or null properties leave every field unchanged. Otherwise each missing key resets
		// its field to the default.
		if (p == null || p.isEmpty()) { return; }
		if (Question.validString(prefix)) {
			if (!prefix.endsWith(".")) { prefix += "."; }
		} else { prefix = ""; }
		txfMarginLeft.setText(p.getProperty(prefix+"margins.left", "50"));
		txfMarginRight.setText(p.getProperty(prefix+"margins.right", "800"));
		txfMarginTop.setText(p.getProperty(prefix+"margins.top", "50"));
		txfMarginBottom.setText(p.getProperty(prefix+"margins.bottom", "1050"));
		txfPaperWidth.setText(p.getProperty(prefix+"margins.width.value", "8.5"));
		txfPaperHeight.setText(p.getProperty(prefix+"margins.height.value", "11"));
		try {
			// A missing key makes parseInt fail on null, and an out-of-range index makes
			// Choice.select throw. Either way the unit falls back to index 0.
			chcHeight.select(Integer.parseInt(p.getProperty(prefix+"margins.height.units")));
		} catch (Exception nfre) {
			chcHeight.select(0);
		}
		try {
			chcWidth.select(Integer.parseInt(p.getProperty(prefix+"margins.width.units")));
		} catch (Exception nfre) {
			chcWidth.select(0);
		}
	}

	/**
	 * Reads the margin configuration from the pizza area.
	 * @param cmd key is the prefix on the config data.
	 */
	public void eatPizza(String cmd) {
		// The argument is the key prefix, not a command. A failed read still calls eatPizza with
		// whatever loaded.
		java.util.Properties p = new java.util.Properties();
		try {
			StringReader sr = new StringReader(txaPizza.getText());
			p.load(sr);
			sr.close();
		} catch (Exception e) {
			CapCom.error("Error reading margin pizza", e);
		}
		this.eatPizza(p, cmd);
	}

	/**
	 * "Put" a String
	 * @param toPizza
	 */
	public void setPizza(String toPizza) {
		// Text is replaced only when Question.validString accepts it.
		if (Question.validString(toPizza)) {
			txaPizza.setText(toPizza);
		}
	}

	/**
	 * Returns an Int from a TextField
	 * @param txf
	 * @return value of txf, default.
	 */
	private int asInt(TextField txf, int dflt) {
		int toReturn = dflt;
		try {
			// Any parse failure returns the default. "12.5" gives dflt, because parseInt rejects
			// decimals.
			toReturn = Integer.parseInt(txf.getText());
		} catch (Exception nfx) {
			
		}
		return toReturn;
	}

	/**
	 * Returns the field as a double, or dflt when it does not parse.
	 */
	private double asDouble(TextField txf, double dflt) {
		double toReturn = dflt;
		try {
			toReturn = Double.parseDouble(txf.getText());
		} catch (Exception nfx) {
			
		}
		return toReturn;
	}
}
