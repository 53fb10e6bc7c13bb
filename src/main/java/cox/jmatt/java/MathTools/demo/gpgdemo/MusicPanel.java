package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

/**
 * Draws musical staves, repeating a pattern of staves,
 * spaces and rules down the drawing area.
 * 
 * The staff connector can be toggled on and off. Line-space
 * is also configurable, for altering the size of generated staves.
 * 
 * See included "Help" instructions, or here for pattern
 * characters:<br />
 * <code>S</code> -  Draw a musical staff per the settings.<br />
 * <code>X</code> -  Leave a vertical space equal to a full staff.<br />
 * <code>H</code> -  Leave a vertical space equal to half a staff.<br />
 * <code>Q</code> -  Leave a vertical space one quarter of a staff.<br />
 * <code>E</code> -  Vertical space of one-eighth of a staff.<br />
 * <code>T</code> -  Vertical space of one line-space.<br />
 * <code>D</code> -  Leave a vertical space equal to two staves.<br />
 * <code>|</code> -  Toggle the staff connector line on or off.<br />
 * <code>L</code> -  Draw a margin-to-margin non-spacing line
 *                     with the Rule pen.<br />
 * <code>R</code> -  Draw a line equal to half the width using
 *                     the Rule pen.<br />
 * <code>I</code> -  Invisible line, used for forcing trailing space.<br />
 * <code>!</code> -  STOP!! Do not repeat the pattern.<br />

 * @see cox.jmatt.java.MathTools.demo.GPGenerator
 * @see GraphPanel
 * @see SVGTag
 * @see GroupTag
 */
@SuppressWarnings("serial")
public class MusicPanel extends GraphPanel implements ActionListener {
	/**
	 * Settings live only as field text; drawGraph re-parses it on every call, and toPizza and
	 * eatPizza copy the same text to and from properties.
	 */
	private TextField
		txfLineSpace = new TextField(),
		txfLinePen = new TextField(),
		txfConnPen = new TextField(),
		txfVertPen = new TextField(),
		txfRulePen = new TextField(),
		txfPattern = new TextField()
		;

	/**
	 * It's a constructor ... calls <code>_setUpGUI()</code>, and
	 * sets the class to the musical pane in GUI access.
	 * 
	 * @see GPickle
	 * @see GPickle#gpgMusic
	 */
	public MusicPanel() {
		_setUpGUI();
		// The static slot holds only the most recently constructed panel; each new instance
		// replaces it.
		GPickle.gpgMusic = this;
	}//*** end constructor ***//

	/**
	 * Draw the musical staves, with all the bells and
	 * whistles.
	 * 
	 * @param top Top (y) boundary.
	 * @param bottom Bottom (y) boundary.
	 * @param left Left (x) boundary.
	 * @param right Right (x) boundary.
	 * @param tag SVGTag to "draw upon".
	 * @see cox.jmatt.java.MathTools.demo.GPGenerator
	 * @see GPickle
	 */
	@Override  public void drawGraph(int top, int bottom,
		int left, int right, SVGTag tag
	) {
		// try to get some initial info ...
		String pattern = txfPattern.getText();
		// A null or invalid pattern draws nothing, and none of the reusable groups are added to
		// the tag.
		if (!Question.validString(pattern)) {
			return;
		}
		
		// unique names for the reusable groups
		String 
			staveName = "Staff_" + CapCom.hitCount(),
			ruleName = "Rule_" + CapCom.hitCount(),
			hRuleName = "HRule_" + CapCom.hitCount();
		
		// make it cannonical
		pattern = pattern.trim().toUpperCase();
		
		// dimensions
		double
			xOffset = left,
			xBound = right,
			yOffset = top,
			yBound = bottom;
		
		// line-space, pens
		double lineSpace = asDouble(
			txfLineSpace.getText(), 10, 1D, null);
		int 
			linePen = getPen(txfLinePen),
			connPen = getPen(txfConnPen), // not currently used
			rulePen = getPen(txfRulePen, 15),
			vertPen = getPen(txfVertPen);
		
		// variable info
		int len = pattern.length();
		// Derived sizes: a staff block is six line-spaces (five lines plus one space above and
		// below). With a 500-wide area and line-space 10, horizSpan is 490, staffSpan 60, tinySpan
		// 0.49 and horizLeft is left + 4.9.
		double 
			horizSpan = 0.98D * (xBound - xOffset),
			staffSpan= 6D * lineSpace,
			vertLeft = yOffset + lineSpace,
			tinySpan = 0.001D * horizSpan,
			horizLeft = xOffset + 0.01D * horizSpan;
		
		// for future tag production
		MathDrawSVG graphic = GPGenerator.getMDraw();
		GroupTag groupTag = null;
		
		// looping vars, etc.
		int sign;
		
		// post the staff block
		groupTag = graphic.getGroupTag(staveName);
		PathTag pathTag = null;
		graphic.setPathPen(linePen);
		pathTag = graphic.getPathTag();
		
		// The five staff lines are drawn as one zigzag path. Each line runs back along the
		// previous one's direction, so the relative move down keeps the current x; the lines sit
		// at y = 1 to 5 line-spaces.
		sign = 1;
		pathTag.MoveTo(0D, lineSpace);
		for(int j = 0; j < 4; j++) {
			pathTag.hLineTo(sign * horizSpan);
			pathTag.moveTo(0D, lineSpace);
			sign *= -1;
		}//*** end for each tag ***//
		// After four sign flips the sign is +1 again, so this fifth line runs the same way as the
		// first.
		pathTag.hLineTo(horizSpan);
		
		groupTag.add(pathTag);
		graphic.setLinePen(vertPen);
		// The left vertical joins the top staff line to the bottom one, not the full six-space
		// block.
		groupTag.drawLine(0D, lineSpace, 0D,  5D * lineSpace);
		tag.add(groupTag);
		pathTag = null;

		// jump right to the "use" version
		UseTag bodyTag = null;
		// A "#" plus the group name is how the use tags refer back to the group.
		String bodyName = "#" + staveName;
		
		// create the line rule, then the horizontal one
		graphic.setPathPen(rulePen);
		
		groupTag = graphic.getGroupTag(ruleName);
		pathTag = graphic.getPathTag();
		pathTag.MoveTo(0D, 0D);
		pathTag.hLineTo(horizSpan);
		groupTag.add(pathTag);
		tag.add(groupTag);
		
		// "use" version
		String lineName = "#" + ruleName;
		
		groupTag = graphic.getGroupTag(hRuleName);
		String hLineName = "#" + hRuleName;
		pathTag = graphic.getPathTag();
		// Starts at a quarter of the span and runs half of it, so the short rule is centred.
		pathTag.MoveTo(horizSpan / 4D, 0D);
		pathTag.hLineTo(horizSpan / 2D);
		groupTag.add(pathTag);
		tag.add(groupTag);
		
		// now quickly figure out how much room we'll need:
		double
			minSpan = 0D, // to test the length and maintain the pattern
			rawLen = 0D;  // ignoring repeats
		// minSpan is the height up to the end of the last drawing command (S, L, R, I), so
		// trailing spaces are not needed to fit. For "|SES|Q" with line-space 10: minSpan = 60 +
		// 7.5 + 60 = 127.5 and rawLen = 142.5.
		char [] cmds = pattern.toCharArray();
		for(char cmd : cmds) {
			switch (cmd) {
				case 'D':
					rawLen += staffSpan; // fall through
				case 'X':
					rawLen += staffSpan;
					break;
				case 'E':
					rawLen += staffSpan / 8D;
					break;
				case 'H':
					rawLen += staffSpan / 4D; // fall through
				case 'Q':
					rawLen += staffSpan / 4D;
					break;
				case 'I':
				case 'L':
				case 'R':
					rawLen += tinySpan;
					minSpan = rawLen;
					break;
				case 'S':
					rawLen += staffSpan;
					minSpan = rawLen;
					break;
				case 'T':
					rawLen += lineSpace;
					break;
				default:
					break;
			}//*** end switch on the cmds ***//
		}//*** end for each cmd ***//
		CapCom.debug("Staff height: " + staffSpan +
				"\tPattern height: " + minSpan +
				"\tRaw height: " + rawLen);
		
		// simply repeat (maybe)
		groupTag = null;
		boolean ok = true;
		double lastBar = -1D;
		// Only whole passes are started, and only while the drawn part of a pass fits; the final
		// pass's trailing spaces may run past the bottom.
		while (ok && vertLeft + minSpan <= yBound) {
			for(int j = 0; ok && j < pattern.length(); j++) {
				switch (pattern.charAt(j)) {
					// Two full staves of space, matching the D and X fall-through in the sizing
					// loop.
					case 'D':
						vertLeft += 2D * staffSpan;
						break;
					case 'H':
						vertLeft += staffSpan / 4D; // fall through
					case 'Q':
						vertLeft += staffSpan / 4D;
						break;
					case 'E':
						vertLeft += staffSpan / 8D;
						break;
					case 'R':
						bodyTag = graphic.getUseTag(hLineName);
						bodyTag.setTransform(
							graphic.getTransformPen().translate(
								horizLeft, vertLeft)
						);
						tag.add(bodyTag);
						// fall through
					case 'I':
						vertLeft += tinySpan;
						break;
					case 'L':
						bodyTag = graphic.getUseTag(lineName);
						bodyTag.setTransform(
							graphic.getTransformPen().translate(
								horizLeft, vertLeft)
						);
						tag.add(bodyTag);
						vertLeft += tinySpan;
						break;
					// Places a staff, then falls into X to advance one staff height.
					case 'S':
						bodyTag = graphic.getUseTag(bodyName);
						bodyTag.setTransform(
							graphic.getTransformPen().translate(
								horizLeft, vertLeft)
						);
						tag.add(bodyTag);
						// fall through
					case 'X':
						vertLeft += staffSpan;
						break;
					case 'T':
						vertLeft += lineSpace;
						break;
					case '|':
						// Bars pair up: the first marks the position, the second draws from one
						// line-space below it to one line-space above the current position. For
						// "|SES|" that joins the first staff's top line to the second staff's
						// bottom line. An open mark carries over into the next pass.
						if (lastBar < 0) {
							lastBar = vertLeft;
						} else {
							tag.drawLine(horizLeft, lastBar + lineSpace,
								horizLeft, vertLeft - lineSpace);
							lastBar = -1;
						}//*** end if nothing to close off ***//
						break;
					// Any other character ends drawing at once, including '!' and any interior
					// space. Case does not matter because the pattern was uppercased.
					default:
						ok = false;
						break;
				}//*** end switch on pattern ***//
			}//*** end for each pattern char ***//
			if (rawLen <= 0D) {
				ok = false;
			}//*** end if the pattern never advances ***//
		}//*** end while more room ***//
	}//*** end drawGraph method ***//
	
	/**
	 * {@inheritDoc  GraphPanel#reset()}
	 */
	@Override  public void reset() {
		// Defaults: line pen 0, rule pen 15, vertical pen 0, connector pen 25.
		setPattern("|SES|Q");
		setLineSpace(10);
		setPens(0,  15,
			0,  25);
	}//*** end reset method ***//

	/**
	 * An invalid pattern leaves the current text unchanged.
	 */
	public void setPattern(String pattern) {
		if (Question.validString(pattern)) {
			txfPattern.setText(pattern);
		}//*** end if valid pattern ***// 
	}//*** end setPattern method ***//
	
	/**
	 * Zero or negative spacing is ignored.
	 */
	public void setLineSpace(int lSpace) {
		if (lSpace > 0) {
			txfLineSpace.setText(lSpace + "");
		}
	}//*** end setLineSpace method ***//
	
	/**
	 * Set the pens to use. Any number less than 0 will
	 * not change the pen indicated.
	 * 
	 * @param line Pen to use for the staff-lines.
	 * @param rule Pen to use for the control lines.
	 * @param vert Pen to use for the vertical initial lines.
	 * @param conn Pen used to connect the staff neighbors.
	 */
	public void setPens(int line, int rule, int vert, int conn) {
		// Only negative values are skipped; 0 is a real pen number.
		if (line > -1) { txfLinePen.setText(line + ""); }
		if (rule > -1) { txfRulePen.setText(rule + ""); }
		if (vert > -1) { txfVertPen.setText(vert + ""); }
		if (conn > -1) { txfConnPen.setText(conn + ""); }
	}//*** end setPens method ***//
	
	/**
	 * {@inheritDoc  Pizza#toPizza(String)}
	 */
	@Override  public String toPizza(String prefix) {
		StringBuffer pizza = new StringBuffer(
			"# MusicPanel configuration data.");
		// check prefix
		if (Question.validString(prefix)) {
			// make sure it ends with '.'
			if (!prefix.endsWith(".")) {
				// The prefix is normalised the same way in eatPizza, so keys written here read
				// back there.
				prefix += ".";
			}
			pizza.append(" Prefix: ").append(prefix);
		} else {
			prefix = "";
		}//*** end standard prefix check ***//
		
		// The header starts with '#', which makes it a comment line when read back as properties.
		pizza.append("\n");  // blank for readability by humans
		
		pizza.append(getKey(txfPattern, prefix, "music.pattern"));
		pizza.append(getKey(txfLineSpace, prefix, "music.lineSpace"));
		
		pizza.append(getKey(txfLinePen, prefix, "music.pen.line"));
		pizza.append(getKey(txfRulePen, prefix, "music.pen.rule"));
		pizza.append(getKey(txfConnPen, prefix, "music.pen.connector"));
		pizza.append(getKey(txfVertPen, prefix, "music.pen.vertical"));

		return pizza.toString();
	}//*** end toPizza method ***//

	/**
	 * {@inheritDoc  Pizza#eatPizza(Properties, String)}
	 */
	@Override  public void eatPizza(Properties pizza, String prefix) {
		// A null or empty property set leaves every field as it is.
		if (pizza == null || pizza.isEmpty()) { return; }
		
		// check prefix
		if (Question.validString(prefix)) {
			// make sure it ends with '.'
			if (!prefix.endsWith(".")) {
				prefix += ".";
			}
		} else {
			prefix = "";
		}//*** end standard prefix check ***//
		
		// These defaults apply only to keys missing from the properties.
		setKey(pizza, txfPattern, prefix, "music.pattern", "|SXS|X");
		setKey(pizza, txfLineSpace, prefix, "music.lineSpace", "25");
		
		setKey(pizza, txfLinePen, prefix, "music.pen.line", "0");
		setKey(pizza, txfRulePen, prefix, "music.pen.rule", "15");
		setKey(pizza, txfConnPen, prefix, "music.pen.connector", "0");
		setKey(pizza, txfVertPen, prefix, "music.pen.vertical", "25");
	}//*** end eatPizza method ***//
	
	private void _setUpGUI() {
		// Zero rows means the grid grows as needed, two components per row: a label then its
		// field.
		setLayout(new GridLayout(0, 2));
		
		add(new Label("Line spacing:"));
		add(txfLineSpace);

		add(new Label("Staff line pen:"));
		add(txfLinePen);
		
		add(new Label("Rule pen:"));
		add(txfRulePen);

		add(new Label("Staff connector pen:"));
		add(txfConnPen);

		add(new Label("Vertical line pen:"));
		add(txfVertPen);

		add(new Label("Staff pattern:"));
		add(txfPattern);

		Button btn = new Button ("Show Full Instructions");
		btn.addActionListener(this);
		// The empty label keeps the button in the right-hand column.
		add(new Label(""));
		add(btn);
		
		// Runs last so the fields already exist when reset fills them.
		reset();
	}//*** end _setUpGUI method ***//

	@Override
	public void actionPerformed(ActionEvent e) {
		// This panel registers only the help button, so any action shows help.
		showHelp();
	}//*** end actionPerformed method ***//

	private void showHelp() {
		CapCom.println(
			"- - - - - MusicPanel Pattern Characters and Notes - - - - -");
		
		CapCom.println(
			"S - Draw a musical staff per the settings.\n"
			+ "X - Leave a vertical space equal to a full staff.\n"
			+ "H - Leave a vertical space equal to half a staff.");
		
		CapCom.println(
			"Q - Leave a vertical space one quarter of a staff.\n"
			+ "E - Vertical space of one-eighth of a staff.\n"
			+ "T - Vertical space of one line-space.");
		
		CapCom.println(
			"D - Leave a vertical space equal to two staves.\n"
			+ "| (Vertical pipe) - Toggle the staff connector line on or off.");
		CapCom.println(
			"L - Draw a margin-to-margin non-spacing line with the Rule pen.\n"
			+ "R - Draw a line equal to half the width using the Rule pen.");

		CapCom.println(
			"I - Invisible line, used for forcing trailing space.");
		
		CapCom.println(
			"! - STOP!! Do not repeat the pattern.\n\nThe staves drawn stretch from the left margin to the right.");

		CapCom.println(
			"The vertical line pen is for the initial line at the left of the staff.\n" +
			"The connector line connects multiple staves (or spaces).");
		CapCom.println(
			"Staves include a line space above and below the top and bottom lines.");
		CapCom.println("(See the javadoc for full details.)");
	}//*** end showHelp method ***//
}//*** end class MusicPanel ***//
