/*
 * Sends SAX parsing and XSLT transformer callbacks to CapCom logging. Warnings and recoverable
 * errors are logged at debug level, and fatal errors at error level. None of the methods rethrows,
 * so the exception is only logged. Document start and end are also logged at debug level.
 */
package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MTXErrorHandler extends DefaultHandler implements ErrorListener {
	@Override
	public void warning(SAXParseException spEx) {
		CapCom.debug("SAX Warning", spEx);
	}

	@Override
	public void error(SAXParseException spEx) {
		CapCom.debug("SAX Error", spEx);
	}

	@Override
	public void fatalError(SAXParseException spEx) {
		CapCom.error("SAX Fatal!", spEx);
	}

	@Override
	public void warning(TransformerException tExcept) {
		CapCom.debug("Transformer Warning", tExcept);
	}

	@Override
	public void error(TransformerException tExcept) {
		CapCom.debug("Transformer Error", tExcept);
	}

	@Override
	public void fatalError(TransformerException tExcept) {
		CapCom.error("Transformer Fatal!", tExcept);
	}

	@Override
	public void startDocument() {
		CapCom.debug("Starting document...");
	}

	@Override
	public void endDocument() {
		CapCom.debug("Document parsed.");
	}
}
