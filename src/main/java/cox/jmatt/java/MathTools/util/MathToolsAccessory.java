package cox.jmatt.java.MathTools.util;

/**
 * Optionally implement this in <code>EXTERNAL</code> classes to access methods in those classes
 * in custom scripting engines.
 *
 */
public interface MathToolsAccessory {

	/**
	 * Classes that implement this should return a valid Object when the error output is not intended to
	 * be the returned Object. The error output is accessed via .getMessage().
	 * @param name
	 * @param args
	 */
	public Object processCommand(String name, Object... args);
	
}
