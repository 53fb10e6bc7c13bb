/*
 * Draws a ruled ledger sheet into an SVG page: a line under a first row drawn with its own pen,
 * evenly spaced row lines below it, and vertical column rules whose widths and optional headings
 * come from one line each of the columns text area. The settings live in the AWT controls as text,
 * the setters fill those same controls, and drawGraph parses them when it runs. toPizza and
 * eatPizza write and read the settings, columns included, as prefixed property keys.
 */
package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.TextTag;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Properties;

public class LedgerPanel extends GraphPanel
{
    private TextField txfVertPen;
    private TextField txfHorizPen;
    private TextField txfRowHeight;
    private TextField txfFirstPen;
    private TextField txfFirstHeight;
    private TextField txfTextPen;
    private Checkbox cbxStretch;
    private Checkbox cbxTopLine;
    /**
     * One column per line: a width, then optionally a space followed by the heading text.
     */
    private TextArea txaColumns;
    
    public LedgerPanel() {
        this.txfVertPen = null;
        this.txfHorizPen = null;
        this.txfRowHeight = null;
        this.txfFirstPen = null;
        this.txfFirstHeight = null;
        this.txfTextPen = null;
        this.cbxStretch = null;
        this.cbxTopLine = null;
        this.txaColumns = null;
        // buildGUI creates every control, so the nulls above are replaced before the panel
        // registers with GPickle.
        this.buildGUI();
        GPickle.gpgLedgerPanel = this;
    }
    
    private void buildGUI() {
        this.txfVertPen = new TextField("0");
        this.txfHorizPen = new TextField("0");
        this.txfRowHeight = new TextField("25");
        this.txfFirstPen = new TextField("25");
        this.txfFirstHeight = new TextField("30");
        this.txfTextPen = new TextField("22");
        this.cbxStretch = new Checkbox("Stretch last column");
        this.cbxTopLine = new Checkbox("Draw top line", true);
        this.txaColumns = new TextArea(8, 30);
        this.setLayout(new GridBagLayout());
        final GridBagConstraints g = new GridBagConstraints();
        g.insets = new Insets(1, 1, 1, 1);
        g.gridx = 1;
        g.gridy = 1;
        // fill 2 is GridBagConstraints.HORIZONTAL; labels go in grid column 1 and fields in column
        // 2, with one setting per row.
        g.fill = 2;
        this.add(new Label("Vert. Pen #"), g);
        ++g.gridx;
        this.add(this.txfVertPen, g);
        g.gridx = 1;
        ++g.gridy;
        this.add(new Label("Horiz. Pen #"), g);
        ++g.gridx;
        this.add(this.txfHorizPen, g);
        g.gridx = 1;
        ++g.gridy;
        this.add(new Label("Row Height"), g);
        ++g.gridx;
        this.add(this.txfRowHeight, g);
        g.gridx = 1;
        ++g.gridy;
        this.add(new Label("Row 1 Pen"), g);
        ++g.gridx;
        this.add(this.txfFirstPen, g);
        g.gridx = 1;
        ++g.gridy;
        this.add(new Label("Row 1 Height"), g);
        ++g.gridx;
        this.add(this.txfFirstHeight, g);
        g.gridx = 1;
        ++g.gridy;
        // The two checkboxes span both left columns.
        g.gridwidth = 2;
        this.add(this.cbxStretch, g);
        ++g.gridy;
        this.add(this.cbxTopLine, g);
        // On the right, the text pen sits in columns 3 and 4 of row 1, with the columns area below
        // it. gridheight 0 is GridBagConstraints.REMAINDER, so the area takes up the rest of the
        // height.
        g.gridy = 1;
        g.gridx = 3;
        g.gridheight = 1;
        g.gridwidth = 1;
        this.add(new Label("Text Pen"), g);
        ++g.gridx;
        this.add(this.txfTextPen, g);
        g.gridx = 3;
        g.gridwidth = 2;
        ++g.gridy;
        g.gridheight = 0;
        this.add(this.txaColumns, g);
        // split drops trailing empty strings, so the final newline adds no empty column.
        this.txaColumns.setText("200 Name\n50\n400 Mailing Address\n");
    }
    
    @Override
    public void reset() {
        // Restores the same values that buildGUI starts with.
        super.reset();
        this.txfVertPen.setText("0");
        this.txfHorizPen.setText("0");
        this.txfRowHeight.setText("25");
        this.txfFirstPen.setText("25");
        this.txfFirstHeight.setText("30");
        this.txfTextPen.setText("22");
        this.cbxStretch.setState(false);
        this.cbxTopLine.setState(true);
        this.txaColumns.setText("200 Name\n50\n400 Mailing Address");
    }
    
    @Override
    public void drawGraph(final int topY, final int bottomY, final int leftX, final int width, final SVGTag svgObj) {
        if (svgObj == null) {
            return;
        }
        // Text made only of newlines splits into zero entries and stops here. Empty text gives one
        // empty entry, which only draws rules at leftX.
        final String[] cols = this.txaColumns.getText().split("\n");
        String[] fields = null;
        if (cols == null || cols.length < 1) {
            CapCom.error("No columns set");
            return;
        }
        final int rightX = width;
        final MathDrawSVG sd = GPGenerator.getMDraw();
        final int penVert = this.getPen(this.txfVertPen);
        final int penHoriz = this.getPen(this.txfHorizPen);
        final int penText = this.getPen(this.txfTextPen, 22);
        final int rowDepth = this.asInt(this.txfRowHeight.getText(), 25, 5, null);
        final int firstDepth = this.asInt(this.txfFirstHeight.getText(), 30, 10, null);
        final int firstPen = this.getPen(this.txfFirstPen, 25);
        int x = leftX;
        // y is the line under the first row. start is where the vertical rules and the top line
        // begin: topY when the top line is on, and y otherwise.
        int y = topY + firstDepth;
        int start = y;
        int Heading = 0;
        int hRow = 0;
        int eRow = 0;
        // Bottom of the last whole row below the first row
        final int fRow = bottomY - (bottomY - topY - firstDepth) % rowDepth;
        sd.setLinePen(penVert);
        // A single text tag placed 7 units above the first row line; only its x and its text
        // change for each heading.
        final TextTag tt = sd.getTextTag(null, y - 7.0, null);
        tt.setPen(penText);
        if (this.cbxTopLine.getState()) {
            start = topY;
            sd.setLinePen(penVert);
        }
        // Each entry first draws a rule at the current x and then moves x right by its width. A
        // width that is 0 or unparseable is logged and skipped without moving x, so its rule
        // repeats the previous one. Headings are centred at x plus half the width; with leftX 0
        // and the sample text, rules fall at 0, 200 and 250, and headings at 100 and 450.
        for (int i = 0; i < cols.length; ++i) {
            svgObj.drawLine( (double)x,  (double)start,  (double)x,  (double)fRow);
            fields = cols[i].split(" ", 2);
            Heading = 0;
            try {
                Heading = Integer.parseInt(fields[0]);
            }
            catch (Exception ex) {
                CapCom.debug("Error parsing column: " + cols[i], ex);
            }
            if (Heading == 0) {
                continue;
            }
            if (fields.length > 1 && Question.validString(fields[1])) {
                svgObj.add( tt.setData( (double)(x + Heading / 2),  null, fields[1]));
            }
            x += Heading;
        }
        // Stretch puts the closing rule at width instead of at the end of the last column, which
        // would be 650 in the example.
        if (this.cbxStretch.getState()) {
            x = rightX;
        }
        svgObj.drawLine( (double)x,  (double)start,  (double)x,  (double)fRow);
        // The first-row line uses its own pen, and the line at start uses the horizontal pen.
        sd.setLinePen(firstPen);
        svgObj.drawLine( (double)leftX,  (double)y,  (double)x,  (double)y);
        sd.setLinePen(penHoriz);
        svgObj.drawLine( (double)leftX,  (double)start,  (double)x,  (double)start);
        // Row lines begin one rowDepth below y, so with the example values they fall at 55, 80 and
        // so on down to 480.
        int row = topY + firstDepth + rowDepth;
        // Rows are ruled from one rowDepth below the first row's line down to fRow inclusive,
        // rowDepth apart.
        while (row <= fRow) {
            svgObj.drawLine( (double)leftX,  (double)row,  (double)x,  (double)row);
            row += rowDepth;
        }
    }
    
    /**
     * The arguments fill the horizontal, vertical, first-row and text pens in that order with no
     * range checks; drawGraph parses them later.
     */
    public void setPens(final int hor, final int vert, final int hTop, final int text) {
        this.txfVertPen.setText("" + vert);
        this.txfHorizPen.setText("" + hor);
        this.txfFirstPen.setText("" + hTop);
        this.txfTextPen.setText("" + text);
    }
    
    public void setColumns(final String columns) {
        // Text that Question.validString rejects leaves the columns unchanged; clearColumns
        // empties them.
        if (Question.validString(columns)) {
            this.txaColumns.setText(columns);
        }
    }
    
    public void clearColumns() {
        this.txaColumns.setText("");
    }
    
    public void addColumn(final int width, final String name) {
        // Widths below 1 are ignored. The name is trimmed and the line ends with a newline, so
        // entries stay one per line.
        if (width < 1) {
            return;
        }
        this.txaColumns.append("" + width + (Question.validString(name) ? (" " + name.trim()) : "") + "\n");
    }
    
    public void setTopLine(final boolean set) {
        this.cbxTopLine.setState(set);
    }
    
    public void setStretch(final boolean stretch) {
        this.cbxStretch.setState(stretch);
    }
    
    public void setHeights(final int row, final int top) {
        // row sets the normal row height and top sets the first row's height.
        this.txfRowHeight.setText("" + row);
        this.txfFirstHeight.setText("" + top);
    }
    
    @Override
    public String toPizza(final String prefix_in) {
        final StringBuffer pizza = new StringBuffer("# LedgerPanel configuration data.");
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
        pizza.append(this.getKey(this.txfVertPen, prefix, "ledger.pen.vertical"));
        pizza.append(this.getKey(this.txfHorizPen, prefix, "ledger.pen.horizontal"));
        pizza.append(this.getKey(this.txfFirstPen, prefix, "ledger.pen.hFirst"));
        pizza.append(this.getKey(this.txfTextPen, prefix, "ledger.pen.text"));
        pizza.append(this.getKey(this.txfRowHeight, prefix, "ledger.rowHeight"));
        pizza.append(this.getKey(this.txfFirstHeight, prefix, "ledger.pen.firstHeight"));
        pizza.append(this.getKey(this.cbxStretch, prefix, "ledger.stretchLast"));
        pizza.append(this.getKey(this.cbxTopLine, prefix, "ledger.topLine"));
        // Columns are written as keys numbered from 0 in text order, each holding its raw line.
        final String[] cols = this.txaColumns.getText().split("\n");
        for (int i = 0; i < cols.length; ++i) {
            pizza.append(prefix).append("ledger.column.").append(i).append("=").append(cols[i]).append("\n");
        }
        return pizza.toString();
    }
    
    @Override
    public void eatPizza(final Properties pizza, final String prefix_in) {
        // A null or empty set leaves every control as it is.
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
        // Each field is first set from its key or a default, then setKey is applied to the same
        // controls. Checkbox values count as on only for the text true, in any case.
        this.txfVertPen.setText(pizza.getProperty(prefix + "ledger.pen.vertical", "0"));
        this.txfHorizPen.setText(pizza.getProperty(prefix + "ledger.pen.horizontal", "0"));
        this.txfFirstPen.setText(pizza.getProperty(prefix + "ledger.pen.hFirst", "25"));
        this.txfTextPen.setText(pizza.getProperty(prefix + "ledger.pen.text", "22"));
        this.txfRowHeight.setText(pizza.getProperty(prefix + "ledger.rowHeight", "25"));
        this.txfFirstHeight.setText(pizza.getProperty(prefix + "ledger.firstHeight", "30"));
        this.cbxStretch.setState("true".equalsIgnoreCase(pizza.getProperty(prefix + "ledger.stretchLast", "false")));
        this.cbxTopLine.setState("true".equalsIgnoreCase(pizza.getProperty(prefix + "ledger.topLine", "true")));
        this.setKey(pizza, this.txfVertPen, prefix, "ledger.pen.vertical", "0");
        this.setKey(pizza, this.txfHorizPen, prefix, "ledger.pen.horizontal", "0");
        this.setKey(pizza, this.txfFirstPen, prefix, "ledger.pen.hFirst", "25");
        this.setKey(pizza, this.txfTextPen, prefix, "ledger.pen.text", "22");
        this.setKey(pizza, this.txfRowHeight, prefix, "ledger.rowHeight", "25");
        this.setKey(pizza, this.txfFirstHeight, prefix, "ledger.pen.firstHeight", "30");
        this.setKey(pizza, this.cbxStretch, prefix, "ledger.stretchLast");
        this.setKey(pizza, this.cbxTopLine, prefix, "ledger.topLine");
        String col = null;
        int i = 0;
        // Columns are read from index 0 until the first missing index and replace the list.
        this.txaColumns.setText("");
        // With only ledger.column.0 and ledger.column.2 present, column 2 is never read because
        // index 1 is missing.
        while ((col = pizza.getProperty(prefix + "ledger.column." + i, null)) != null) {
            this.txaColumns.append(col + "\n");
            ++i;
        }
    }
}
