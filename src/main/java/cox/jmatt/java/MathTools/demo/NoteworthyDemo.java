package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.NoteworthyParser;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileReader;

/**This class is an example of how to create and use a GUI that interfaces
 * with the NoteworthyExpression parser.
 */
public class NoteworthyDemo implements ActionListener{

	// instance variables
	private FileDialog myLoadDialog = null;
	/**
	 * The controls stay null until standardGUI runs. actionPerformed, setContent, getContent,
	 * clearContent and loadFile(String) all use them, so standardGUI must be called first.
	 */
	private TextArea txaScript = null;
	private Button btnLoad = null;
	private Button btnClear = null;
	private Button btnGo = null;
	private Checkbox cbxClip = null;
	private Checkbox cbxClear = null;


	/**Default, no parent.
	 */
	public NoteworthyDemo() {
		super();

	} // end of default constructor


	/**Constructor with dialog parent.
	 */
	public NoteworthyDemo(Dialog quickly) {
		super();
		myLoadDialog = new FileDialog(
			quickly,
			"Load Noteworthy file...",
			FileDialog.LOAD
		);

	} // end of Dialog constructor


	/**Constructor with frame parent.
	 */
	public NoteworthyDemo(Frame quickly) {
		super();
		myLoadDialog = new FileDialog(
			quickly,
			"Load Noteworthy file...",
			FileDialog.LOAD
		);

	} // end of Frame constructor


	/**Any button clicked comes here. This is set up to just throw
	 * information if the command is not recognized. You can
	 * do other stuff in extended classes.
	 */
	public void actionPerformed(ActionEvent ae) {

		if (ae.getSource() == btnLoad) {
			loadFile();

		} else if (ae.getSource() == btnClear) {
			// The text is cleared only while Lock is unchecked. Lock is then set again, so each
			// clear needs a fresh uncheck.
			clearContent(!cbxClear.getState()); // clear if NOT locked
			cbxClear.setState(true); // always lock the clear box

		} else if (ae.getSource() == btnGo) {
			parseDocument();

		} else {
			CapCom.debug("Unknown button: "+ae.getActionCommand());
		} // if

	} // end of actionPerformed


	/**This method returns a Panel containing the top label, script
	 * window and control buttons.
	 */
	public final Panel standardGUI() {
		// set up layouts
		Panel myPanel = new Panel();
		myPanel.setLayout(new BorderLayout());

		// top label
		myPanel.add(
			new Label("Noteworthy Parser Demo", Label.CENTER),
			BorderLayout.NORTH
		);

		// edit window
		txaScript = new TextArea();
		myPanel.add(txaScript, BorderLayout.CENTER);

		// buttons
		Panel p2 = new Panel (new GridLayout(1, 0));

		// load button too, if we have a dialog to work with
		if (myLoadDialog == null) {
			// The blank label fills the Load slot, so the one-row grid keeps five cells either
			// way.
			p2.add(new Label (" "));
		} else {
			btnLoad = new Button ("Load");
			btnLoad.addActionListener(this);
			p2.add(btnLoad);
		} // if

		// go button
		btnGo = new Button ("Parse");
		btnGo.addActionListener(this);
		p2.add(btnGo);

		// pass to processor?
		cbxClip = new Checkbox("process(result)", true);
		p2.add(cbxClip);

		// lock the clear button
		cbxClear = new Checkbox("Lock", true);
		p2.add(cbxClear);

		// clear button
		btnClear = new Button ("Clear");
		btnClear.addActionListener(this);
		p2.add(btnClear);

		// stuff the button panel on the bottom
		myPanel.add(p2, BorderLayout.SOUTH);


		return (myPanel);

	} // end of standardGUI


	/**Override this in extended classes to handle things other than
	 * the internal FileDialog stuff for your own needs.
	 */
	public void loadFile() {

		// do we have a load dialog in place?
		if (myLoadDialog == null) {
			return;
		} // if

		// load the file that we want
		myLoadDialog.setVisible(true);
		String file = myLoadDialog.getDirectory();
		if (Question.validString(file) && Question.validString(myLoadDialog.getFile())) {
			loadFile(file+myLoadDialog.getFile() );
		} // if

	} // end of loadFile


	/**Loads up a file passed to us.
	 */
	public void loadFile(String file) {

		if (!Question.validString(file)) {
			return;
		} // if

		// set up to read the file
		StringBuffer sb = new StringBuffer();
		// use a FileReader
		try (FileReader fr = new FileReader(file)) {

			int i = 0;
			// The file is read one char at a time until read returns -1, using the platform
			// default charset.
			while ((i = fr.read() ) > -1) {
				sb.append((char)i);
			} // while
			fr.close();

			// now change the text
			txaScript.setText(sb.toString() );

		} catch (Exception xx) {
			CapCom.error("Error loading file: "+file, xx);
		} // end of try..catch

	} // end of loadFile


	/**Sets the visible content from a String parameter.
	 */
	public void setContent(String content) {

		// might have null content here
		if (Question.validString(content) ) {
			// Null or unusable content is ignored, so this method cannot blank the area; use
			// clearContent(true) for that.
			txaScript.setText(content);
		} // if

	} // end of setContent


	/**Returns the visible content.
	 */
	public String getContent() {

		return (txaScript.getText() );

	} // end of getContent


	/**Useful when starting over from a fresh start.
	 * Override in extended classes and add logic to handle disposal
	 * of other objects you may be using. The method will still
	 * work in this class, as the TextArea will only be cleared if
	 * the parameter is specified as true.
	 */
	public void clearContent(boolean clear) {

		if (clear) {
			txaScript.setText("");
		} // if

	} // end of clearContent


////////////////// SPECIFIC METHODS FOR THIS DEMO /////////////


	/**Runs the noteworthy  parser.
	 * Uses the String result in the main window.
	 */
	public void parseDocument() {
		CapCom.debug("Noteworthy parse starting");
		String datte =
			new NoteworthyParser()
			.parse(getContent() )
			.toString();

		// we handle this in two ways
		CapCom.println(datte);
		// The process(result) box starts checked, so results are passed on by default.
		if (cbxClip.getState() ) {
			CapCom.processMathObject(datte);
		} // if

	} // end of parseDocument


} // end of class NoteworthyDemo
