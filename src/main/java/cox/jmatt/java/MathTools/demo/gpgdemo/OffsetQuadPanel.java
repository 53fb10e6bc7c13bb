package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.GroupTag;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;
import cox.jmatt.java.MathTools.markup.svg.TransformPen;
import cox.jmatt.java.MathTools.markup.svg.UseTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * In short, draws "bricks": rows of cells of the given height
 * and width.<br />
 * - verticals can be offset by half a cell on every other row<br />
 * - verticals and horizontal visibility can be toggled separately<br />
 * - always starts at top-left of the designated area<br />
 * <br />
 * The rows are drawn once as groups and then @use'd into place.
 *   
 * @see GraphPanel
 * @see SVGTag
 * @see GroupTag
 */
@SuppressWarnings("serial")
public class OffsetQuadPanel extends GraphPanel {
	TextField
		txfHeight = new TextField(),
		txfWidth = new TextField(),
		
		txfHorizPen = new TextField(),
		txfVertPen = new TextField()
		;//*** end TextField declarations ***//
	
	Checkbox 
		cbxShowHoriz = new Checkbox("Show horizontals", true),
		cbxShowVert = new Checkbox("Show verticals", true),
		cbxOffset = new Checkbox("Offset first row")
		;//*** end Checkbox declarations ***//

	public OffsetQuadPanel() {
		_setUpGUI();
		// The static slot holds only the most recently constructed panel.
		GPickle.gpgOffsetQuad = this;
	}//*** end constructor ***//

	@Override  public void drawGraph(int top, int bottom,
		int left, int right, SVGTag tag
	) {
		double
			yOffset = (double) top,
			xOffset = (double) left,
			yBound = (double) bottom,
			xBound = (double) right;
		
		// settings
		double
			height = asDouble(txfHeight.getText(), 25D, 0.1D, null),
			width = asDouble(txfWidth.getText(), 25D, 0.1D, null);
		
		// pens and booleans
		int 
			vertPen = getPen(txfVertPen),
			horizPen = getPen(txfHorizPen);
		boolean
			showVerticals = cbxShowVert.getState(),
			showHorizontals = cbxShowHoriz.getState(),
			offsetFirst = cbxOffset.getState();
		
		// first, the widest part (ignoring spillage)
		int cols = (int) ((xBound - xOffset) / width) - 1;
		// One cell is dropped in each direction so the half-cell offset and the closing last row
		// still fit. For a 500 by 400 area with 25 by 25 cells: cols = 19 (width 475, or 487.5
		// when offset). Rows = 15, plus the last row gives 16 bands, or 400 in all.
		int rows = (int) ((yBound - yOffset) / height) - 1;
		
		// for future tag production
		MathDrawSVG graphic = GPGenerator.getMDraw();
		GroupTag groupTag = null;
		
		// unique names for the row groups
		String 
			itemName, refName, lastRef,
			leftName = "LeftRow_" + CapCom.hitCount(),
			rightName = "RightRow_" + CapCom.hitCount(),
			lastName = "LastRow_" + CapCom.hitCount();
		
		// for 'passing' tags
		UseTag useTag = null;
		
		// ! - ROW GROUPS FIRST !
		// ! - the normal columns
		groupTag = graphic.getGroupTag(leftName);
		itemName = "#" + leftName;
		if (showHorizontals) {
			graphic.setLinePen(horizPen);
			groupTag.drawLine(0D, 0D, width * cols, 0D);
			// Short bottom stub under the first half cell. The next row is shifted right by half a
			// cell, so its top line does not reach here.
			groupTag.drawLine(0D, height, width / 2D, height);
		}//*** end if show horizontals ***//
		if (showVerticals) {
			graphic.setLinePen(vertPen);
			double x = 0D;
			// There are cols + 1 verticals, from x = 0 to width * cols, closing both ends.
			for(int j = 0; j <= cols; j++) {
				groupTag.drawLine(x, 0D, x, height);
				x += width;
			}//*** end for each column ***//
		}//*** end if show verticals ***//
		tag.add(groupTag);
	
		// ! - the offset columns
		groupTag = graphic.getGroupTag(rightName);
		refName = "#" + rightName;
		if (showHorizontals) {
			double x = width * cols; 
			graphic.setLinePen(horizPen);
			groupTag.drawLine(0D, 0D, x, 0D);
			// Stub under the last half cell. The next, unshifted row's top line ends half a cell
			// short of this shifted row's right end.
			groupTag.drawLine(x - width / 2D, height, x, height);
		}
		
		if (showVerticals) {
			graphic.setLinePen(vertPen);
			double x = 0D;
			for(int j = 0; j <= cols; j++) {
				groupTag.drawLine(x, 0D, x, height);
				x += width;
			}
		}
		tag.add(groupTag);

		// ! - the last row, closed top and bottom
		groupTag = graphic.getGroupTag(lastName);
		// The last row has full lines top and bottom, so the pattern closes whichever row type
		// precedes it.
		lastRef = "#" + lastName;
		if (showHorizontals) {
			double x = width * cols;
			graphic.setLinePen(horizPen);
			groupTag.drawLine(0D, 0D, x, 0D);
			groupTag.drawLine(0D, height, x, height);
		}//*** end if show horizontals ***//
		if (showVerticals) {
			graphic.setLinePen(vertPen);
			double x = 0D;
			for(int j = 0; j <= cols; j++) {
				groupTag.drawLine(x, 0D, x, height);
				x += width;
			}//*** end for each column ***//
		}//*** end if show verticals ***//
		tag.add(groupTag);
	
		// now lay them down ...
		TransformPen transPen = null;
		// Rows alternate between the plain and shifted groups, and yOffset moves down one cell
		// height per row.
		for(int j = 0; j < rows; j++) {
			transPen = graphic.getTransformPen();
			if (offsetFirst) {
				useTag = graphic.getUseTag(refName);
				transPen.translate(xOffset + width/2D, yOffset);
				yOffset += height;
			} else {
				useTag = graphic.getUseTag(itemName);
				transPen.translate(xOffset, yOffset);
				yOffset += height;
			}//*** end select on offset ***//

			useTag.setTransform(transPen);
			tag.add(useTag);
			offsetFirst = !offsetFirst;
		}//*** end for each row ***//
		transPen = graphic.getTransformPen();
		useTag = graphic.getUseTag(lastRef);
		// After the loop, offsetFirst says whether the row below the last one needs the half-cell
		// shift, so the closing row lines up with the alternation.
		transPen.translate(xOffset + (offsetFirst ? width/2D : 0D), yOffset);
		useTag.setTransform(transPen);
		tag.add(useTag);
		//*** FINALLY !
	}//*** end draw method ***//
	
	private void _setUpGUI() {
		setLayout(new GridLayout(0, 2));
		add(new Label("Height"));
		add(txfHeight);
		add(new Label("Width:"));
		add(txfWidth);
		
		add(new Label(""));
		add(cbxOffset);
		
		add(new Label(""));
		add(cbxShowVert);
		add(new Label(""));
		add(cbxShowHoriz);
		
		add(new Label("Horizontal line pen:"));
		add(txfHorizPen);
		add(new Label("Vertical line pen:"));
		add(txfVertPen);
		
		reset();
	}//*** end _setUpGUI method ***//

	@Override
	public void reset() {
		// Reset leaves the offset checkbox as it is.
		setSize(25, 25);
		setVisible(true, true);
		setPens(0, 0);
	}
	
	@Override
	public void setSize(int height, int width) {
		// Zero or negative sizes are ignored; note the height-first parameter order.
		if (height > 0) { txfHeight.setText(height + ""); }
		if (width > 0) { txfWidth.setText(width + ""); }
	}//*** end setSize method ***//
	
	public void setPens(int vert, int horiz) {
		// Vertical pen comes first. A negative value leaves that pen unchanged; 0 is accepted.
		if (horiz >= 0) { txfHorizPen.setText(horiz + ""); }		
		if (vert >= 0) { txfVertPen.setText(vert + ""); }		
	}//*** end setPen method ***//
	
	public void setVisible(boolean vert, boolean horiz) {
		cbxShowVert.setState(vert);
		cbxShowHoriz.setState(horiz);
	}//*** end setVisible method ***//
	
	public void setOffset(boolean cond) {
		cbxOffset.setState(cond);
	}//*** end setOffset method ***//

	/**
	 * {@inheritDoc  Pizza#toPizza(String)}
	 */
	@Override  public String toPizza(String prefix) {
		StringBuffer pizza = new StringBuffer(
			"# OffsetQuadPanel configuration data.");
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
		
		// blank for readability by humans
		pizza.append("\n");
		
		pizza.append(getKey(txfHeight, prefix, "brick.height"));
		pizza.append(getKey(txfWidth, prefix, "brick.width"));
		
		pizza.append(getKey(txfHorizPen, prefix, "brick.pen.horizontal"));
		pizza.append(getKey(txfVertPen, prefix, "brick.pen.vertical"));
		
		pizza.append(getKey(cbxShowHoriz, prefix, "brick.showHorizontal"));
		pizza.append(getKey(cbxShowVert, prefix, "brick.showVertical"));
		
		pizza.append(getKey(cbxOffset, prefix, "brick.offsetFirst"));

		return pizza.toString();
	}//*** end toPizza method ***//

	/**
	 * {@inheritDoc  Pizza#eatPizza(Properties, String)}
	 */
	@Override  public void eatPizza(Properties pizza, String prefix) {
		// A null or empty property set leaves every setting as it is.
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
		
		setKey(pizza, txfHeight, prefix, "brick.height", "25");
		setKey(pizza, txfWidth, prefix, "brick.width", "25");
		setKey(pizza, txfHorizPen, prefix, "brick.pen.horizontal", "0");
		setKey(pizza, txfVertPen, prefix, "brick.pen.vertical", "0");
		
		// Unlike the text fields, the checkbox keys pass no default value here.
		setKey(pizza, cbxShowHoriz, prefix, "brick.showHorizontal");
		setKey(pizza, cbxShowVert, prefix, "brick.showVertical");
		setKey(pizza, cbxOffset, prefix, "brick.offsetFirst");
	}//*** end eatPizza method ***//
}//*** end class OffsetQuadPanel ***//
