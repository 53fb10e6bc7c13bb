package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.ClipTag;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.StylePen;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * Panel that draws a grid around a central vertical scale line. One set of lines spreads out from
 * the centre, either evenly or converging toward the top. The other set runs across from the
 * bottom up, either evenly or closing in. All settings stay in the fields and checkboxes and are
 * read again on every drawGraph call.
 */
public class PerspectivePanel extends GraphPanel {

	/** Default horizontal spacing near the middle. */
	private static final String H_NEAR = "25";
	/** Default horizontal spacing at the far edge. */
	private static final String H_FAR = "20";
	/** Default vertical spacing near the middle. */
	private static final String V_NEAR = "25";
	/** Default horizontal &quot;scaling&quot; value. */
	private static final String H_SCALE = "0.98";
	/** Default vertical &quot;scaling&quot; value. */
	private static final String V_SCALE = "0.985";
    /**
     * Line pens for the horizontal and vertical sets of lines.
     */
    private TextField txfHLine, txfVLine;
    /**
     * Paired values, spacing near center, and spacing at the far edge.
     */
    private TextField txfNearHSpace, txfFarHSpace;
    /**
     * Spacing near middle of box.
     */
    private TextField txfNearVSpace;
    /**
     * Scale factor for box.
     */
    private TextField txfHScale, txfVScale;
    /**
     * Draw equidistant scale lines, and clip to the scale box.
     */
    private Checkbox cbxHPersp, cbxVPersp, cbxClipScale;
    /**
     * Selective display of each set of lines.
     */
    private Checkbox cbxShowHoriz, cbxShowVert;

    public PerspectivePanel() {
        super();
        this._setUpGUI();
		// Registration happens after the GUI is built, so code reaching the panel through GPickle
		// finds its fields set.
		GPickle.gpgPerspective = this;
    }

    /**
     * Set the default line pens. Values set to -1 are ignored, in order to make
     * it easy to set just the horizontal or vertical line pen.
     *
     * @param hLine Default horizontal line pen.
     * @param vLine Default vertical line pen.
     */
    public void setPens(int hLine, int vLine) {
        // Any negative value leaves the field unchanged, not just -1.
        if (hLine > -1) {
            txfHLine.setText(hLine + "");
        }
        if (vLine > -1) {
            txfVLine.setText(vLine + "");
        }
    }

    /**
     * Set near and far scaling values. This is for the box around
     * the center scale line. Values below 1 are ignored.
     *
     * @param nearHorizSpace Horizontal line spacing near middle.
     * @param farHorizSpace Horizontal line spacing near box edge.
     * @param nearVertSpace Vertical line spacing near middle.
     */
    public void setSpacing(int nearHorizSpace, int farHorizSpace, int nearVertSpace) {
        // Zero or negative spacing leaves the matching field unchanged.
        if (nearHorizSpace > 0) {
            txfNearHSpace.setText(nearHorizSpace + "");
        }
        if (farHorizSpace > 0) {
            txfFarHSpace.setText(farHorizSpace + "");
        }
        if (nearVertSpace > 0) {
            txfNearVSpace.setText(nearVertSpace + "");
        }
    }

    /**
     * Set horizontal and vertical scale factors. Values below 0.1 are ignored.
     *
     * @param horizFactor Horizontal scale factor.
     * @param vertFactor Vertical scale factor.
     */
    public void setScale(double horizFactor, double vertFactor) {
        if (horizFactor >= 0.1) {
            txfHScale.setText(horizFactor + "");
        }
        if (vertFactor >= 0.1) {
            txfVScale.setText(vertFactor + "");
        }
    }

    /**
     * Set linear scaling for horizontal or vertical sets of lines.
     *
     * @param hLinear Use linear scaling for horizontal lines.
     * @param vLinear Use linear scaling for vertical lines.
     */
    public void setLinearScale(boolean hLinear, boolean vLinear) {
        this.cbxHPersp.setState(hLinear);
        this.cbxVPersp.setState(vLinear);
    }

    /**
     * Clip lines to scaling box.
     *
     * @param clipToScale Clip lines to scale.
     */
    public void setClipToScale(boolean clipToScale) {
        this.cbxClipScale.setState(clipToScale);
    }

    /**
     * Draw a graph with a centrally located scale whose lines are either
     * equidistant or converge in perspective.
     *
     * @param top Top of drawing area.
     * @param bottom Bottom of drawing area.
     * @param left Left of drawing area.
     * @param right Right of drawing area.
     * @param svgr SVG container and group.
     */
    @Override
    public void drawGraph(int top, int bottom, int left, int right,
            SVGTag svgr) {
        final double tp = top, lft = left, bot = bottom, rgt = right,
                ctr = (lft + rgt) / 2;
        final int v = getPen(txfVLine), h = getPen(txfHLine);
        double nhs = asDouble(txfNearHSpace.getText(), 25.0, 1.0, null),
                fhs = asDouble(txfFarHSpace.getText(), 25.0, 1.0, null),
                nvs = asDouble(txfNearVSpace.getText(), 25.0, 1.0, null),
                vscale = asDouble(txfVScale.getText(), 0.01, 0.001, null),
                hscale = asDouble(txfHScale.getText(), 0.01, 0.001, null);
        final MathDrawSVG msvg = GPGenerator.getMDraw();
        // Both ids are referenced later as "#" + id, so the clip and use tags depend on the names
        // built here.
        final String clipID = "ClipBox_" + CapCom.hitCount();
        final String groupName = "Graph_" + CapCom.hitCount();
        final ClipTag ct = msvg.getClipTag(clipID);
        final GroupTag gt = msvg.getGroupTag(groupName);
        final PathTag pt = msvg.getPathTag();

		/* Clip drawing to interior of scale box. */
        pt.MoveTo(lft - 1, tp - 1);
        pt.HLineTo(rgt + 1);
        pt.VLineTo(bot + 1);
        pt.HLineTo(lft - 1);
        pt.VLineTo(tp - 1);
        pt.closePath();

        if (cbxShowHoriz.getState()) {
        	// horizontal set: scale lines spread out from the center
            msvg.setLinePen(v);
            if (cbxHPersp.getState()) {
            	// linear, equidistant lines
                double next = ctr + nhs;
                gt.drawLine(ctr, tp, ctr, bot);
                // Pairs are drawn symmetrically. The loop stops as soon as either side leaves the
                // area, and since ctr is the midpoint both sides leave together. Example: left 0,
                // right 200, nhs 25 gives the centre line plus pairs at offsets 25, 50, 75 and
                // 100.
                for (double prev = ctr - nhs;
                        prev >= lft && next <= rgt;
                        prev -= nhs, next += nhs) {
                    gt.drawLine(prev, tp, prev, bot);
                    gt.drawLine(next, tp, next, bot);
                }
            } else {
            	// perspective lines, converging toward the top
                gt.drawLine(ctr, tp, ctr, bot);
                double prev = ctr - nhs, next = ctr + nhs,
                    	prevFar = ctr - fhs, nextFar = ctr + fhs;
                double clipPrev = 0, clipNext = 0, clipPrevFar = 0, clipNextFar = 0;
                // Each pair runs from its far position at the top to its near position at the
                // bottom. The far spacing shrinks by hscale per step and never drops below 1,
                // while the near spacing stays fixed. Example with fhs 20, nhs 25, hscale 0.98:
                // bottom offsets are 25, 50, 75 and top offsets are 20, 39.6, 58.808.
                while (prev >= lft && next <= rgt) {
                    gt.drawLine(prevFar, tp, prev, bot);
                    gt.drawLine(nextFar, tp, next, bot);
                    // The clip corners are taken before the positions advance, so they hold the
                    // last pair actually drawn, pushed one unit outward.
                    clipPrev = prev - 1;
                    clipNext = next + 1;
                    clipPrevFar = prevFar - 1;
                    clipNextFar = nextFar + 1;
                    fhs = Math.max(fhs * hscale, 1);
                    prevFar = prevFar - fhs;
                    nextFar = nextFar + fhs;
                    prev -= nhs;
                    next += nhs;
                }
                // This trapezoid follows the outermost pair, wider at the bottom than at the top,
                // and replaces the rectangle built above.
                if (cbxClipScale.getState()) {
                	// clip to the outermost pair of scale lines
                	pt.reset();
                	pt.MoveTo(clipPrevFar, tp - 1); // top left
                	pt.HLineTo(clipNextFar);        // top edge
                	pt.LineTo(clipNext, bot + 1);   // right side
                	pt.HLineTo(clipPrev);           // bottom edge
                	pt.LineTo(clipPrevFar, tp - 1); // left side
                    pt.closePath();
                }
            }
        }

        if (cbxShowVert.getState()) {
            msvg.setLinePen(h);
            if (cbxVPersp.getState()) {
                // Linear mode draws a line every nvs units from the bottom up to the top edge, the
                // top edge included.
                for (double ptr = bot; ptr >= tp; ptr -= nvs) {
                    gt.drawLine(lft, ptr, rgt, ptr);
                }
            } else {
                // The spacing shrinks by vscale after each line and never drops below 1, so the
                // lines crowd toward the top. Example with nvs 25, vscale 0.985: lines at bot,
                // bot-25, bot-49.625. nvs is a local, so the text field keeps its value.
                for (double ptr = bot; ptr >= tp; ptr -= nvs) {
                    gt.drawLine(lft, ptr, rgt, ptr);
                    nvs = Math.max(nvs * vscale, 1);
                }
            }
        }
        // The clip path is final only here, after the optional trapezoid has replaced it.
        ct.add(pt);
        String clipURL = "#" + clipID;
        // The use tag draws the group by reference and carries the clip style, so the clip applies
        // to the group as referenced here.
        UseTag ut = msvg.getUseTag("#" + groupName);
        StylePen sp = msvg.getStylePen();
        sp.setClipURL(clipURL);
        ut.setStyle(sp);
        svgr.add(ct);
        svgr.add(gt);
        svgr.add(ut);
    }

    @Override
    public void reset() {
        // reset() also runs at the end of _setUpGUI, so these values override the initial Checkbox
        // states given there. For example, the vertical "Linear" box starts unchecked, not
        // checked.
        txfHLine.setText("0");
        txfVLine.setText("0");
        txfNearHSpace.setText(H_NEAR);
        txfFarHSpace.setText(H_FAR);
        txfNearVSpace.setText(V_NEAR);
        txfHScale.setText(H_SCALE);
        txfVScale.setText(V_SCALE);
        cbxHPersp.setState(false);
        cbxVPersp.setState(false);
        cbxShowHoriz.setState(true);
        cbxShowVert.setState(true);
        cbxClipScale.setState(true);
    }

    private void _setUpGUI() {
        txfHLine = new TextField();
        txfVLine = new TextField();
        txfNearVSpace = new TextField();
        txfNearHSpace = new TextField();
        txfFarHSpace = new TextField();
        txfHScale = new TextField();
        txfVScale = new TextField();
        cbxHPersp = new Checkbox("Linear", false);
        cbxVPersp = new Checkbox("Linear", true);
        cbxClipScale = new Checkbox("Clip to H. scale.", true);
        cbxShowHoriz = new Checkbox("Horizontal", true);
        cbxShowVert = new Checkbox("Vertical", true);

        // Zero rows lets the rows grow as needed. Each row holds a label, the horizontal control,
        // then the vertical control. The clip checkbox sits in the vertical column of the far
        // spacing row, and the last row is blank padding.
        this.setLayout(new GridLayout(0, 3));
        this.add(new Label(""));
        this.add(cbxShowHoriz);
        this.add(cbxShowVert);

        this.add(new Label("Line pen:"));
        this.add(txfHLine);
        this.add(txfVLine);

        this.add(new Label("Scale type:"));
        this.add(cbxHPersp);
        this.add(cbxVPersp);

        this.add(new Label("Near spacing:"));
        this.add(txfNearHSpace);
        this.add(txfNearVSpace);

        this.add(new Label("Far spacing:"));
        this.add(txfFarHSpace);
        this.add(cbxClipScale);

        this.add(new Label("Scale factor:"));
        this.add(txfHScale);
        this.add(txfVScale);

        this.add(new Label(""));
        this.add(new Label(""));
        this.add(new Label(""));
        this.reset();
    }

	@Override
	public String toPizza(String prefix) {
		// One property is written per control. The key names must match those read in eatPizza, or
		// saved settings will not reload.
		StringBuffer sb = new StringBuffer("# PerspectivePanel configuration data.");
		if (Question.validString(prefix)) {
			// A valid prefix gets a trailing dot. An invalid one becomes empty, so the keys are
			// written bare.
			if (!prefix.endsWith(".")) {
				prefix += ".";
			}
			sb.append(" Prefix: ").append(prefix);
		}
		else {
			prefix = "";
		}
		sb.append("\n");
		sb.append(this.getKey(cbxShowHoriz, prefix, "perspective.enable.horizontal"));
		sb.append(this.getKey(cbxShowVert, prefix, "perspective.enable.vertical"));
		sb.append(this.getKey(txfHLine, prefix, "perspective.pen.horizontal"));
		sb.append(this.getKey(txfVLine, prefix, "perspective.pen.vertical"));
		sb.append(this.getKey(txfNearHSpace, prefix, "perspective.near.horizontal"));
		sb.append(this.getKey(txfNearVSpace, prefix, "perspective.near.vertical"));
		sb.append(this.getKey(txfFarHSpace, prefix, "perspective.far.horizontal"));
		sb.append(this.getKey(txfHScale, prefix, "perspective.scale.horizontal"));
		sb.append(this.getKey(txfVScale, prefix, "perspective.scale.vertical"));
		sb.append(this.getKey(cbxHPersp, prefix, "perspective.linear.horizontal"));
		sb.append(this.getKey(cbxVPersp, prefix, "perspective.linear.vertical"));
		sb.append(this.getKey(cbxClipScale, prefix, "perspective.vertical.clipToScale"));
		return sb.toString();
	}

	@Override
	public void eatPizza(Properties props, String prefix) {
		// Null or empty properties leave every control unchanged.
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
		// Checkbox keys are read with no fallback. Text fields fall back to the same defaults
		// reset() uses.
		this.setKey(props, cbxShowHoriz, prefix, "perspective.enable.horizontal");
		this.setKey(props, cbxShowVert, prefix, "perspective.enable.vertical");
		this.setKey(props, txfHLine, prefix, "perspective.pen.horizontal", "0");
		this.setKey(props, txfVLine, prefix, "perspective.pen.vertical", "0");
		this.setKey(props, txfNearHSpace, prefix, "perspective.near.horizontal", H_NEAR);
		this.setKey(props, txfNearVSpace, prefix, "perspective.near.vertical", V_NEAR);
		this.setKey(props, txfFarHSpace, prefix, "perspective.far.horizontal", H_FAR);
		this.setKey(props, txfHScale, prefix, "perspective.scale.horizontal", H_SCALE);
		this.setKey(props, txfVScale, prefix, "perspective.scale.vertical", V_SCALE);
		this.setKey(props, cbxHPersp, prefix, "perspective.linear.horizontal");
		this.setKey(props, cbxVPersp, prefix, "perspective.linear.vertical");
		this.setKey(props, cbxClipScale, prefix, "perspective.vertical.clipToScale");
	}

}
