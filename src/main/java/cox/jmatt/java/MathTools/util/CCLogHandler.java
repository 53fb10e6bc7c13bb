package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class CCLogHandler extends Handler {

	private static final String[] ERROR_CODES = { "Generic", "Write", "Flush",
			"Close", "Open", "Format" };

	/**
	 * The constructor overwrites this with CapCom.isPrinterSet(), read once at construction.
	 */
	private boolean gotPrinter = true;

	// only used if this.reportError() is called.. If super class is
	// doing it, its their responsibility
	private boolean printAlways = false;

	private boolean firstError = true;

	// if true, defer to ErrorManager.. else print to CapCom
	private boolean useErrorManager = false;

	private Formatter myFormatter = null;

	private Formatter myDefaultFormatter = new SimpleFormatter();

	public CCLogHandler() {
		gotPrinter = CapCom.isPrinterSet();
	}

	/**
	 * Nothing is buffered, so there is nothing to flush.
	 */
	public void flush() {
	} // flush

	/**
	 * Closes the logger by releasing its formatters.
	 */
	public void close() {
		myFormatter = null;
		myDefaultFormatter = null;
	} // close

	public void publish(LogRecord arg0) {

		// A printer, the handler's level and its filter all decide.
		if (!isLoggable(arg0))
			return;

		if (arg0 == null || arg0.getLevel() == null)
			return;

		// A formatter set through setFormatter takes precedence. Otherwise the SimpleFormatter
		// fallback is used.
		myFormatter = getFormatter();

		// no formatter set, fall back to the default one
		if (myFormatter == null) {
			myFormatter = myDefaultFormatter;
		}

		String logMsg = myFormatter.format(arg0);

		// now print according to log level
		int val = arg0.getLevel().intValue();
		// WARNING and SEVERE go to error, INFO to info, and CONFIG and every finer level to debug.
		if (val >= Level.WARNING.intValue()) {
			CapCom.error(logMsg);
		} else if (val >= Level.INFO.intValue()) {
			CapCom.info(logMsg);
		} else {
			CapCom.debug(logMsg);
		}

	}

	/**
	 * If we didn't get a printer, then report we cannot print
	 */
	public boolean isLoggable(LogRecord record) {
		// With no printer, every record is reported as not loggable, so callers can skip building
		// it.
		return gotPrinter && super.isLoggable(record);
	}

	protected void reportError(String msg, Exception ex, int code) {

		if (!printAlways && !firstError)
			return;

		// The flag is cleared before either branch runs. Without printAlways, even an error handed
		// to the ErrorManager suppresses all later ones.
		firstError = false;

		if (useErrorManager) {
			// Handler.reportError forwards the error to this handler's ErrorManager.
			super.reportError(msg, ex, code);
		} else {

			if (!gotPrinter)
				return;

			String codeStr = "Unknown ";
			if (code >= 0 && code < ERROR_CODES.length) {
				codeStr = ERROR_CODES[code];
			}

			CapCom.error("Log error [" + codeStr + "]: " + msg, ex);

		}

	} // reportError

	/**
	 * 
	 * @param logAlways
	 *            - Report each error in this LogHandler as it occurs.
	 */
	public void setLogAlways(boolean logAlways) {
		this.printAlways = logAlways;
	} // setLogAlways

	/**
	 * 
	 * @param useErrorManager
	 *            - If true, this Handler uses the ErrorManager to report
	 *            errors. If false, this Handler will use CC to report errors.
	 * @see #reportError(String, Exception, int)
	 */
	public void setUseErrorManager(boolean useErrorManager) {
		this.useErrorManager = useErrorManager;
	} // setUseErrorManager

}
