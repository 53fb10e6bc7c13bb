package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.Properties;

/**
 * This is the template PizzaPanel, a holding panel for the particular
 * Pizza parameters that you want to use, entered as par.N=value lines.
 *
 */
public class PizzaPanel extends Panel implements ActionListener {

/* INSTANCE FIELDS */
	// The text area that holds all the parameters, and the clear button, etc.
	private TextArea txaParams;
	private Button btnClear, btnReset, btnGo;
	private TextField txfNParams;   // Holds the number of params to initialize
	
	// Our properties, which we contain for easier access
	private Properties myProps;
	
/**
 * Constructor takes no arguments. We do the layout and set up.
 */
public PizzaPanel() {
	txaParams = new TextArea();  btnClear = new Button("Clear");
	btnReset = new Button("Reset params");  btnGo = new Button("Go!");
	txfNParams = new TextField();  myProps = new Properties();
	setLayout(new BorderLayout());
	// This runs during construction and calls the subclass override before subclass field
	// initializers run. A subclass field set here, such as myPicker, must not have its own
	// initializer, or that initializer would overwrite it.
	add(getNorthPanel(), BorderLayout.NORTH);
	add(txaParams, BorderLayout.CENTER);
	Panel pan = new Panel(new GridLayout(1, 0));
	btnGo.addActionListener(this);
	pan.add(new Label(" "));
	pan.add(btnGo);
	pan.add(new Label(" "));
	pan.add(btnClear);
	btnReset.addActionListener(this);
	pan.add(btnReset);
	pan.add(txfNParams);
	btnClear.addActionListener(this);
	add(pan, BorderLayout.SOUTH);
	// The field text and the initial count are both 10, so pressing Reset right away gives the
	// same area.
	txfNParams.setText("10");
	resetParams(10);
}

/**
 * Blank the param text area.
 */
public void clearParams(){
	txaParams.setText("");
}

/**
 * Replace the text area contents with a set of n blank parameter lines.
 * @param n the number of params to add
 */
public void resetParams(int n){
	txaParams.setText("");
	for (int j = 0; j < n; j++)
		txaParams.append("par."+j+"=\n");
}

/**
 * Reset the parameters based on the count field when the reset button is clicked.
 */
public void resetParams(){
	int n = 10;
	// Non-numeric text keeps the default of 10. A zero or negative count leaves the area empty.
	try { n = Integer.parseInt(txfNParams.getText().trim()); }
	catch (Exception ex) {}
	resetParams(n);
}

/**
 * Create a panel to go north of the main PizzaPanel. This is intended for making option
 * choices in the particular PizzaPanel class.
 */
public Panel getNorthPanel(){
	Panel pan = new Panel();
	pan.add(new Label("Parameter Panel"));
	return pan;
}

/**
 * Called for action events on the controls of this panel. Implements the ActionListener
 * interface.
 */
public void actionPerformed(ActionEvent ae){
	// The checks are independent, so only the button that matches the source acts.
	if (ae.getSource() == btnClear) clearParams();
	if (ae.getSource() == btnGo) processGoButton();
	if (ae.getSource() == btnReset) resetParams();
}

/**
 * Load the param text area into our properties and return a copy of them.
 * @return a copy of the loaded properties
 */
public Properties eatPizza(){
	// Put our params into a property object
	myProps = new Properties();
	try {   // Load from our area
		// Properties.load skips leading whitespace on a line, so this prefix does not change the
		// first key.
		StringReader sr = new StringReader("  "+txaParams.getText());
		myProps.load(sr);
		sr.close();
	} catch (Exception ex) {
		// If loading fails partway, myProps keeps whatever was read so far. Missing keys then fall
		// back to the accessor defaults.
		CapCom.error("Error loading PizzaPanel", ex);
	}
	// Callers get a copy, so changing it does not affect what the asX accessors read.
	Properties temp = new Properties();
	temp.putAll(myProps);
	return temp;
}

/**
 * Return raw text from the param area
 */
public String getRawPizza(){
	return txaParams.getText();
}

/**
 * Append the specified text to the param text area as is, if it is a valid string.
 */
protected void _addToPizza(String parLine){
	if (Question.validString(parLine)) 
		txaParams.append(parLine);
}
	
/**
 * Code to process the dataset of the GO button. The implementation in this parent
 * class only loads the parameters.
 */
public void processGoButton(){
	eatPizza();
}

/**
 * Pizza utility to return the long at the specified index. Indexes are zero based.
 */
public long asLong(int idx){
	long retval = 0;  try {
	// A missing or unparsable value gives 0. Trailing spaces are kept in loaded values, so "5 "
	// fails to parse and also gives 0.
	retval = Long.parseLong(myProps.getProperty("par."+idx, "0"));
	} catch (Exception ex) { retval = 0; }
	return retval;
}

/**
 * Pizza utility to return the integer at the specified index. Indexes are zero based.
 */
public int asInt(int idx){
	int retval = 0;  try {
	// Same rule as asLong: "7 " or "7.5" gives 0.
	retval = Integer.parseInt(myProps.getProperty("par."+idx, "0"));
	} catch (Exception ex) { retval = 0; }
	return retval;
}

/**
 * Pizza utility to return the double at the specified index. Indexes are zero based.
 */
public double asDouble(int idx){
	double retval = 0;  try {
	// Double.parseDouble trims whitespace, so "2.5 " still gives 2.5. Anything unparsable gives
	// 0.0.
	retval = Double.parseDouble(myProps.getProperty("par."+idx, "0.0"));
	} catch (Exception ex) { retval = 0.0; }
	return retval;
}

/**
 * Pizza utility to return the String at the specified index. Indexes are zero based.
 * Returns a blank string if the parameter is not found, as opposed to a null
 * string. If you actually need to distinguish between a blank string and a null,
 * use asNullString() instead of this one.
 */
public String asString(int idx){
	String retval = " ";  try {
	// A missing key returns "", which replaces the initial " ".
	retval = myProps.getProperty("par."+idx, "");
	} catch (Exception ex) {}
	return retval;
}

/**
 * Pizza utility to return the String at the specified index. Indexes are zero based.
 * Unlike asString(int), this method distinguishes between null strings and blank strings.
 * Will return NULL if the String is null or blank.
 */
public String asNullString(int idx){
	String retval = null;  try {
	retval = myProps.getProperty("par."+idx, null);
	} catch (Exception ex) { retval = null; }
	return Question.validString(retval) ? retval : null;
}

/**
 * Pizza utility to return the boolean at the specified index. Indexes are zero based.
 */
public boolean asBoolean(int idx){
	boolean retval = false;  try {
	// Only "true" in any case, with no extra spaces, gives true. Everything else, including a
	// missing value, gives false.
	retval = Boolean.parseBoolean(myProps.getProperty("par."+idx, "false"));
	} catch (Exception ex) { retval = false; }
	return retval;
}
	
}
