/*
 * An AWT panel that steps through five cards with a CardLayout: main actions, XML data, XSLT
 * stylesheet, transform parameters and XPath expressions. Every button sends its action command to
 * one actionPerformed dispatcher, and the commands are built from the KEY_ prefixes and panel
 * names. For each source, a checkbox decides whether the text in a path field or the text in a
 * text area is used, and the negated checkbox state goes to the shared MTXProcessor alongside that
 * text. Results are printed through CapCom, optionally passed to processMathObject and, for
 * whole-document transforms, optionally written to a file. File dialogs exist only when a Frame or
 * Dialog owner is supplied.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.MTXProcessor;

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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.w3c.dom.Node;

public class XMLUtils extends Panel
    implements ActionListener{

  /**
   * These two buttons never get an explicit action command, so AWT reports their labels as the
   * command, and actionPerformed matches the labels to flip cards.
   */
  private static final String FORWARD = "|>>";
  private static final String BACKWARD = "<<|";
  /**
   * Each command is a prefix ending in a space joined to a panel name, e.g. "Clear " + "XML Data"
   * gives "Clear XML Data"; loadFile later searches the command for the panel name to pick its
   * target area.
   */
  private static final String KEY_LOAD = "Load ";
  private static final String KEY_CLEAR = "Clear ";
  private static final String KEY_CHOOSE = "Choose ";
  private static final String KEY_PARSE = "Parse ";
  private static final String KEY_TRANSFORM = "Transform ";

  // Panel Names
  private static final String KEY_MAIN = "XML Utility Panel";
  private static final String KEY_DATA = "XML Data";
  private static final String KEY_XSLT = "XSLT Stylesheet";
  private static final String KEY_OUTPUT = "Output";
  /**
   * Besides naming the parameters card, this key forms "Choose XSL Transform Parameters", which
   * the Extract button uses rather than a file chooser.
   */
  private static final String KEY_PIZZA = "XSL Transform Parameters";
  private static final String KEY_XPATH = "XPath Expressions";




  /**
   * Stays null when no owner window is given; the panel builders then show blank labels instead of
   * Load buttons, and getFileName returns an empty string.
   */
  private FileDialog myFileDialog = null;
  private CardLayout cdlMain = null;
  /**
   * Scratch references reused while building every panel; after construction they hold whichever
   * component was built last and carry no meaning.
   */
  private Button btnTemp = null;
  private Panel pnlTemp = null;

  /**
   * Each lock starts checked, and a Clear only empties its area when the lock is unchecked;
   * actionPerformed re-checks the lock after every Clear, so each clear needs a fresh unlock.
   */
  private Checkbox cbxLockData = new Checkbox("Lock clear", true);
  private Checkbox cbxLockXSLT = new Checkbox("Lock clear", true);
  private Checkbox cbxLockPizza = new Checkbox("Lock clear", true);
  private Checkbox cbxLockXPath = new Checkbox("Lock clear", true);

  private TextArea txaData = new TextArea();
  private TextArea txaTransform = new TextArea();
  private TextArea txaPizza = new TextArea();
  private TextArea txaXPath = new TextArea();

  /**
   * When checked, the path in the matching text field is used; when unchecked, the text area
   * contents are used. A Choose button checks the box only if a nonempty path comes back.
   */
  private Checkbox cbxData = new Checkbox("XML File");
  private Checkbox cbxValidate = new Checkbox("Validate");
  private Checkbox cbxNamespace = new Checkbox("Namespace", true);
  private Checkbox cbxTransform = new Checkbox("XSLT Sheet");
  private Checkbox cbxOut = new Checkbox("Output File");
  private Checkbox cbxOkToStomp = new Checkbox("Overwrite existing file");
  /**
   * Controls whether transform and XPath results are also handed to CapCom.processMathObject.
   */
  private Checkbox cbxClip = new Checkbox("Call processMathObject(result)", true);
  private Checkbox cbxEnablePizza = new Checkbox("Enable stylesheet properties", true);
  private Checkbox cbxXPTransform = new Checkbox("Transform result");

  private TextField txfData = new TextField(40);
  private TextField txfTransform = new TextField(40);
  private TextField txfOut = new TextField(40);
  /**
   * Holds the line prefix that Extract looks for in the stylesheet; clearPizza resets it to
   * "#PARAM".
   */
  private TextField txfParam = new TextField();

  /**
   * One processor serves all actions, so its validating and namespace flags, parameters and output
   * properties persist between calls; each action sets or clears what it depends on first.
   */
  private MTXProcessor myProcessor = new MTXProcessor();

  // ==================================================
  // Constructors
  // ==================================================

  public XMLUtils(){
    // Without an owner window no FileDialog is made, so Load buttons are replaced by blanks and
    // Choose buttons yield empty paths.
    setUpGUI();
  }


  public XMLUtils(Frame myFrame){
    if(myFrame != null){
      // The dialog must exist before setUpGUI runs, because the panel builders test myFileDialog
      // to decide whether to add Load buttons.
      myFileDialog = new FileDialog(myFrame);
    }
    setUpGUI();
  }



  public XMLUtils(Dialog myDialog){
    if(myDialog != null){
      myFileDialog = new FileDialog(myDialog);
    }
    setUpGUI();
  }



  // ==================================================
  // Methods
  // ==================================================

  private void setUpGUI(){
    // Cards are added in the order they should cycle; next and previous wrap around, so forward
    // from the XPath card returns to the main card.
    cdlMain = new CardLayout();
    setLayout(cdlMain);

    add(pnlMain(), KEY_MAIN);
    add(pnlData(), KEY_DATA);
    add(pnlXSLT(), KEY_XSLT);
    add(pnlPizza(), KEY_PIZZA);

    // Clearing with the lock bypassed seeds txfParam with the default "#PARAM" prefix.
    clearPizza(true);

    add(pnlXPath(), KEY_XPATH);
  }


// ==================================================
// Panels
// ==================================================

  /** Panel for parse actions
      @return Panel panel
  */
  private Panel pnlMain(){
    Panel pnl = new Panel();

    pnl.setLayout(new BorderLayout());

    pnl.add(new Label(KEY_MAIN, Label.CENTER), BorderLayout.NORTH);

    btnTemp = new Button(FORWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.EAST);

    btnTemp = new Button(BACKWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.WEST);

    pnlTemp = new Panel(new GridLayout(1,0));

    btnTemp = new Button("Parse");
    // Produces "Parse XML Utility Panel"; commands are compared whole and case-insensitively, so
    // it cannot collide with the longer "Parse Transform XML Utility Panel".
    btnTemp.setActionCommand(KEY_PARSE + KEY_MAIN);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnlTemp.add(new Label(""));

    btnTemp = new Button("Transform");
    btnTemp.setActionCommand(KEY_TRANSFORM + KEY_MAIN);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    btnTemp = new Button("Parse XSL");
    btnTemp.setActionCommand(KEY_PARSE + KEY_TRANSFORM + KEY_MAIN);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnl.add(pnlTemp, BorderLayout.SOUTH);

    // A grid of rows laid out by advancing gridy: data file, validate/namespace options,
    // stylesheet file, the properties switch, output file, overwrite option and result handling.
    // Option rows start in column 2 so they line up under the text fields.
    pnlTemp = new Panel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2,1,2,1);
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    pnlTemp.add(cbxData, gbc);

    gbc.gridx++;
    gbc.gridwidth = 2;
    pnlTemp.add(txfData, gbc);

    gbc.gridx += 2;
    gbc.gridwidth = 1;
    btnTemp = new Button("Choose");
    btnTemp.setActionCommand(KEY_CHOOSE + KEY_DATA);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp, gbc);


    gbc.gridx = 2;
    gbc.gridy++;
    pnlTemp.add(cbxValidate, gbc);

    gbc.gridx++;
    gbc.anchor = GridBagConstraints.CENTER;
    pnlTemp.add(cbxNamespace, gbc);


    gbc.gridx = 1;
    gbc.gridy++;
    gbc.anchor = GridBagConstraints.WEST;
    pnlTemp.add(cbxTransform, gbc);

    gbc.gridx++;
    gbc.gridwidth = 2;
    pnlTemp.add(txfTransform, gbc);

    gbc.gridx += 2;
    gbc.gridwidth = 1;
    btnTemp = new Button("Choose");
    btnTemp.setActionCommand(KEY_CHOOSE + KEY_XSLT);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp, gbc);



    gbc.gridx = 2;
    gbc.gridwidth = 2;
    gbc.gridy++;
    pnlTemp.add(cbxEnablePizza, gbc);


    gbc.gridx = 1;
    gbc.gridy++;
    gbc.gridwidth = 1;
    pnlTemp.add(cbxOut, gbc);

    gbc.gridx++;
    gbc.gridwidth = 2;
    pnlTemp.add(txfOut, gbc);

    gbc.gridx += 2;
    gbc.gridwidth = 1;
    btnTemp = new Button("Choose");
    btnTemp.setActionCommand(KEY_CHOOSE + KEY_OUTPUT);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp, gbc);

    gbc.gridx = 2;
    gbc.gridy++;
    gbc.gridwidth = 1;
    pnlTemp.add(cbxOkToStomp, gbc);

    gbc.gridy++;
    pnlTemp.add(cbxClip, gbc);


    gbc.gridx = 1;
    gbc.gridy++;
    gbc.anchor = GridBagConstraints.WEST;
    pnl.add(pnlTemp, BorderLayout.CENTER);


    return pnl;
  }




  /** Panel for XML Data
      @return Panel panel
  */
  private Panel pnlData(){
    Panel pnl = new Panel();

// ================================================
// XML Data Panel - North
// ================================================
    pnl.setLayout(new BorderLayout());

    pnl.add(new Label("XML Data Panel", Label.CENTER), BorderLayout.NORTH);

    btnTemp = new Button(FORWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.EAST);

    btnTemp = new Button(BACKWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.WEST);


// ================================================
// XML Data Panel - South
// ================================================
    pnlTemp = new Panel(new GridLayout(1,0));

    // The GridLayout(1,0) gives one cell per component, so the placeholder label keeps the Clear
    // button and lock in the same cells whether or not Load exists.
    if(myFileDialog == null){
      pnlTemp.add(new Label(""));
    }
    else{
      // Load build
      btnTemp = new Button("Load");
      btnTemp.setActionCommand(KEY_LOAD + KEY_DATA);
      btnTemp.addActionListener(this);
      pnlTemp.add(btnTemp);
    }

    pnlTemp.add(new Label(""));

    pnlTemp.add(new Label(""));

    btnTemp = new Button("Clear");
    btnTemp.setActionCommand(KEY_CLEAR + KEY_DATA);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnlTemp.add(cbxLockData);

    pnl.add(pnlTemp, BorderLayout.SOUTH);

// ================================================
// Data Panel Center
// ================================================

    pnl.add(txaData, BorderLayout.CENTER);


    return pnl;
  }






  /** Clears the XML data area if isLockCleared is true
      @param boolean isLockCleared
  */
  public void clearData(boolean isLockCleared){
    // The argument means clearing is allowed; actionPerformed passes the negated lock checkbox
    // state.
    if(isLockCleared){
      txaData.setText("");
    }
    else{
      CapCom.debug("Clear Data is LOCKED");
    }
  }




  /** Panel for XSLT Stylesheet
      @return Panel panel
  */
  private Panel pnlXSLT(){
    Panel pnl = new Panel();

// ================================================
// XSLT Panel - North
// ================================================
    pnl.setLayout(new BorderLayout());

    pnl.add(new Label("XSLT Stylesheet Panel", Label.CENTER), BorderLayout.NORTH);

    btnTemp = new Button(FORWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.EAST);

    btnTemp = new Button(BACKWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.WEST);


// ================================================
// XSLT Panel - South
// ================================================
    pnlTemp = new Panel(new GridLayout(1,0));

    if(myFileDialog == null){
      pnlTemp.add(new Label(""));
    }
    else{
      // Load build
      btnTemp = new Button("Load");
      btnTemp.setActionCommand(KEY_LOAD + KEY_XSLT);
      btnTemp.addActionListener(this);
      pnlTemp.add(btnTemp);
    }

    pnlTemp.add(new Label(""));

    pnlTemp.add(new Label(""));

    btnTemp = new Button("Clear");
    btnTemp.setActionCommand(KEY_CLEAR + KEY_XSLT);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnlTemp.add(cbxLockXSLT);

    pnl.add(pnlTemp, BorderLayout.SOUTH);

// ================================================
// XSLT Panel Center
// ================================================

    pnl.add(txaTransform, BorderLayout.CENTER);






    return pnl;
  }





  /** Clears the XSLT stylesheet area if isLockCleared is true
      @param boolean isLockCleared
  */
  public void clearTransform(boolean isLockCleared){
    // Follows the same rule as clearData, gated on the XSLT lock.
    if(isLockCleared){
      txaTransform.setText("");
    }
    else{
      CapCom.debug("Clear Data is LOCKED");
    }
  }




  /** Panel for XSL Transform Parameters
      @return Panel panel
  */
  private Panel pnlPizza(){
    Panel pnl = new Panel();

// ================================================
// XSL Transform Parameters Panel - North
// ================================================
    pnl.setLayout(new BorderLayout());

    pnl.add(new Label(KEY_PIZZA + " Panel", Label.CENTER), BorderLayout.NORTH);

    btnTemp = new Button(FORWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.EAST);

    btnTemp = new Button(BACKWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.WEST);


// ================================================
// XSL Transform Parameters Panel - South
// ================================================
    pnlTemp = new Panel(new GridLayout(1,0));

    if(myFileDialog == null){
      pnlTemp.add(new Label(""));
    }
    else{
      // Load build
      btnTemp = new Button("Load");
      btnTemp.setActionCommand(KEY_LOAD + KEY_PIZZA);
      btnTemp.addActionListener(this);
      pnlTemp.add(btnTemp);
    }


    // extract add
    btnTemp = new Button("Extract");
    // Reuses the Choose prefix, so actionPerformed routes this command to extractPizza with the
    // prefix typed in txfParam.
    btnTemp.setActionCommand(KEY_CHOOSE + KEY_PIZZA);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnlTemp.add(txfParam);

    btnTemp = new Button("Clear");
    btnTemp.setActionCommand(KEY_CLEAR + KEY_PIZZA);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);

    pnlTemp.add(cbxLockPizza);

    pnl.add(pnlTemp, BorderLayout.SOUTH);

// ================================================
// XSL Transform Parameters Panel Center
// ================================================

    pnl.add(txaPizza, BorderLayout.CENTER);


    return pnl;
  }




  /** Clears the transform parameters area if isLockCleared is true
      @param boolean isLockCleared
  */
  public void clearPizza(boolean isLockCleared){
    if(isLockCleared){
      txaPizza.setText("");
      // Restores the default extraction prefix together with emptying the parameter area.
      txfParam.setText("#PARAM");
    }
    else{
      CapCom.debug("Clear Data is LOCKED");
    }
  }


  /**
   * Scans the stylesheet, from the file if cbxTransform is checked and otherwise from the text
   * area, for trimmed lines starting with param. For each match it appends the rest of the line,
   * trimmed, to the parameter area; e.g. "#PARAM title = Report" appends "title = Report", which
   * canTransform later sets as parameter title. The area is not cleared first, so repeated
   * extraction appends again. An empty prefix returns at once.
   */
  private void extractPizza(String param){
    if(! Question.validString(param)){
      return;
    }

    String[] lines;
    // Check source
    if(cbxTransform.getState() == true){
      // The reader is closed automatically; a read failure is only logged, and any lines already
      // appended stay in the area.
      try(BufferedReader br = new BufferedReader(new FileReader(txfTransform.getText()))){
        String line = null;
        while((line = br.readLine()) != null){
          line = line.trim();
          if(line.trim().startsWith(param) == true){
            txaPizza.append(line.substring(param.length()).trim() + "\n");
          }
        }// End line read - while
      }
      catch(Exception e){
        CapCom.debug("Error parsing params from file.", e);
      }
    }
    else{
      // Splitting on "\n" leaves a trailing "\r" on CRLF text, but the trim below removes it
      // before the prefix test.
      lines = txaTransform.getText().split("\n");
      for(String line : lines){
        line = line.trim();
        if(line.startsWith(param) == true){
          txaPizza.append(line.substring(param.length()).trim() + "\n");

        }

      }// End for each line
    }
  }



// ================================================
// XPath Panel
// ================================================


  /** Panel for XPath expressions
      @return Panel panel
  */
  private Panel pnlXPath(){
    Panel pnl = new Panel();

    pnl.setLayout(new BorderLayout());


// ================================================
// XPath Panel north
// ================================================

    pnl.add(new Label("XPath Expressions Panel", Label.CENTER), BorderLayout.NORTH);

    btnTemp = new Button(FORWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.EAST);

    btnTemp = new Button(BACKWARD);
    btnTemp.addActionListener(this);
    pnl.add(btnTemp, BorderLayout.WEST);

// ================================================
// XPath Panel south
// ================================================
    pnlTemp = new Panel(new GridLayout(1,0));

    if(myFileDialog == null){
      pnlTemp.add(new Label(""));
    }
    else{
      btnTemp = new Button("Load");
      btnTemp.setActionCommand(KEY_LOAD + KEY_XPATH);
      btnTemp.addActionListener(this);
      pnlTemp.add(btnTemp);
    }


    btnTemp = new Button("Apply");
    btnTemp.setActionCommand(KEY_PARSE + KEY_XPATH);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);


    pnlTemp.add(cbxXPTransform);


    btnTemp = new Button("Clear");
    btnTemp.setActionCommand(KEY_CLEAR + KEY_XPATH);
    btnTemp.addActionListener(this);
    pnlTemp.add(btnTemp);


    pnlTemp.add(cbxLockXPath);


    pnl.add(pnlTemp, BorderLayout.SOUTH);



// ================================================
// XPath Panel Center
// ================================================


    pnl.add(txaXPath, BorderLayout.CENTER);

    return pnl;
  }



  /** Clears the XPath expressions area if isLockCleared is true
      @param boolean isLockCleared
  */
  public void clearXPath(boolean isLockCleared){
    if(isLockCleared){
      txaXPath.setText("");
    }
    else{
      CapCom.debug("Clear Data is LOCKED");
    }
  }


  // ================================================
  // ================================================
  // Actions
  // ================================================
  // ================================================

  /** Handle events
      @param ActionEvent ae
  */
  @Override
  public void actionPerformed(ActionEvent ae){
    String cmd = ae.getActionCommand();
    CapCom.debug("Got command: " + cmd);
    // An empty or invalid command is ignored before any matching.
    if(! Question.validString(cmd)){
      return;
    }


    if(FORWARD.equalsIgnoreCase(cmd)){
      cdlMain.next(this);
    }
    else if(BACKWARD.equalsIgnoreCase(cmd)){
      cdlMain.previous(this);
    }

    else if((KEY_CLEAR + KEY_DATA).equalsIgnoreCase(cmd)){
      // The lock checkbox state is negated because a checked lock forbids clearing.
      clearData(!cbxLockData.getState());
      cbxLockData.setState(true);
    }

    else if((KEY_CLEAR + KEY_XSLT).equalsIgnoreCase(cmd)){
      clearTransform(!cbxLockXSLT.getState());
      cbxLockXSLT.setState(true);
    }

    else if((KEY_CLEAR + KEY_PIZZA).equalsIgnoreCase(cmd)){
      clearPizza(!cbxLockPizza.getState());
      cbxLockPizza.setState(true);
    }

    else if((KEY_CLEAR + KEY_XPATH).equalsIgnoreCase(cmd)){
      clearXPath(!cbxLockXPath.getState());
      cbxLockXPath.setState(true);
    }

    else if(cmd.startsWith(KEY_LOAD)){
      loadFile(getFileName(cmd), cmd);
    }

    else if((KEY_CHOOSE + KEY_DATA).equalsIgnoreCase(cmd)){
      // A cancelled dialog returns "", which also unchecks the file option so the text area
      // becomes the source.
      txfData.setText(getFileName(cmd));
      cbxData.setState(Question.validString(txfData.getText()));
    }

    else if((KEY_CHOOSE + KEY_XSLT).equalsIgnoreCase(cmd)){
      txfTransform.setText(getFileName(cmd));
      cbxTransform.setState(Question.validString(txfTransform.getText()));
    }

    else if((KEY_CHOOSE + KEY_OUTPUT).equalsIgnoreCase(cmd)){
      txfOut.setText(getFileName(cmd));
      cbxOut.setState(Question.validString(txfOut.getText()));
    }

    else if((KEY_PARSE + KEY_MAIN).equalsIgnoreCase(cmd)){
      parseXML();
    }

    else if((KEY_PARSE + KEY_TRANSFORM + KEY_MAIN).equalsIgnoreCase(cmd)){
      parseXSL();
    }

    else if((KEY_TRANSFORM + KEY_MAIN).equalsIgnoreCase(cmd)){
      transformData();
    }

    else if((KEY_CHOOSE + KEY_PIZZA).equalsIgnoreCase(cmd)){
      // Extract reuses the Choose command form; the text typed in txfParam is the prefix to search
      // for.
      extractPizza(txfParam.getText());
    }

    else if((KEY_PARSE + KEY_XPATH).equalsIgnoreCase(cmd)){
      applyXPath();
    }



    else{
      CapCom.debug("Don't know command: " + cmd);
    }
  }




  /** Gets file name from file dialog
      @param String title
      @return String name
  */
  public String getFileName(String title){
    // Without a dialog there is no way to ask, so every chooser and loader receives "" and does
    // nothing.
    if(myFileDialog == null){
      return "";
    }

    myFileDialog.setTitle(title);
    // A FileDialog is modal, so this blocks until the user picks a file or cancels.
    myFileDialog.setVisible(true);
    String name = myFileDialog.getFile();
    // getFile returns null on cancel, which is mapped to "" so callers only ever see a string.
    if(name != null){
      name = myFileDialog.getDirectory() + File.separator + name;
    }
    else{
      name = "";
    }

    return name;

  }




  /**
   * Reads the whole file into one string and puts it into the text area named in title. Empty file
   * names or titles return silently, and I/O errors are reported through CapCom.error without
   * changing any area.
   */
  private void loadFile(String fileName, String title){
    if(! Question.validString(fileName)){
      return;
    }
    if(! Question.validString(title)){
      return;
    }

    CapCom.debug("Load file: " + fileName);
    try{
      StringBuffer sbTemp = new StringBuffer();
      BufferedReader br = null;
      br = new BufferedReader(new FileReader(fileName));
      try{
        String line = null;
        while((line = br.readLine()) != null){

          // readLine strips line terminators, so each line gets "\n" back; a final line without a
          // terminator still gains one.
          sbTemp.append(line).append("\n");
        }
      }
      finally{
        // Closing in finally releases the reader even if reading fails; if FileReader itself
        // throws, the outer catch handles it.
        br.close();
      }

      // The checks run in order and use substring search; none of the other panel names contains
      // "XML Data", "XSLT Stylesheet" or the parameters name, so each Load command reaches exactly
      // one area.
      if(title.indexOf(KEY_DATA) > -1){
        txaData.setText(sbTemp.toString());
      }
      else if(title.indexOf(KEY_XSLT) > -1){
        txaTransform.setText(sbTemp.toString());
      }
      else if(title.indexOf(KEY_PIZZA) > -1){
        txaPizza.setText(sbTemp.toString());
      }
      else if(title.indexOf(KEY_XPATH) > -1){
        txaXPath.setText(sbTemp.toString());
      }
      else{
        CapCom.debug("No place to send file load");
      }

    }
    catch(Exception e){
      CapCom.error("Unable to load file: " + fileName, e);
    }


  }



  private void parseXML(){
    // The flags are set on every call because the processor is shared, and the checkboxes may have
    // changed since the last action.
    myProcessor.setValidating(cbxValidate.getState());
    myProcessor.setNamespaceAware(cbxNamespace.getState());

    // The availability check follows the flag settings, so a parser configuration that cannot be
    // built is reported before any checking.
    if(! myProcessor.isAvailable()){
      CapCom.println("Unable to create SAX Parser");
      return;
    }

    CapCom.println("Checking " + (cbxData.getState() ? "file" : "internal data") + " for errors");
    // The second argument is true when the text area, not a file path, is the source.
    myProcessor.checkXML((cbxData.getState() ? txfData.getText() : txaData.getText()), !cbxData.getState());
    CapCom.println("Done.");
  }





  private void parseXSL(){
    myProcessor.setValidating(cbxValidate.getState());
    myProcessor.setNamespaceAware(cbxNamespace.getState());
    if(! myProcessor.isAvailable()){
      CapCom.println("Unable to create SAX Parser");
      return;
    }

    // Checks the stylesheet exactly like parseXML checks the data, using the same validate and
    // namespace options.
    CapCom.println("Checking " + (cbxTransform.getState() ? "XSLT file" : "internal XSLT stylesheet") + " for errors");
    myProcessor.checkXML((cbxTransform.getState() ? txfTransform.getText() : txaTransform.getText()), ! cbxTransform.getState());
    CapCom.println("Done.");
  }


  /**
   * Returns false only when transformation is unavailable; otherwise it resets the processor's
   * parameters and output properties and reloads them from the parameter area. Lines starting with
   * '#' are skipped, lines starting with '*' set output properties, and other lines set
   * parameters. A line without '=' is ignored. For example, "*indent = yes" sets output property
   * indent to yes, and "a=b=c" sets parameter a to "b=c" because split stops at two parts.
   */
  private boolean canTransform(){

    if(! myProcessor.isTransformAvailable()){
      CapCom.println("XSL Transform not available.");
      return false;
    }


    String params = txaPizza.getText();
    // Both sets are cleared even when properties are disabled, so values from an earlier run never
    // carry over.
    myProcessor.clearParameters();
    myProcessor.clearOutputProperties();
    if(cbxEnablePizza.getState() && Question.validString(params)){
      String[] lines = params.split("\n");
      String[] tmp = {};
      for(String line : lines){
        line = line.trim();
        if(Question.validString(line)){
          tmp = line.split("=", 2);
          switch(line.charAt(0)){
          // Comment line
            case '#':
              break;
          // This is an output property
            case '*':
              // A bare "*" or a '*' line without '=' sets nothing; the substring drops the '*'
              // from the property name.
              if(line.length() > 1 && tmp.length == 2){
                myProcessor.setOutputProperty(tmp[0].substring(1).trim(), tmp[1].trim());
              }
              break;
          // This is set param - make sure line passed validation
            default:
              if(tmp.length == 2){
                myProcessor.setParameter(tmp[0].trim(), tmp[1].trim());
              }
              break;
          }
        }
      }
    }
    return true;
  }




  /**
   * Transforms the data by the stylesheet after canTransform has loaded parameters, prints the
   * result, optionally passes it to processMathObject and optionally writes it to the output file.
   */
  private void transformData(){
    if(! canTransform()){
      return;
    }

    CapCom.println("Transforming " + (cbxData.getState() ? "file" : "internal XML") + " by " + (cbxTransform.getState() ? "file" : "internal stylesheet") + ".");
    // Each source is a path or inline text according to its checkbox, and the negated checkbox
    // states tell the processor which form each string is in.
    String result = myProcessor.transformData((cbxData.getState() ? txfData.getText() : txaData.getText()),
        (cbxTransform.getState() ? txfTransform.getText() : txaTransform.getText()),
        ! cbxData.getState(),
        ! cbxTransform.getState());
    CapCom.println(result);
    if(cbxClip.getState()){
      CapCom.processMathObject(result);
    }


    if(cbxOut.getState() == true){
      try{
        File fTmp = new File(txfOut.getText());
        // An existing file is left untouched unless overwrite is checked; a missing file is always
        // created.
        if(fTmp.exists() && ! cbxOkToStomp.getState()){
          CapCom.println("File exists and overwrite is off.");
        }
        else{
          // The FileWriter replaces the file's contents, and the finally block closes it even if
          // the write fails.
          FileWriter fw = new FileWriter(fTmp);
          try{
            fw.write(result);
            fw.flush();
          }
          finally{
            fw.close();
          }
        }
      }
      catch(Exception e){
        CapCom.error("File output error.", e);
      }
    }
  }




  /**
   * Checks XPath availability first and then runs canTransform, so parameters and output
   * properties are loaded before the optional transform at the end.
   */
  private void applyXPath(){
    if(! myProcessor.isXPathAvailable()){
      CapCom.println("XPath not available.");
      return;
    }
    if(! canTransform()){
      return;
    }

    CapCom.println("Applying XPath(s) to " + (cbxData.getState() ? "XML file." : "internal XML data."));
    // The data is parsed into a DOM node from the file or the text area, following the same
    // checkbox rule as the other actions.
    Node ndTemp = myProcessor.parseDOM((cbxData.getState() ? txfData.getText() : txaData.getText()), ! cbxData.getState());

    String expressions = txaXPath.getText();
    if(Question.validString(expressions)){
      String[] lines = expressions.split("\n");
      for(String line : lines){
        // Lines starting with '#' are skipped. The other lines are applied in order, each to the
        // node returned by the previous expression, so later expressions work on the earlier
        // result.
        if(! line.startsWith("#")){
          ndTemp = myProcessor.applyXPath(line, ndTemp);
        }
      }
    }

    String result;
    // When checked, the final node is transformed by the chosen stylesheet; otherwise transformDOM
    // receives no stylesheet, and the stylesheet checkbox plays no part.
    if(cbxXPTransform.getState()){
      result = myProcessor.transformDOM(ndTemp,
          (cbxTransform.getState() ? txfTransform.getText() : txaTransform.getText()),
          ! cbxTransform.getState());
    }
    else{
      result = myProcessor.transformDOM(ndTemp, null, true);
    }

    CapCom.println(result);
    // Uses the same processMathObject option as transformData; XPath results are never written to
    // the output file.
    if(cbxClip.getState()){
      CapCom.processMathObject(result);
    }
  }




}
