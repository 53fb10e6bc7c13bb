package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.MTXProcessor;
import cox.jmatt.java.MathTools.util.MathDBC;
import cox.jmatt.java.MathTools.util.MathFileIO;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;

/**
 * ScriptPanel allows user to enter a script and have
 * it executed by the MathTools APIs.
 */
public class ScriptPanel
	extends Panel
	implements ActionListener
{
	public static final String KEY_SCRIPT = "Script";
	public static final String KEY_PIZZA = "Pizza";
	public static final String KEY_CONFIG = "Config";
	public static final String KEY_URL = "URL Loader";

	private static final String FORWARD = "|>>";
	private static final String BACKWARD = "<<|";

	private static final String KEY_PICK_URL = "URL (filename) into list";
	private static final String KEY_LOAD_URL_LIST = "URL list from file";

	private CardLayout cdlDeck;

	private TextArea txaScriptCon;
	private TextArea txaPizzaCon;

	private Button btnRunScript = new Button("Run Script");
	private Button btnClearScript = new Button("Clear Script Area");
	private Button btnClearPizza = new Button("Clear Parameter Area");
	private Button btnClearURLS = new Button("Clear URL List");
	private Button btnCheckEnv = new Button("Check Environment");
	private Button btnExtractPizza = new Button("Extract...");
	private Button btnSetPizza = new Button("Send to Global Pizza");
	private Button btnLoadScript = new Button("Load");
	private Button btnLoadPizza = new Button("Load");

	private Checkbox cbxLockClear = new Checkbox("Lock all clear functions!", true);

	private CheckboxGroup cbgEngine = new CheckboxGroup();
	private Checkbox cbxByName = new Checkbox("by Name", cbgEngine, true);
	private Checkbox cbxByExt = new Checkbox("by Extension", cbgEngine, false);
	private Checkbox cbxByMime = new Checkbox("by Mimetype", cbgEngine, false);
	private Checkbox cbxURL = new Checkbox("Enable URLClassLoader", false);
    private Checkbox cbxConsoleAuth = new Checkbox("Enable Console.setAuthenticator()", true);

	private TextField txfEngineBy = new TextField("javascript");
	private TextField txfExtractPizza = new TextField("#PARAM");

	private Checkbox cbxProcessObject = new Checkbox(" processMathObject(result)", true);

	private FileDialog myFileDialog = null;
	private URLLoaderPanel myLoaderPanel = null;

	/**
	 * Constructs a ScriptPanel without FileDialogs to retrieve source code.
	 */
	public ScriptPanel()
	{
		super();
	}

	/**
	 * Constructs a ScriptPanel with FileDialog attached to Frame.
	 * @param   pFrame   Frame which source Script depends on.
	 */
	public ScriptPanel(Frame pFrame)
	{
		// A file dialog here makes the script and pizza cards show their Load buttons. The
		// no-argument constructor leaves those out, along with the file buttons of the URL card.
		myFileDialog = new FileDialog(pFrame);
		myLoaderPanel = new URLLoaderPanel(pFrame);
	}

	/**
	 * Constructs a ScriptPanel with FileDialog attached to Dialog.
	 * @param   pDialog   Dialog which script source depends on.
	 */
	public ScriptPanel(Dialog pDialog)
	{
		myFileDialog = new FileDialog(pDialog);
		myLoaderPanel = new URLLoaderPanel(pDialog);
	}

	/**
	 * Generates standard user interface panels.
	 * @return   Inherited panel including standard GUI elements
	 */
	public final Panel standardGUI()
	{
		// This must run before selectPanel or any button event, since the deck and both text areas
		// stay null until it builds them. Cards are added as Script, Pizza, Config, URL, and the
		// arrows cycle in that order, wrapping at both ends.
		cdlDeck = new CardLayout();

		setLayout(cdlDeck);

		add(scriptSourcePanel(), KEY_SCRIPT);

		add(scriptPizzaPanel(), KEY_PIZZA);

		add(scriptConfigPanel(), KEY_CONFIG);

		// URLLoaderPanel EAST and WEST buttons
		Button btnWest = new Button(BACKWARD);
		// These two buttons are parked in CapCom before the loader card is built, because
		// URLLoaderPanel.standardGUI removes them from there to place them on its sides. Reversing
		// the order leaves the URL card without arrows.
		btnWest.addActionListener(this);
		CapCom.storeObject(URLLoaderPanel.URL_PANEL_WEST, btnWest);
		Button btnEast = new Button(FORWARD);
		btnEast.addActionListener(this);
		CapCom.storeObject(URLLoaderPanel.URL_PANEL_EAST, btnEast);
		// from URL Loader class
		if (myLoaderPanel == null)
		{
			// Without a file dialog the loader card gets no file-picking buttons.
			myLoaderPanel = new URLLoaderPanel();
		}
		add(myLoaderPanel.standardGUI(), KEY_URL);

		return this;
	}

	/**
	 * Returns a panel containing TextArea where source of script may be entered.
	 */
	public final Panel scriptSourcePanel()
	{
		Panel pPanel = new Panel(new BorderLayout());

		pPanel.add(new Label("Script Source Panel", Label.CENTER), BorderLayout.NORTH);

		Button btnWest = new Button(BACKWARD);
			btnWest.addActionListener(this);
		pPanel.add(btnWest, BorderLayout.WEST);

		Button btnEast = new Button(FORWARD);
			btnEast.addActionListener(this);
		pPanel.add(btnEast, BorderLayout.EAST);

		txaScriptCon = new TextArea();
		pPanel.add(txaScriptCon, BorderLayout.CENTER);

		btnRunScript.addActionListener(this);
		if (myFileDialog != null)
		{
			Panel pSouth = new Panel(new GridLayout(1, 0));
			pSouth.add(btnRunScript);
			pSouth.add(new Label(" "));
			btnLoadScript.addActionListener(this);
			pSouth.add(btnLoadScript);
			pPanel.add(pSouth, BorderLayout.SOUTH);
		}
		else
		{
			pPanel.add(btnRunScript, BorderLayout.SOUTH);
		}

		return pPanel;
	}

	/**
	 * Returns a panel containing TextArea where Parameters may be entered.
	 */
	public final Panel scriptPizzaPanel()
	{
		Panel pPanel = new Panel(new BorderLayout());

		pPanel.add(new Label("Script Pizza Panel", Label.CENTER), BorderLayout.NORTH);

		Button btnWest = new Button(BACKWARD);
			btnWest.addActionListener(this);
		pPanel.add(btnWest, BorderLayout.WEST);

		Button btnEast = new Button(FORWARD);
			btnEast.addActionListener(this);
		pPanel.add(btnEast, BorderLayout.EAST);

		txaPizzaCon = new TextArea();
		pPanel.add(txaPizzaCon, BorderLayout.CENTER);

		btnSetPizza.addActionListener(this);
		if (myFileDialog != null)
		{
			Panel pSouth = new Panel(new GridLayout(1, 0));
			pSouth.add(btnSetPizza);
			btnExtractPizza.addActionListener(this);
			pSouth.add(btnExtractPizza);
			pSouth.add(txfExtractPizza);
			btnLoadPizza.addActionListener(this);
			pSouth.add(btnLoadPizza);
			pPanel.add(pSouth, BorderLayout.SOUTH);
		}
		else
		{
			pPanel.add(btnSetPizza, BorderLayout.SOUTH);
		}

		return pPanel;
	}

	/**
	 * Returns a panel in which ScriptTools may be configured before executing a script.
	 */
	public final Panel scriptConfigPanel()
	{
		Panel pPanel = new Panel(new BorderLayout());

		pPanel.add(new Label("Script Configuration Panel", Label.CENTER), BorderLayout.NORTH);

		Button btnWest = new Button(BACKWARD);
			btnWest.addActionListener(this);
		pPanel.add(btnWest, BorderLayout.WEST);

		Button btnEast = new Button(FORWARD);
			btnEast.addActionListener(this);
		pPanel.add(btnEast, BorderLayout.EAST);

		Panel pMid = new Panel(new GridLayout(0, 2));

		pMid.add(new Label("Load engine...", Label.CENTER));
		pMid.add(txfEngineBy);

		pMid.add(cbxByName);
		pMid.add(cbxByExt);

		pMid.add(cbxByMime);
		btnCheckEnv.addActionListener(this);
		pMid.add(btnCheckEnv);

        pMid.add(cbxConsoleAuth);
		pMid.add(cbxURL);
        pMid.add(cbxProcessObject);
		pMid.add(cbxLockClear);

		btnClearScript.addActionListener(this);
		pMid.add(btnClearScript);
		btnClearPizza.addActionListener(this);
		pMid.add(btnClearPizza);

		pPanel.add(pMid, BorderLayout.CENTER);

		return pPanel;
	}

	/**
	 * Selects (makes visible) a card using the Title (key) given
	 * @param   pKey   Key assigned add of panel, possibl one of the static class keys
	 */
	public void selectPanel(String pKey)
	{
		// Blank or null keys are ignored, and a key naming no card leaves the current card
		// showing.
		if (Question.validString(pKey)) cdlDeck.show(this, pKey);
	}

	/**
	 * Checks environment using MTXProcessor
	 */
	public void checkEnvironment()
	{
		StringBuffer sbfInfo = new StringBuffer("----- Testing MathTools Environment -----\n");
		MTXProcessor pTest = new MTXProcessor();
		sbfInfo.append("XML\tSAX available: ").append(pTest.isAvailable()).append(".\n");
		sbfInfo.append("\tXSLT available: ").append(pTest.isTransformAvailable()).append(".\n");
		sbfInfo.append("\tDOM available: ").append(pTest.isDOMAvailable()).append(".\n");
		sbfInfo.append("\tXPath available: ").append(pTest.isXPathAvailable()).append(".\n");
		sbfInfo.append("Math ClassLoader\n");
		ClassLoader mtcl = CapCom.getMathClassLoader();
		sbfInfo.append("\tCurrent: ").append(mtcl.toString()).append("\n");
		if (mtcl instanceof URLClassLoader)
		{
			sbfInfo.append("\t-- URL List --\n");
			for (URL gatewayToTheFault : ((URLClassLoader) mtcl).getURLs())
			{
				sbfInfo.append("\t>> ").append(gatewayToTheFault.toString()).append("\n");
			}
		}
		sbfInfo.append("Scripting Languages\n");
		// Engines are discovered through the math class loader, so the list covers whatever
		// languages that loader can reach.
		ScriptEngineManager pESManager = new ScriptEngineManager(mtcl);
		for (ScriptEngineFactory prime : pESManager.getEngineFactories())
		{
			sbfInfo.append("\t").append(prime.getLanguageName()).append("\n");
		}
		sbfInfo.append("----- Environment Check Complete -----\n");
		// The processed result is discarded; the buffer text is printed either way.
		CapCom.processMathObject(sbfInfo);
		CapCom.println(sbfInfo.toString());
	}

	/**
	 * Handles button clicks
	 * @param   pE   ActionEvent
	 */
	public void actionPerformed(ActionEvent pE)
	{
		// Arrows are matched by label rather than by source, because several arrow buttons share
		// each label. That includes the pair handed to the URL card.
		if (FORWARD.equals(pE.getActionCommand()))
		{
			cdlDeck.next(this);
		}
		else if (BACKWARD.equals(pE.getActionCommand()))
		{
			cdlDeck.previous(this);
		}
		else if (pE.getSource() == btnClearScript)
		{
			clearScript(cbxLockClear.getState());
		}
		else if (pE.getSource() == btnClearPizza)
		{
			clearPizza(cbxLockClear.getState());
		}
		else if (pE.getSource() == btnSetPizza)
		{
			deliverPizza();
		}
		else if (pE.getSource() == btnRunScript)
		{
			runScript();
		}
		else if (pE.getSource() == btnLoadScript)
		{
			loadFile(KEY_SCRIPT);
		}
		else if (pE.getSource() == btnLoadPizza)
		{
			loadFile(KEY_PIZZA);
		}
		else if (pE.getSource() == btnCheckEnv)
		{
			checkEnvironment();
		}
		else if (pE.getSource() == btnExtractPizza)
		{
			extractPizza();
		}
	}

	/**
	 * Clears script if lock is not selected.
	 * @param   pDoClear   unused; the lock checkbox decides
	 */
	public void clearScript(boolean pDoClear)
	{
		// The argument is ignored; only the shared lock checkbox decides. After one clear the lock
		// is set again, so each clear needs a fresh unlock.
		if (cbxLockClear.getState())
		{
			CapCom.info("Script [Clear] is locked.");
			return;
		}
		cbxLockClear.setState(true);
		txaScriptCon.setText("");
	}

	/**
	 * Clears pizza area if lock is not selected.
	 * @param   pDoClear   unused; the lock checkbox decides
	 */
	public void clearPizza(boolean pDoClear)
	{
		if (cbxLockClear.getState())
		{
			CapCom.info("Pizza [Clear] is locked.");
			return;
		}
		cbxLockClear.setState(true);
		txaPizzaCon.setText("");
		// Resets the extraction prefix to its default.
		txfExtractPizza.setText("#PARAM");
	}

	/**
	 * Deliver the Pizza contents to the MathTools utility.
	 */
	public void deliverPizza()
	{
		try
		{
			// Properties syntax applies: key=value or key:value lines, with '#' and '!' comment
			// lines. On a parse error the global pizza keeps its previous value, yet the debug
			// line below still reports delivery.
			Properties pPizza = new Properties();
			StringReader sReader = new StringReader(txaPizzaCon.getText());
			pPizza.load(sReader);
			sReader.close();
			CapCom.setPizza(pPizza);
		}
		catch (Exception ohWell)
		{
			CapCom.error("ScriptPizza parse error", ohWell);
		}
		CapCom.debug("Global Pizza delivered.");
		return;
	}

	/**
	 * Extracts from current script, by lines starting with extractor, and appends next partial line to Pizza.
	 */
	public void extractPizza()
	{
		String exKey = txfExtractPizza.getText();
		String sValue = getScript();
		if (!Question.validString(exKey))
		{
			return;
		}
		CapCom.debug("Extracting: " + exKey);
		if (!Question.validString(sValue))
		{
			CapCom.debug("Pizza box is empty.");
			return;
		}
		// Example with prefix "#PARAM": the line "  #PARAM rate = 3" appends "rate = 3". Lines are
		// appended, so extracting twice duplicates them. Trimming also drops a trailing carriage
		// return.
		String[] sLines = sValue.split("\n");
		for (int i = 0; i < sLines.length; i++)
		{
			if (Question.validString(sLines[i]) && sLines[i].trim().startsWith(exKey))
			{
				txaPizzaCon.append(sLines[i].trim().substring(exKey.length()).trim() + "\n");
			}
		}
		return;
	}

	/**
	 * Loads content from File using FileDialog.
	 * @param   pTitle   Used for FileDialog title
	 */
	public void loadFile(String pTitle)
	{
		if (myFileDialog == null || !Question.validString(pTitle))
		{
			return;
		}
		myFileDialog.setTitle("Load " + pTitle);
		// The file dialog blocks until closed; getFile returns null when the user cancels.
		myFileDialog.setVisible(true);
		if (myFileDialog.getFile() == null)
		{
			return;
		}
		loadFile(myFileDialog.getDirectory() + myFileDialog.getFile(), pTitle);
	}

	/**
	 * Loads content from File.
	 * @param   pFilename   Filename, including optional path
	 * @param   pKey   Key indicating which area should be loaded
	 */
	public void loadFile(String pFilename, String pKey)
	{
		if (!Question.validString(pFilename))
		{
			return;
		}
		CapCom.debug("Loading: " + pFilename);
		try (BufferedReader pIn = new BufferedReader(new FileReader(pFilename)))
		{
			StringWriter sIn = new StringWriter();
			String buff = null;
			// readLine strips each line terminator and "\n" is added back. CRLF files therefore
			// load with LF endings, and the text always ends with a newline.
			while ((buff = pIn.readLine()) != null)
			{
				sIn.write(buff + "\n");
			}
			sIn.flush();
			sIn.close();
			pIn.close();
			if (KEY_SCRIPT.equals(pKey))
			{
				setScript(sIn.toString());
			}
			else if (KEY_PIZZA.equals(pKey))
			{
				txaPizzaCon.setText(sIn.toString());
			}
			else
			{
				// A key other than Script or Pizza sends the text to the console instead.
				CapCom.println(sIn.toString());
			}
		} catch (Exception oops)
		{
			CapCom.error("Error loading " + pFilename, oops);
		}
	}

	/**
	 * Returns the Script code from the Text area.
	 * @return    Script code
	 */
	public String getScript()
	{
		return txaScriptCon.getText();
	}

	/**
	 * Sets the contents of the Text area to the Script code.
	 * @param   pScript   Script code
	 */
	public void setScript(String pScript)
	{
		txaScriptCon.setText(pScript);
	}

	/**
	 * Executes the script in the Text area<br />
	 * Checks for available ScriptEngine, delivers the Pizza,
	 * installs the StandardObjects,
	 * and then runs Script and attempts to display Return Value.
	 */
	public void runScript()
	{
		String pScript = getScript();
		// An empty script does nothing, not even the pizza delivery.
		if (!Question.validString(pScript)) return;
		Object rObj = null;
		try
		{
			if (myLoaderPanel != null)
			{
				// The math class loader is rebuilt from the URL list on every run, even when the
				// URLClassLoader checkbox is off. The checkbox only decides whether the engine
				// manager uses it.
				myLoaderPanel.setMathClassLoader();
			}
			ClassLoader cl = getEngineLoader();
			ScriptEngineManager pESM = new ScriptEngineManager();
			if (cl != null)
			{
				pESM = new ScriptEngineManager(cl);
			}
			// The radio group selects how the field is read. A blank field falls back to the
			// engine named "javascript".
			String lang = txfEngineBy.getText().trim();
			ScriptEngine pSE = null;
			if (cbxByName.getState() && Question.validString(lang))
			{
				pSE = pESM.getEngineByName(lang);
			}
			else if (cbxByExt.getState() && Question.validString(lang))
			{
				pSE = pESM.getEngineByExtension(lang);
			}
			else if (cbxByMime.getState() && Question.validString(lang))
			{
				pSE = pESM.getEngineByMimeType(lang);
			}
			else
			{
				pSE = pESM.getEngineByName("javascript");
			}
			// An override may replace the engine; returning null sends the run to the error path.
			pSE = configureEngine(pSE);
			if (pSE == null)
			{
				throw new NullPointerException("Unable to instantiate ScriptEngine");
			}
			// Order matters: the pizza goes out before scriptStarting, and the standard objects
			// are installed only after scriptStarting agrees to run.
			deliverPizza();
			// A false return ends the run without calling scriptEnded.
			if (!scriptStarting()) return;
			CapCom.installStandardObjects(pSE, true, true);
			// Accessory access is switched on just around eval.
			CapCom.allowAccessories = true;
            CapCom.allowConsoleAuthenticatorAccess = cbxConsoleAuth.getState();
			rObj = pSE.eval(pScript);
			CapCom.allowAccessories = false;
			// Handles the script opened through the database and file utilities are closed here
			// and again in the catch below.
			MathDBC.closeAll();
			MathFileIO.closeAll();
		}
		catch (Exception err)
		{
			CapCom.allowAccessories = false;
			MathDBC.closeAll();
			MathFileIO.closeAll();
			scriptEnded(null, err);
			return;
		}
		scriptEnded(rObj, null);
	}

	/**
	 * Returns if the Class Loader is enabled.
	 * @return   True if Class Loader is enabled
	 */
	public final boolean isClassLoaderEnabled()
	{
		return cbxURL.getState();
	}

	/**
	 * Returns the MathTools ClassLoader for the ScriptEngine if the URLClassLoader option is enabled.
	 * @return   ClassLoader if enabled, else null
	 */
	public ClassLoader getEngineLoader()
	{
		// This is null unless the checkbox is on and a loader panel exists. A null loader makes
		// runScript use the default engine manager.
		ClassLoader cl = null;
		if (cbxURL.getState() && myLoaderPanel != null)
		{
			CapCom.debug("Attempting to get MTClassLoader.");
			cl = CapCom.getMathClassLoader();
		}
		return cl;
	}

	/**
	 * Overrideable method for configuring the ScriptEngine before execution.
	 * @param   pSE   ScriptEngine selected for the script
	 * @return   ScriptEngine ready for action (or not)
	 */
	public ScriptEngine configureEngine(ScriptEngine pSE)
	{
		// Hook for subclasses. Returning null makes runScript report that no engine could be
		// created.
		return pSE;
	}

	/**
	 * Notifier that script is starting.  Called after Pizza delivered and before StandardObjects installed.
	 * @return   True, if okay to run script)
	 */
	public boolean scriptStarting()
	{
		// Hook for subclasses. Returning false cancels the run before the standard objects are
		// installed.
		CapCom.debug("Script starting");
		return true;
	}

	/**
	 * Notifies about execution results.
	 * If the return value is null, the script return object stored in CapCom is used;
	 * that stored object is then cleared. processMathObject is applied if selected.
	 * @param   pReturn   Return value of script
	 * @param   pError   Error resulting
	 */
	public void scriptEnded(Object pReturn, Throwable pError)
	{
		if (pError != null)
		{
			CapCom.setScriptReturnObject(null);
			CapCom.error("Error running script.", pError);
			return;
		}
		if (pReturn == null)
		{
			// When eval returned nothing, this falls back to an object the script stored in
			// CapCom.
			pReturn = CapCom.getScriptReturnObject();
		}
        // The stored object is cleared on every run, so it never carries over into the next run's
        // output.
        CapCom.setScriptReturnObject(null);
		if (cbxProcessObject.getState())
		{
			// The processed result replaces the value; a null result is only logged.
			pReturn = CapCom.processMathObject(pReturn);
		}
		if (pReturn == null)
		{
			CapCom.debug("Return Object was null");
			return;
		}
		CapCom.println(pReturn.toString());
		CapCom.debug("Script ended normally.");
	}
}
