package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.test.MathTestFormatter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileReader;

/**
 * A simple demo class that showcases the capabilities of the
 * {@link MathTestFormatter} class. This demo has checkboxes that enable the
 * configuration of the formatter. These are described below.
 * <ul>
 * <li> The "Template" file checkbox. When checked, the demo will load the
 * template from the file specified in the adjacent text field.</li>
 * <li>The "Properties" file checkbox. When checked, the demo will load the
 * properties from the specified file in the adjacent text field.</li>
 * <li>The "Enable internal Properties" checkbox. When checked, the text in the
 * internal properties panel will be added to the properties.</li>
 * <li>The "Call processMathObject() on result" checkbox. When checked the
 * formatted output will be passed to {@link CapCom#processMathObject}.</li>
 * <li>The "Regex" checkbox. When checked, the regular expression in the
 * adjacent field is used to reformat each line of the regex data panel. See
 * {@link #processGoButton()}</li>
 * </ul>
 * 
 * @see MathTestFormatter
 */
public class MTFormatterDemo extends Panel implements ActionListener {

	/**
	 * The key for file panel
	 */
	public static final String KEY_FILE = "File";

	/**
	 * The key for the template panel
	 */
	public static final String KEY_TEMPLATE = "Template";

	/**
	 * The key for properties panel.
	 */
	public static final String KEY_PROPS = "Properties";

	/**
	 * The key used for the regex/paragraph panel.
	 */
	public static final String KEY_REGEX = "Regex";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_LOAD_TEMPLATE = "Load Template";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_CLEAR_TEMPLATE = "Clear Template";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_CHOOSE_TEMPLATE = "Choose Template file...";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_LOAD_PIZZA = "Load Properties";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_CLEAR_PIZZA = "Clear Pizza";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_CHOOSE_PIZZA = "Choose Properties file...";

	private static final String BUTTON_LOAD_REGEX = "Load Regex Data";
	private static final String BUTTON_CLEAR_REGEX = "Clear Regex";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_NEXT = "|>>";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_PREVIOUS = "<<|";

	/**
	 * The button action commands for this demo
	 */
	private static final String BUTTON_GO = "Go!";

	private Dialog myParentDialog = null;
	private Frame myParentFrame = null;
	private FileDialog myFileDialog = null;

	private CardLayout cdlMain = null;
	private TextField txfTemplateFile = new TextField(40);
	private TextField txfPizzaFile = new TextField(40);
	private TextField txfRegex = new TextField(40);
	private TextArea txaTemplate = new TextArea();
	private TextArea txaPizza = new TextArea();
	private TextArea txaRegexData = new TextArea();
	private Checkbox cbxPizzaFile = new Checkbox("Properties");
	private Checkbox cbxTemplateFile = new Checkbox("Template");
	/**
	 * All three locks start checked, so a Clear press does nothing until its lock is unchecked.
	 */
	private Checkbox cbxLockTemplate = new Checkbox("Lock Clear", true);
	private Checkbox cbxLockProps = new Checkbox("Lock Clear", true);
	private Checkbox cbxLockRegex = new Checkbox("Lock Clear", true);
	private Checkbox cbxEnablePizza = new Checkbox(
			"Enable internal Properties");
	private Checkbox cbxClip = new Checkbox(
			"Call processMathObject() on result", true);
	private Checkbox cbxEnableRegex = new Checkbox("Regex");
	/**
	 * True only when a constructor received a non-null Frame or Dialog. When false, the Choose and
	 * Load buttons are never created.
	 */
	private boolean gotParent = false;

	/**
	 * Constructor for the MTFormatterDemo. The GUI is constructed in the
	 * {@link #standardGUI()} call.
	 */
	public MTFormatterDemo() {
	}

	/**
	 * Creates the demo with a parent frame, which enables the file dialog
	 * used to choose external template and properties files.
	 * 
	 * @see #getFileFromDialog(String)
	 * 
	 * @param parent
	 *            the parent frame (if any)
	 */
	public MTFormatterDemo(Frame parent) {
		myParentFrame = parent;
		gotParent = (null != parent);
	}

	/**
	 * Creates the demo with a parent dialog, which enables the file dialog
	 * used to choose external template and properties files.
	 * 
	 * @see #getFileFromDialog(String)
	 * 
	 * @param parent
	 *            the parent dialog (if any)
	 */
	public MTFormatterDemo(Dialog parent) {
		myParentDialog = parent;
		gotParent = (null != parent);
	}

	/*
	 * +++ ActionListener Interface
	 */

	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (BUTTON_NEXT.equals(action)) {
			// cdlMain is set only in standardGUI(), which also creates every button that can reach
			// this code.
			cdlMain.next(this);
		} else if (BUTTON_PREVIOUS.equals(action)) {
			cdlMain.previous(this);
		} else if (BUTTON_CLEAR_TEMPLATE.equals(action)) {
			// A checked Lock Clear box blocks clearing. After every press it is re-checked, so
			// each clear needs the box unchecked first.
			clearPanel(KEY_TEMPLATE, !cbxLockTemplate.getState());
			cbxLockTemplate.setState(true);
		} else if (BUTTON_CLEAR_PIZZA.equals(action)) {
			clearPanel(KEY_PROPS, !cbxLockProps.getState());
			cbxLockProps.setState(true);
		} else if (BUTTON_CLEAR_REGEX.equals(action)) {
			clearPanel(KEY_REGEX, !cbxLockRegex.getState());
			cbxLockRegex.setState(true);
		} else if (BUTTON_LOAD_TEMPLATE.equals(action)) {
			// The dialog's name, possibly empty, is handed straight on; loadFile ignores names
			// that Question.validString rejects.
			loadFile(getFileFromDialog(action), KEY_TEMPLATE);
		} else if (BUTTON_LOAD_REGEX.equals(action)) {
			loadFile(getFileFromDialog(action), KEY_REGEX);
		} else if (BUTTON_LOAD_PIZZA.equals(action)) {
			loadFile(getFileFromDialog(action), KEY_PROPS);
		} else if (BUTTON_CHOOSE_TEMPLATE.equals(action)) {
			// The checkbox follows Question.validString on the new name, so choosing a file also
			// selects it for the next Go.
			txfTemplateFile.setText(getFileFromDialog(action));
			cbxTemplateFile
					.setState(Question.validString(txfTemplateFile.getText()));
		} else if (BUTTON_CHOOSE_PIZZA.equals(action)) {
			txfPizzaFile.setText(getFileFromDialog(action));
			cbxPizzaFile
					.setState(Question.validString(txfPizzaFile.getText()));
		} else if (BUTTON_GO.equals(action)) {
			processGoButton();
		} else {
			CapCom.debug("Unknown command: " + action);
		}
	}

	/*
	 * Builds the standard GUI.
	 */
	public final Panel standardGUI() {
		cdlMain = new CardLayout();
		setLayout(cdlMain);
		// Card order sets the Next/Previous cycle, and the file panel, added first, is shown
		// initially. Calling standardGUI() again would add a second set of cards.
		add(filePanel(), KEY_FILE);
		add(templatePanel(), KEY_TEMPLATE);
		add(propsPanel(), KEY_PROPS);
		add(regexPanel(), KEY_REGEX);
		return this;
	}

	/**
	 * The first card of the CardLayout deck. All file input is taken care of
	 * here.
	 * 
	 * @return this panel's displayable components.
	 */
	public final Panel filePanel() {
		Panel main = new Panel(new BorderLayout());

		main.add(new Label("MTFormatter Demo", Label.CENTER), BorderLayout.NORTH);

		/*
		 * 'Next' button.
		 */
		Button btn = new Button(BUTTON_NEXT);
		btn.addActionListener(this);
		main.add(btn, BorderLayout.EAST);

		/*
		 * 'Previous' button.
		 */
		btn = new Button(BUTTON_PREVIOUS);
		btn.addActionListener(this);
		main.add(btn, BorderLayout.WEST);

		/*
		 * Just the go button.
		 */
		Panel butRow = new Panel(new GridLayout(1, 0));
		butRow.add(new Label(" "));

		btn = new Button(BUTTON_GO);
		btn.addActionListener(this);
		butRow.add(btn);

		butRow.add(new Label(" "));
		main.add(butRow, BorderLayout.SOUTH);

		/*
		 * Main body. Just the field panel with template and properties file
		 * file names.
		 */
		Panel p = new Panel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 2, 2, 2);
		// Columns start at 1: checkbox in column 1, text field across columns 2 and 3, Choose
		// button in column 4 (1, then +1 = 2, then +2 = 4).
		gc.gridx = 1;
		gc.gridy = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;

		// Template file name
		p.add(cbxTemplateFile, gc);
		gc.gridx++;
		gc.gridwidth = 2;
		p.add(txfTemplateFile, gc);

		gc.gridx += 2;
		gc.gridwidth = 1;
		// Without a parent there is no Choose button, and file names must be typed in.
		if (gotParent) {
			btn = new Button("Choose");
			btn.setActionCommand(BUTTON_CHOOSE_TEMPLATE);
			btn.addActionListener(this);
			p.add(btn, gc);
		}

		// Properties file name
		gc.gridy++;
		gc.gridx = 1;
		p.add(cbxPizzaFile, gc);
		gc.gridx++;
		gc.gridwidth = 2;
		p.add(txfPizzaFile, gc);

		gc.gridx += 2;
		gc.gridwidth = 1;
		if (gotParent) {
			btn = new Button("Choose");
			btn.setActionCommand(BUTTON_CHOOSE_PIZZA);
			btn.addActionListener(this);
			p.add(btn, gc);
		}

		// Enable internal pizza and clip
		gc.gridy++;
		// These checkboxes start in column 2, aligned under the text fields.
		gc.gridx = 2;
		gc.gridwidth = 2;
		p.add(cbxEnablePizza, gc);

		gc.gridy++;
		gc.gridx = 2;
		gc.gridwidth = 2;
		p.add(cbxClip, gc);

		/*
		 * Regex enabled
		 */
		gc.gridwidth = 1;
		gc.gridy++;
		gc.gridx = 1;
		p.add(cbxEnableRegex, gc);

		// Regex entry field
		gc.gridx++;
		gc.gridwidth = 2;
		p.add(txfRegex, gc);

		gc.gridwidth = 1;
		main.add(p, BorderLayout.CENTER);
		return main;
	}

	/**
	 * The second Panel in the CardLayout deck. This card features an entry area
	 * for the template source.
	 * 
	 * @return this screen's displayable components.
	 */
	public final Panel templatePanel() {
		Panel main = new Panel(new BorderLayout());

		main.add(new Label("Internal Template", Label.CENTER),
				BorderLayout.NORTH);

		/*
		 * Next button
		 */
		Button btn = new Button(BUTTON_NEXT);
		btn.addActionListener(this);
		main.add(btn, BorderLayout.EAST);

		/*
		 * Previous button
		 */
		btn = new Button(BUTTON_PREVIOUS);
		btn.addActionListener(this);
		main.add(btn, BorderLayout.WEST);

		/*
		 * The field to input the template
		 */
		main.add(txaTemplate, BorderLayout.CENTER);

		/*
		 * Bottom row with Load, Go and Clear buttons and the lock checkbox
		 */
		Panel butRow = new Panel(new GridLayout(1, 0));
		if (gotParent) {
			btn = new Button("Load");
			btn.setActionCommand(BUTTON_LOAD_TEMPLATE);
			btn.addActionListener(this);
			butRow.add(btn);
		} else {
			// The placeholder keeps one cell in place of Load, so the one-row GridLayout keeps the
			// same number of cells and Go stays in the second one.
			butRow.add(new Label(" "));
		}

		btn = new Button(BUTTON_GO);
		btn.addActionListener(this);
		butRow.add(btn);

		butRow.add(new Label(" "));
		butRow.add(cbxLockTemplate);

		btn = new Button("Clear");
		btn.setActionCommand(BUTTON_CLEAR_TEMPLATE);
		btn.addActionListener(this);
		butRow.add(btn);

		main.add(butRow, BorderLayout.SOUTH);

		return main;
	}

	/**
	 * The third Panel in the CardLayout deck. This card has a field to input an
	 * additional properties source into the template engine for later
	 * processing.
	 * 
	 * @return the Panel loaded with components.
	 */
	public final Panel propsPanel() {
		Panel p = new Panel(new BorderLayout());

		p.add(new Label("Internal Properties", Label.CENTER), BorderLayout.NORTH);

		/*
		 * Next button
		 */
		Button btn = new Button(BUTTON_NEXT);
		btn.addActionListener(this);
		p.add(btn, BorderLayout.EAST);

		/*
		 * Previous button
		 */
		btn = new Button(BUTTON_PREVIOUS);
		btn.addActionListener(this);
		p.add(btn, BorderLayout.WEST);

		/*
		 * The field to input the properties
		 */
		p.add(txaPizza, BorderLayout.CENTER);

		/*
		 * Bottom row with Load, Go and Clear buttons and the lock checkbox
		 */
		Panel butRow = new Panel(new GridLayout(1, 0));
		if (gotParent) {
			btn = new Button("Load");
			btn.setActionCommand(BUTTON_LOAD_PIZZA);
			btn.addActionListener(this);
			butRow.add(btn);
		} else {
			butRow.add(new Label(" "));
		}

		btn = new Button(BUTTON_GO);
		btn.addActionListener(this);
		butRow.add(btn);

		butRow.add(new Label(" "));
		butRow.add(cbxLockProps);

		btn = new Button("Clear");
		btn.setActionCommand(BUTTON_CLEAR_PIZZA);
		btn.addActionListener(this);
		butRow.add(btn);

		p.add(butRow, BorderLayout.SOUTH);

		return p;
	}

	/**
	 * The fourth Panel in the CardLayout deck. This card has a field to input a
	 * data source for the regular expression demo if the regular expression box
	 * is checked on the file panel.
	 * 
	 * @return the Panel loaded with components.
	 */
	public final Panel regexPanel() {
		Panel p = new Panel(new BorderLayout());

		p.add(new Label("Regular Expression Data", Label.CENTER),
				BorderLayout.NORTH);

		/*
		 * Next button
		 */
		Button btn = new Button(BUTTON_NEXT);
		btn.addActionListener(this);
		p.add(btn, BorderLayout.EAST);

		/*
		 * Previous button
		 */
		btn = new Button(BUTTON_PREVIOUS);
		btn.addActionListener(this);
		p.add(btn, BorderLayout.WEST);

		/*
		 * The field to input the regex data
		 */
		p.add(txaRegexData, BorderLayout.CENTER);

		/*
		 * Bottom row with Load, Go and Clear buttons and the lock checkbox
		 */
		Panel butRow = new Panel(new GridLayout(1, 0));
		if (gotParent) {
			btn = new Button("Load");
			btn.setActionCommand(BUTTON_LOAD_REGEX);
			btn.addActionListener(this);
			butRow.add(btn);
		} else {
			butRow.add(new Label(" "));
		}

		btn = new Button(BUTTON_GO);
		btn.addActionListener(this);
		butRow.add(btn);

		butRow.add(new Label(" "));
		butRow.add(cbxLockRegex);

		btn = new Button("Clear");
		btn.setActionCommand(BUTTON_CLEAR_REGEX);
		btn.addActionListener(this);
		butRow.add(btn);

		p.add(butRow, BorderLayout.SOUTH);

		return p;
	}

	/**
	 * Prompts for a file name with a file dialog titled with the given action
	 * command. Without a parent no dialog is shown.
	 * 
	 * @param action
	 *            the action command inducing this method call.
	 * @return the fully qualified file name of the file chosen, or an empty
	 *         string if none was chosen
	 */
	private String getFileFromDialog(String action) {
		String filename = "";
		// Without a parent no dialog can be built, so an empty name is returned. loadFile then
		// does nothing with it.
		if (!gotParent) {
			return filename;
		}

		// Initialize the file dialog if necessary
		if (null == myFileDialog) {
			if (null != myParentFrame) {
				myFileDialog = new FileDialog(myParentFrame);
			} else {
				myFileDialog = new FileDialog(myParentDialog);
			}
		}

		// Set title and go!
		myFileDialog.setTitle(action);
		// An AWT FileDialog is modal, so this call blocks until the user closes it.
		myFileDialog.setVisible(true);

		// get filename
		if (Question.validString(myFileDialog.getFile())) {
			// Directory and file name are joined directly, with no separator added.
			filename = myFileDialog.getDirectory() + myFileDialog.getFile();
		}
		return filename;
	}

	/**
	 * Clears out specified panel.
	 * 
	 * @param whichPanel
	 *            the KEY_* for the panel to clear out
	 * @param lockIgnore
	 *            true to clear the panel, false to leave it untouched.
	 */
	public final void clearPanel(String whichPanel, boolean lockIgnore) {
		// With lockIgnore false the panel is left untouched and nothing is logged.
		if (!lockIgnore) {
			return;
		}
		if (KEY_TEMPLATE.equals(whichPanel)) {
			txaTemplate.setText("");
		} else if (KEY_PROPS.equals(whichPanel)) {
			txaPizza.setText("");
		} else if (KEY_REGEX.equals(whichPanel)) {
			txaRegexData.setText("");
		} else {
			CapCom.debug("Can't clear " + whichPanel);
		}
	}

	/**
	 * Takes the name of the file to load and the panel identifier for the key
	 * to save under as parameters and either loads the file into the specified
	 * panel or prints the file to the console. If file does not exists or is
	 * unreadable, the error is reported through {@link CapCom#error}.
	 * 
	 * @param file
	 *            the fully-qualified file name
	 * @param panelKey
	 *            the KEY_* to store the file contents under
	 */
	public final void loadFile(String file, String panelKey) {
		// sanity checks
		if (!Question.validString(file)) {
			return;
		}

		try {
			// load our StringBuffer with the data
			StringBuffer buf = new StringBuffer();
			int c = (-1);
			// FileReader decodes with the platform default charset, one char at a time.
			FileReader in = new FileReader(file);
			try {
				while (-1 != (c = in.read())) {
					buf.append((char) c);
				}
			} finally {
				in.close();
			}

			// save to specified panel or print to console
			if (KEY_TEMPLATE.equals(panelKey)) {
				txaTemplate.setText(buf.toString());
			} else if (KEY_PROPS.equals(panelKey)) {
				txaPizza.setText(buf.toString());
			} else if (KEY_REGEX.equals(panelKey)) {
				txaRegexData.setText(buf.toString());
			} else {
				// An unknown panel key prints the contents to the console instead of storing them.
				CapCom.println(buf.toString());
			}
		} catch (Exception ex) {
			// On failure the target panel keeps its previous text.
			CapCom.error("Error loading file: " + file, ex);
		}
	}

	/**
	 * The method that actually executes the app. Much of the configuration
	 * takes place here.
	 * 
	 * @return the created and formatted stuff
	 */
	public String formatTemplate() {
		// Stays empty if any step throws. The error is reported through CapCom and the empty
		// string is still returned to the caller.
		String retVal = "";

		try {
			// Create the formatter and fill it with stuffs
			MathTestFormatter formatter = new MathTestFormatter();

			// Load the template
			if (cbxTemplateFile.getState()) {
				// A checked Template file box wins, and the internal template text is ignored.
				formatter.loadTemplate(txfTemplateFile.getText(), false);
			} else {
				formatter.setTemplate(txaTemplate.getText());
			}

			// Add the global and requested properties
			formatter.addGlobalPizza();
			if (cbxPizzaFile.getState()) {
				formatter.loadProperties(txfPizzaFile.getText(), false);
			}
			if (cbxEnablePizza.getState()) {
				// Add the internal pizza
				formatter.addProperties(txaPizza.getText(), null, null);
			}

			// Now the actual formatting
			if (cbxEnableRegex.getState()) {
				formatter.setRegex(txfRegex.getText());
				// Each line of the data area is reformatted separately. Empty text splits into one
				// empty string, so in[0] exists. Several lines come back joined with a newline
				// after each one, the last included: with two lines "a" and "b" the result is
				// "a'\nb'\n".
				String in[] = txaRegexData.getText().split("\n");
				if (2 > in.length) {
					retVal = formatter.reFormat(in[0]);
				} else {
					in = formatter.reFormat(in);
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < in.length; i++) {
						buf.append(in[i]).append("\n");
					}
					retVal = buf.toString();
				}
			} else {
				retVal = formatter.format();
			}
		} catch (Exception ex) {
			CapCom.error("Error formatting template.", ex);
		}

		return retVal;
	}

	/**
	 * Calls the formatting method and displays formatted stuff accordingly.
	 */
	public void processGoButton() {
		String stuff = formatTemplate();

		// The result is passed to processMathObject before it is printed. Both receive the same
		// string, which is empty after a formatting error.
		if (cbxClip.getState()) {
			CapCom.processMathObject(stuff);
		}

		CapCom.println(stuff);
	}
}
