/*
 * Hands out one shared instance of each graph panel, creating it on first request and keeping it
 * in a static GPickle field. It also forwards margin settings to the main generator held in
 * GPickle.gpgMain. A panel that stores itself in GPickle from its constructor, as HexGridPanel
 * does, is the one later calls return. While gpgMain is null, the margin calls do nothing or
 * return a comment line.
 */
package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public class GraphPanelFactory {
	/**
	 * Sets the same static flag as GraphPanel.setGPDebugMode and setGPDebug.
	 */
	public static final void setGPDebugMode(boolean debug) {
		GPGenerator.GP_DEBUG = debug;
	}
	
	public final void setGPDebug(boolean debug) { GPGenerator.GP_DEBUG = debug; }
	public void addPens( final SVGTag paper) { GPGenerator.addPens(paper); }
	
	public void setMarginPizza(final String pizza) {
		if( GPickle.gpgMain != null )
			GPickle.gpgMain.setPizza(pizza);
	}
	
	/**
	 * The text comes from gpgMain.toPizza, or is a single properties comment line when there is no
	 * main generator.
	 */
	public String getMarginPizza(String prefix) {
		if( GPickle.gpgMain == null )
			return "# GUI GPGenerator not defined."; 
		
		return GPickle.gpgMain.toPizza(prefix);
	}
	
	/**
	 * Reads the properties text given, as the Pizza card's Eat Pizza reads the card's text.
	 */
	public void eatMarginPizza(String pizza) {
		if( GPickle.gpgMain == null || pizza == null )
			return;
		Properties p = new Properties();
		// A read error is only logged; whatever loaded so far is still passed on, with a null
		// prefix.
		try { p.load(new StringReader(pizza)); }
		catch( IOException e ) { CapCom.error("Error reading margin pizza", e); }
		GPickle.gpgMain.eatPizza(p, null);
	}
	
	
	/**
	 * Lazy getter: the first call builds the panel, and later calls return that same object, so
	 * its widget values persist between uses. Every getter below follows this pattern.
	 */
	public QuadrillePanel quadrille() {
		if( GPickle.gpgQuadrillePanel == null ) 
			GPickle.gpgQuadrillePanel = new QuadrillePanel();
		return GPickle.gpgQuadrillePanel; 
	}
	
	public PolarPanel polar() {
		if( GPickle.gpgPolarPanel == null ) 
			GPickle.gpgPolarPanel = new PolarPanel();
		return GPickle.gpgPolarPanel; 
	}
	
	public LogPanel logarithmic() {
		if( GPickle.gpgLogPanel == null ) 
			GPickle.gpgLogPanel = new LogPanel();
		return GPickle.gpgLogPanel; 
	}
	
	public LedgerPanel ledger() { 
		if( GPickle.gpgLedgerPanel == null ) 
			GPickle.gpgLedgerPanel = new LedgerPanel();
		return GPickle.gpgLedgerPanel; 
	}
	
	public BPSPanel bps() {
		if( GPickle.gpgBPSPanel == null ) 
			GPickle.gpgBPSPanel = new BPSPanel();
		return  GPickle.gpgBPSPanel; 
	}
	
	public BarChartPanel barChart() {
		if( GPickle.gpgBarChart == null ) 
			GPickle.gpgBarChart = new BarChartPanel();
		return  GPickle.gpgBarChart; 
	}
	
	public HexGridPanel hex() {
		if( GPickle.gpgHexGrid == null ) 
			GPickle.gpgHexGrid = new HexGridPanel();
		return  GPickle.gpgHexGrid;
	}
	
	public MusicPanel music() {
		if( GPickle.gpgMusic == null ) 
			GPickle.gpgMusic = new MusicPanel();
		return  GPickle.gpgMusic;
	}
	
	public LetteringPanel lettering() {
		if( GPickle.gpgLettering == null ) 
			GPickle.gpgLettering = new LetteringPanel();
		return  GPickle.gpgLettering;
	}
	
	public OffsetQuadPanel offsetQuad() {
		if( GPickle.gpgOffsetQuad == null ) 
			GPickle.gpgOffsetQuad = new OffsetQuadPanel();
		return  GPickle.gpgOffsetQuad;
	}
	
	public SymmetricLogPanel symLog() {
		if( GPickle.gpgSymmetricLog == null ) 
			GPickle.gpgSymmetricLog = new SymmetricLogPanel();
		return  GPickle.gpgSymmetricLog;
	}
	
	public IsometricPanel isometric() {
		if( GPickle.gpgIsometric == null ) 
			GPickle.gpgIsometric = new IsometricPanel();
		return  GPickle.gpgIsometric;
	}
	
	public PerspectivePanel perspective() {
		if( GPickle.gpgPerspective == null ) 
			GPickle.gpgPerspective = new PerspectivePanel();
		return  GPickle.gpgPerspective;
	}
}
