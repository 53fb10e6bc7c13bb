package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/**
 * URLLoaderPanel allows users to insert url-formatted lines to construct
 * a classpath.
 */
public class URLLoaderPanel
	implements ActionListener
{
	/**
	 * The hosting panel parks the side buttons in CapCom under these keys before standardGUI runs.
	 * Each is removed when used, so it serves one panel only.
	 */
	public static final String URL_PANEL_EAST = "URLLoaderPanel.URL_PANEL_EAST";
	public static final String URL_PANEL_WEST = "URLLoaderPanel.URL_PANEL_WEST";

	private Dialog myDialog = null;
	private Frame myFrame = null;
	private FileDialog myFileDialog = null;

	private static final String KEY_PICK_URL = "URL (filename) into list";
	private static final String KEY_LOAD_URL_LIST = "URL list from file";

	private Button btnClearURLS = new Button("Clear");
	private Button btnPickURL = new Button("Add file URL");
	private Button btnLoadURL = new Button("Load URL list");
	private Button btnCheckURLS = new Button("Check URLs");
	private Button btnSetMTCL = new Button("Set MTCL");

	private Checkbox cbxLock = new Checkbox("Lock", true);

	private TextArea txaURLCon = null;

	/**
	 * Creates a panel on which URL paths may be entered to
	 * create the url-based mathClassLoader.  It will be a variety
	 * of URLClassLoader.
	 */
	public URLLoaderPanel()
	{
		super();
	}

	/**
	 * Creates a panel on which URL paths may be entered to
	 * create the url-based mathClassLoader.  It will be a variety
	 * of URLClassLoader.
	 * @param   pFrame   Used for File name pulldown
	 */
	public URLLoaderPanel(Frame pFrame)
	{
		super();
		myFileDialog = new FileDialog(pFrame);
	}

	/**
	 * Creates a panel on which URL paths may be entered to
	 * create the url-based mathClassLoader.  It will be a variety
	 * of URLClassLoader.
	 * @param   pDialog   Used for File name pulldown
	 */
	public URLLoaderPanel(Dialog pDialog)
	{
		super();
		myFileDialog = new FileDialog(pDialog);
	}

	/**
	 * Constructs standard MathTools GUI.
	 * @return   Panel including standard GUI elements
	 */
	public final Panel standardGUI()
	{
		// This builds a new panel on each call and replaces the text area. Methods that read or
		// append to the list need it to have run first.
		Panel pPanel = new Panel(new BorderLayout());

		pPanel.add(new Label("URL ClassLoader Panel", Label.CENTER), BorderLayout.NORTH);

		txaURLCon = new TextArea();
		pPanel.add(txaURLCon, BorderLayout.CENTER);

		pPanel.add(getEastPanel(), BorderLayout.EAST);
		pPanel.add(getWestPanel(), BorderLayout.WEST);

		if (myDialog != null)
		{
			myFileDialog = new FileDialog(myDialog);
		}
		if (myFrame != null)
		{
			myFileDialog = new FileDialog(myFrame);
		}
		Panel pSouth = new Panel(new GridLayout(1, 0));

		if (myFileDialog != null)
		{
			// The file-based buttons appear only when a file dialog was supplied.
			btnPickURL.removeActionListener(this);
			btnPickURL.addActionListener(this);
			pSouth.add(btnPickURL);
		}
		btnCheckURLS.removeActionListener(this);
		btnCheckURLS.addActionListener(this);
		pSouth.add(btnCheckURLS);
		if (myFileDialog != null)
		{
			btnLoadURL.removeActionListener(this);
			btnLoadURL.addActionListener(this);
			pSouth.add(btnLoadURL);
		}
		btnSetMTCL.removeActionListener(this);
		btnSetMTCL.addActionListener(this);
		pSouth.add(btnSetMTCL);
		pSouth.add(cbxLock);
		btnClearURLS.removeActionListener(this);
		btnClearURLS.addActionListener(this);
		pSouth.add(btnClearURLS);
		pPanel.add(pSouth, BorderLayout.SOUTH);

		return pPanel;
	}

	protected Panel getEastPanel()
	{
		Panel pPanel = new Panel(new GridLayout(0, 1));
		try
		{
			// removeObject takes the component out of CapCom, so a second call finds nothing and
			// yields an empty column. A stored object that is not a Component is logged and
			// skipped.
			Component cPanel = (Component) CapCom.removeObject(URL_PANEL_EAST);
			if (cPanel != null) pPanel.add(cPanel, BorderLayout.EAST);
		} catch (Exception oops)
		{
			CapCom.error("Error removing URLLoader.EAST", oops);
		}
		return pPanel;
	}

	protected Panel getWestPanel()
	{
		Panel pPanel = new Panel(new GridLayout(0, 1));
		try
		{
			Component cPanel = (Component) CapCom.removeObject(URL_PANEL_WEST);
			if (cPanel != null) pPanel.add(cPanel, BorderLayout.EAST);
		} catch (Exception oops)
		{
			CapCom.error("Error removing URLLoader.WEST", oops);
		}
		return pPanel;
	}

	/**
	 * Handles the various buttons
	 * @param   pE   ActionEvent
	 */
	public void actionPerformed(ActionEvent pE)
	{
		if (btnClearURLS == pE.getSource())
		{
			if (cbxLock.getState())
			{
				CapCom.debug("[Clear] button is LOCKED!");
				return;
			}
			// Clears to a single space, then re-locks, so each clear needs a fresh unlock.
			txaURLCon.setText(" ");
			cbxLock.setState(true);
		}
		else if (btnPickURL == pE.getSource())
		{
			pickURL();
		}
		else if (btnLoadURL == pE.getSource())
		{
			loadURLList();
		}
		else if (btnCheckURLS == pE.getSource())
		{
			CapCom.info("Checking URL list");
			getURLS();
		}
		else if (btnSetMTCL == pE.getSource())
		{
			CapCom.info("Setting MT ClassLoader");
			setMathClassLoader();
		}
	}

	/**
	 * Adds a String URL to the TextArea.
	 * @param   pURL   String formatted URL
	 */
	public void addURL(String pURL)
	{
		if (Question.validString(pURL))
		{
			txaURLCon.append(pURL.trim() + "\n");
		}
	}

	/**
	 * Picks local file using pulldown and adds link to TextArea.
	 */
	public void pickURL()
	{
		if (myFileDialog == null) return;
		myFileDialog.setTitle("Select file for list");
		myFileDialog.setVisible(true);
		if (!Question.validString(myFileDialog.getFile()))
		{
			return;
		}
		File pFile = new File(myFileDialog.getDirectory() + myFileDialog.getFile());
		// File.toURI yields a file: URL, with a trailing slash when the path is an existing
		// directory. URLClassLoader reads a slash-ended URL as a directory and any other as a jar.
		txaURLCon.append(pFile.toURI().toString() + "\n");
	}

	/**
	 * Loads an ASCII file containing URL to definition locations.
	 */
	public void loadURLList()
	{
		if (myFileDialog == null) return;
		myFileDialog.setTitle("Select file for list");
		myFileDialog.setVisible(true);
		if (!Question.validString(myFileDialog.getFile()))
		{
			return;
		}
		String pFilename = myFileDialog.getDirectory() + myFileDialog.getFile();
		try (BufferedReader pIn = new BufferedReader(new FileReader(pFilename)))
		{
			StringWriter sIn = new StringWriter();
			String buff = null;
			while ((buff = pIn.readLine()) != null)
			{
				sIn.write(buff + "\n");
			}
			sIn.flush();
			sIn.close();
			pIn.close();
			// Replaces the current list rather than adding to it.
			txaURLCon.setText(sIn.toString());
		} catch (Exception oops)
		{
			CapCom.error("Error loading " + pFilename, oops);
		}
	}

	/**
	 * Processes the contents of the TextArea and returns an array of URLs.
	 * @return   URL array of non-bad URLs
	 */
	public final URL[] getURLS()
	{
		String sLines = txaURLCon.getText();
		// Returns null for an empty area, otherwise an array that may be empty. Lines are not
		// trimmed, and a blank or malformed line is logged and skipped, so one bad entry does not
		// drop the rest.
		if (!Question.validString(sLines)) return null;
		String[] mLines = sLines.split("\n");
		if (mLines == null || mLines.length < 1)
		{
			return null;
		}
		URL[] gurls = new URL[0];
		ArrayList<URL> al = new ArrayList<>();
		for (int i = 0; i < mLines.length; i++)
		{
			try
			{
				URL norbi = new URL(mLines[i]);
				al.add(norbi);
			}
			catch (Exception hrs)
			{
				CapCom.error("Bad URL: " + mLines[i]);
			}
		}
		gurls = al.toArray(gurls);
		CapCom.info("Loaded " + gurls.length + " URLs.");
		return gurls;
	}

	/**
	 * Creates a java.net.URLClassLoader from the URL list.
	 * @return   URLClassLoader, or null if there are no URLs
	 */
	public ClassLoader getURLClassLoader()
	{
		URL[] gurls = getURLS();
		// Returns null when no line parses, and setMathClassLoader passes that null on to CapCom.
		if (gurls == null || gurls.length < 1)
		{
			return null;
		}
		URLClassLoader woodstock = null;
		try
		{
			// The new loader delegates to the system class loader as parent before searching the
			// listed URLs.
			woodstock = new URLClassLoader(gurls);
		}
		catch (Exception egad)
		{
			CapCom.error("Error creating URLClassLoader", egad);
		}
		return woodstock;
	}

	/**
	 * Sets the MathTools ClassLoader using the URLClassLoader built from the list.
	 */
	public void setMathClassLoader()
	{
		CapCom.setMathClassLoader(getURLClassLoader());
	}
}
