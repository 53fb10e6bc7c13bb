package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.markup.svg.LineTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.TransformPen;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * Panel drawing concentric circles around the centre of the area, crossed by diameters at equal
 * angles.
 */
public class PolarPanel extends GraphPanel {

	private TextField txfCircDivs = null, txfAngularDivs = null,
			txfCirclePen = null, txfLinePen = null;

	/**
	 * Trivial constructor, make GUI.
	 */
	public PolarPanel() {
		super();
		this.setUpGUI();
		// The panel is registered only after its GUI exists.
		GPickle.gpgPolarPanel = this;
	}

	/**
	 * Build a straightforward GUI.
	 */
	private void setUpGUI() {
		txfCircDivs = new TextField("25");
		txfAngularDivs = new TextField("10");
		txfCirclePen = new TextField("0");
		txfLinePen = new TextField("0");
		this.setLayout(new GridLayout(0, 2));
		this.add(new Label("Circle spacing"));
		add(txfCircDivs);
		add(new Label("Radial divisions*"));
		add(txfAngularDivs);
		add(new Label("  (*Divisions are drawn diametrically)"));
		add(new Label(" "));
		add(new Label(" "));
		add(new Label(" "));
		add(new Label("Circle pen"));
		add(txfCirclePen);
		add(new Label("Line pen"));
		add(txfLinePen);
	}


	/**
	 * Return a clump of configuration values as a string, basically for saving
	 * the current GUI state.
	 *
	 * @param prefix
	 *            Prefix.
	 * @return Properties file contents.
	 */
	@Override
	public String toPizza(String prefix) {
		StringBuffer sb = new StringBuffer("# PolarPanel configuration data.");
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
		sb.append(this.getKey(txfCircDivs, prefix, "polar.circles"));
		sb.append(this.getKey(txfAngularDivs, prefix, "polar.radials"));
		sb.append(this.getKey(txfCirclePen, prefix, "polar.pen.circle"));
		sb.append(this.getKey(txfLinePen, prefix, "polar.pen.lines"));
		return sb.toString();
	}


	/**
	 * Read a set of values from a Properties file.
	 *
	 * @param props
	 *            Properties object.
	 * @param prefix
	 *            Key prefix.
	 */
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
		// Missing keys set the fields to "0", not to the defaults used by reset().
		this.setKey(props, txfCircDivs, prefix, "polar.circles", "0");
		this.setKey(props, txfAngularDivs, prefix, "polar.radials", "0");
		this.setKey(props, txfCirclePen, prefix, "polar.pen.circle", "0");
		this.setKey(props, txfLinePen, prefix, "polar.pen.lines", "0");
	}

	/**
	 * Reset values to some defaults.
	 */
	@Override
	public void reset() {
		super.reset();
		txfCircDivs.setText("25");
		txfAngularDivs.setText("10");
		txfCirclePen.setText("0");
		txfLinePen.setText("0");
	}

	/**
	 * Draw the polar graph.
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
	 *            SVG container.
	 */
	@Override
	public void drawGraph(int top, int bottom, int left, int right, SVGTag svgr) {
		// left + right is summed as int and halved in double arithmetic, so an odd sum keeps
		// the half.
		final double cx = (left + right) / 2.0, cy = (top + bottom) / 2.0;
		final double mindim = Math.min(right - left, bottom - top) / 2.0;
		final double circDivs = asDouble(txfCircDivs.getText(), 25.0, 5.0,null);
		final int iangularDivs = asInt(txfAngularDivs.getText(), 10, 2, 180);
		double dd = circDivs;
		final double increment = 180.0 / iangularDivs;

		MathDrawSVG msvg = new MathDrawSVG();
		msvg.setCirclePen(getPen(txfCirclePen));

		/* Draw circles, first */
		while (dd < mindim) {
			svgr.drawCircle(cx, cy, dd);
			dd += circDivs;
		}

		/* Draw diametric divisions */
		msvg.setLinePen(getPen(txfLinePen));
		// So dd - circDivs is the largest radius drawn, and the diameter spans exactly that circle
		// (±100 in the example). When no circle was drawn, the line collapses to a point.
		LineTag lt = msvg.getLineTag(
			Double.valueOf(cx - dd + circDivs), Double.valueOf(cy),
			Double.valueOf(cx + dd - circDivs), Double.valueOf(cy)
		);
		TransformPen tpen = msvg.getTransformPen();
		svgr.add(lt);
		// Each line is a full diameter, so the angles stop short of 180 to avoid repeating the
		// horizontal one. With 10 divisions the lines sit at 0, 18, …, 162 degrees, giving 20
		// rays.
		for (double angle = increment; angle < 180; angle += increment) {
			tpen.reset().rotate(angle, cx, cy);
			lt.setTransform(tpen);
			svgr.add(lt);
		}
	}

	/**
	 * Set scaling for polar grid.
	 *
	 * @param circles
	 *            Divisions between circles.
	 * @param angles
	 *            Angular divisions contained in a semicircle, i.e., 10 angular
	 *            divisions gives line oriented every 18 degrees (180/10).
	 */
	public void setScale(int circles, int angles) {
		this.txfCircDivs.setText(circles+"");
		this.txfAngularDivs.setText(angles+"");
	}

	/**
	 * Set default pens.
	 *
	 * @param circlePen
	 *            Pen to draw circles!
	 * @param linePen
	 *            Pen to draw angular divisions.
	 */
	public void setPens(int circlePen, int linePen) {
		this.txfCirclePen.setText(circlePen + "");
		this.txfLinePen.setText(linePen + "");
	}
}
