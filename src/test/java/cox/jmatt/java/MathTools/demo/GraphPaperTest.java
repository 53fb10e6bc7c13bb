/*
 * Drives the Graph Paper screen through its widgets the way a user does and checks the SVG that
 * each paper prints. A fresh GPGenerator with its standard GUI is built before each test, so
 * settings changed inside the panels do not carry over from one test to the next. Each card has
 * its own Go!, Reset and pizza buttons, so the card number picks a button by its index among the
 * buttons with the same label. press records what one click prints, and draw parses the printed
 * SVG as XML so that elements and attributes can be measured.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.UI;
import cox.jmatt.java.MathTools.demo.gpgdemo.GraphPanelFactory;
import cox.jmatt.java.MathTools.demo.gpgdemo.HexGridPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.IsometricPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.LogPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.MusicPanel;
import cox.jmatt.java.MathTools.demo.gpgdemo.SymmetricLogPanel;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The Graph Paper screen: cards in GPGenerator's order, 0 margins, 1 pizza, 2 to 14 the papers. */
class GraphPaperTest {

	/**
	 * Index of the bar chart card, whose axes are left out of the margin check.
	 */
	private static final int BAR_CHART = 8;

	private GPGenerator gpg;

	@BeforeEach
	void build() {
		gpg = new GPGenerator();
		gpg.standardGUI();
	}

	/**
	 * Returns only what this click printed, because capture clears the record before the click.
	 */
	private String press(String label, int card) {
		UI.capture();
		UI.click(UI.find(gpg, Button.class, label, card));
		return UI.out();
	}

	/** The SVG a paper's Go! prints, parsed. */
	private Document draw(int card) throws Exception {
		String out = press("Go!", card);
		// Any text printed before the SVG is cut off so that the parser sees a single document.
		String svg = out.substring(out.indexOf("<svg"));
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)));
	}

	private static double num(Element e, String attribute) {
		String v = e.getAttribute(attribute);
		// A missing attribute reads as 0, which is SVG's default for these coordinates and sizes.
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	/** Lines, circles and rectangles drawn in page coordinates (not in defs, not transformed) that leave the box. */
	private static String outside(Document svg, double left, double top, double right, double bottom) {
		StringBuilder bad = new StringBuilder();
		NodeList all = svg.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			double[] box;
			// Each line, circle or rectangle becomes a box {left, top, right, bottom}; every other
			// element is skipped.
			switch (e.getTagName()) {
			case "line":
				box = new double[] {Math.min(num(e, "x1"), num(e, "x2")), Math.min(num(e, "y1"), num(e, "y2")),
						Math.max(num(e, "x1"), num(e, "x2")), Math.max(num(e, "y1"), num(e, "y2"))};
				break;
			case "circle":
				double r = num(e, "r");
				box = new double[] {num(e, "cx") - r, num(e, "cy") - r, num(e, "cx") + r, num(e, "cy") + r};
				break;
			case "rect":
				box = new double[] {num(e, "x"), num(e, "y"), num(e, "x") + num(e, "width"), num(e, "y") + num(e, "height")};
				break;
			default:
				continue;
			}
			// A shape with its own transform, or one inside defs, is not drawn at these
			// coordinates, so its box is not compared; transforms on other ancestors are not
			// looked at.
			boolean placed = e.getAttribute("transform").isEmpty();
			for (Node p = e.getParentNode(); p instanceof Element; p = p.getParentNode()) {
				placed &= !"defs".equals(((Element) p).getTagName());
			}
			// Each shape that leaves the box is listed with its box, so an empty result means that
			// every shape fits.
			if (placed && (box[0] < left || box[1] < top || box[2] > right || box[3] > bottom)) {
				bad.append(e.getTagName()).append(java.util.Arrays.toString(box)).append('\n');
			}
		}
		return bad.toString();
	}

	/** The rightmost x that the paths of the drawing reach. */
	private static double pathsRight(Document svg) {
		double right = 0;
		NodeList paths = svg.getElementsByTagName("path");
		for (int i = 0; i < paths.getLength(); i++) {
			// M moves to x; m, l and h steps move by their first number.
			Matcher step = Pattern.compile("([Mmlh])(-?[0-9.]+)").matcher(((Element) paths.item(i)).getAttribute("d"));
			for (double x = 0; step.find(); right = Math.max(right, x)) {
				x = ("M".equals(step.group(1)) ? 0 : x) + Double.parseDouble(step.group(2));
			}
		}
		return right;
	}

	@Test
	void everyPaperIsWellFormedSvgInsideTheMargins() throws Exception {
		// The margins go in through the margin card's pizza reader, and Go! on card 0 then prints
		// them, which shows they were taken.
		new GraphPanelFactory().eatMarginPizza("margins.left=120\nmargins.right=800\nmargins.top=50\nmargins.bottom=1050\n");
		assertTrue(press("Go!", 0).contains("Left:\t120"));
		for (int card = 2; card <= 14; card++) {
			Document svg = draw(card);
			assertEquals("svg", svg.getDocumentElement().getTagName());
			// The bar chart's axes stand a few units out by design (BarChartPanel's comments).
			if (card != BAR_CHART) {
				assertEquals("", outside(svg, 120, 50, 800, 1050), "card " + card);
			}
		}
	}

	@Test
	void musicWithBlankLineSpacingUsesTheDefault() {
		// The first text field of the Music panel is emptied; the timeout turns a hang into a
		// failure instead of a stuck run.
		UI.find(UI.find(gpg, MusicPanel.class, null), TextField.class, null).setText("");
		String out = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> press("Go!", 9));
		assertTrue(out.contains("</svg>"), out);
	}

	@Test
	void hexRightNumbersStandPastTheLastColumn() throws Exception {
		// With vertical numbering on, the largest x of any text must lie past the rightmost x that
		// the grid paths reach.
		UI.find(UI.find(gpg, HexGridPanel.class, null), Checkbox.class, "Number vertically").setState(true);
		Document svg = draw(7);
		double grid = pathsRight(svg), numbers = 0;
		NodeList texts = svg.getElementsByTagName("text");
		for (int i = 0; i < texts.getLength(); i++) {
			numbers = Math.max(numbers, num((Element) texts.item(i), "x"));
		}
		assertTrue(numbers > grid, numbers + " " + grid);
	}

	@Test
	void musicPatternOfBarsOnlyEnds() {
		UI.find(gpg, MusicPanel.class, null).setPattern("|");
		String out = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> press("Go!", 9));
		assertTrue(out.contains("</svg>"), out);
	}

	@Test
	void hexGridOfOneRowStaysInsideTheMargins() throws Exception {
		// Side 25: a row is 43.3 high, so 78 holds 1.8 rows; a column is 37.5 wide past a 12.5 slant.
		new GraphPanelFactory().eatMarginPizza("margins.left=0\nmargins.right=300\nmargins.top=0\nmargins.bottom=78\n");
		HexGridPanel hex = UI.find(gpg, HexGridPanel.class, null);
		hex.setHexSize(25);
		// Numbering is turned off, so only the grid paths are measured; they must reach past 0 and
		// stop at the right margin of 300.
		hex.setNumbering(false, false, 0, false, 0);
		double right = pathsRight(draw(7));
		assertTrue(right > 0 && right <= 300, "" + right);
	}

	@Test
	void ledgerRulesEachRowOnce() throws Exception {
		NodeList lines = draw(5).getElementsByTagName("line");
		java.util.Set<Double> rows = new java.util.HashSet<Double>();
		for (int i = 0; i < lines.getLength(); i++) {
			Element line = (Element) lines.item(i);
			// Only horizontal lines are checked; a y seen twice means that a row was ruled twice.
			if (num(line, "y1") == num(line, "y2")) {
				assertTrue(rows.add(num(line, "y1")), "twice at " + num(line, "y1"));
			}
		}
	}

	@Test
	void logarithmicClipBoxEndsAtTheLastLines() throws Exception {
		UI.find(gpg, LogPanel.class, null).setScaleTypes(false, true);
		Document svg = draw(4);
		double lastX = 0;
		NodeList lines = svg.getElementsByTagName("line");
		for (int i = 0; i < lines.getLength(); i++) {
			Element line = (Element) lines.item(i);
			if (num(line, "x1") == num(line, "x2")) {
				lastX = Math.max(lastX, num(line, "x1"));
			}
		}
		// The second clipPath is taken, and its id confirms that it is the box.
		Element box = (Element) svg.getElementsByTagName("clipPath").item(1);
		Element rect = (Element) box.getElementsByTagName("rect").item(0);
		assertEquals("box", box.getAttribute("id"));
		// The box closes the last cycle, one (shrunken) interval past its last line, not at the margin.
		double right = num(rect, "x") + num(rect, "width");
		assertTrue(lastX <= right && right < lastX + 25, lastX + " " + right);
		// Vertically the box still ends at 1050, the margin and not the last line.
		assertEquals(1050, num(rect, "y") + num(rect, "height"), 0.001);
	}

	@Test
	void toPizzaThenEatPizzaKeepsEveryPanel() {
		TextArea pizza = UI.find(gpg, TextArea.class, null, 0);
		// Card 1, the pizza card, is skipped; every other card must print the same settings again
		// after they are reset and then eaten back.
		for (int card = 0; card <= 14; card++) {
			if (card == 1) {
				continue;
			}
			String first = press("To Pizza", card);
			pizza.setText(first);
			press("Reset", card);
			press("Eat Pizza", card);
			assertEquals(first, press("To Pizza", card), "card " + card);
		}
	}

	@Test
	void resetRestoresTheShowAndOffsetBoxes() {
		SymmetricLogPanel symLog = UI.find(gpg, SymmetricLogPanel.class, null);
		UI.find(symLog, Checkbox.class, "Vertical").setState(false);
		UI.find(symLog, Checkbox.class, "Horizontal").setState(false);
		Checkbox offset = UI.find(UI.find(gpg, IsometricPanel.class, null), Checkbox.class, "Offset first row");
		offset.setState(true);
		// Reset on cards 12 and 13 must turn both show boxes back on and the offset box off.
		press("Reset", 12);
		press("Reset", 13);
		assertTrue(UI.find(symLog, Checkbox.class, "Vertical").getState());
		assertTrue(UI.find(symLog, Checkbox.class, "Horizontal").getState());
		assertFalse(offset.getState());
	}

	@Test
	void bpsTextStyleDoesNotReachOtherPapers() throws Exception {
		// The right-anchored text style that card 6 prints must not show up in card 5's drawing
		// made afterwards.
		assertTrue(press("Go!", 6).contains("text-anchor: end"));
		assertFalse(press("Go!", 5).contains("text-anchor: end"));
	}

	@Test
	void eatenSettingsTakeEffectAfterAFirstDrawing() throws Exception {
		// A drawing is made first, so the eaten setting has to change the drawings that come after
		// it.
		draw(4);
		UI.find(gpg, TextArea.class, null, 0).setText("svg.markup.Group.title=HELLO\n");
		// Eat Pizza on card 1 reports one loaded property; the title then appears in the next
		// drawing, and Reset on card 1 removes it again.
		assertTrue(press("Eat Pizza", 1).contains("Properties loaded: 1"));
		assertTrue(press("Go!", 4).contains("<title>HELLO</title>"));
		press("Reset", 1);
		assertFalse(press("Go!", 4).contains("<title>HELLO</title>"));
	}
}
