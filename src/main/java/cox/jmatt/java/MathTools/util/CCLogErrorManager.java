/*
 * Reports logging errors through CapCom, but only when a printer was set at construction, and by
 * default only the first error; printAlways lets every error through.
 */
package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;

import java.util.logging.ErrorManager;

public class CCLogErrorManager extends ErrorManager {

	private static final String[] ERROR_CODES = { "Generic", "Write", "Flush",
			"Close", "Open", "Format" };

	private boolean gotPrinter = false;

	private boolean printAlways = false;

	private boolean firstError = true;

	public CCLogErrorManager() {
		gotPrinter = CapCom.isPrinterSet();
	}

	public CCLogErrorManager(boolean printAlways) {
		this.printAlways = printAlways;
		gotPrinter = CapCom.isPrinterSet();
	}

	/**
	 * Uses CapCom to report the error
	 */
	public void error(String msg, Exception ex, int code) {

		// gotPrinter is read once in the constructor, so a printer set later is never seen.
		if (!gotPrinter)
			return;

		if (!printAlways && !firstError)
			return;

		String codeStr = "Unknown ";
		// Code 5 gives "Format"; codes 6 or -1 give "Unknown ".
		if (code >= 0 && code < ERROR_CODES.length) {
			codeStr = ERROR_CODES[code];
		}
		CapCom.error("Log error [" + codeStr + "]: " + msg, ex);
		firstError = false;

	}

	public void setLogAlways(boolean logAlways) {
		this.printAlways = logAlways;
	}

}
