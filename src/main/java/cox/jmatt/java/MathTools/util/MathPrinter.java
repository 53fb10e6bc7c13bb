package cox.jmatt.java.MathTools.util;

/**
 * Handles display I/O.
 */
public interface MathPrinter {
		
	// Use these instead of constants in JavaScript.
	public static final byte LOG_INFO = 0;
	/**
	 * Levels are plain byte values that MathConsole passes unchanged to the printer or to CapCom.
	 * LOG_INFO is 0, LOG_DEBUG 1 and LOG_ERROR 2.
	 */
	public static final byte LOG_DEBUG = 1;
	public static final byte LOG_ERROR = 2;
	
	/**
	 * A request to log information to the GUI. If the GUI is not available, other
	 * outputs such as {@link System#out} are used.
	 * @param level to define it's importance.
	 * @param msg to describe the output.
	 * @param err to optionally provide information about an exception.
	 */
	public void mathLog(byte level, String msg, Throwable err);
	
	/**
	 * A request to print information to the GUI. If the GUI is not available, other
	 * outputs such as {@link System#out} are used.
	 * @param toPrint
	 */
	public void mathPrintln(String toPrint);

	/**
	 * A request to further process an Object. May operate on or modify the parameter object.
	 * @param toProcess
	 * @return an Object considered to be the return from this method. Does not always return a different object from the one passed in.
	 */
	public Object processMathObject(Object toProcess);
	
}
