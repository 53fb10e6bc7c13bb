package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.markup.html.BaseHTag;
import cox.jmatt.java.MathTools.markup.html.ContainerTag;
import cox.jmatt.java.MathTools.markup.html.DLTag;
import cox.jmatt.java.MathTools.markup.html.DivTag;
import cox.jmatt.java.MathTools.markup.html.HTMLTag;
import cox.jmatt.java.MathTools.markup.html.HnTag;
import cox.jmatt.java.MathTools.markup.html.ListTag;
import cox.jmatt.java.MathTools.markup.html.MathGenHTML;
import cox.jmatt.java.MathTools.markup.html.TRTag;
import cox.jmatt.java.MathTools.markup.html.TableTag;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

/**
 * Takes a NoteWorthy content string, parses it, and
 * makes an HTMLTag object as a result. Internal methods
 * are used to set parsing control and recursive scope.
 * <p>Only lines beginning with a quotation mark are
 * interpreted; the character after the quote selects the
 * operation (headers, lists, definition lists, tables,
 * divs, paragraphs and macros). A quoted blank line closes
 * the current tag, and a quoted '===' line toggles raw mode.</p>
 */
public class NoteworthyParser
{
	private MathGenHTML theGenerator = null;
	private HTMLTag mainBody = null;
	private BaseHTag curTag = null;
	private Stack<BaseHTag> tagStack = null;

	private int divCount = 1;
	private int pCount = 1;
	private int ulCount = 1;
	private int olCount = 1;
	private int dlCount = 1;
	private int tableCount = 1;

	private int opcode = -1;
	private boolean rawMode = false;
	private String opData = null;

	/** basic constructor **/
	public NoteworthyParser()
	{
	}

	/**
	 * is this String not-null and non-empty?
	 */
	private static boolean validString(String s)
	{
		return ((s != null) && (s.trim().length() > 0));
	}

	/**
	 * set a MathGenHTML object to use for generating
	 * HTML tag elements.
	 * DEFAULT: new empty MathGenHTML object.
	 */
	public void setGenerator(MathGenHTML mghobj)
	{
		theGenerator = mghobj;
	}

	/**
	 * main method to use. Translate a text String
	 * into an HTMLTag structured object
	 * @param text a String of newline-delimted text
	 * @return an HTMLTag object or a blank tag if error.
	 */
	public HTMLTag parse(String text)
	{
		if (!(validString(text)))
			return (new HTMLTag());
		
		initParse();
		
		String[] textLines = null;
		
		textLines = text.split("\n");
		
		for (String line : textLines)
		{
			parseLine(line);
		}

		// close all remaining open tags.
		closeAllTags();
		
		return (mainBody);
	}

	private void initParse()
	{
		if (theGenerator == null)
		{
			// make a default one
			theGenerator = new MathGenHTML();
		}
		mainBody = theGenerator.getHTML();
		tagStack = new Stack<BaseHTag>();
		curTag = null;
		divCount = 1;
		pCount = 1;
		ulCount = 1;
		olCount = 1;
		dlCount = 1;
		tableCount = 1;
		rawMode = false;
	}

	private void parseLine(String line)
	{
		boolean bLineValid = validString(line);

		// take care of rawMode
		if (rawMode)
		{
			if (!(bLineValid))
				return;
			if (("===".equals(line.trim()))
				|| ("\"===".equals(line.trim())))
			{
				rawMode = false;
			}
			
			if (rawMode)
			{
				// just add raw string
				if (curTag == null)
					mainBody.addContent(line.trim() + "\n");
				else
					curTag.addContent(line.trim() + "\n");
			}
			return;
		}
		
		if ((!(bLineValid)) || (!(line.trim().startsWith("\""))))
			return;
		line = line.trim();

		String posStr = "";
		if (line.length() > 1)
			posStr = line.substring(1);
		if (!(validString(posStr)))
		{
			// reset tracker and close tag
			closeCurTag();
			return;
		}
		else {

			// handle char operation op
			posStr = posStr.trim();
			
			if ("===".equals(posStr))
			{
				rawMode = true;
				return;
			}
			
			opcode = posStr.charAt(0);
			opData = (posStr.length() > 1) ? (posStr.substring(1).trim()) : null;
			opData = ((validString(opData)) ? opData : null);
			if (opData != null)
			{
				opData = decorate(opData);
				posStr = decorate(posStr);
			}
			HnTag htag = null;
			TableTag table = null;
			ListTag list = null;
			DLTag dlist = null;
			
			// handle the char
			switch (opcode)
			{
				case (33) : // '!'
					closeAllTags();
					break;

				case (34) : // '"'
					// do nothing
					break;

				case (35) : // '#'
					if (curTag == null)
					{
						curTag = createHeader(posStr);
						// stand alone tag!
						closeCurTag();
						break;
					}
					
					// new tag should be added to current tag
					htag = createHeader(posStr);
					if ((curTag instanceof ContainerTag)
						&& (htag != null))
						curTag.addContent(htag.toString());

					break;
				case (61) : // '='
					posStr = opData;
					// intentional fall-through
				default: // carry on...
					// close any list, dl or table tags
					while ((curTag != null)
						   && ((curTag instanceof ListTag)
							   || (curTag instanceof DLTag)
							   || (curTag instanceof TableTag)))
					{
						closeCurTag();
					}
					if ((curTag == null)
						|| (curTag instanceof DivTag))
					{
						if (curTag != null)
							tagStack.push(curTag);
						curTag = theGenerator.getPTag();
						curTag.setID("par" + pCount++);
					}
					curTag.addContent(posStr + "\n");
					break;
				case (43) : // '+'
				case (45) : // '-'
				case (42) : // '*'
				case (46) : // '.'
					if (curTag == null)
					{
						curTag = theGenerator.getULTag();
						curTag.setID("ul" + ulCount++);
					}
					// curTag is now offically a ul
					if (curTag instanceof ListTag)
					{
						list = (ListTag) curTag;
						list.addItem(opData);
						break;
					}
					if (curTag instanceof DLTag)
					{
						dlist = (DLTag) curTag;
						dlist.addDef(opData);
						
						break;
					}
					
					// if we are here... we need a ul
					// and shift focus to li tags
					tagStack.push(curTag);
					curTag = theGenerator.getULTag();
					curTag.setID("ul" + ulCount++);
					((ListTag) curTag).addItem(opData);

					break;
					
				case (49) : // '1'
				case (50) : // '2'
				case (51) : // '3'
				case (52) : // '4'
				case (53) : // '5'
				case (54) : // '6'
				case (55) : // '7'
				case (56) : // '8'
				case (57) : // '9'
					if (curTag == null)
					{
						curTag = theGenerator.getOLTag();
						curTag.setID("ol" + olCount++);
					}

					// curTag is now offically an ol
					if (curTag instanceof ListTag)
					{
						list = (ListTag) curTag;
						list.addItem(opData);
						break;
					}
					if (curTag instanceof DLTag)
					{
						dlist = (DLTag) curTag;
						dlist.addDef(opData);
						
						break;
					}

					// if we are here... we need a ol
					// and shift focus to li tags
					tagStack.push(curTag);
					curTag = theGenerator.getOLTag();
					curTag.setID("ol" + olCount++);
					((ListTag) curTag).addItem(opData);

					break;

				case (58) : // ':'
					if (curTag == null)
					{
						curTag = theGenerator.getDLTag();
						curTag.setID("dl" + dlCount++);
					}

					// curTag is now officially a dl
					if (curTag instanceof DLTag)
					{
						dlist = (DLTag) curTag;
						dlist.addTerm(opData);

						break;
					}

					// otherwise we need a DLTag
					// and shift focus to dt tags
					tagStack.push(curTag);
					curTag = theGenerator.getDLTag();
					curTag.setID("dl" + dlCount++);
					((DLTag)curTag).addTerm(opData);

					break;

				case (123) : // '{'
					// do minimal macro substitutions
					executeMacro(opData);

					break;

				case (124) : // '|'
					// create row data
					String[] cells = ((opData == null)
							? null
							: opData.split("[|][|]"));
					
					if (curTag == null)
					{
						curTag = theGenerator.getTableTag();
						curTag.setID("table" + tableCount++);
						if ((cells != null)
								&& (cells.length > 0))
						{
							table = ((TableTag) curTag);
							table.addRow(TRTag.createRow(cells, null, true));
						}
						break;
					}

					// curTag is now officially a table
					if (curTag instanceof TableTag)
					{
						table = ((TableTag) curTag);
						if ((cells != null)
								&& (cells.length > 0))
						{
							table.addRow(TRTag.createRow(cells, null, false));
						}
						
						break;
					}

					// otherwise we need a TableTag
					// and shift focus to tr tags
					tagStack.push(curTag);
					curTag = theGenerator.getTableTag();
					curTag.setID("table" + tableCount++);
					if ((cells != null)
							&& (cells.length > 0))
					{
						table = ((TableTag)curTag);
						table.addRow(TRTag.createRow(cells, null, true));
					}
					
					break;

				case (47) : // '/'
					// close div (if any) and open a new one
					closeAllTags();
					curTag = theGenerator.getDivTag();
					curTag.setID("div" + divCount++);
					if (opData != null)
					{
						htag = createHeader(opData);
						if (htag != null)
							((DivTag)curTag).add(htag);
					}
					break;

			}
		}
	}

	private void closeAllTags()
	{
		// close all ranging tags
		while (!(tagStack.empty()))
		{
			closeCurTag();
		}
		// close curTag
		closeCurTag();
	}

	private void closeCurTag()
	{
		String ct = null;

		if (curTag != null)
		{
			ct = curTag.toString();
		}

		if (tagStack.empty())
		{

			if (validString(ct))
			{
				mainBody.addContent(ct + "\n");
			}
			curTag = null;
		} 
		else {
			curTag = tagStack.pop();
			if ((!(validString(ct)))
				|| (curTag == null))
				return;
			if (curTag instanceof ListTag)
			{
				((ListTag) curTag).addItem(ct);
				return;
			}
			if (curTag instanceof DLTag)
			{
				((DLTag) curTag).addDef(ct);
				return;
			}
			if (curTag instanceof TableTag)
			{
				// do nothing
				return;
			}

			// default
			curTag.addContent(ct + "\n");
		}
	}

	private HnTag createHeader(String text)
	{
		if (!(validString(text)))
			return (null);
		HnTag tag = null;
		String tmp = text.trim();
		byte htype = 0;

		// count # in front and strip those at the back
		while (tmp.startsWith("#"))
		{
			tmp = tmp.substring(1);
			if (htype < 7)
				htype++;
		}
		
		while (tmp.endsWith("#"))
		{
			tmp = tmp.substring(0, (tmp.length() - 1));
		}

		if (validString(tmp))
		{
			tag = theGenerator.getHeadingTag(htype, tmp);
		}

		return (tag);
	}

	/**
	 * hook for decorating text; currently returns
	 * the text unchanged.
	 */
	private String decorate(String text)
	{
		String tmp = text;
		if (!(validString(tmp)))
			return (tmp);

		return (tmp);
	}
	
	private void executeMacro(String macro)
	{
		// for the moment, must be non-null
		if (!(validString(macro)))
			return;
		
		macro = macro.trim();
		
		char mName = macro.charAt(0);
		String mData = ((macro.length() > 1)
				? (macro.substring(1).trim()) : null);
		
		switch (mName)
		{
			case ('t') :
				// set Title
				if (validString(mData))
					mainBody.setTitle(mData);
				break;
			
			case ('i') :
				includeFile(mData, false);
				break;
				
			case ('g') :
				includeFile(mData, true);
				break;
				
			default:
				// do nothing...
				break;
		}
	}

	private void includeFile(String fileRef, boolean bIsResource)
	{
		if (!(validString(fileRef)))
			return;

		try {
			InputStream is = null;
			if (bIsResource)
				is = this.getClass().getResourceAsStream(fileRef);
			else
				is = new FileInputStream(fileRef);
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is));
			String line = null;
			BaseHTag tag = (curTag == null)
					? (BaseHTag) mainBody : curTag;
			
			while ((line = br.readLine()) != null)
			{
				if (line.trim().length() > 0)
					tag.addContent(line.trim() + "\n");
			}
			br.close();
		} catch (Exception e)
		{
			CapCom.error("Error including Noteworthy file", e);
		}
	}
	
	public void reset()
	{
		initParse();
		theGenerator = null;
		mainBody = null;
		
	}
}
