/*
 * Checks the XML, markup and text screens by filling their fields by index or label, clicking
 * their buttons inside a console capture, and matching the captured text. Several tests call
 * markup classes directly to check copies and settings read from properties. Two resource files
 * are shared: an MTX document with one of each element, and a stylesheet that greets a who
 * parameter.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.UI;
import cox.jmatt.java.MathTools.graphing.GraphEngineFactory;
import cox.jmatt.java.MathTools.markup.html.IMGTag;
import cox.jmatt.java.MathTools.markup.html.MathGenHTML;
import cox.jmatt.java.MathTools.markup.html.TDTag;
import cox.jmatt.java.MathTools.markup.latex.LaListTag;
import cox.jmatt.java.MathTools.markup.latex.LaTable;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.util.MTXProcessor;

import java.awt.Checkbox;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The XML, markup and text screens of MTDemo's View menu, and the markup classes scripts reach. */
class TextScreensTest {

	/**
	 * Paths are relative to the working directory, so tests must run from the project root.
	 */
	private static final String MTX = "src/test/resources/every.mtx";
	private static final String XSL = "src/test/resources/greet.xsl";

	@Test
	void mathXMLScreenReadsEveryMtxElement() {
		String out = UI.go(new MathXMLPizza(), "L", MTX);
		for (String value : new String[] {"Question(\"Q1\", \"2 + 2 = ?\", \"4\");", "MMatrix(\"1.0,2.0;3.0,4.0\")",
				"Polynomial(\"f:x:1 0 -1\" );", "MFraction(\"-3/4\");", "MRadical(3, 8);", "MTFI",
				"MEquation( \"TYPE_100:5 3:x:=:false\");", "MathStat( \"1.0 2.0 3.0\", \"2.0 4.0 6.0\");",
				"MComplex(3, 2);"}) {
			assertTrue(out.contains(value), value + " in\n" + out);
		}
	}

	@Test
	void mathXMLScreenTransformsWithTheGlobalPizzaAsParameters() {
		Properties global = new Properties();
		global.setProperty("who", "Pizza");
		// The global properties go to the transform as stylesheet parameters, so who becomes
		// Pizza.
		CapCom.setPizza(global);
		String out = UI.go(new MathXMLPizza(), "M", MTX, XSL);
		assertTrue(out.contains("Hello Pizza: 12 elements, matrix 1,2;3,4"), out);
		assertTrue(UI.go(new MathXMLPizza(), "I", "1", "2", "3").contains("<mfrac><mn> 2  </mn><mn> 3  </mn></mfrac>"));
	}

	@Test
	void xmlUtilitiesScreenParsesTransformsWithParametersAndAppliesXPath() {
		XMLUtils x = new XMLUtils(new Frame());
		// Text areas are found by their order on the screen: 0 is the data, 2 the parameters and 3
		// the XPath.
		TextArea data = UI.find(x, TextArea.class, null, 0);
		TextArea params = UI.find(x, TextArea.class, null, 2);
		data.setText("<doc><item>1</item><item>2</item></doc>");
		UI.find(x, Checkbox.class, "XSLT Sheet").setState(true);
		UI.find(x, TextField.class, null, 1).setText(XSL);
		// Extract fills the parameter area with the stylesheet's parameters and their defaults.
		UI.click(x, "Extract");
		assertEquals("who=World\n", params.getText());
		params.setText("who=Tester\n");
		UI.capture();
		UI.click(x, "Parse");
		UI.click(x, "Transform");
		assertTrue(UI.out().contains("Hello Tester: 0 elements, matrix "), UI.out());
		UI.find(x, TextArea.class, null, 3).setText("/doc/item[2]\n");
		UI.capture();
		UI.click(x, "Apply");
		assertTrue(UI.out().endsWith("<item>2</item>"), UI.out());
		// The document names a DTD through a file path, and the transform's output must not
		// include text from it.
		data.setText("<!DOCTYPE doc SYSTEM \"src/test/resources/greet.dtd\"><doc>Hello &who;</doc>");
		UI.find(x, Checkbox.class, "XSLT Sheet").setState(false);
		UI.capture();
		UI.click(x, "Transform");
		assertFalse(UI.out().contains("the DTD"), UI.out());
	}

	@Test
	void mtFormatterScreenFillsTemplatesFromPropertiesAndRegexGroups() {
		MTFormatterDemo m = new MTFormatterDemo(new Frame());
		m.standardGUI();
		// ${1} and ${2} take the regex groups of each input line, and ${name} takes the property.
		UI.find(m, TextArea.class, null, 0).setText("${1} -> ${2} (${name})");
		UI.find(m, TextArea.class, null, 1).setText("name=World\n");
		UI.find(m, Checkbox.class, "Enable internal Properties").setState(true);
		UI.find(m, Checkbox.class, "Regex").setState(true);
		UI.find(m, TextField.class, null, 2).setText("(\\w+)=(\\d+)");
		UI.find(m, TextArea.class, null, 2).setText("a=1\nb=2");
		UI.capture();
		UI.click(m, "Go!");
		assertEquals("a -> 1 (World)\nb -> 2 (World)\n", UI.out());
	}

	@Test
	void noteworthyScreenKeepsIndentedLinesAndRawLineBreaks() {
		Panel n = new NoteworthyDemo(new Frame()).standardGUI();
		// Lines starting with a quote are markup; lines between the two "=== lines are kept with
		// their breaks and added to the open paragraph.
		UI.find(n, TextArea.class, null).setText("\"#Title\n  \"Indented para\n\"===\nraw one\nraw two\n\"===\n\"-item\n");
		UI.capture();
		UI.click(n, "Parse");
		assertTrue(UI.out().contains("<h1 >Title</h1>"), UI.out());
		assertTrue(UI.out().contains("<p id=\"par1\" >Indented para\nraw one\nraw two\n"), UI.out());
		assertTrue(UI.out().contains("<li >item</li>"), UI.out());
	}

	@Test
	void noteworthyLoadCancelledReadsNothing() throws Exception {
		NoteworthyDemo demo = new NoteworthyDemo(new Frame());
		Panel n = demo.standardGUI();
		// The dialog as a cancel leaves it: a directory, no file.
		FileDialog cancelled = new FileDialog(new Frame()) {
			public void setVisible(boolean b) {
			}
		};
		cancelled.setDirectory("src/test/resources/");
		// Reflection puts this dialog into the private field, so Load uses it.
		Field dialog = NoteworthyDemo.class.getDeclaredField("myLoadDialog");
		dialog.setAccessible(true);
		dialog.set(demo, cancelled);
		UI.capture();
		UI.click(n, "Load");
		assertEquals("", UI.out());
	}

	@Test
	void dirProcessorScreenListsFilteredFilesThroughTheTemplate() {
		DirectoryProcessorDemo d = new DirectoryProcessorDemo(new Frame());
		// Field 0 is the directory, field 2 the suffix, and field 4 the template, where <1> is the
		// file name.
		UI.find(d, TextField.class, null, 0).setText("src/test/resources");
		UI.find(d, Checkbox.class, "Ends with:").setState(true);
		UI.find(d, TextField.class, null, 2).setText(".mtx");
		UI.find(d, TextField.class, null, 4).setText("file: <1>");
		UI.capture();
		UI.click(d, "Process!");
		assertTrue(UI.out().endsWith("file: every.mtx\n"), UI.out());
	}

	@Test
	void latexScreenBuildsTablesAndLists() {
		String out = UI.goText(new LatexPizza(), "F", "l|r\na&b\nc&d\n");
		// The l|r spec opens the tabular, and each row's & is spaced out, with the row ending in
		// \\.
		assertTrue(out.contains("\\begin{tabular}{l|r}\na & b\\\\\nc & d\\\\") && out.contains("\\end{tabular}"), out);
		// copyOfSET must not throw on a fresh table.
		new LaTable().copyOfSET();
		LaListTag list = new LaListTag();
		list.addItems(null, new String[] {"one"});
		assertTrue(list.toString().contains("\\end{itemize}"), list.toString());
	}

	@Test
	void svgScreenDrawsShapes() {
		assertEquals("<circle cx=\"10.0\" r=\"5.0\" cy=\"20.0\" />", UI.go(new SVGPizza(), "B", "10", "20", "5").trim());
	}

	@Test
	void svgTagsReadTheirPizzaSettings() {
		Properties p = new Properties();
		// Keys start with "p", the prefix given to setConfigPizza.
		p.setProperty("p.markup.svg.circle.cx", "3");
		p.setProperty("p.markup.svg.circle.radius", "5");
		p.setProperty("p.svg.Clip.pathUnits", "true");
		MathDrawSVG draw = new MathDrawSVG();
		draw.setConfigPizza("p", p);
		String circle = draw.getCircleTag().toString();
		assertTrue(circle.contains("cx=\"3.0\"") && circle.contains("r=\"5.0\""), circle);
		String clip = draw.getClipTag("box").toString();
		assertTrue(clip.contains("clipPathUnits=\"objectBoundingBox\""), clip);
	}

	@Test
	void htmlCopiesKeepSourceClassLevelAndHeaderCell() {
		MathGenHTML gen = new MathGenHTML();
		IMGTag img = IMGTag.newInstance("pic.png");
		img.setCSS("note");
		String copy = img.copyOf().toString();
		// A copy must keep the image source and CSS class, the heading level, and the header-cell
		// flag.
		assertTrue(copy.contains("src=\"pic.png\"") && copy.contains("class=\"note\""), copy);
		assertTrue(gen.getHeadingTag().setLevel((byte) 3).copyOf().toString().contains("<h3"));
		TDTag th = new TDTag().setHeader(true);
		assertTrue(th.copyOf().toString().contains("<th"));
	}

	@Test
	void graphingScreenAddsTheConstraintLimit() {
		String out = UI.go(new GraphPizza(), "H", "y = x^2", "x > 0", "<", "5");
		// The < operator with 5 becomes a LESS_THAN limit on the graph.
		assertTrue(out.contains("<Limit key=\"Constraint Limit\" >LESS_THAN 5</Limit>"), out);
	}

	@Test
	void pdkGraphTakesLimitsReadFromXml() {
		GraphEngineFactory factory = GraphEngineFactory.newInstance();
		// The from and to Limit elements must reach the graph engine as its bounds, -2 and 3.
		String xml = MTXProcessor.MT_OPEN + "<GraphPaper xmin=\"-5\" xmax=\"5\" ymin=\"-5\" ymax=\"5\" >"
				+ "<Graphable id=\"g\" ><Expression key=\"" + cox.jmatt.java.MathTools.graphing.Graphable.STANDARD_GRAPH
				+ "\" >x^2</Expression><Limit key=\"from\" >-2</Limit><Limit key=\"to\" >3</Limit></Graphable>"
				+ "</GraphPaper>" + MTXProcessor.MT_CLOSE;
		String out = new MTXProcessor().parseGraph(factory.getGraphEngine(GraphEngineFactory.GRAPH_ENGINE), xml, true)
				.render(null).toString();
		assertTrue(out.contains("y = x^2\nFrom = -2.0\nTo = 3.0\n"), out);
	}
}
