package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.util.MathFileIO;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *    Class <code>DirectoryProcessorDemo</code> is a complete program that provides a
 * graphical user interface for making use of the
 * <code>{@link cox.jmatt.java.MathTools.util.MathFileIO#processDirectory(String, String,
 * boolean, String, String, String) MathFileIO.processDirectory}</code>
 * methods in the <code>{@link cox.jmatt.java.MathTools.util.MathFileIO MathFileIO}</code> class.
 *
 */
public class DirectoryProcessorDemo
      extends Panel
      implements ActionListener {
   /** Choose a directory. */
   private static final char CHOOSE_FILE = 'C';
   /** Process a directory. */
   private static final char PROCESS_DIR = 'P';
   /** The FileDialog file picker. */
   private FileDialog fdFilePicker = (FileDialog)null;
   /** Checkbox to signal filter on starting characters. */
   private Checkbox cbxStartsWith = (Checkbox)null;
   /** Checkbox to signal filter on ending characters. */
   private Checkbox cbxEndsWith = (Checkbox)null;
   /** Checkbox to signal filter by using a regular expression. */
   private Checkbox cbxRegex = (Checkbox)null;
   /** Checkbox to signal simple text template. */
   private Checkbox cbxTemplate = (Checkbox)null;
   /** Checkbox for recursive directory processing. */
   private Checkbox cbxRecursive = (Checkbox)null;
   /** Checkbox to send the result to processMathObject. */
   private Checkbox cbxClip = (Checkbox)null;

   /** TextField for source File directory. */
   private TextField txfSourceFile = (TextField)null;
   /** TextField for starting name filter characters. */
   private TextField txfStartsWith = (TextField)null;
   /** TextField for ending name filter characters. */
   private TextField txfEndsWith = (TextField)null;
   /** TextField for regular expression. */
   private TextField txfRegex = (TextField)null;
   /** TextField for the template. */
   private TextField txfTemplate = (TextField)null;

   /**
    * Construction. Build the user interface, using the given <code>Frame</code> for the
    * file dialog.
    *
    * @param frame     Frame to place dialog.
    */
   public DirectoryProcessorDemo( Frame frame ) {
      super( );
      createGUI( frame );
   }  // end of DirectoryProcessorDemo( Frame ) method

   /**
    * Create the demo's user interface. All of the components are arranged in a GridBagLayout.
    *
    * @param frame     Frame to place dialog.
    */
   private final void createGUI( Frame frame ) {
      // Create a file picker if we have a non-null Frame to work with.
      if( frame != null ) {
         // Without a Frame no FileDialog exists, and the Choose button only prints a message.
         fdFilePicker = new FileDialog( frame, "Choose source file", FileDialog.LOAD );
      }

      Button btnTemp = (Button)null;
      GridBagConstraints gbcTemp = (GridBagConstraints)null;

      // Set the layout manager for this Panel.
      this.setLayout( new GridBagLayout( ) );
      gbcTemp = new GridBagConstraints( );
      gbcTemp.insets = new Insets( 1, 1, 1, 1);

      // The title spans from column 1 to the end of the row. gridwidth is set back to 1 on the
      // next row; otherwise every later component would also claim the rest of its row.
      gbcTemp.gridx = 1; gbcTemp.gridy = 1;
      gbcTemp.gridwidth = GridBagConstraints.REMAINDER;
      this.add( new Label( "MathFileIO Directory Processor Demo", Label.CENTER ), gbcTemp );

      // Create the default input directory row.
         gbcTemp.gridy++; gbcTemp.gridwidth = 1;
         // The WEST anchor stays on the shared constraints object, so every later component is
         // left-aligned too.
         gbcTemp.anchor = GridBagConstraints.WEST;
         this.add( new Label( "Source" ), gbcTemp );
         gbcTemp.gridx++;
         txfSourceFile = new TextField( 30 );
         this.add( txfSourceFile, gbcTemp );
         gbcTemp.gridx++;
         btnTemp = new Button( "Choose" );
         // Action commands are single letters because actionPerformed switches on the first
         // character only.
         btnTemp.setActionCommand( "" + CHOOSE_FILE );
         this.add( btnTemp, gbcTemp );
         btnTemp.addActionListener(this);

         // Column 2 places the checkbox under the source text field, on its own row.
         gbcTemp.gridx = 2;
         gbcTemp.gridy++;
         cbxRecursive = new Checkbox( "Recursive" );
         this.add( cbxRecursive, gbcTemp );

      // Create the File Name Starts With row.
         gbcTemp.gridx = 1; gbcTemp.gridy++;
         cbxStartsWith = new Checkbox( "Starts with:" );
         this.add( cbxStartsWith, gbcTemp );
         gbcTemp.gridx++;
         txfStartsWith = new TextField( 30 );
         this.add( txfStartsWith, gbcTemp );

      // Create the File Name Ends With row.
         gbcTemp.gridx = 1; gbcTemp.gridy++;
         cbxEndsWith = new Checkbox( "Ends with:" );
         this.add( cbxEndsWith, gbcTemp );
         gbcTemp.gridx++;
         txfEndsWith = new TextField( 30 );
         this.add( txfEndsWith, gbcTemp );

      // Create the File Name Regular Expression row.
         gbcTemp.gridx = 1; gbcTemp.gridy++;
         cbxRegex = new Checkbox( "Regex:" );
         this.add( cbxRegex, gbcTemp );
         gbcTemp.gridx++;
         txfRegex = new TextField( 30 );
         this.add( txfRegex, gbcTemp );

      // Create the Template row.
         gbcTemp.gridx = 1; gbcTemp.gridy++;
         // Template starts checked, so the field's text is sent unless the user unchecks it.
         cbxTemplate = new Checkbox( "Template:", true );
         this.add( cbxTemplate, gbcTemp );
         gbcTemp.gridx++;
         txfTemplate = new TextField( 30 );
         this.add( txfTemplate, gbcTemp );


      // Create the GO button.
         gbcTemp.gridx = 1; gbcTemp.gridy++;
         gbcTemp.gridx = 1;
         btnTemp = new Button( "Process!" );
         btnTemp.setActionCommand( "" + PROCESS_DIR );
         this.add( btnTemp, gbcTemp );
         btnTemp.addActionListener(this);

      // Create the processMathObject checkbox.
         gbcTemp.gridx++;
         // Starts checked, so results go to processMathObject by default.
         cbxClip = new Checkbox( "processMathObject(result)", true );
         this.add( cbxClip, gbcTemp );

         gbcTemp.gridx = 1; gbcTemp.gridy++;

      return;
   }  // end of createGUI( Frame ) method

   /**
    * Respond to an <code>ActionEvent</code> for any of the <code>Button</code>s in the demo.
    *
    * @param evt       Action event parameters.
    */
   public void actionPerformed( ActionEvent evt ) {
      // The padding keeps charAt(0) valid for an empty command. Unknown letters match no case and
      // do nothing.
      String sTemp = evt.getActionCommand( ) + "  ";

      switch( sTemp.charAt(0) ) {
         case CHOOSE_FILE :
            chooseSourceFile( );
         break;
         case PROCESS_DIR :
            processDirectory( );
         break;
      }

      return;
   }  // end of actionPerformed( ActionEvent ) method

   /** Allow the user to choose a source file. */
   private void chooseSourceFile( ) {
      // If there is no FileDialog object present, quit now.
      if( fdFilePicker == null ) {
         CapCom.println("No FileDialog present.");
         return;
      }

      // Change the FileDialog title to reflect that a source is being set. Then make the dialog
      // visible so that the user can choose.
      fdFilePicker.setTitle("Choose source directory");
      // FileDialog is modal, so setVisible blocks until the user picks or cancels. The reads below
      // run only after that.
      fdFilePicker.setVisible(true);

      // Get the directory and the file name from the FileDialog.
      String sDirectory = fdFilePicker.getDirectory();
      String sFileName = fdFilePicker.getFile();

      // If we have a valid directory name, set it into the source TextField.
      if( Question.validString(sDirectory) ) {
         // Only the directory goes into the field; the picked file serves just to locate a folder.
         // If validString rejects the directory, the field keeps its previous text.
         txfSourceFile.setText(sDirectory);
      }

      return;
   }  // end of chooseSourceFile( ) method

   /**
    * Grab the file options from the GUI and process a directory of files based upon the
    * <code>MathFileIO.processDirectory( String, String, boolean, String, String, String )
    * </code> method. The template is taken from the GUI's text field.
    */
   private void processDirectory( ) {
      // The path is trimmed before the check and before it is passed on.
      String sFileSpec = txfSourceFile.getText( ).trim( );
      if( !Question.validString( sFileSpec ) ) {
         CapCom.println("No source file set.");
         return;
      }
      // An unchecked template gives an empty string, while unchecked filters below give null; keep
      // that difference when changing the call. The template is trimmed, but filter texts are
      // passed as typed, so their spaces stay part of the filter.
      String sTemplate = (cbxTemplate.getState( ) ? txfTemplate.getText( ).trim( ) : "");

      String sSW = (cbxStartsWith.getState( ) ? txfStartsWith.getText( ) : (String)null);
      String sEW = (cbxEndsWith.getState( ) ? txfEndsWith.getText( ) : (String)null);
      String sRE = (cbxRegex.getState( ) ? txfRegex.getText( ) : (String)null);

      String[] sResults = null;
      sResults = MathFileIO.processDirectory( sFileSpec, sTemplate, cbxRecursive.getState( ),
                                              sSW, sEW, sRE );

      StringBuffer sbTemp = new StringBuffer( );
      for( String sTemp : sResults ) {
         // Every result, including the last, is followed by a newline.
         sbTemp.append( sTemp ).append( "\n" );
      }

      // The joined text goes to processMathObject before it is printed. The console copy is
      // printed either way.
      if( cbxClip.getState( ) ) {
         CapCom.processMathObject( sbTemp.toString( ) );
      }

      CapCom.println( sbTemp.toString( ) );

      return;
   }  // end of processDirectory( ) method
}
