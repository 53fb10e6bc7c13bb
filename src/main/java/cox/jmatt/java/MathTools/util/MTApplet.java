/*
 * Builds an AWT applet console that shows log and print output from the MathTools library and
 * hands out new instances of its classes to page scripts. setUpGUI lays out the text area, the
 * log-level checkboxes and two buttons, and reads applet parameters into CapCom flags and the
 * calculator switch. Once setAsPrinter registers the applet with CapCom, mathLog and mathPrintln
 * write into the text area, and processMathObject can also copy results to the system clipboard.
 * Resource streams opened through the helper methods go into a static list, and destroy closes
 * them after MathDBC.closeAll.
 */
package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MComplex;
import cox.jmatt.java.MathTools.MEquation;
import cox.jmatt.java.MathTools.MFraction;
import cox.jmatt.java.MathTools.MRadical;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.MathSet;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Percent;
import cox.jmatt.java.MathTools.Polynomial;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.gpgdemo.GraphPanelFactory;
import cox.jmatt.java.MathTools.graphing.GraphEngineFactory;
import cox.jmatt.java.MathTools.markup.SimpleTagImpl;
import cox.jmatt.java.MathTools.markup.html.MathGenHTML;
import cox.jmatt.java.MathTools.markup.latex.MathGenLatex;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.test.COFormatterFactory;
import cox.jmatt.java.MathTools.test.MTest;
import cox.jmatt.java.MathTools.test.MathTestFormatter;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.Vector;

/**
 * Applet with a log console that acts as a MathPrinter and offers factory methods for the MathTools classes.
 */
public class MTApplet extends Applet implements ActionListener, MathPrinter, ClipboardOwner {
    private TextArea txaConsole = new TextArea();
    private Checkbox cbxInfo = new Checkbox("I");
    private Checkbox cbxDebug = new Checkbox("D");
    private Checkbox cbxError = new Checkbox("E");
    private Checkbox cbxStackTrace = new Checkbox("ST");
    private Checkbox cbxClip = new Checkbox("CB", true);
    private Button btnClear = new Button("Clr");
    private Button btnCalc = new Button("Calc");
    /**
     * Makes setUpGUI run only once, so a call before or after init does not add the components and
     * listeners twice.
     */
    private boolean amInited = false;
    /**
     * Stays false unless the control.Calculator parameter is "true"; until then showCalc does
     * nothing.
     */
    private boolean calcEnabled = false;

    /**
     * Static, so it is shared by every applet instance in the JVM; closeAll on any instance closes
     * every tracked stream.
     */
    private static Vector<InputStream> openStreams = new Vector<InputStream>();

    /**
     * Created on the first showCalc call and kept afterwards, even after it is disposed.
     */
    private Dialog dlgCalc = null;

    @Override
    public void init() {
        setUpGUI();
    }

    public final void setUpGUI() {
        if (amInited)
            return;
        amInited = true;

        setLayout(new BorderLayout());

        this.add(txaConsole, BorderLayout.CENTER);
        btnClear.addActionListener(this);
        this.add(btnClear, BorderLayout.EAST);

        Panel pnlLeft = new Panel(new GridLayout(0, 1));
        pnlLeft.add(cbxDebug);
        pnlLeft.add(cbxError);
        pnlLeft.add(cbxInfo);
        pnlLeft.add(cbxStackTrace);
        pnlLeft.add(cbxClip);
        pnlLeft.add(btnCalc);
        btnCalc.addActionListener(this);
        this.add(pnlLeft, BorderLayout.WEST);

        // A missing parameter gives null, and equalsIgnoreCase(null) is false, so each flag is
        // only set when the parameter is literally "true" in any case.
        CapCom.allowConsoleAuthenticatorAccess = "true".equalsIgnoreCase(this.getParameter("control.MAuthenticator"));

        CapCom.allowAccessories = "true".equalsIgnoreCase(this.getParameter("control.Accessory"));

        calcEnabled = "true".equalsIgnoreCase(this.getParameter("control.Calculator"));
    }

    @Override
    public void destroy() {
        // Closes database connections through MathDBC first, then the resource streams tracked by
        // this class.
        MathDBC.closeAll();
        this.closeAll();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnClear)
            clearScreen();
        else if (e.getSource() == btnCalc)
            showCalc();
    }

    public void clearScreen() {
        txaConsole.setText("");
    }

    /**
     * The dialog has no owner frame and is not modal, so the page stays usable while it is open.
     * Closing it disposes it but keeps the reference, so the next call shows the same calculator
     * again instead of building a new one.
     */
    public final void showCalc() {
        if (!calcEnabled)
            return;
        if (dlgCalc == null) {
            dlgCalc = new Dialog((Frame) null, false);
            dlgCalc.setTitle("Calculator");
            dlgCalc.setLayout(new BorderLayout());
            dlgCalc.add(new QuickRPNCalculator(), BorderLayout.CENTER);
            dlgCalc.pack();
            dlgCalc.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    dlgCalc.setVisible(false);
                    dlgCalc.dispose();
                }
            });
        }
        dlgCalc.setVisible(true);
    }

    /**
     * Enables or disables the calculator; disabling hides and disposes an open calculator dialog.
     * 
     * @return Returns the receiver.
     */
    public final MTApplet setCalculatorEnabled(boolean shouldEnable) {
        calcEnabled = shouldEnable;
        // dlgCalc is not set to null, so enabling the calculator again reuses the disposed dialog.
        if (!calcEnabled && dlgCalc != null) {
            dlgCalc.setVisible(false);
            dlgCalc.dispose();
        }
        return this;
    }

    @Override
    public final void mathLog(byte logType, String msg, Throwable tExcept) {
        // A null prefix means the message is dropped: either its checkbox is unchecked or logType
        // is outside 0 to 2. For example, logType 1 with "D" unchecked prints nothing, even when a
        // Throwable is given.
        String strPrefix = null;
        // 0 = info, 1 = debug, 2 = error
        switch (logType) {
        case 0:
            strPrefix = cbxInfo.getState() ? "[I] " : null;
            break;
        case 1:
            strPrefix = cbxDebug.getState() ? "[D] " : null;
            break;
        case 2:
            strPrefix = cbxError.getState() ? "[E] " : null;
            break;
        }
        if (strPrefix == null)
            return;

        mathPrintln(strPrefix + msg);
        // The stack trace is printed only after the message, and only when "ST" is checked and a
        // Throwable was passed.
        if (cbxStackTrace.getState() && tExcept != null) {
            mathPrintln(CapCom.getStackTrace(tExcept));
        }
    }

    @Override
    public final void mathPrintln(String strLine) {
        txaConsole.append(strLine + "\n");
    }

    @Override
    public final Object processMathObject(Object mObject) {
        // The object is returned unchanged in every case, so callers can pass results through it.
        // Copying happens only when "CB" is checked, and it uses toString().
        if (!cbxClip.getState() || mObject == null)
            return mObject;
        try {
            Toolkit tkinit = Toolkit.getDefaultToolkit();
            Clipboard clp = tkinit.getSystemClipboard();
            if (clp != null) {
                clp.setContents(new StringSelection(mObject.toString()), this);
            } else
                mathLog((byte) 1, "Failed to acquire clipboard.", null);
        } catch (Exception e) {
            mathLog((byte) 1, "Clipboard error.", e);
        }
        return mObject;
    }

    @Override
    public void lostOwnership(Clipboard clp, Transferable cnts) {
        // Called when another owner replaces the clipboard contents this applet set.
        mathLog((byte) 1, "Clipboard ownership lost.", null);
    }

    /**
     * Until this is called, CapCom output does not reach this console. The test line confirms the
     * routing.
     */
    public final void setAsPrinter() {
        CapCom.setPrinter(this);
        CapCom.println("Testing from MTApplet.");
    }

    @SuppressWarnings("unchecked")
    public void printClassInfo(Object mObject) {
        if (mObject == null) {
            CapCom.println("Class: null");
            return;
        }
        Class clssObject = mObject.getClass();
        CapCom.println("Class: " + clssObject.toString());
    }

    /**
     * Parses text into Properties and installs them with CapCom.setPizza. Both delimiters are
     * regular expressions passed to String.split and default to newline and "=". For example,
     * "a=1\nb=x=y" gives a=1 and b="x=y", because the limit of 2 splits only at the first "=". If
     * the topping text fails Question.validString, nothing is installed.
     */
    public void setGlobalPizza(String strTopping, String strEntryDelim, String strKeyValueDelim) {
        if (!Question.validString(strTopping))
            return;

        if (!Question.validString(strEntryDelim))
            strEntryDelim = "\n";

        if (!Question.validString(strKeyValueDelim))
            strKeyValueDelim = "=";

        Properties props = new Properties();
        String[] strEntries = strTopping.split(strEntryDelim);
        String[] strKVP = null;

        for (int i = 0; i < strEntries.length; i++) {
            strKVP = strEntries[i].split(strKeyValueDelim, 2);
            // Entries with no delimiter, or with a key or value that fails validString, are
            // skipped. A repeated key overwrites the earlier value.
            if (strKVP.length == 2 && Question.validString(strKVP[0]) && Question.validString(strKVP[1]))
                props.put(strKVP[0], strKVP[1]);

        }

        CapCom.setPizza(props);
    }

    public void setGlobalPizza(String strTopping) {
        setGlobalPizza(strTopping, null, null);
    }

    /**
     * Class.getResourceAsStream resolves a name without a leading "/" relative to this class's
     * package. A stream that is found is registered so closeAll can close it. A lookup error is
     * logged and null is returned.
     */
    public final InputStream getResourceStream(String strResource) {
        if (!Question.validString(strResource))
            return null;

        InputStream iStrm = null;
        try {
            iStrm = this.getClass().getResourceAsStream(strResource);
            if (iStrm != null)
                openStreams.add(iStrm);
        } catch (Exception ex) {
            CapCom.error("Error getting resource stream", ex);
        }
        return iStrm;
    }

    /**
     * The reader wraps a stream tracked by closeAll, so it stops working once destroy runs. It
     * decodes with the platform default charset.
     */
    public final BufferedReader getResourceReader(String strResource) {
        if (!Question.validString(strResource))
            return null;

        BufferedReader bfRead = null;
        InputStream iStrm = getResourceStream(strResource);

        if (iStrm == null)
            return null;

        try {
            bfRead = new BufferedReader(new InputStreamReader(iStrm));
        } catch (Exception ex) {
            CapCom.error("Error creating BufferedReader", ex);
        }

        return bfRead;
    }

    /**
     * A failure to close one stream is logged and the loop continues, so the remaining streams are
     * still closed before the list is cleared.
     */
    public final void closeAll() {
        if (openStreams.isEmpty())
            return;

        for (InputStream iStrm : openStreams) {
            try {
                iStrm.close();
            } catch (Exception ex) {
                CapCom.error("Error closing stream", ex);
            }
        }
        openStreams.clear();
    }

    /**
     * Authenticates the given password at the student level.
     */
    public final boolean authenticateStudent(String strPassword) {
        // The byte selects the authentication level: 1 here, 2 for proctor and 3 for instructor.
        return CapCom.authenticate((byte) 1, strPassword);
    }

    public final boolean authenticateProctor(String strPassword) {
        return CapCom.authenticate((byte) 2, strPassword);
    }

    public final boolean authenticateInstructor(String strPassword) {
        return CapCom.authenticate((byte) 3, strPassword);
    }

    /**
     * Factory methods for scripts. Most of them return a freshly constructed object, while the
     * string-based Polynomial and MFraction methods and createGraphEngineFactory delegate to
     * static creators.
     */
    public Question createQuestion() {
        return new Question();
    }

    public Question createQuestion(String strMatch, String strQuestion, String strResponse) {
        return new Question(strMatch, strQuestion, strResponse);
    }

    public MathEngine createMEngine() {
        return new MathEngine();
    }

    public MathConsole createConsole() {
        return new MathConsole();
    }

    public Arithmetic createArithmetic() {
        return new Arithmetic();
    }

    public MathXML createMathXML() {
        return new MathXML();
    }

    public Polynomial createPolynomial() {
        return new Polynomial();
    }

    public Polynomial createPolynomial(String strPoly) {
        return Polynomial.createPolynomial(strPoly);
    }

    public MFraction createMFraction(String strFraction) {
        return MFraction.createMFraction(strFraction);
    }

    public MMatrixBuilder createMMBuilder() {
        return new MMatrixBuilder();
    }

    public Percent createPercent() {
        return new Percent();
    }

    public MEquation createMEquation() {
        return new MEquation();
    }

    public MRadical createMRadical() {
        return new MRadical();
    }

    public MathStat createMStat() {
        return new MathStat();
    }

    public MTXProcessor createMTXPro() {
        return new MTXProcessor();
    }

    public GraphEngineFactory createGraphEngineFactory() {
        return GraphEngineFactory.newInstance();
    }

    public MathDrawSVG createMDraw() {
        return new MathDrawSVG();
    }

    public MathGenHTML createMathHTM() {
        return new MathGenHTML();
    }

    public SimpleTagImpl createSimpleTag() {
        return new SimpleTagImpl();
    }

    public MathDBC createMathDBC() {
        return new MathDBC();
    }

    public MTest createMTest() {
        return new MTest();
    }

    public MathTestFormatter createMTFormatter() {
        return new MathTestFormatter();
    }

    public COFormatterFactory createCOFormatter() {
        return new COFormatterFactory();
    }

    /**
     * Creates a new graph panel factory.
     * 
     * @return The newly created factory.
     */
    public GraphPanelFactory createNotebook() {
        return new GraphPanelFactory();
    }

    public MathGenLatex createMLatex() {
        return new MathGenLatex();
    }

    public MComplex createMComplex() {
        return new MComplex();
    }

    /**
     * Returns the set of real numbers from MathSet.realNumbers(), not an empty set.
     */
    public MathSet createMathSet() {
        return MathSet.realNumbers();
    }
}
