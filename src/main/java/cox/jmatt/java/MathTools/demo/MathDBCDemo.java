package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.test.MathTestFormatter;
import cox.jmatt.java.MathTools.util.MathDBC;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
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
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/** 
 * Java AWT demonstration of MathDBC: runs SQL via JDBC and formats
 * the results with MathTestFormatter.
 */
public class MathDBCDemo extends Panel implements ActionListener {
   //----GUI keys and constants
   /** SQL entry panel card name */
   public static final String KEY_SQL    = "SQL Commands";
   /** Connection properties panel card name */
   public static final String KEY_PROPS  = "Connection Properties";
   /** Configuration panel link name */
   public static final String KEY_CONFIG = "Config";
   /** URL Loader panel link name. */
   public static final String KEY_URL    = "URL Loader";


   /**
    * The labels double as action commands: actionPerformed compares the command string, so any
    * button labelled FORWARD or BACKWARD flips this panel's cards.
    */
   private final static String FORWARD  = "|>>"; // Move to next panel
   private final static String BACKWARD = "<<|"; // Move to Prev panel
   //----GUI objects
   private Dialog     myDialog     = null;
   private Frame      myFrame      = null;
   private FileDialog myFileDialog = null;
   private CardLayout cdlMain      = null;

   private URLLoaderPanel myLoaderPanel = null;

   //----Widgets and visual components needing to be accessed via methods
   //----Text areas
   private TextArea txaScriptCon;
   private TextArea txaPizzaCon;

   //----Buttons
   private Button btnRunScript  = new Button("Execute SQL");
   private Button btnClearScript= new Button("Clear SQL");
   private Button btnClearPizza = new Button("Clear Props");
   private Button btnLoadScript = new Button("Load");
   private Button btnLoadPizza  = new Button("Load");

   //----Check boxes
   private Checkbox cbxLockClear   = new Checkbox("Lock clear!", true);
   private Checkbox cbxUseDS       = new Checkbox("Use DataStore");
   private Checkbox cbxFormatResults = new Checkbox("MTFormat ResultSet", true);
   private Checkbox cbxClip        = new Checkbox("processMathObject(formattedString)", true);

   //----Text Fields
   private TextField txfDriver     = new TextField(40); // Driver class name
   private TextField txfConnection = new TextField(40); // JDBCish connection string
   private TextField txfResTemplate= new TextField(40); // ResultSet Template




   public MathDBCDemo()                { super(); }
   /**
    * Only the constructors that take an owner create a FileDialog. Without it the Load buttons are
    * left out and loadFile(key) returns at once.
    */
   public MathDBCDemo(Dialog myDialog) { this(); myFileDialog = new FileDialog(myDialog); myLoaderPanel = new URLLoaderPanel(myDialog); }
   public MathDBCDemo(Frame  myFrame)  { this(); myFileDialog = new FileDialog(myFrame);  myLoaderPanel = new URLLoaderPanel(myFrame);  }




   /////////////////////////////////////////////////////////////////////////
   ///
   /// GUI creation Methods
   ///

   /** Creates a standard DBC GUI. */
   public final Panel standardGUI() {
      Button btnTemp;

      // The order of the add calls sets the next/previous order: SQL, Config, Props, URL.
      // CardLayout wraps from the last card back to the first.
      cdlMain = new CardLayout();
      this.setLayout(cdlMain);
      this.add(SQLEntryPanel(), KEY_SQL  );
      this.add(configPanel(),   KEY_CONFIG);
      this.add(loginPropsPanel(),KEY_PROPS);



      // These navigation buttons are stored under their keys before the loader panel's GUI is
      // built. Their listener is this panel, so they move between this panel's cards.
      btnTemp = new Button(BACKWARD); btnTemp.addActionListener(this); CapCom.storeObject("URLLoaderPanel.URL_PANEL_WEST", btnTemp);
      btnTemp = new Button(FORWARD);  btnTemp.addActionListener(this); CapCom.storeObject("URLLoaderPanel.URL_PANEL_EAST", btnTemp);

      // The no-arg constructor leaves the loader panel null, so one without an owner is made here.
      // executeSQL and the /u macro need it to exist.
      if (myLoaderPanel == null) myLoaderPanel = new URLLoaderPanel();
      this.add(myLoaderPanel.standardGUI(), KEY_URL);

      return this;
   }




   /** Generate the Panel for SQL input */
   public final Panel SQLEntryPanel() {
      Panel panel = new Panel(new BorderLayout());
      panel.add(new Label("MathDBC Demo: SQL Entry Panel", Label.CENTER), BorderLayout.NORTH);

      // Set the Master Navigation buttons
      Button btnTemp;
      btnTemp = new Button(BACKWARD); btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.WEST);
      btnTemp = new Button(FORWARD);  btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.EAST);

      txaScriptCon = new TextArea();
      panel.add(txaScriptCon, BorderLayout.CENTER);
      btnRunScript.addActionListener(this);
      // The Load button is added only when a FileDialog exists. Without one, Execute SQL fills the
      // south edge alone.
      if (myFileDialog != null) {
         Panel sthPan = new Panel(new GridLayout(1,0));
         sthPan.add(btnRunScript);
         sthPan.add(new Label(" "));
         btnLoadScript.addActionListener(this);
         sthPan.add(btnLoadScript);
         panel.add(sthPan, BorderLayout.SOUTH);
      } else {
         panel.add(btnRunScript, BorderLayout.SOUTH);
      }

      return panel;
   }//SQLEntryPanel()




   /** Configuration panel for setting and clearing components. */
   public final Panel configPanel() {
      Panel panel = new Panel(new BorderLayout());
      final Label LBL_NORTH = new Label("MathDBC/MTFormatter Configuration Panel", Label.CENTER);

      panel.add(LBL_NORTH, BorderLayout.NORTH);

      // Set the Master Navigation buttons
      Button btnTemp;
      btnTemp = new Button(BACKWARD); btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.WEST);
      btnTemp = new Button(FORWARD);  btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.EAST);

      // MathDBC Config and MTFormatter Components
      Panel option, fields = new Panel(new GridLayout(0,1));

      fields.add(new Label("JDBC Driver Class Name", Label.LEFT));
      fields.add(txfDriver    );

      fields.add(new Label("JDBC Database URL",      Label.LEFT));
      fields.add(txfConnection);

      fields.add(new Label("ResultSet output template", Label.LEFT)); // MTFormatter
      fields.add(txfResTemplate);
      option = new Panel(new GridLayout(1,0));

      option.add(cbxUseDS);
      option.add(cbxFormatResults);
      option.add(cbxClip);
      fields.add(option);

      panel.add(fields, BorderLayout.CENTER);

      Panel clrButs = new Panel(new GridLayout(1,0));
      btnClearScript.addActionListener(this); clrButs.add(btnClearScript);
       btnClearPizza.addActionListener(this); clrButs.add( btnClearPizza);
               clrButs.add(cbxLockClear);

      panel.add(clrButs, BorderLayout.SOUTH);

      return panel;
   }//configPanel()




   /**
    * Creates the connection properties text area panel.
    */
   public final Panel loginPropsPanel() {
      Panel panel = new Panel(new BorderLayout());
      panel.add(new Label("Connection Properties Panel", Label.CENTER), BorderLayout.NORTH);

      // Set the Master Navigation buttons
      Button btnTemp;
      btnTemp = new Button(BACKWARD); btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.WEST);
      btnTemp = new Button(FORWARD);  btnTemp.addActionListener(this); panel.add(btnTemp, BorderLayout.EAST);

      // The properties area exists only after this runs. getPizza, clearProps and the /p macro
      // need standardGUI (or this method) to be called first.
      txaPizzaCon = new TextArea();
      panel.add(txaPizzaCon, BorderLayout.CENTER);

      Panel butPan = new Panel(new GridLayout(1,0));
      butPan.add(new Label(" "));
      if (myFileDialog != null) {
         btnLoadPizza.addActionListener(this); 
         butPan.add(btnLoadPizza);
      }
      butPan.add(new Label(" "));

      panel.add(butPan, BorderLayout.SOUTH);

      return panel;
   }//loginPropsPanel()




   /////////////////////////////////////////////////////////////////////////
   ///
   /// GUI Interactive Methods
   ///

   public final void actionPerformed(ActionEvent event) {
      Object src = event.getSource();
      String cmd = event.getActionCommand();

      // Navigation is matched by command string before the source checks, because the nav buttons
      // are created anonymously per panel.
      if (cmd.equals(FORWARD)) {
         cdlMain.next(this);
         return;
      } else if (cmd.equals(BACKWARD)) {
         cdlMain.previous(this);
         return;
      }

      if (src == btnLoadScript) {
         loadFile(KEY_SQL);
         return;
      } else if (src == btnLoadPizza) {
         loadFile(KEY_PROPS);
         return;
      } else if (src == btnRunScript) {
         executeSQL();
         return;
      } else if (src == btnClearScript) {
         // A checked "Lock clear!" box blocks clearing. After any clear attempt the box is
         // re-checked, so every clear needs a fresh uncheck.
         clearSQL(!cbxLockClear.getState());
         cbxLockClear.setState(true);
         return;
      } else if (src == btnClearPizza) {
         clearProps(!cbxLockClear.getState());
         cbxLockClear.setState(true);
         return;
      }
   }//actionPerformed()




   /////////////////////////////////////////////////////////////////////////
   ///
   /// Functionality Methods
   ///

   /**
    * Parse JDBC/Extra optional entries from the pizzaInput 
    * to create application configuration variables.
    * */
   public Properties getPizza() {
      // Always returns a Properties object, never null; on a parse error it is empty or partly
      // filled. The text uses the standard Properties key=value line format.
      Properties p = new Properties();

      try {
         StringReader strReader = new StringReader(txaPizzaCon.getText());
         p.load(strReader);
         strReader.close();
      } catch(Exception e) { CapCom.error("Config Props parse error",e); }

      return p;
   }//getPizza()




   /////////////////////////////////////////////////////////////////////////
   ///
   /// Utility methods
   ///

   /** Load a file chosen in the FileDialog. Requires a FileDialog. */
   public void loadFile(String key) {
      // A null FileDialog or an invalid key does nothing. getFile() is null when the dialog is
      // cancelled.
      if (myFileDialog == null || !Question.validString(key)) return;

      myFileDialog.setTitle("Load " + key);
      myFileDialog.setVisible(true);
      if (myFileDialog.getFile() == null) return;
      loadFile(myFileDialog.getDirectory()+myFileDialog.getFile(), key);

   }//loadFile()




   /**
    * Attempts to load the specified file.
    * @param key KEY_SQL, or KEY_PROPS
    *
    */
   public void loadFile(String sURL, String key) {
      // sURL is opened as a local file path, not as a URL.
      if (!Question.validString(sURL)) return;
      CapCom.debug("Loading: " + sURL);
      try (BufferedReader buff = new BufferedReader(new FileReader(sURL))) {
         String temp;
         StringWriter     read = new StringWriter();

         // readLine drops line terminators and each line is re-ended with '\n'. For example,
         // "a\r\nb" becomes "a\nb\n", which matches the "\n" split in executeSQL.
         while ((temp = buff.readLine()) != null) {
            read.write(temp + '\n');
         }//end while

         read.flush();
         read.close();
         buff.close();

         // An unrecognised key prints the file content instead of storing it.
         if      (KEY_SQL.equals(key))   setSQL(read.toString());
         else if (KEY_PROPS.equals(key)) txaPizzaCon.setText(read.toString());
         else                            CapCom.println(read.toString());

      } catch (Exception e) { CapCom.error("Error loading "+sURL,e); }
   }//loadFile()




   /** @return sql code from text area */
   public String getSQL()      { return txaScriptCon.getText();    }
   public void   setSQL(String sql){txaScriptCon.setText(sql);     }
   public String getDriver()   { return txfDriver.getText();       } // Driver class name
   public void   setDriver(String driver)   { txfDriver.setText(driver);     }
   public String getJDBC()     { return txfConnection.getText();   } // JDBCish connection string
   public void   setJDBC(String j){txfConnection.setText(j);        }
   public String getTemplate() { return txfResTemplate.getText();  } // ResultSet Template
   public void   setTemplate(String temp)   { txfResTemplate.setText(temp);  }




   /**
    * User command for the script entry text area
    * Clears the field filled to run the example(s) with.
    */
   public void clearSQL(boolean lock)   { if (lock) txaScriptCon.setText("");           }


   /**
    * User command for the Properties text area
    * Clears the field filled to run the example(s) with.
    */
   public void clearProps(boolean lock) { if (lock) txaPizzaCon.setText("");            }


   /**
    * Run the SQL which has been entered and dump
    * the formatted results.
    */
   public void executeSQL() {
      String sql = getSQL();
      if (!Question.validString(sql)) return;

      // Each line is one statement; a statement spread over several lines is not joined.
      String[] lines = sql.split("\n");
      int ln = 0;

      // Handle any leading macro commands before connecting
      for (ln=0;ln < lines.length && (lines[ln]+" " ).startsWith("--");ln++) {
         if (!processMacroCommand(lines[ln].substring(2).trim())) return;
      }//end for


      
      // Configure a math enabled class loader if available
      CapCom.setMathClassLoader(myLoaderPanel.getURLClassLoader());

      // Setup Database connections
      Connection c = null;
      MathDBC dbc = new MathDBC();

      // Parse the connection properties listed in the pizza input area.
      Properties p = getPizza();
      // Properties are read after the leading macros, so /p lines there take part in this run's
      // connection.
      dbc.addProperties(p);

      // Get the Connection
      if (cbxUseDS.getState()) {
         // Use the datastore
         if (!dbc.isDataSourceAvailable(getJDBC())) return;
         CapCom.debug("Got DataSource");

         // Supply "user" and "password" property values to authenticate.
         String user = p.getProperty("user",null), password = p.getProperty("password",null);
         if (Question.validString(user) && Question.validString(password))
            c = dbc.getDSConnection(user,password);
         else
            c = dbc.getDSConnection();
      } else {
         // Try to set the driver
         if (!dbc.setDriver(getDriver())) {
            CapCom.debug("Unable to set driver");
            return;
         }//end if

         // Go for the connection
         c = dbc.getConnection(getJDBC());
      }//end if


      // The early returns above and here leave before MathDBC.closeAll() is reached.
      if (c == null) {
         CapCom.debug("Unable to get Connection");
         return;
      }//end if


      try {
         Statement s = c.createStatement();

         // Run the SQL, processing macro commands on comment lines
         CapCom.debug("Starting SQL execution");
         boolean keepGoing = true;
         // Body lines are checked with startsWith("--") before trimming, so an indented "--" line
         // goes to the database as SQL. An /x here stops the remaining lines and suppresses
         // formatting.
         for (int x=ln;keepGoing && x < lines.length;x++)
            if (Question.validString(lines[x])) {
               if (lines[x].startsWith("--")) keepGoing = processMacroCommand(lines[x].substring(2).trim());
               else                           s.execute(lines[x].trim());
            }//end for...if

         // Process and display/procMathObject() the SQL results.
         ResultSet rs = s.getResultSet();
         if ((keepGoing) && cbxFormatResults.getState() && (rs != null)) {
            CapCom.debug("Formatting ResultSet");
            MathTestFormatter mtFormat = new MathTestFormatter();

            mtFormat.addGlobalPizza();
            mtFormat.setTemplate(txfResTemplate.getText()); 
            String mtDump = mtFormat.format(rs);
            if (cbxClip.getState()) CapCom.processMathObject(mtDump);

            CapCom.println(mtDump);
         }
      } catch (Exception err) { CapCom.error("Error executing SQL",err);  }

      // Clean up database stuff
      MathDBC.closeAll();
      CapCom.debug("Done");
   }//executeSQL()




   /**
    * Parse and process any macro commands i.e.: 
    * Java embedded SQL comments
    */
   public boolean processMacroCommand(String rawCommand) {
      // Non-macro comments return true, so execution carries on; only /x returns false.
      if (!Question.validString(rawCommand))         return true;
      if (!(rawCommand.startsWith("/")))             return true;

      // Padding makes charAt(1) and substring(2) safe on short input. For example, "/" becomes "/
      // ", whose char 1 is a space, so no case matches and the result is true.
      switch((rawCommand+"  ").charAt(1)) {
         // Break / escape
         case 'x': case 'X': CapCom.println("[BREAK] " + (rawCommand+"  ").substring(2).trim()); return false;

         // JDBC Driver and Connection URL.
         case 'd': case 'D': setDriver((rawCommand+"   ").substring(2).trim()); break; // Change driver

         case 't': case 'T': setTemplate((rawCommand+"   ").substring(2).trim()); break;

         case 'j': case 'J': setJDBC((rawCommand+"   ").substring(2).trim()); break; // Change Connection String

         case 'e': case 'E': CapCom.println("[ECHO] " + (rawCommand+"  ").substring(2).trim()); break;
         // Needs a trimmed length over 3, so "/pa=" is appended but "/pa" is ignored. Lines after
         // the connection is made only affect later runs.
         case 'p': case 'P': if (rawCommand.trim().length() > 3) txaPizzaCon.append(rawCommand.substring(2).trim() + "\n"); break;
         // Unlike the other cases this is not trimmed, so "/u x" passes " x" with its leading
         // space.
         case 'u': case 'U': myLoaderPanel.addURL((rawCommand+"   ").substring(2)); break;
      }//end switch char
      return true;
   }//processMacroCommand()




}//MathDBCDemo
