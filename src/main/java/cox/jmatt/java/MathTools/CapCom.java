package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.demo.gpgdemo.GraphPanelFactory;
import cox.jmatt.java.MathTools.graphing.GraphEngineFactory;
import cox.jmatt.java.MathTools.markup.SimpleTagImpl;
import cox.jmatt.java.MathTools.markup.html.MathGenHTML;
import cox.jmatt.java.MathTools.markup.latex.MathGenLatex;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.test.COFormatterFactory;
import cox.jmatt.java.MathTools.test.MTest;
import cox.jmatt.java.MathTools.test.MathTestFormatter;
import cox.jmatt.java.MathTools.util.MAuthenticator;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;
import cox.jmatt.java.MathTools.util.MTXProcessor;
import cox.jmatt.java.MathTools.util.MathConsole;
import cox.jmatt.java.MathTools.util.MathDBC;
import cox.jmatt.java.MathTools.util.MathFileIO;
import cox.jmatt.java.MathTools.util.MathPrinter;
import cox.jmatt.java.MathTools.util.MathToolsAccessory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.script.ScriptEngine;

/**
 * <tt>CapCom</tt> is the static point of access for shared services of
 * the MathTools package: logging through the MathPrinter,
 * authentication through the MAuthenticator, class loading, shared
 * objects and the installation of standard objects into script engines.
 * 
 */
public class CapCom {

	/**
	 * The Printer of the MathTools packages.
	 * 
	 * @see MathPrinter
	*/
	private static MathPrinter    thePrinter      = null;

	/**
	 * Properties stored by {@link #setPizza(Properties)}; only copies
	 * are handed out by {@link #getPizza()}.
	 * 
	 * @see Properties
	 */
	private static Properties thePizza = null;

	/**
	 * The MAuthenticator used to check and generate authentication
	 * codes.
	 * 
	 * @see MAuthenticator
	 */
	private static MAuthenticator theChecker = null;

	/**
	 * Counter returned and incremented by {@link #hitCount()}.
	 */
	private static long           numHits         = 0L;

	/**
	 * The theShelf field is a way to keep data persistent while the
	 * class is loaded. This is just a simple <tt>Hashtable</tt>. Add,
	 * retrieve, replace, or remove Objects with the methods below.
	 *
	 * @see #storeObject(String, Object)
	 * @see #getObject(String)
	 * @see #removeObject(String)
	 */
	private static Hashtable<String, Object> theShelf        = new Hashtable<String, Object>();

	/**
	 * A ClassLoader for the Math packages. Objects that use methods from
	 * CapCom to instantiate other classes should use the Math
	 * ClassLoader returned by the
	 * {@link #getMathClassLoader() getMathClassLoader} method.
	 *
	 * @see #setMathClassLoader(ClassLoader)
	 * @see #getMathClassLoader()
	 */
	private static ClassLoader myClassLoader = null;
	
	/**
	 * A JNDI <tt>Context</tt> object that may be set and retrieved via
	 * the {@link #getNamingContext() getNamingContext} method.
	 */
	private static Context theContext = null;
	
	/**
	 * Used to store the return value of a script, so the calling process
	 * can get the data without another means of transfer.
	 */
	private static Object theScriptReturn = null;

	/**
	 * Access flag for console access to the authenticator. It should
	 * always be set to <tt>false</tt> if the script writers are
	 * <em>not</em> trusted.
	 */
	public static boolean allowConsoleAuthenticatorAccess = false;

	/**
	 * Flag to allow the use of <tt>MathToolsAccessory</tt> objects.
	 * 
	 */
	public static boolean allowAccessories = false;

	/**
	 * Empty private constructor to prevent other classes from making an
	 * instance of CapCom.
	 */
	private CapCom() {

	}

	/**
	 * Returns the ClassLoader that should be used to dynamically
	 * instantiate classes in the Math packages. If none was set, the
	 * ClassLoader of CapCom is used.
	 *
	 * @return The ClassLoader that should be used to load all Math classes.
	 */
	public static ClassLoader getMathClassLoader() {
		// Lazily falls back to the loader that loaded CapCom. After setMathClassLoader(null), the
		// next call sets this fallback again.
		if (CapCom.myClassLoader==null) {
			try {
				myClassLoader = Class.forName("cox.jmatt.java.MathTools.CapCom").getClassLoader();
			}
			catch (Exception ex) {
				CapCom.error("Exception setting Math ClassLoader", ex);
			}
		}
		return CapCom.myClassLoader;
	}

	/**
	 * Sets the ClassLoader that the MathTools should use to load or create
	 * instances of dynamic classes. To clear the value, pass this method a
	 * value of null.
	 *
	 * @param myLoader The ClassLoader to set to be used by all objects.
	 */
	public static void setMathClassLoader(ClassLoader myLoader) {
		// Logged before the change, through the current printer.
		CapCom.debug("MathClassLoader"+((myLoader==null)?" cleared.":(" set: "+myLoader.toString())));
		myClassLoader = myLoader;
	}
	
	/**
	 * Retrieves the JNDI <tt>Context</tt> that was set, if any.
	 *
	 * @return The JNDI naming context.
	 */
	public static Context getNamingContext() {
		return CapCom.theContext;
	}

	/**
	 * Sets the JNDI <tt>Context</tt>.
	 *
	 * @param theContext JNDI <tt>Context</tt> to store.
	 */
	public static void setNamingContext(Context theContext) {
		CapCom.theContext = theContext;
	}
	
	/**
	 * Loads className through the Math ClassLoader, which needs a public no-argument constructor,
	 * then passes config to initMAuthenticator. The old authenticator is dropped first, so a blank
	 * name or failed load leaves none installed and authenticate returns false.
	 */
	public static void setMAuthenticator(String className, Object config) {
		// clear any previous authenticator
		CapCom.theChecker = null;
		if (!Question.validString(className)) {
			return;
		}
		try {
			// A class that is not an MAuthenticator fails the cast before assignment, so the field
			// stays null.
			CapCom.theChecker = (MAuthenticator) Class.forName(className, true, CapCom.getMathClassLoader()).newInstance();
			if (CapCom.theChecker!=null) {
				CapCom.theChecker.initMAuthenticator(config);
			}
		}
		catch (Exception ex) {
			CapCom.error("Error setting MAuthenticator", ex);
		}
	}

	/**
	 * Returns false whenever no authenticator is installed.
	 */
	public static boolean authenticate(byte type, String code) {
		if (CapCom.theChecker==null) {
			return false;
		}
		return CapCom.theChecker.mAuthenticate(type, code);
	}

	/**
	 * Returns an empty array when no authenticator is installed.
	 */
	public static String[] generateAuthenticationCodes(byte type, int length, Object... args) {
		String[] retval = {};
		if (CapCom.theChecker==null) {
			return retval;
		}
		return CapCom.theChecker.generateCodes(type, length, args);
	}

	/**
	 * Returns null while {@link #allowAccessories} is off, for a blank name or any failure to
	 * load, construct or cast. The failure is logged without the exception.
	 */
	public static MathToolsAccessory createAccessory(String classname) {
		MathToolsAccessory retval = null;
		if (!Question.validString(classname)) {
			return retval;
		}
		if (!CapCom.allowAccessories) {
			CapCom.error("Accessories are not allowed: "+classname);
			return retval;
		}
		try{
			retval = (MathToolsAccessory) Class.forName(classname, true, CapCom.getMathClassLoader()).newInstance();
		}
		catch(Exception ex) {
			CapCom.error("Error creating: "+classname);
		}
		return retval;
	}

	/**
	 * Passing null turns off all printing and logging, since every output method returns early
	 * without a printer.
	 */
	public static void setPrinter(MathPrinter myprinter) {
		thePrinter = myprinter;
	}

	public static boolean isPrinterSet() {
		return (thePrinter!=null);
	}

	public static void mathPrintln(String toPrint) {
		if (thePrinter==null) {
			return;
		}
		thePrinter.mathPrintln(toPrint);
	}

	public static void println(String toPrint) {
		CapCom.mathPrintln(toPrint);
	}

	/**
	 * Without a printer, the object comes back unchanged.
	 */
	public static Object processMathObject(Object theObject) {
		if (thePrinter==null) {
			return theObject;
		}
		return CapCom.thePrinter.processMathObject(theObject);
	}

	/**
	 * Levels used in this class: 0 info, 1 debug, 2 error.
	 */
	public static void mathLog(byte level, String message, Throwable ex) {
		if (thePrinter == null) {
			return;
		}
		thePrinter.mathLog(level, message, ex);
	}

	/**
	 * Logs an error message (level 2) through the MathPrinter, if one
	 * is set.
	*/
	public static void error(String message) {
		CapCom.mathLog((byte) 2, message, null);
	}

	/**
	 * Logs an error message (level 2) with a Throwable through the
	 * MathPrinter, if one is set.
	*/
	public static void error(String message, Throwable ex) {
		CapCom.mathLog((byte) 2, message, ex);
	}

	/**
	 * Logs a debug message (level 1) through the MathPrinter, if one is
	 * set.
	 *
	 * @param message The message to be sent to printing method
	 */
	public static void debug(String message) {
		CapCom.mathLog((byte) 1, message, null);
	}

	/**
	 * Logs a debug message (level 1) with a Throwable through the
	 * MathPrinter, if one is set.
	 */
	public static void debug(String message, Throwable ex) {
		CapCom.mathLog((byte) 1, message, ex);
	}

	/**
	 * Logs an info message (level 0) through the MathPrinter, if one is
	 * set.
	 */
	public static void info(String message) {
		CapCom.mathLog((byte) 0, message, null);
	}

	/**
	 * Logs an info message (level 0) with a Throwable through the
	 * MathPrinter, if one is set.
	 */
	public static void info(String message, Throwable ex) {
		CapCom.mathLog((byte) 0, message, ex);
	}

	/**
	 * Extracts the stack trace from a throwable object and returns it as
	 * a printable string representing the stack trace prepared by the the
	 * Throwable instance's <tt>printStackTrace()</tt> method.
	 *
	 * @param ex The Throwable instance from which to extract a stack
	 *           trace.
	 *
	 * @return A printable string of the Throwable's stack trace. If the
	 *         Throwable instance is null, an empty string is returned.
	 */
	public static String getStackTrace(Throwable ex) {
		if (ex == null) {
			return "";
		}
		// Returned if writing the trace throws.
		String retval = "CapCom: Error extracting Stack Trace.";
		try {
			// output a string from the object
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos, true);
			ex.printStackTrace(ps);
			ps.flush();
			ps.close();
			baos.flush();
			baos.close();
			// toString() decodes with the platform default charset.
			retval = baos.toString();
		}
		catch (Exception exc) {
			/* just ignore any exceptions stemming from this process */
		}
		return retval;
	}

	/**
	 * Keeps a copy so later changes to the caller's Properties do not show here. Only its entries
	 * are copied, not any defaults list.
	 */
	public static void setPizza(Properties toPizza) {
		if (toPizza==null) {
			thePizza = null;
			return;
		}
		// make a copy!!
		thePizza = new Properties ();
		thePizza.putAll(toPizza);
	}
	
	/**
	 * Never null and never the stored object, so changes to the result are not kept.
	 */
	public static Properties getPizza() {
		if (CapCom.thePizza == null) {
			return new Properties();
		}
		// make sure not to pass the original!!
		Properties retval = new Properties();
		retval.putAll(thePizza);
		return retval;
	}

	/**
	 * Returns the count before adding one, so the first call returns 0.
	 */
	public static long hitCount() {
		return numHits++;
	}

	public static void storeObject(String label, Object theObject) {
		// Hashtable throws NullPointerException on null keys and values; this check skips them
		// silently instead.
		if (Question.validString(label) && theObject!=null) {
			theShelf.put(label, theObject);
		}
	}

	/**
	 * Since null is never stored, null means the label is absent or invalid.
	 */
	public static Object getObject(String label) {
		if (Question.validString(label) && theShelf.containsKey(label)) {
			return theShelf.get(label);
		}
		return null;
	}

	public static Object removeObject(String label) {
		if (!Question.validString(label)) {
			return null;
		}
		return theShelf.remove(label);
	}

	/**
	 * One shared slot; each call replaces the previous value.
	 */
	public static void setScriptReturnObject(Object retval) {
		theScriptReturn = retval;
	}

	public static Object getScriptReturnObject() {
		return theScriptReturn;
	}

	/**
	 * Scripts reach each object by the key given here, so renaming a key breaks scripts that use
	 * it. "MFile" is added only when fileio is set, and "Notebook" only when notebook is set.
	 */
	public static final void installStandardObjects(ScriptEngine se, boolean notebook, boolean fileio) {
		if (se==null) {
			return;
		}

		se.put("Console", new MathConsole());
		se.put("MEngine", new MathEngine());
		se.put("Question", new Question());
		se.put("Arithmetic", new Arithmetic());
		se.put("MathXML", new MathXML());
		se.put("Polynomial", new Polynomial());
		se.put("Percent", new Percent());
		se.put("MFraction", new MFraction());
		se.put("MStat", new MathStat());

		se.put("MBuilder", new MMatrixBuilder());
		se.put("MMatrix", new MMatrix());

		se.put("MComplex", new MComplex());
		se.put("MSet", MathSet.realNumbers());

		se.put("MTest", new MTest());
		se.put("MEquation", new MEquation());
		se.put("MRadical", new MRadical());
		se.put("MTXPro", new MTXProcessor());
		se.put("MGraph", GraphEngineFactory.newInstance());
		if (fileio) {
			se.put("MFile", MathFileIO.newInstance());
		}		

		se.put("MDraw", new MathDrawSVG());
		se.put("MathHTM", new MathGenHTML());
		se.put("SimpleTag", new SimpleTagImpl());
		se.put("MathDB", new MathDBC());
		se.put("MTFormatter", new MathTestFormatter());
		se.put("COFormat", new COFormatterFactory());
		if (notebook) se.put("Notebook", new GraphPanelFactory());
		se.put("MLatex", new MathGenLatex());
	}
	
}
