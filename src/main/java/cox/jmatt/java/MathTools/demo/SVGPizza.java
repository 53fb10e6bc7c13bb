/*
 * Demo panel that builds one StylePen or SVG tag each time Go is pressed and prints its text
 * through CapCom. The first letter of the selected menu entry picks which one. The PizzaPanel
 * constructor calls getNorthPanel, which sets up myPicker. processGoButton calls eatPizza first so
 * that the asDouble, asString and asBoolean readings match the current text.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.markup.svg.CircleTag;
import cox.jmatt.java.MathTools.markup.svg.EllipseTag;
import cox.jmatt.java.MathTools.markup.svg.LineTag;
import cox.jmatt.java.MathTools.markup.svg.PathTag;
import cox.jmatt.java.MathTools.markup.svg.PolygonTag;
import cox.jmatt.java.MathTools.markup.svg.RectangleTag;
import cox.jmatt.java.MathTools.markup.svg.StylePen;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

/**
 * The test case pizza panel for the SVG classes.
 */
public class SVGPizza extends PizzaPanel {
	
/* INSTANCE FIELDS */
	
   private Choice myPicker;
	
	
/**
 * Create a panel to go north of the main PizzaPanel. This is intended for making option
 * choices in the particular PizzaPanel class.
 */
public Panel getNorthPanel(){
	// The superclass constructor runs this before subclass field initializers; myPicker has none,
	// so the value stays.
	myPicker = new Choice();
	Panel pan = new Panel(new BorderLayout());
	pan.add(new Label("SVG Generator Test Pizza", Label.CENTER), BorderLayout.NORTH);
	pan.add(myPicker, BorderLayout.SOUTH);
	myPicker.add("A. Print a StylePen with stroke(color) s.0, fill-rule b.1, and stroke-linejoin char.2.");
	// The labels show s.N, but cases B to F read these values with asDouble, so non-numeric text
	// becomes 0.0.
	myPicker.add("B. <circle cx='s.0' cy='s.1' r='s.2' />");
	myPicker.add("C. <ellipse cx='s.0' cy='s.1' rx='s.2' ry='s.3' />");
	myPicker.add("D. <line x1='s.0' y1='s.1' x2='s.2' y2='s.3' />");
	myPicker.add("E. <rect x='s.0' y='s.1' width='s.2' height='s.3' />");
	myPicker.add("F. Rounded <rect x='s.0' y='s.1' width='s.2' height='s.3' rx='s.4' ry='s.5' />");
	myPicker.add("G. PathTag.arcTo(d.0, d.1, d.2, b.3, b.4, d.5, d.6).");
	myPicker.add("H. <poly (b.0?GON:LINE) points='splint(s.1)' />");
	return pan;
}
	
/**
 * Code to process the dataset of the GO button based on the selected item from
 * the choice panel.
 */
public void processGoButton(){
	// The appended spaces keep charAt(0) valid.
	String inputData = myPicker.getSelectedItem() + "  ";
	eatPizza();
	StylePen pen;
	PolygonTag pg;
	
	switch (inputData.charAt(0)) {
		case 'A':
			pen = new StylePen();
			pen.setStroke(asString(0));  pen.setFillNonzero(asBoolean(1));
			// The appended space keeps charAt(0) in range: an empty par.2 passes ' ' as the line
			// join.
			pen.setStrokeLinejoin((asString(2)+" ").charAt(0));
			CapCom.println("Raw data: " + pen.toString());
			CapCom.println("CSS: " + pen.toCSS());
			CapCom.println("Att. String: " + pen.toAttribute());
			break;
		case 'B':
			CircleTag crc = new CircleTag(asDouble(0), asDouble(1), asDouble(2));
			CapCom.println(crc.toString());
			break;
		case 'C':
			EllipseTag el = new EllipseTag(asDouble(0), asDouble(1), asDouble(2),
					asDouble(3));
			CapCom.println(el.toString());
			break;
		case 'D':
			LineTag ln = new LineTag(asDouble(0), asDouble(1), asDouble(2),
					asDouble(3));
			CapCom.println(ln.toString());
			break;
		case 'E':
			RectangleTag rt = new RectangleTag(asDouble(0), asDouble(1), asDouble(2),
					asDouble(3));
			CapCom.println(rt.toString());
			break;
		case 'F':
			rt = new RectangleTag(asDouble(0), asDouble(1), asDouble(2), asDouble(3),
					asDouble(4), asDouble(5));
			CapCom.println(rt.toString());
			break;
		case 'G':
			PathTag pt = new PathTag();
			CapCom.println(pt.arcTo(asDouble(0), asDouble(1), asDouble(2), asBoolean(3), 
					asBoolean(4), asDouble(5), asDouble(6)).toString());
			break;
		case 'H':
			// b.0 goes to setPolygon on a new PolygonTag before any vertex is added.
			pg = new PolygonTag(); pg.setPolygon(asBoolean(0));
			// splint turns par.1 into an int array. The loop reads it in x,y pairs, so an odd
			// count drops the last value: five numbers give pts.length/2 = 2 vertices.
			int[] pts = Arithmetic.splint(asString(1), false, false);
			for (int j = 0; j < pts.length/2; j++)
				pg.addVertex(pts[2*j], pts[2*j+1]);
			CapCom.println(pg.toString());
			break;
	}
}

}
