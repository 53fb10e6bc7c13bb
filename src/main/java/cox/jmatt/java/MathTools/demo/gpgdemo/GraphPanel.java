/*
 * Base for the option panels that draw one kind of graph paper into an SVGTag and save their
 * settings as properties text. Subclasses write their widgets out in toPizza and read them back in
 * eatPizza. loadPizza and eatGlobalPizza feed eatPizza from a file, a classpath resource, literal
 * text or CapCom's shared properties. The debug flag is the static GPGenerator.GP_DEBUG, which all
 * panels share.
 */
package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Checkbox;
import java.awt.Panel;
import java.awt.TextField;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

public abstract class GraphPanel extends Panel{
	// /////////////////////////////////
	// STATIC
	public static final void setGPDebugMode(boolean debug) {
		GPGenerator.GP_DEBUG = debug;
	}
	
	public final void setGPDebug(boolean debug) { GPGenerator.GP_DEBUG = debug; }

	// /////////////////////////////////
	// DYNAMIC
	protected final boolean GP_DEBUG() { return GPGenerator.GP_DEBUG; }
	/**
	 * The default only logs; subclasses draw inside the box these four edges bound.
	 */
	public void drawGraph(final int top, final int bottom, final int left, final int right, final SVGTag paper) {
		CapCom.debug("Drawing paper");
	}
	
	public void reset() {
		CapCom.debug("Reset: "+this.getClass().getSimpleName());
	}

	public abstract String toPizza(String prefix);
	
	public abstract void eatPizza(Properties pizza, String prefix);
	
	public void eatGlobalPizza(String prefix) {
		eatPizza(CapCom.getPizza(),prefix);
	}
	
	/**
	 * When asFile is false, resource is itself the properties text; otherwise it names a classpath
	 * resource (asRes) or a file path. Any failure, including a missing resource for which
	 * getResourceAsStream gives null, is logged, and eatPizza is then not called.
	 */
	public void loadPizza(String resource, String prefix, boolean asFile, boolean asRes) {
		if( !Question.validString(resource) )
			return;

		InputStream in = null;
		try{
			Properties pizza = new Properties();

			if( asFile ) {
				if( asRes )
					in = this.getClass().getResourceAsStream(resource);
				else
					in = new FileInputStream(resource);
				pizza.load(in);
			}
			else
				pizza.load(new StringReader(resource));

			eatPizza(pizza, prefix);

		} catch( Exception e ) {
			CapCom.error("Error loading pizza.",e);
		} finally {
			if( in != null )
				try{ in.close(); } catch( Exception e ) {}
		}
	}
	
	public int asInt(String num, int def, Integer min, Integer max) {
		// Falls back to def when num can't be parsed, then clamps to [min, max].
		int retVal = def;
		
		try{
			retVal = Integer.parseInt(num);
		} catch(Exception e) {
			CapCom.debug("Integer exception parsing: "+num,e);
		}
		
		// A null bound means no limit. The clamp applies to def too, and max is checked last, so
		// with min 5 and max 3 every input gives 3.
		if ( min != null && retVal < min )
			retVal = min;
		if ( max != null && retVal > max )
			retVal = max;
		
		return retVal;
	}
	
	public int getPen( TextField txfPen, final int def ) {
		// A negative def becomes 0. Text from the field is clamped to 0..30: text 45 gives 30 and
		// unparseable text gives dflt. A null field returns dflt without the 30 cap.
		int dflt = 0;
		if( def < 0 )
			dflt = 0;
		else
			dflt = def;
		
		if( txfPen == null )
			return dflt;
		else
			return asInt(txfPen.getText(), dflt, 0, 30);
	}
	
	public int getPen( TextField txfPen ) {
		return getPen(txfPen,0);
	}
	
	public double asDouble(String num, double def, Double min, Double max) {
		// Falls back to def when num can't be parsed, then clamps to [min, max].
		double retVal = def;
		
		try{
			retVal = Double.parseDouble(num);
		} catch(Exception e) {
			CapCom.debug("Double exception parsing: "+num,e);
		}
		
		if ( min != null && retVal < min )
			retVal = min;
		if ( max != null && retVal > max )
			retVal = max;
		
		return retVal;
	}
	
	protected String getKey(TextField txf, String prefix, String suffix) {
		if( txf == null || !Question.validString(suffix) )
			return "";
		
		if (prefix == null)
			prefix = "";

		// Builds one properties line; prefix a., suffix hex.linePen and text 0 give
		// a.hex.linePen=0. An empty result writes nothing.
		return prefix+suffix+"="+txf.getText()+"\n";
	}
	
	protected String getKey(Checkbox cbx, String prefix, String suffix) {
		if( cbx == null || !Question.validString(suffix) )
			return "";
		
		if (prefix == null)
			prefix = "";

		return prefix+suffix+"="+cbx.getState()+"\n";
	}
	
	protected void setKey(Properties pizza, TextField txf, String prefix, String suffix, String def) {
		if( pizza == null || txf == null || !Question.validString(suffix) )
			return;

		if( def == null )
			def = "";
		if( prefix == null )
			prefix = "";

		txf.setText(pizza.getProperty(prefix+suffix,def));
	}
	
	protected void setKey(Properties pizza, Checkbox cbx, String prefix, String suffix) {
		if( pizza == null || cbx == null || !Question.validString(suffix) )
			return;

		if( prefix == null )
			prefix = "";

		// Only a value equal to true, ignoring case, checks the box; a missing key or any other
		// value unchecks it.
		cbx.setState("true".equalsIgnoreCase(pizza.getProperty(prefix+suffix)));
	}
}
