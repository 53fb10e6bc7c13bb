package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.Properties;

/**
 * This class allows the easy creation of bar charts.
 */
public class BarChartPanel extends GraphPanel {
	/**
	 * The default set of bars that should show up in a chart. Each element is one line of
	 * bar data: a value followed by its label, or a lone number that adds extra space.
	 */
	private static final String[] DEFAULT_BARS = "25:8 Pizza:2.5 Chicken:6 Hamburger:5 Tacos".split(":");
	
	/**
	 * The default pen to draw the bars with.
	 */
	private final static int GPEN = 1;
	
	/**
	 * The default pen to draw the horizontal axis with.
	 */
	private final static int HAPEN = 0;
	
	/**
	 * The default pen to draw the vertical axis with.
	 */
	private final static int VAPEN = 0;
	
	/**
	 * The default pen to draw the text with.
	 */
	private final static int TPEN = 22;
	
	/**
	 * The default number of vertical ticks.
	 */
	private final static int VTICKS = 10;
	
	/**
	 * The default bar sized.
	 */
	private final static int BARSIZE = 50;
	
	/**
	 * The default size of a gap.
	 */
	private final static int BARGAP  = 50;
	
	/**
	 * In this big blue house lives the bar data. One element per line.
	 */
	private TextArea txaBars = new TextArea(8,30);
	
	/**
	 * Used to select the graph type. Right now it is bar or lines.
	 */
	private CheckboxGroup cbgType = new CheckboxGroup();
	
	/**
	 * Both chart-type boxes share cbgType, so only one can be selected. Bar chart starts selected.
	 */
	private Checkbox cbxBars = new Checkbox("Bar Chart",cbgType,true);
	
	private Checkbox cbxLines = new Checkbox("Line chart",cbgType,false);
	
	/**
	 * Decides if we should draw the vertical scale ticks or leave them out.
	 */
	private Checkbox cbxVTicks = new Checkbox("Vertical scale");
	
	/**
	 * If the vertical should be relative to the total or absolute.
	 */
	private Checkbox cbxRelSpace = new Checkbox("Use relative spacing");
	
	/**
	 * If we should show the mid-points of all of the bars.
	 */
	private Checkbox cbxMidpoints = new Checkbox("Show bar midpoints.",true);
	
	/**
	 * Enables the vertical axis to be drawn, instead of leaving as white space.
	 */
	private Checkbox cbxVAxis = new Checkbox("Vertical axis pen",true);
	
	/**
	 * Turns on and off the horizontal axis drawing.
	 */
	private Checkbox cbxHAxis = new Checkbox("Horiz. axis pen",true);
	
	/**
	 * Stores the pen for the vertical axis.
	 */
	private TextField txfVAPen = new TextField();
	
	/**
	 * Stores the pen for the horizontal axis.
	 */
	private TextField txfHAPen = new TextField();
	
	/**
	 * Stores the pen for the bars.
	 */
	private TextField txfBarPen = new TextField();
	
	/**
	 * Stores the pen for all of the text drawn on the graph.
	 */
	private TextField txfTextPen = new TextField();
	
	/**
	 * Holds the number of vertical ticks on the vertical scale.
	 */
	private TextField txfVTicks = new TextField();
	
	/**
	 * Contains the bar width followed by the gap in pixels.
	 */
	private TextField txfBarSize = new TextField();
	
	/********************************************************************************
	 * Initializes this panel with all of it's default values.
	 */
	public BarChartPanel(){
		// setUpGUI ends by calling reset(), so every field holds its default before the panel
		// registers itself in GPickle.
		setUpGUI();
		GPickle.gpgBarChart = this;
	}

	/********************************************************************************
	 * Draws a bar graph into the provided area.
	 */
	public void drawGraph(int top,int bottom, int left, int right,SVGTag t){
		boolean isBars,pVScale,showVAxis,showHAxis,showMidpoints,relSpaced;
		int     barPen,txtPen,vAxisPen,hAxisPen,ticks;
		
		isBars = cbxBars.getState();
		pVScale = cbxVTicks.getState();
		showVAxis = cbxVAxis.getState();
		showHAxis = cbxHAxis.getState();
		showMidpoints = cbxMidpoints.getState();
		relSpaced = cbxRelSpace.getState();
		
		barPen = getPen(txfBarPen,GPEN);
		txtPen = getPen(txfTextPen,TPEN);
		vAxisPen = getPen(txfVAPen,VAPEN);
		hAxisPen = getPen(txfHAPen,HAPEN);
		ticks = asInt(txfVTicks.getText(),VTICKS,1,null);
		
		
		// Padding guarantees temp[1] exists even when the field has no gap. For example "50"
		// becomes 50, -1, -1, -1, and an empty field still yields a leading empty string.
		String[] temp = (""+txfBarSize.getText()+ ":-1:-1:-1").split(":");
		
		double  barSize,barGap,x0,y0,x1,y1,tickSize,labelY;
		
		barSize = asDouble(temp[0],BARSIZE,0.0,null);
		barGap  = asDouble(temp[1],BARGAP,0.0,null);

		// Margins are proportional to the coordinates, not fixed offsets. A left edge of 0 gets no
		// margin.
		x0 = left * 1.02;        // The start of the graph's x position.
		x1 = right * 0.98;       // The end of the graph's x position.
		y0 = bottom * 0.95;      // The start of the graph's y position.
		y1 = top * 0.98;         // The end of the graph's y position.
		// SVG y grows downward, so with top above bottom this is negative. For top 100, bottom
		// 1000 and 10 ticks: y0 950, y1 98, tickSize -85.2.
		tickSize = (y1 - y0)/ ticks; // Size of one vertical tick.
		// Labels sit halfway between the axis and the bottom edge, e.g. (950 + 1000) / 2 = 975.
		labelY = (y0 + bottom) / 2;  // The y position of all labels.
		
		MathDrawSVG mDraw = GPGenerator.getMDraw();
		
		StringBuilder chartName = new StringBuilder();
		chartName.append( (isBars)?"Bar":"Line").append("Chart").append(CapCom.hitCount());
		
		// Draw the vertical axis if it exists.

		if (showVAxis){
			mDraw.setLinePen(vAxisPen);
			t.drawLine(x0,y0,x0,y1);
			
			if (pVScale){
				// Relative spacing draws exactly `ticks` marks, the last one at y1.
				if (relSpaced) {
					for (int i=1;i<=ticks;i++)
						t.drawLine(x0 - 5,y0 + tickSize * i,x0 + 5,y0 + tickSize * i);
				} else {
					for (double i=y0; i > y1; i -= ticks)
						  t.drawLine(x0 -5,i,x0 +5,i);
					}
			}
		}
		
		// Without relative spacing each bar value is a plain pixel height.

		if (!relSpaced)
			tickSize = -1.0;

		// Draw the horizontal axis if it exists.

		mDraw.setLinePen(hAxisPen);
		
		if (showHAxis)
			t.drawLine(x0-5,y0,x1+5,y0);
		
		// Init the bar drawing stuff.

		mDraw.setLinePen(barPen);
		mDraw.setRectanglePen(barPen);
		mDraw.setPathPen(barPen);
		mDraw.setTextPen(txtPen);

		double x,y;
		
		x = x0 + barGap;
		y = 0f;

		PathTag pt = null;
		String[] input = txaBars.getText().split("\n");
		
		// Stops before a bar that would run past x1. Lone-number spacing lines also end the loop
		// once x is past that point.
		for (int i=0; i < input.length  && (x + barSize < x1);i++){
			if (!Question.validString(input[i]))
				continue;
			
			// Display the bar and move to the next one.
			
			double midPoint = x + barSize /2.0;
			// Splits on the first space only, so a label may contain spaces.
			String[] parts = input[i].split(" ",2);
			
			if (parts.length == 2){
				y = y0 + tickSize * asDouble(parts[0],1.0,1.0,null);
				if (isBars){
					// A width under 1 is drawn as a single line at the midpoint instead of a
					// rectangle.
					if (barSize < 1)
						t.drawLine(midPoint,y0,midPoint,y);
					else
						t.drawRectangle(x,y,barSize,y0 - y);
					
					if (showMidpoints)
						t.drawPoint(midPoint,y);
				} else {
					// The path starts at the first point. The LineTo that follows is a zero-length
					// segment to the same spot.
					if (pt == null){
						pt = mDraw.getPathTag();
						pt.MoveTo(midPoint,y);
					}
					pt.LineTo(midPoint,y);
					if (showMidpoints)
						t.drawPoint(midPoint,y);
				}
				t.drawText(midPoint,labelY,parts[1]);
				x = x + barSize + barGap;
			} else { // A lone number moves the next bar over by that much.
				x += asDouble(parts[0],0.0,0.0,null);
			}
		}
		
		// The path is added once, after all points are collected. In bar mode pt stays null.
		if (pt != null)
			t.add(pt);
	}


  /********************************************************************************
   * Sets the pens for this object. Negative values for any pen wont effect the
   * current value of that pen.
   */
  public void setPens(int bar, int graphText, int vAxis, int hAxis){
	  if (bar >= 0)
        txfBarPen.setText(""+bar);

    if (graphText >= 0)
        txfTextPen.setText(""+graphText);

    if (vAxis >= 0)
        txfVAPen.setText(""+vAxis);

    if (hAxis >= 0)
        txfHAPen.setText(""+hAxis);
  }

/********************************************************************************
 * Controls the vertical scale by enabling it and setting the number of ticks.
 */
  public void setVerticalScale(boolean enabled,int ticks){
          cbxVTicks.setState(enabled);

    // A tick count of 0 or less keeps the stored count.
    if (ticks > 0)
          txfVTicks.setText(""+ticks);
  }


/********************************************************************************
 * Sets whether the horizontal axis, the vertical axis and the bar mid-points are drawn.
 */
  public void setEnableAxis(boolean hLine, boolean vLine, boolean pMidpoints){
    cbxHAxis.setState(hLine);
    cbxVAxis.setState(vLine);
    cbxMidpoints.setState(pMidpoints);
  }

/********************************************************************************
 * Sets it so that bar height is measured in vertical ticks instead of pixels.
 */
  public void setRelative(boolean relative){
          cbxRelSpace.setState(relative);
  }

  /**
   * Sets both boxes explicitly, so the two states never disagree.
   */
  public void setBarChart(boolean isBar){
          cbxBars.setState(isBar);
          cbxLines.setState(!isBar);
  }

   /********************************************************************************
         * Sets the bar width and gap. A negative width changes nothing, a negative
         * gap stores only the width.
         */
        public void setBarWidth(double barWidth, double gap){
                if (barWidth < 0)
                        return;

                if (gap < 0)
                        txfBarSize.setText(""+barWidth);

                else
                        txfBarSize.setText(""+barWidth+ ":" + gap);
        }


/********************************************************************************
 * Adds a set of bars to the bar graph, deletes exiting bars.
 */
  public void setBars(String[] bars){

          // Null or empty input keeps the existing bars instead of clearing them.
          if (bars == null || bars.length < 1)
                return;


          txaBars.setText("");

          for (String b : bars)
              txaBars.append(b + "\n");
        }

/********************************************************************************
 * Clears every bar in the bar graph.
 */
  public void clearBars(){
                txaBars.setText("");
        }

/********************************************************************************
 * Adds a bar to the bar graph without touching the existing bars.
 * Numbers that are 0 or less are ignored. Strings that are blank or null are given
 * no text attached to the bar. Any other text is allowed.
 */

  public void addBar(double height,String extra){
    // Written as a negation so NaN is rejected too.
    if (!(height > 0))
       return;

    // A bar with no text is stored as its number followed by a space and an empty label, so
    // drawGraph still reads it as a bar.
    if (Question.validString(extra))
        txaBars.append("" + height + " " + extra + "\n");
    else
        txaBars.append("" + height + " \n");
  }


		/********************************************************************************
		 * Resets the state of a panel back to defaults.
		 */
		public void reset(){
			// The bar, text, vertical-axis and horizontal-axis pens are all non-negative here, so
			// none of them is skipped.
			setPens(GPEN,TPEN,VAPEN,HAPEN);
			setVerticalScale(false,VTICKS);
			setEnableAxis(true,true,false);
			setBarChart(true);
			setBarWidth(BARSIZE,BARGAP);
			setBars(DEFAULT_BARS);
			setRelative(true);
		}


		/********************************************************************************
		 * Returns a string of key value pairs representing the state of this panel.
		 */
		public String toPizza(String saveAs){
		StringBuffer buffer =  new StringBuffer("# BarChartPanel Stored State.");
		
		if (Question.validString(saveAs)){
		   if (!saveAs.endsWith("."))
		       saveAs += ".";
		   buffer.append("Prefix: ").append(saveAs);
		} else {
		   saveAs = "";
		}
		
	buffer.append("\n");
	buffer.append(saveAs).append("bar.GraphType=").append((cbxBars.getState())?"Bar":"Line").append("\n");
	buffer.append(getKey(txfBarSize,saveAs,"bar.barWidth"));
	buffer.append(getKey(txfBarPen,saveAs,"bar.graphPen"));
	buffer.append(getKey(txfTextPen,saveAs,"bar.textPen"));
	buffer.append(getKey(cbxVAxis,saveAs,"bar.VAxisPen.enabled"));
	buffer.append(getKey(txfVAPen,saveAs,"bar.VAxisPen.value"));
	buffer.append(getKey(cbxHAxis,saveAs,"bar.HAxisPen.enabled"));
	buffer.append(getKey(txfHAPen,saveAs,"bar.HAxisPen.value"));
	buffer.append(getKey(cbxVTicks,saveAs,"bar.verticalScale.enabled"));
	buffer.append(getKey(txfVTicks,saveAs,"bar.verticalScale.value"));
	buffer.append(getKey(cbxMidpoints,saveAs,"bar.showMidpoints"));
   	buffer.append(getKey(cbxRelSpace,saveAs,"bar.relativeSpace"));
		
	String text = txaBars.getText();
	String[] bars = text.split("\n");
		
	// Bars are numbered from 0. An empty text area still writes bar.bar.0 with an empty value, and
	// trailing empty lines are dropped by split.
	for (int i=0;i<bars.length;i++)
		buffer.append(saveAs).append("bar.bar.").append(i).append("=").append(bars[i]).append("\n");
		
	return buffer.toString();
	}

		/********************************************************************************
		 * Imports all of the state data into this object.
		 */
		public void eatPizza(Properties pizza,String eatAs){
			String defKey = "";
			
			if (pizza == null || pizza.isEmpty())
			   return;
			   
			if (Question.validString(eatAs)) {
			   if (!eatAs.endsWith("."))
			       eatAs += ".";
			} else {
			   eatAs = "";
			}
			   
			// A missing key means a bar chart. Any value other than "Bar", ignoring case, selects
			// the line chart.
			setBarChart(pizza.getProperty(eatAs + "bar.GraphType","Bar").equalsIgnoreCase("Bar"));
			setKey(pizza, txfBarSize, eatAs, "bar.barWidth", BARSIZE + ":" + BARGAP);
			setKey(pizza, txfBarPen,eatAs, "bar.graphPen", "" + GPEN);
			setKey(pizza, txfTextPen,eatAs, "bar.textPen", "" + TPEN);
			setKey(pizza, cbxVAxis,eatAs, "bar.VAxisPen.enabled");
			setKey(pizza, txfVAPen,eatAs, "bar.VAxisPen.value", "" + VAPEN);
			setKey(pizza, cbxHAxis,eatAs, "bar.HAxisPen.enabled");
			setKey(pizza, txfHAPen,eatAs, "bar.HAxisPen.value", "" + HAPEN);
			setKey(pizza, cbxVTicks,eatAs, "bar.verticalScale.enabled");
			setKey(pizza, txfVTicks,eatAs, "bar.verticalScale.value", "" + VTICKS);
		    setKey(pizza, cbxMidpoints,eatAs, "bar.showMidpoints");
			setKey(pizza, cbxRelSpace,eatAs, "bar.relativeSpace");
		
			int i=0;
			String temp;
		    // Stored bars replace the current ones. A set with no bar keys leaves the chart empty.
		    clearBars();
			
			// Reads consecutive indexes from 0 and stops at the first missing one, so bars after a
			// gap in the numbering are not loaded.
			while ((temp = pizza.getProperty(eatAs + "bar.bar." + i,null)) != null) {
		 		txaBars.append(temp+"\n");

				i++;
			}
		}

		/********************************************************************************
		 * Sets up the GUI for this class.
		 */
		private void setUpGUI(){
			setLayout(new GridBagLayout());
			
			GridBagConstraints c = new GridBagConstraints();
			
			c.insets = new Insets(1,1,1,1);
			c.gridx = 1;
			c.gridy = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			
			
			add(cbxBars,c);
			c.gridx++;
			add(cbxLines,c);
			c.gridx++;
			add(new Label("Bar Width:Gap"),c);
			c.gridx++;
			add(txfBarSize,c);
			c.gridx = 1;
			c.gridy++;
			add(cbxVAxis,c);
			c.gridx++;
			add(txfVAPen,c);
			c.gridx++;
			add(new Label("Graph Pen"),c);
			c.gridx++;
			add(txfBarPen,c);
			c.gridx = 1;
			c.gridy++;
			add(cbxHAxis,c);
			c.gridx++;
			add(txfHAPen,c);
			c.gridx = 1;
			c.gridy++;
			add(new Label("Text Pen"),c);
			c.gridx++;
			add(txfTextPen,c);
			c.gridx = 1;
			c.gridy++;
			add(cbxVTicks,c);
			c.gridx++;
			add(txfVTicks,c);
			c.gridx = 1;
			c.gridy++;
			c.gridwidth = 2;
			add(cbxMidpoints,c);
			c.gridy++;
			add(cbxRelSpace,c);
			c.gridy++;
			// Overrides the gridy just incremented: the text area goes in column 3 from row 3 and
			// fills the remaining rows beside the controls.
			c.gridx = 3;
			c.gridy = 3;
			c.gridheight = GridBagConstraints.REMAINDER;
			c.gridwidth = 2;
			add(txaBars,c);


// Fills every field with defaults once all components exist.
reset();

	
		}

}
