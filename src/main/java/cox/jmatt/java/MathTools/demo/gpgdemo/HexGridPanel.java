/*
 * Draws a grid of flat-topped hexagons into an SVGTag, optionally numbered along the top, bottom
 * and sides, from the values in its AWT widgets. The constructor builds and lays out the widgets,
 * registers the panel in GPickle and resets it. drawGraph rereads the widgets on every call.
 * toPizza and eatPizza save and restore the same widgets under matching keys.
 */
package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

public class HexGridPanel extends GraphPanel {
	/**
	 * A side s reaches s*COS60 = s/2 across and s*SIN60 ≈ 0.866s down along each slanted edge.
	 */
	private static final double COS60 = Math.cos(Math.PI/3.0);
	private static final double SIN60 = Math.sin(Math.PI/3.0);
	
	private TextField txfSize, txfLinePen, txfMaxVert, txfMaxHoriz, txfNumHoriz, txfNumVert, txfTextPen;
	private Checkbox cbxMaxVert, cbxMaxHoriz, cbxNumTop, cbxNumBot, cbxNumVert;
	
	public HexGridPanel() {
		txfSize = new TextField();
		txfLinePen = new TextField();
		txfMaxVert = new TextField();
		txfMaxHoriz = new TextField();
		txfNumHoriz = new TextField();
		txfNumVert = new TextField();
		txfTextPen = new TextField();
		
		cbxMaxVert = new Checkbox("Max. vertical hexes");
		cbxMaxHoriz = new Checkbox("Max. horiz. hexes");
		cbxNumTop = new Checkbox("Numbers @ top");
		cbxNumBot = new Checkbox("Numbers @ bottom");
		cbxNumVert = new Checkbox("Number vertically");
		_setUpGUI();
		
		GPickle.gpgHexGrid = this;
		reset();
	}
	
	public void drawGraph(final int startY, final int endY, final int startX, final int endX, final SVGTag paper) {
    	double sY=startY, eY=endY;
		double sX=startX, eX=endX;
		
    	int txtPen = getPen(txfTextPen,22);
		int margPen = getPen(txfLinePen);

		boolean numberTop = cbxNumTop.getState();
		boolean numberBot = cbxNumBot.getState();
		boolean numberVert = cbxNumVert.getState();
		// At least 0.001, so the divisions by vSide and by the column pitch stay finite; 25
		// applies only to unparseable text.
		double hexSide = asDouble(txfSize.getText(),25.0,0.001,null);
		boolean setMaxVert = cbxMaxVert.getState();
		boolean setMaxHoriz = cbxMaxHoriz.getState();
		int maxVert = asInt(txfMaxVert.getText(),10,0,null);
		int maxHoriz = asInt(txfMaxHoriz.getText(),10,0,null);
		
		MathDrawSVG mDraw = GPGenerator.getMDraw();
		mDraw.setLinePen(margPen);
		mDraw.setPathPen(margPen);
		mDraw.setTextPen(txtPen);
		
		// vSide is half a hex height and hSide is the horizontal reach of a slanted edge; marg is
		// a 3% band of the height for numbers.
		double vSide = hexSide*SIN60, hSide = hexSide*COS60, marg = (eY-sY)*0.03;

		double realX = 0.0, realY = 0.0;
		
		if( numberTop )
			sY = sY+marg;
		
		if( numberBot )
			eY = eY - marg;
		
		// Side numbers take 3% of the width from each edge instead of the height-based band.
		if( numberVert ) {
			marg = (eX-sX)*0.03;
			sX = sX+marg;
			eX = eX-marg;
		}
		
		realX = sX+hSide;
		realY = sY;
		
		if( GP_DEBUG() ) {
			paper.drawLine(sX,sY,eX,sY);
			paper.drawLine(sX,sY,sX,eY);
			paper.drawLine(eX,sY,eX,eY);
			paper.drawLine(eX,eY,sX,eY);
		}
		
		double pY = (eY-sY)/(2.0*vSide);
		double pX = (eX-sX-hSide)/(2.0*(hexSide+hSide));
		// The cast applies to pX before doubling, so pX counts column pairs. A width of 300 with
		// side 25 gives 287.5/75 = 3 pairs, which is 6 columns.
		int maxY = (int)pY, maxX = (int)pX*2;
		
		// Since maxY ≤ pY < maxY+1, this is the fraction of pY. Odd columns sit vSide lower and
		// need maxY+0.5 hex heights, so a row is dropped when less than half a hex is spare.
		// Height 300 with side 25 gives pY ≈ 6.93, which keeps 6 rows.
		if( pY % maxY < 0.5 )
			maxY--;		
		
		if( setMaxVert &&  maxVert < maxY )
			maxY = maxVert;
		
		if( setMaxHoriz && maxHoriz < maxX )
			maxX = maxHoriz;
		
		realX = sX+hSide;
		
		PathTag pt = null;
		// v counts columns and h counts rows. Each column is one path, stepping down 2*vSide per
		// hex and right by the pitch hexSide+hSide.
		for( int v=0; v<maxX; v++ ){
			realY=sY;
			pt = mDraw.getPathTag();
			
			for(int h=0; h<maxY; h++ ){
				// Even columns trace each hex from the left end of its top edge round the left
				// vertex, bottom edge and right vertex. The top edge is drawn only at h 0, because
				// each lower hex shares its top with the bottom of the hex above.
				if( v%2 == 0 ){
					pt.MoveTo(realX, realY);
					pt.lineTo(-hSide, vSide);
					pt.lineTo(hSide,vSide);
					pt.hLineTo(hexSide);
					pt.lineTo(hSide,-vSide);
					pt.lineTo(-hSide, -vSide);
					if( h == 0 )
						pt.hLineTo(-hexSide);
				}
				else {
					// Odd columns draw only each top edge, since their slanted sides belong to the
					// even columns beside them and their bottom is the next hex's top.
					pt.MoveTo(realX,realY+vSide);
					pt.hLineTo(hexSide);
					
					// The last row adds its lower left side, bottom edge and lower right side,
					// because no hex lies below. In the last column, which has no neighbour on the
					// right, the right sides are drawn for every row.
					if( h == maxY-1 ) {
						pt.moveTo(-hexSide-hSide,vSide);
						pt.lineTo(hSide, vSide);
						pt.hLineTo(hexSide);
						pt.lineTo(hSide, -vSide);
						if( v == maxX-1 )
							pt.lineTo(-hSide,-vSide);
					}					
					else {
						if ( v == maxX-1 ) {
							pt.lineTo(hSide,vSide);
							pt.lineTo(-hSide,vSide);
							
						}
					}
				}
				
				realY = realY+2.0*vSide;
			}
			
			paper.add(pt);
			realX = realX+(hexSide+hSide);
		}
		
		int xNumBeg = asInt(txfNumHoriz.getText(), 0, null,null);
		int yNumBeg = asInt(txfNumVert.getText(), 0, null,null);
		
		if( numberVert ) {
			double half = (sX-startX)/2.0;
			// realX is now the last column's right vertex and realY is the even columns' bottom.
			// Rows are numbered from the bottom up, on the left at even-column centres and on the
			// right at offset-column centres.
			final double rt = realX+half;
			for(int i=0; i<maxY; i++) {
				// Left
				paper.drawText((double)startX, realY-vSide-(2.0*vSide)*i, ""+(yNumBeg+i));
				paper.drawText(rt, realY-(2.0*vSide)*i, ""+(yNumBeg+i));
			}
		}
		
		if( numberTop ){
			double half = (sY+startY)/2.0;
			// Centre each number on the flat top of its column
			realX = sX+hSide;
			realX += hexSide/2.0;
			for(int i=0; i<maxX; i++) { 
				paper.drawText(realX+(hexSide+hSide)*i, half, ""+ (xNumBeg+i) );
			}
		}
		
		if( numberBot ) {
			double half = sY+vSide+(2.0*vSide)*maxY;
			realX = sX+hSide;
			realX += hexSide/2.0;
			for(int i=0; i<maxX; i++) { 
				paper.drawText(realX+(hexSide+hSide)*i, half, ""+ (xNumBeg+i) );
			}
		}
	}
	
	public void setHexSize(double d) { 
		if( d <= 0 )
			txfSize.setText("40");
		else
			txfSize.setText(""+d); 
	}
	
	/**
	 * The checkbox is always set; a negative max keeps the typed limit, as negatives do in
	 * setPens.
	 */
	public void setMaxVert(boolean user, int max){ cbxMaxVert.setState(user); if ( max > -1 ) txfMaxVert.setText(""+max); }
	public void setMaxHoriz(boolean user, int max){ cbxMaxHoriz.setState(user); if ( max > -1 ) txfMaxHoriz.setText(""+max);}
	public void setNumbering(boolean top, boolean bot, int numHoriz, boolean vert, int numVert) {
		cbxNumTop.setState(top);
		cbxNumBot.setState(bot);
		cbxNumVert.setState(vert);
		txfNumHoriz.setText(""+numHoriz);
		txfNumVert.setText(""+numVert);
	}
	
	public void setPens(int blackStuff, int textNums) {
		if( blackStuff > -1 ) txfLinePen.setText(""+blackStuff); 
		if( textNums > -1 ) txfTextPen.setText(""+textNums); 
	}
	
	public void reset() {
		setHexSize(-1.0);
		setPens(0,22);
		setMaxVert(false, 10);
		setMaxHoriz(false,10);
		setNumbering(false,false,0,false,0);
	}
	
	public String toPizza(String prefix) {
		StringBuffer retVal = new StringBuffer("# HexGridPanel configuration data.");
		
		// A missing trailing dot is added, so prefixes a and a. give the same keys.
		if (Question.validString(prefix)) {
			if (!prefix.endsWith("."))
				prefix = prefix + ".";

			retVal.append(" Prefix: ").append(prefix);
		} else
			prefix = "";
		
		retVal.append("\n");
		
		retVal.append(getKey(txfSize,prefix, "hex.hexSide"));
		retVal.append(getKey(txfLinePen,prefix, "hex.linePen"));
		retVal.append(getKey(txfTextPen,prefix, "hex.textPen"));
		
		retVal.append(getKey(cbxMaxVert,prefix, "hex.maxVertical.enabled"));
		retVal.append(getKey(txfMaxVert,prefix, "hex.maxVertical.value"));
		
		retVal.append(getKey(cbxMaxHoriz,prefix, "hex.maxHorizontal.enabled"));
		retVal.append(getKey(txfMaxHoriz,prefix, "hex.maxHorizontal.value"));
		
		retVal.append(getKey(cbxNumVert,prefix, "hex.numberSides.enabled"));
		retVal.append(getKey(txfNumVert,prefix, "hex.numberSides.value"));
		
		retVal.append(getKey(cbxNumTop,prefix, "hex.numberTop.enabled"));
		retVal.append(getKey(cbxNumBot,prefix, "hex.numberBottom.enabled"));
		retVal.append(getKey(txfNumHoriz,prefix, "hex.numberTopBot.value"));
		
		return retVal.toString();
	}
	
	public void eatPizza(Properties pizza, String prefix) {
		// Keys missing from a non-empty pizza reset text fields to the reset defaults and uncheck
		// boxes.
		if( pizza == null || pizza.isEmpty() )
			return;

		if (Question.validString(prefix)) {
			if (!prefix.endsWith("."))
				prefix = prefix + ".";
		} else
			prefix = "";
		
		setKey(pizza,txfSize,prefix,"hex.hexSide", "40"); 
		setKey(pizza,txfLinePen,prefix,"hex.linePen", "0");
		setKey(pizza,txfTextPen,prefix,"hex.textPen", "22");
		
		setKey(pizza,txfMaxVert,prefix,"hex.maxVertical.value", "10");
		setKey(pizza,txfMaxHoriz,prefix,"hex.maxHorizontal.value", "10");
		setKey(pizza,txfNumVert,prefix,"hex.numberSides.value", "0");
		setKey(pizza,txfNumHoriz,prefix,"hex.numberTopBot.value", "0");
		
		setKey(pizza,cbxMaxVert,prefix,"hex.maxVertical.enabled");
		setKey(pizza,cbxMaxHoriz,prefix,"hex.maxHorizontal.enabled");
		
		setKey(pizza,cbxNumVert,prefix,"hex.numberSides.enabled");
		setKey(pizza,cbxNumTop,prefix,"hex.numberTop.enabled");
		setKey(pizza,cbxNumBot,prefix,"hex.numberBottom.enabled");
	}
	
	private void _setUpGUI() {
		// Components fill three-column rows in add order, so each group of three adds below is one
		// row.
		setLayout(new GridLayout(0,3));
		add(new Label("Hex side size"));
		add(txfSize);
		add(new Label(" (user units)"));
		
		add(new Label("Line pen"));
		add(txfLinePen);
		add(new Label());
		
		add(cbxMaxVert);
		add(txfMaxVert);
		add(new Label(" (hexes)"));
		
		add(cbxMaxHoriz);
		add(txfMaxHoriz);
		add(new Label(" (hexes"));
		
		add(new Label("Number pen"));
		add(txfTextPen);
		add(new Label());
		
		add(cbxNumVert);
		add(new Label("Start numbers at:"));
		add(txfNumVert);
		
		add(cbxNumTop);
		add(cbxNumBot);
		add(txfNumHoriz);
	}
}
