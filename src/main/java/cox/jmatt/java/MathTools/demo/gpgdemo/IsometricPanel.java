/*
 * Draws an isometric grid of equilateral triangles into an SVG page, either as zigzag line paths
 * or as dots. The AWT controls hold every setting as text or checkbox state, and drawGraph reads
 * them each time it draws. drawGraph builds two one-row patterns as id-named groups, then stamps
 * them down the page with translated use references, alternating the two so neighbouring rows
 * interlock. toPizza and eatPizza write and read the same settings under prefixed property keys,
 * and reset, which also runs while the GUI is built, restores the defaults.
 */
package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.TransformPen;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

public class IsometricPanel extends GraphPanel
{
    /**
     * Height of an equilateral triangle per unit of side, so a side of 25 gives rows about 21.65
     * tall.
     */
    private static final double COS30;
    /**
     * Puts the lines and dots boxes in one group so that only one of the two is selected at a
     * time.
     */
    private CheckboxGroup cbgType;
    private Checkbox cbxDots;
    private Checkbox cbxLines;
    private Checkbox cbxHorizontals;
    private Checkbox cbxOffset;
    private Checkbox cbxBorders;
    /**
     * These fields keep raw text, and drawGraph converts them with asDouble and getPen on every
     * draw.
     */
    private TextField txfSize;
    private TextField txfLinePen;
    private TextField txfBorderPen;
    
    public IsometricPanel() {
        this.cbgType = new CheckboxGroup();
        this.cbxLines = new Checkbox("Grid with lines", this.cbgType, true);
        this.cbxDots = new Checkbox("Dots-only grid", this.cbgType, false);
        this.cbxBorders = new Checkbox("Border pen:");
        this.cbxHorizontals = new Checkbox("Show horizontal lines", true);
        this.cbxOffset = new Checkbox("Offset first row");
        this.txfSize = new TextField();
        this.txfLinePen = new TextField();
        this.txfBorderPen = new TextField();
        this._setUpGUI();
        // Registers with GPickle only after _setUpGUI has created the controls and filled in the
        // defaults.
        GPickle.gpgIsometric = this;
    }
    
    @Override
    public void drawGraph(final int midY, final int midX, final int left, final int svgWidth, final SVGTag svgObj) {
        final double startY = midY;
        final double startX = left;
        final double svgheight = midX;
        final double width = svgWidth - (double)startX;
        final double side = this.asDouble(this.txfSize.getText(), 1.0, 0.01, null);
        // half is the horizontal advance of one zigzag segment, and colHeight is the rise of that
        // segment and the height of a row.
        final double half = side / 2.0;
        final double colHeight = side * IsometricPanel.COS30;
        final int linePen = this.getPen(this.txfLinePen);
        final int borderPen = this.getPen(this.txfBorderPen);
        final MathDrawSVG sd = GPGenerator.getMDraw();
        sd.setPathPen(linePen);
        // Ids for the two row patterns; PCCode and PPCode are the '#' references that the use tags
        // below point at.
        final String s = "PZig" + CapCom.hitCount();
        final String pathC = "PZag" + CapCom.hitCount();
        final GroupTag PC = sd.getGroupTag(s);
        final GroupTag PP = sd.getGroupTag(pathC);
        final String PCCode = "#" + s;
        final String PPCode = "#" + pathC;
        // zigFlip gives the direction of the next segment, +1 going down and -1 going up; further
        // down it is reused as the row selector.
        int zigFlip = 1;
        double intpart = 0.0;
        double decpart = 0.0;
        double zigPorch = 0.0;
        double zagPorch = 0.0;
        if (this.cbxLines.getState()) {
            // PCP starts at the top of a row and first goes down, while PPP starts at the bottom
            // and first goes up, so the two patterns are mirror images that fill in triangles when
            // stacked.
            final PathTag PCP = sd.getPathTag();
            final PathTag PPP = sd.getPathTag();
            PCP.MoveTo(0.0, 0.0);
            PPP.MoveTo(0.0, colHeight);
            decpart = half;
            // The zigzag stops once another half step would reach width, and zigPorch keeps the x
            // where the last segment ends. With side 20 and width 45, segments end at 10, 20 and
            // 30, decpart stops at 40 and zigPorch is 30.
            while (decpart + half < width) {
                PCP.lineTo(half, colHeight * zigFlip);
                PPP.lineTo(half, -((double)colHeight) * zigFlip);
                zigFlip *= -1;
                zigPorch = decpart;
                decpart += half;
            }
            if (this.cbxHorizontals.getState()) {
                // Steps back to the end of the zigzag and draws the base line from there back to x
                // 0 at depth colHeight, in both patterns.
                decpart -= half;
                PCP.MoveTo(decpart, colHeight);
                PCP.hLineTo(-decpart);
                PPP.MoveTo(decpart, colHeight);
                PPP.hLineTo(-decpart);
                decpart += half;
            }
            decpart += side + half;
            // Right edge of the lines in page coordinates, which the border uses.
            zagPorch = zigPorch + left;
            PC.add(PCP);
            PP.add(PPP);
        }
        else {
            // In dots mode PC gets a dot every side starting from 0, and PP gets the same row
            // shifted by half; all dots sit at the row's top y.
            decpart = 0.0;
            while (decpart + side < width) {
                PC.drawPoint( decpart,  0.0);
                decpart += side;
            }
            zigPorch = decpart;
            intpart = half;
            while (intpart + side < width) {
                PP.drawPoint( intpart,  0.0);
                intpart += side;
            }
            // zigPorch keeps the larger loop end, one step past a last dot, so subtracting side
            // gives that dot's page x. With side 20 and width 45, PC dots at 0 and 20 end at 40,
            // the PP dot at 10 ends at 30, and zagPorch is startX plus 20.
            if (intpart > zigPorch) {
                zigPorch = intpart;
            }
            zagPorch = zigPorch + (startX - side);
        }
        svgObj.add(PC);
        svgObj.add(PP);
        UseTag U = null;
        double vStart = startY;
        double vEnd;
        // With offset off the first row uses the PC pattern, and with it on the PP pattern comes
        // first; the flag then alternates on each row.
        zigFlip = (this.cbxOffset.getState() ? 0 : 1);
        TransformPen PTrans = null;
        // Alternate the zig and zag rows down the page
        decpart = startY;
        // A row is added only while it fits entirely above svgheight, so decpart ends at the top
        // of the first row that is not drawn.
        while (decpart + colHeight < svgheight) {
            PTrans = sd.getTransformPen();
            PTrans.translate(startX, decpart);
            U = sd.getUseTag((zigFlip != 0) ? PCCode : PPCode);
            U.setTransform(PTrans);
            svgObj.add(U);
            decpart += colHeight;
            zigFlip = ((zigFlip == 0) ? 1 : 0);
        }
        // Lines fill each row down to its base, so the bottom is decpart; dots sit at each row's
        // top, so the last dots are one colHeight higher.
        vEnd = (this.cbxDots.getState() ? (decpart - colHeight) : decpart);
        if (this.cbxBorders.getState()) {
            // The border pen is set on sd only after the grid patterns were built with the line
            // pen.
            sd.setPathPen(borderPen);
            final PathTag border = sd.getPathTag();
            border.MoveTo(startX, vStart);
            border.LineTo(zagPorch, vStart);
            border.LineTo(zagPorch, vEnd);
            border.LineTo(startX, vEnd);
            border.LineTo(startX, vStart);
            svgObj.add(border);
        }
    }
    
    @Override
    public void reset() {
        this.setType(true);
        this.setSize(25.0);
        this.setLines(0, true);
        this.setBorders(false, 0);
        this.setOffsetFirst(false);
    }
    
    public void setType(final boolean type) {
        this.cbxLines.setState(type);
        this.cbxDots.setState(!type);
    }
    
    public void setSize(final double size) {
        // Zero or negative sizes fall back to 25.0.
        this.txfSize.setText((size <= 0.0) ? "25.0" : ("" + size));
    }
    
    public void setLines(final int pen, final boolean horiz) {
        // A negative pen is stored as 0.
        this.txfLinePen.setText("" + ((pen < 0) ? 0 : pen));
        this.cbxHorizontals.setState(horiz);
    }
    
    public void setOffsetFirst(final boolean oF) {
        this.cbxOffset.setState(oF);
    }
    
    public void setBorders(final boolean b, final int bp) {
        this.cbxBorders.setState(b);
        this.txfBorderPen.setText("" + ((bp < 0) ? 0 : bp));
    }
    
    private void _setUpGUI() {
        // A two-column grid; the blank labels pad rows so the border controls sit on a row of
        // their own. reset at the end gives the fields their first text.
        this.setLayout(new GridLayout(0, 2));
        this.add(this.cbxLines);
        this.add(this.cbxDots);
        this.add(new Label("Side length:"));
        this.add(this.txfSize);
        this.add(new Label("Line pen:"));
        this.add(this.txfLinePen);
        this.add(this.cbxOffset);
        this.add(this.cbxHorizontals);
        this.add(new Label(""));
        this.add(new Label(""));
        this.add(this.cbxBorders);
        this.add(this.txfBorderPen);
        this.add(new Label(""));
        this.add(new Label(""));
        this.reset();
    }
    
    @Override
    public String toPizza(final String prefix_in) {
        // The output is a comment line naming the prefix, then one entry per setting. A prefix
        // without a trailing dot gets one, and a prefix that validString rejects leaves the keys
        // bare.
        final StringBuffer pizza = new StringBuffer("# IsometricPanel configuration data.");
        String prefix;
        if (Question.validString(prefix_in)) {
            prefix = prefix_in;
            if (!prefix.endsWith(".")) {
                prefix = prefix + ".";
            }
            pizza.append(" Prefix: ").append(prefix);
        }
        else {
            prefix = "";
        }
        pizza.append("\n");
        pizza.append(prefix).append("isometric.graphType=").append(this.cbxLines.getState() ? "Lines" : "Dots").append("\n");
        pizza.append(this.getKey(this.txfSize, prefix, "isometric.size"));
        pizza.append(this.getKey(this.txfLinePen, prefix, "isometric.linePen"));
        pizza.append(this.getKey(this.cbxHorizontals, prefix, "isometric.horizontals.enabled"));
        pizza.append(this.getKey(this.cbxOffset, prefix, "isometric.offsetFirst"));
        pizza.append(this.getKey(this.cbxBorders, prefix, "isometric.border.enabled"));
        pizza.append(this.getKey(this.txfBorderPen, prefix, "isometric.border.pen"));
        return pizza.toString();
    }
    
    @Override
    public void eatPizza(final Properties pizza, final String prefix_in) {
        // A null or empty set changes nothing, and the prefix is normalised the same way as in
        // toPizza.
        if (pizza == null || pizza.isEmpty()) {
            return;
        }
        String prefix;
        if (Question.validString(prefix_in)) {
            prefix = prefix_in;
            if (!prefix.endsWith(".")) {
                prefix += ".";
            }
        }
        else {
            prefix = "";
        }
        // Any graphType other than Lines, ignoring case, and a missing key too, selects dots.
        this.setType("Lines".equalsIgnoreCase(pizza.getProperty(prefix + "isometric.graphType")));
        // The last arguments for size and the pens match the values that reset uses.
        this.setKey(pizza, this.txfSize, prefix, "isometric.size", "25.0");
        this.setKey(pizza, this.txfLinePen, prefix, "isometric.linePen", "0");
        this.setKey(pizza, this.cbxHorizontals, prefix, "isometric.horizontals.enabled");
        this.setKey(pizza, this.cbxOffset, prefix, "isometric.offsetFirst");
        this.setKey(pizza, this.cbxBorders, prefix, "isometric.border.enabled");
        this.setKey(pizza, this.txfBorderPen, prefix, "isometric.border.pen", "0");
    }
    
    static {
        // 0.5235987755982988 radians is 30 degrees.
        COS30 = Math.cos(0.5235987755982988);
    }
}
