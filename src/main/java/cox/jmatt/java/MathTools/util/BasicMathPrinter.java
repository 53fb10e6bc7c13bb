package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * A generic MathPrinter class, good for testing, because it gives you a simple
 * GUI, debug levels, ...
 */
@SuppressWarnings("serial")
public class BasicMathPrinter extends Panel implements MathPrinter,
		ActionListener, ClipboardOwner {

	/**
	 * The console is public, so other code can append to or clear it directly, bypassing the
	 * checkbox filters.
	 */
	public final TextArea txaConsole = new TextArea();

	/**
	 * Info, Error and Clip start checked. Debug and S Trace start unchecked, so debug messages and
	 * stack traces stay hidden until the user enables them.
	 */
	private Checkbox cbxDebug = new Checkbox("Debug"), cbxInfo = new Checkbox(
			"Info", true), cbxError = new Checkbox("Error", true),
			cbxSTrace = new Checkbox("S Trace"), cbxClip = new Checkbox("Clip",
					true);

	private Button btnClear = new Button("Clr"), btnGo = new Button("Go!");

	public BasicMathPrinter() {
		super();
	}

	/**
	 * Return Basic 'Standard' GUI components for MathPrinter.
	 */
	public final MathPrinter standardGUI() {
		setLayout(new BorderLayout());
		add(new Label(getTitle(), Label.CENTER), BorderLayout.NORTH);
		add(txaConsole, BorderLayout.CENTER);
		add(getControlPanel(true), BorderLayout.EAST);
		return this;
	} // standardGUI

	/**
	 * Return the control panel with the various checkboxes and buttons.
	 */
	public final Panel getControlPanel(boolean vertical) {
		// By default this is one row with as many columns as components. A vertical panel switches
		// to a single column instead.
		Panel pnl = new Panel(new GridLayout(1, 0));

		if (vertical)
			pnl.setLayout(new GridLayout(0, 1));

		pnl.add(new Label(" "));
		// The buttons are shared fields, so every call to this method registers this listener on
		// them once more.
		btnGo.addActionListener(this);
		pnl.add(btnGo);
		pnl.add(new Label(" "));
		pnl.add(cbxInfo);
		pnl.add(cbxDebug);
		pnl.add(cbxError);
		pnl.add(cbxSTrace);
		pnl.add(cbxClip);
		pnl.add(new Label(" "));
		btnClear.addActionListener(this);
		pnl.add(btnClear);
		pnl.add(new Label(" "));
		return pnl;
	} // getControlPanel

	/**
	 * Prints the given string to the screen if applicable
	 * 
	 * @param debugLevel
	 *            - A debugging level: 0 info, 1 debug, 2 error.
	 * @param msg
	 *            - Message to print if it matches the description in
	 *            debugLevel.
	 * @param e
	 *            - Exception (optional) that you want a stack trace for
	 */
	public final void mathLog(byte debugLevel, String msg, Throwable e) {
		String str = null;

		// Levels other than 0, 1 and 2 leave str null, so the message is dropped.
		switch (debugLevel) {
		case 0:
			str = cbxInfo.getState() ? "[I] " : null;
			break;
		case 1:
			str = cbxDebug.getState() ? "[D] " : null;
			break;
		case 2:
			str = cbxError.getState() ? "[E] " : null;
			break;
		default:
			break;
		}
		if (str == null)
			return;
		mathPrintln(str + msg);
		// A stack trace is only considered when the message itself was printed, and then only if S
		// Trace is checked.
		printStackTrace(e);
	} // mathLog

	/**
	 * Print stack trace if appropriate
	 * 
	 * @param e
	 */
	public void printStackTrace(Throwable e) {
		if (e != null && cbxSTrace.getState()) {
			mathPrintln(CapCom.getStackTrace(e));
		}
	}

	/**
	 * Print the given string to the screen.
	 * 
	 * @param msg
	 */
	public final void mathPrintln(String msg) {
		// Null and whitespace-only messages are dropped. For example, mathPrintln("   ") prints
		// nothing.
		if (msg != null && msg.trim().length() >= 1)
			txaConsole.append(msg + "\n");
	}

	/**
	 * Try to copy the given object to the clipboard.
	 * 
	 * Override to change the behavior.
	 * 
	 * @param obj
	 * @return obj AS IS
	 */
	public Object processMathObject(Object obj) {
		if (cbxClip.getState() && obj != null) {
			try {
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				if (cb != null) {
					StringSelection ss = new StringSelection(obj.toString());
					// Passing this as owner makes lostOwnership run when another program replaces
					// the clipboard contents.
					cb.setContents(ss, this);
				} else {
					mathLog((byte) 1,
							"Failed to acquire clipboard.", null);
				} // if
			} catch (Exception e) {
				// Clipboard failures are logged at debug level (1), so they only show when Debug
				// is checked.
				mathLog((byte) 1, "Clipboard error.", e);
			} // catch
		} // if
		// The object is returned unchanged whether or not the copy succeeded.
		return obj;
	}

	/**
	 * Required by the interface ClipboardOwner
	 */
	public void lostOwnership(Clipboard cb, Transferable contents) {
		mathLog((byte) 1, "Clipboard ownership lost.", null);
	}

	/*
	 * Method that explains itself and or executes code we want called at
	 * initialization
	 */
	public void processGoButton() {
		// This instance becomes the CapCom printer before any of the CapCom output below.
		CapCom.setPrinter(this);
		CapCom.println("Global Printer set to: " + toString());
		mathPrintln("Checking all logging levels...");
		mathLog((byte) 0, "Info level is enabled.", null);
		mathLog((byte) 1, "Debug level is enabled.", null);
		mathLog((byte) 2, "Error level is enabled.", null);
		printStackTrace(new Exception("Testing printStackTrace()."));
		// Print Version info
		CapCom.println("- - Version  Info - -");
		try {
			// getResourceAsStream returns null when version.txt is absent. The InputStreamReader
			// constructor then throws, and the catch prints "Unavailable".
			BufferedReader br = new BufferedReader(new InputStreamReader(
					this.getClass().getResourceAsStream("/version.txt")));
			String str = null;
			while ((str = br.readLine()) != null) {
				CapCom.println(str);
			} // while
			br.close();
		} catch (Exception e) {
			CapCom.println("Unavailable");
		} // catch
		CapCom.println("- - - - - - - - - - -");
		mathPrintln("Press [Clr] to clear the screen.");
	} // processGoButton

	public String getTitle() {
		return "Basic MathPrinter";
	}

	public void clearScreen() {
		txaConsole.setText("");
	}

	public void actionPerformed(ActionEvent ae) {
		// Both checks are independent; an event from any other source is ignored.
		if (ae.getSource() == btnClear)
			clearScreen();
		if (ae.getSource() == btnGo)
			processGoButton();
	}

} // BasicMathPrinter
