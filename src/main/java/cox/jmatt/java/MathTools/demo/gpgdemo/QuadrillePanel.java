package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * A simple panel which draws a quadrille grid of equidistant horizontal and
 * vertical lines.
 * 
 * @see GraphPanel
 */

public class QuadrillePanel extends GraphPanel {

	private TextField txfVScale = null, txfHScale = null, txfHLPen = null,
			txfVLPen = null;
	private Checkbox cbxShowVertical = null, cbxShowHorizontal = null;

	/**
	 * Build the GUI and register the panel.
	 */
	public QuadrillePanel() {
		super();
		buildGUI();
		GPickle.gpgQuadrillePanel = this;
	}

	/**
	 * Set up the GUI.
	 */
	private void buildGUI() {
		txfVScale = new TextField("25");
		txfHScale = new TextField("25");
		txfVLPen = new TextField("0");
		txfHLPen = new TextField("0");
		cbxShowVertical = new Checkbox("Show vertical lines", true);
		cbxShowHorizontal = new Checkbox("Show horizontal lines", true);

		this.setLayout(new GridLayout(0, 2));
		add(new Label("Horizontal scale"));
		add(txfHScale);
		add(new Label("Vertical scale"));
		add(txfVScale);
		add(new Label(" "));
		add(cbxShowVertical);
		add(new Label(" "));
		add(cbxShowHorizontal);
		add(new Label("Vertical line pen"));
		add(txfVLPen);
		add(new Label("Horizontal line pen"));
		add(txfHLPen);
	}

	/**
	 * Reset to defaults.
	 */
	@Override
	public void reset() {
		super.reset();
		txfVScale.setText("25");
		txfHScale.setText("25");
		txfVLPen.setText("0");
		txfHLPen.setText("0");
		cbxShowVertical.setState(true);
		cbxShowHorizontal.setState(true);
	}

	/**
	 * Draw a grid with equidistant horizontal and vertical lines.
	 * 
	 * @param top
	 *            Top of drawing area.
	 * @param bottom
	 *            Bottom of drawing area.
	 * @param left
	 *            Left side of drawing area.
	 * @param right
	 *            Right side of drawing area.
	 * @param svgr
	 *            SVG container; nothing is drawn if null.
	 */
	@Override
	public void drawGraph(int top, int bottom, int left, int right, SVGTag svgr) {
		// A null container returns before any field is read.
		if (svgr == null) {
			return;
		}
		MathDrawSVG msvg = GPGenerator.getMDraw();
		// rightEdge and bottomEdge trim the area to a whole number of cells measured from left and
		// top, so the grid ends on a line. Example: left 0, right 110, hsc 25 gives 110 % 25 = 10
		// and rightEdge 100, with vertical lines at 0, 25, 50, 75, 100.
		final int hsc = asInt(txfHScale.getText(), 25, 5, null), vsc = asInt(
				txfVScale.getText(), 25, 5, null), rightEdge = right
				- ((right - left) % hsc), bottomEdge = bottom
				- ((bottom - top) % vsc);
		int x, y;

		if (cbxShowVertical.getState()) {
			msvg.setLinePen(getPen(txfVLPen));
			// Vertical lines stop at bottomEdge and horizontal lines stop at rightEdge, so both
			// sets meet at the same corner.
			for (x = left; x <= rightEdge; x += hsc) {
				svgr.drawLine((double) x, (double) top, (double) x, (double) bottomEdge);
			}
		}
		if (cbxShowHorizontal.getState()) {
			msvg.setLinePen(getPen(txfHLPen));
			for (y = top; y <= bottomEdge; y += vsc) {
				svgr.drawLine((double) left, (double) y, (double) rightEdge, (double) y);
			}
		}
	}

	/**
	 * Set the horizontal and vertical scale factors for the quadrille grid.
	 * 
	 * @param hscale
	 *            Horizontal divisions. Integer.
	 * @param vscale
	 *            Vertical divisions. Integer.
	 */
	public void setScale(int hscale, int vscale) {
		// No check is made here. The text is parsed again on each drawGraph call.
		this.txfHScale.setText(hscale + "");
		this.txfVScale.setText(vscale + "");
	}

	/**
	 * Set default values for background quadrille grid pens.
	 * 
	 * @param vpen
	 *            Default vertical lines.
	 * @param hpen
	 *            Default horizontal lines.
	 */
	public void setPens(int vpen, int hpen) {
		this.txfVLPen.setText(vpen + "");
		this.txfHLPen.setText(hpen + "");
	}

	/**
	 * Use the following method to define which lines should be created by the
	 * quadrille engine. Passing both parameters values of &quot;false&quot;
	 * will disable quadrille drawing.
	 * 
	 * @param horiz
	 *            Show horizontal lines.
	 * @param vert
	 *            Show vertical lines.
	 */
	public void setShowLines(boolean horiz, boolean vert) {
		// The parameter order is horizontal then vertical, the reverse of setPens(vpen, hpen).
		this.cbxShowVertical.setState(vert);
		this.cbxShowHorizontal.setState(horiz);
	}

	@Override
	public String toPizza(String prefix) {
		StringBuffer sb = new StringBuffer("# QuadrillePanel configuration data.");
		if (Question.validString(prefix)) {
			if (!prefix.endsWith(".")) {
				prefix += ".";
			}
			sb.append(" Prefix: ").append(prefix);
		}
		else {
			prefix = "";
		}
		sb.append("\n");
		// These key names must match those read in eatPizza, or saved settings will not reload.
		sb.append(this.getKey(txfHScale, prefix, "quad.scale.horizontal"));
		sb.append(this.getKey(txfVScale, prefix, "quad.scale.vertical"));
		sb.append(this.getKey(txfHLPen, prefix, "quad.pen.horizontal"));
		sb.append(this.getKey(txfVLPen, prefix, "quad.pen.vertical"));
		sb.append(this.getKey(cbxShowHorizontal, prefix, "quad.horizontal.enabled"));
		sb.append(this.getKey(cbxShowVertical, prefix, "quad.vertical.enabled"));
		return sb.toString();
	}


	@Override
	public void eatPizza(Properties props, String prefix) {
		if (props == null || props.isEmpty()) {
			return;
		}
		if ( Question.validString(prefix) ) {
			if (!prefix.endsWith(".") ) {
				prefix += ".";
			}
		}
		else {
			prefix = "";
		}
		// Missing scale keys fall back to 25 and missing pen keys to 0, matching reset().
		// Checkboxes have no fallback.
		this.setKey(props, txfHScale, prefix, "quad.scale.horizontal", "25");
		this.setKey(props, txfVScale, prefix, "quad.scale.vertical", "25");
		this.setKey(props, txfHLPen, prefix, "quad.pen.horizontal", "0");
		this.setKey(props, txfVLPen, prefix, "quad.pen.vertical", "0");
		this.setKey(props, cbxShowHorizontal, prefix, "quad.horizontal.enabled");
		this.setKey(props, cbxShowVertical, prefix, "quad.vertical.enabled");
	}

}
