package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers list and format directory contents. Each instance wraps at most one stream. Every
 * wrapper holding a non-null stream is kept in openFiles until close() or closeAll().
 */
public class MathFileIO {

	/**
	 * Set by the first instance ever built, which may be a stream wrapper rather than a plain
	 * instance.
	 */
	private static MathFileIO mySelf = null;
	private static ArrayList<MathFileIO> openFiles = null;
	private static ArrayList<RandomAccessFile> openRAFs = null;

	// For in-line processing (<0> default)
	private static long procDirIndex = 0;
	/**
	 * Shared by all callers. "<0>" expands to the file's path.
	 */
	private static String myProcDirTemplate = "<0>";

	/**
	 * Validates the provided directory, collects the list of files following the given parameters, and formats them using the given template.
	 * @param dir the directory to be processed
	 * @param template the format to apply to each file in the List
	 * @param getRecurse indicates if subfolders of the given directory should also be processed
	 * @param startsWith indicates an optional String for starting matching. Used to avoid processing files that do not meet the beginning of this string.
	 * @param endsWith indicates an optional String for ending matching. Used to avoid processing files that do not meet the ending of this string.
	 * @param patternRegex provides an optional regular expression to filter this list. Capture groups from the matched pattern are passed
	 * to the template tokens following the MathTools internal tokens (<0> to <@K>).
	 * @return an array with the formatted list.
	 */
	public static final String[] processDirectory(String dir, String template, boolean getRecurse, String startsWith, String endsWith, String patternRegex){

		String[] myError = new String[0];
		if (!Question.validString(dir)) return myError;
		dir = dir.trim();

		// Load the directory.
		File myDir = new File(dir);
		// A file path or a non-existent path falls back to its parent. A bare name with no parent
		// yields null and an empty result.
		if (!myDir.isDirectory()) myDir = myDir.getParentFile();
		if (myDir == null) return myError;

		// Grab a file list.
		File[] dirList = myDir.listFiles();
		
		// Stop if nothing was found. Use the default template if none was provided.
		if (dirList == null || dirList.length < 1) return myError;
		if (!Question.validString(template)) template = myProcDirTemplate;

		// Reset <0> to account for this directory.
		dir = myDir.getPath();
		CapCom.debug("Processing directory: "+dir);
		// The shared index restarts at 0 for each listing, so tokens 6 to 8 count files within
		// this call only.
		_setFileIndex(0);

		// Hunt and store.
		ArrayList<String> procList = new ArrayList<String>();
		Pattern pat = null;
		
		if (Question.validString(patternRegex)){
			try {
				// A bad regex is logged and dropped, so every file passing the start/end filters
				// is listed.
				pat = Pattern.compile(patternRegex);
			} catch (Exception pse){
				CapCom.error("Error compiling regex: "+patternRegex, pse);
				pat = null;
			}
		}
		
		for (File f : dirList){
			// Output order follows listFiles, which guarantees no order.
			_processFiles(f, template, getRecurse, procList, startsWith, endsWith, pat, dir);
		}

		// Convert to an Array and return.
		String[] ret = new String[procList.size()];
		int i = 0;
		for (String s : procList){
			ret[i++] = s;
		}

		return ret;
	}

	/**
	 * Use processDirectory with no optional parameters.
	 * @param dir
	 * @param template
	 * @param getRecurse
	 * @return
	 */
	public static final String[] processDirectory(String dir,String template,boolean getRecurse){
		return processDirectory(dir, template, getRecurse, null, null, null);
	}

	/**
	 * Processes the given directory using the given parameters.
	 * @param dir
	 * @param template
	 * @param getRecurse
	 * @param startsWith indicates an optional String for starting matching. Used to avoid processing files that do not meet the beginning of this string.
	 * @param endsWith indicates an optional String for ending matching. Used to avoid processing files that do not meet the ending of this string.
	 * @param patternRegex provides an optional regular expression to filter this list. Capture groups from the matched pattern are passed
	 * to the template tokens following the MathTools internal tokens (<0> to <@K>).
	 * @return
	 */
	public String[] process_Directory(String dir,String template,boolean getRecurse, String startsWith, String endsWith, String patternRegex){
		return processDirectory(dir, template, getRecurse, startsWith, endsWith, patternRegex);
	}

	/**
	 * Use this for an instance call to processDirectory with no optional parameters. 
	 * @param dir
	 * @param template
	 * @param getRecurse
	 * @return
	 */
	public String[] process_Directory(String dir,String template,boolean getRecurse){
		// Convenience call.
		return processDirectory(dir, template, getRecurse, null, null, null);
	}

	// Internal use only.	
	private static final void _processFiles(File f, String template,boolean getRecurse,ArrayList<String> procList, String startsWith, String endsWith, Pattern pattern, String startDir){
		// Check for recursion
		if (getRecurse){
			// Directories are only descended into, never listed themselves. Their contents come
			// before the directory's later siblings.
			if (f.isDirectory()){
				File[] files = f.listFiles();
				if (files != null){
					for (File file : files){ _processFiles(file, template, getRecurse, procList, startsWith, endsWith, pattern, startDir); }
				}
			}
		}
		if (f.isFile()){
			// If not, just prepare the template.
			String filename = f.getName().trim();
			// Filters test the trimmed name and are case-sensitive. A null filter is skipped and
			// an empty string passes everything.
			if (startsWith != null && !filename.startsWith(startsWith)){ return; }
			if (endsWith != null && !filename.endsWith(endsWith)){ return; }
			if (pattern == null){
				// Tokens are built only after the filters pass, so the index advances only for
				// files that are listed.
				procList.add(Question.fillTemplate(template, _makeFormatTokens(f, startDir)));
				return;
			}
			Matcher match = pattern.matcher(filename);
			// matches() needs the whole file name to match, not just a part of it.
			if (!match.matches()){ return; }
			
			String[] tmplTokens = _makeFormatTokens(f, startDir);
			int myLength = tmplTokens.length;
			// The regex groups follow the 20 file tokens. Group 0, the whole name, is token 20 and
			// group n is token 20+n. Example: "(\w+)\.txt" on "a.txt" gives 20 = "a.txt" and 21 =
			// "a". A group that did not take part becomes "".
			String[] myTokens = new String[myLength + (match.groupCount() + 1)];
			for (int i = 0; i < myLength; i++){ myTokens[i] = tmplTokens[i]; }
			for (int i = myLength; i < myTokens.length; i++){ myTokens[i] = match.group(i - myLength); if (myTokens[i] == null){ myTokens[i] = ""; } }
			procList.add(Question.fillTemplate(template, myTokens));
		}
	}
	
	// Internal use only.
	// 0 = path
	// 1 = filename
	// 2 = origDirectory
	// 3 = absolutePath
	// 4 = canonicalPath
	// 5 = URI
	// 6 = index (base-10)
	// 7 = index (UPPER-case single letter)
	// 8 = index (lower-case single letter)
	// 9 = default path separator
	// 10 = default class path separator (';' or ':')
	// 11 = lasModified
	// 12 = size in bytes
	// 13 = ExRWH (-YY--. Y=yes, -=no)
	// 14 = currentDir (search dir)
	// 15 = subFolder (if available)
	// 16 = subFolderSlash (if available)
	// 17 = findFileName (name part or 2)
	// 18 = extPeriod ('.' if there is an ext, '' otherwise)
	// 19 = findFileExt (ext part or 2)
	private static final String[] _makeFormatTokens(File f, String currDir){
		// Main formatting test only (unless the File becomes null).
		String[] err = {};
		// A null file gives an empty token array.
		if (f == null) return err;
				
		String[] myTokens = new String[20];
		
		// Get our current location info.
		myTokens[0] = f.getPath();
		myTokens[1] = f.getName();
		myTokens[2] = f.getParent();
		// A file with no parent gets "" rather than null.
		myTokens[2] = Question.validString( myTokens[2] ) ? myTokens[2] : "";
	
		// Catch the URL exception.
		try {
			// If any of these calls throws, all six tokens in this block become "Exception",
			// including ones already filled.
			myTokens[3] = f.getAbsolutePath();
			myTokens[4] = f.getCanonicalPath();
			myTokens[5] = f.toURI().toURL().toString();
			myTokens[11] = ""+f.lastModified();
			myTokens[12] = ""+f.length();
			// Four characters, one each for execute, read, write and hidden. Example: a readable,
			// writable, visible file gives "-RW-".
			myTokens[13] = 
				(f.canExecute() ? "E" : "-") +
				(f.canRead() ?    "R" : "-") + 
				(f.canWrite() ?   "W" : "-")  + 
				(f.isHidden() ?   "H" : "-");
		} catch (Exception e){
			myTokens[3] = "Exception";
			myTokens[4] = "Exception";
			myTokens[5] = "Exception";
			myTokens[11] = "Exception";
			myTokens[12] = "Exception";
			myTokens[13] = "Exception";
		}
		
		// Calculate the index.
		long myIndex = _getFileIndex();
		myTokens[6] = ""+myIndex;
		myTokens[7] = Question.numberToLetter(myIndex);
		myTokens[8] = myTokens[7].toLowerCase();
		myTokens[9] = File.separator;
		myTokens[10] = File.pathSeparator;
		
		// currDir
		myTokens[14] = currDir;
		
		// If either of these is non-empty, then a sub-directory was traversed.
		myTokens[15] = (myTokens[2]+"    ").substring(currDir.length() + (currDir.endsWith(File.separator) ? 0 : 1)).trim();
		myTokens[16] = Question.validString(myTokens[15]) ? File.separator : "";

		// Last ones. ext checking.
		int ep = myTokens[1].lastIndexOf(".");
		// Only the last dot splits the name, and a leading dot does not count. "a.tar.gz" gives
		// "a.tar" and "gz"; ".profile" has no extension.
		if (ep > 0){
			myTokens[17] = myTokens[1].substring(0, ep);
			// A trailing dot, as in "name.", gives "." for token 18 and "" for token 19.
			myTokens[19] = (myTokens[1]+"    ").substring(ep+1).trim();
			myTokens[18] = ".";
		} else {
			// No extension.
			myTokens[17] = myTokens[1]; // Just grab the whole name.
			myTokens[18] = "";
			myTokens[19] = "";
		}
		
		return myTokens;
		
	}
	
	public static final void setDirProcTemplate(String temp){
		// An invalid template resets to the default "<0>".
		myProcDirTemplate = Question.validString(temp) ? temp : "<0>";
	}
	
	public final void setNewDirProcTemplate(String temp){
		setDirProcTemplate(temp);
	}
	
	private static long _getFileIndex(){
		return procDirIndex++;
	}
	
	private static void _setFileIndex(long start){
		// A negative start is clamped to 0.
		procDirIndex = (start > -1) ? start : 0;
	}

	/**
	 * Obtain a new instance of MathFileIO from here. The current instance is returned.
	 * @return
	 */
	public static final MathFileIO newInstance(){
		// Returns the first instance ever built. If that was a stream wrapper, this returns that
		// same wrapper.
		if (mySelf == null) mySelf = new MathFileIO();
		return mySelf;
	}

	/**
	 * Obtain a new instance of MathFileIO wrapping the given resource.
	 * @param location the location to open a file.
	 * @param myID describes what kind of resource is referenced by the <code>location</code>.
	 * <table>
	 * <tr><td>i</td><td>As an InputStream (file)</td></tr>
	 * <tr><td>o</td><td>As an OutputStream (file)</td></tr>
	 * <tr><td>r</td><td>As a Reader (file)</td></tr>
	 * <tr><td>w</td><td>As a Writer (file)</td></tr>
	 * <tr><td>g</td><td>As a Resource (the current class is consulted)</td></tr>
	 * <tr><td>m</td><td>As a Resource (uses the MathToolsClassloader)</td></tr>
	 * </table>
	 * 
	 * @return
	 */
	public static final MathFileIO newInstance(String location, char myID){
		MathFileIO me = null;
		if (!Question.validString(location)) return me;
		try{
			// An unknown type letter returns null without logging. For 'g' and 'm', a missing
			// resource still returns a non-null wrapper with no stream, so reads give -1 or null.
			switch (myID){
			case 'r': case 'R':
				me = new MathFileIO(new BufferedReader(new FileReader(location))); break;
			case 'w': case 'W':
				// FileWriter and FileOutputStream truncate an existing file.
				me = new MathFileIO(new BufferedWriter(new FileWriter(location))); break;
			case 'i': case 'I':
				me = new MathFileIO(new BufferedInputStream(new FileInputStream(location))); break;
			case 'o': case 'O':
				me = new MathFileIO(new BufferedOutputStream(new FileOutputStream(location))); break;
			case 'g': case 'G':
				me = new MathFileIO(Class.forName("cox.jmatt.java.MathTools.util.MathFileIO").getResourceAsStream(location)); break;
			case 'm': case 'M':
				// Resolves the class through the MathTools class loader, so resources visible to
				// that loader are found. A location without a leading '/' is resolved relative to
				// this package.
				me = new MathFileIO((Class.forName("cox.jmatt.java.MathTools.util.MathFileIO",true,CapCom.getMathClassLoader())).getResourceAsStream(location)); break;
			}
		} catch (Exception e){
			CapCom.error("Error creating file: "+location,e);
		}

		return me;
	}

	// -------------------- File Creation Calls -------------------- //

	/**
	 * Returns a basic input stream with the provided name as a location.
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newInputStream(String location){
		return newInstance(location,'i');
	}

	/**
	 * Provides a basic output stream with the provided name as a location.
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newOutputStream(String location){
		return newInstance(location,'o');
	}

	/**
	 * Returns a basic Reader with the provided file as a reference.
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newReader(String location){
		return newInstance(location,'r');
	}

	/**
	 * Provides a basic Writer with the provided file as a reference.
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newWriter(String location){
		return newInstance(location,'w');
	}

	/**
	 * Returns a basic input resource (the current class is consulted) with the provided name as a location.
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newResourceStream(String location){
		return newInstance(location,'g');
	}

	/**
	 * Returns a basic input resource with the provided name as a location (uses the appropriate MathToolsClassLoader).
	 * @param location
	 * @return a class representing the file or null otherwise.
	 */
	public MathFileIO newLoaderStream(String location){
		return newInstance(location,'m');
	}

	/**
	 * Returns a RandomAccessFile.
	 * @param location
	 * @param accessType <tt>r</tt> for read-only <tt>rw</tt> for read-write.
	 * @return a RandomAccessFile or null on failure.
	 */
	public RandomAccessFile newRandomAccessFile(String location, String accessType){
		RandomAccessFile raf = null;
		if (!Question.validString(location) || !Question.validString(accessType)) return raf;

		// Lazy creation of a list to guarantee that each RAF has been closed.
		if (openRAFs == null) openRAFs = new ArrayList<RandomAccessFile>();
		try {
			raf = new RandomAccessFile(location,accessType);
			openRAFs.add(raf);
		} catch (Exception e){
			CapCom.error("Error creating RandomAccessFile",e);
		}
		return raf;
	}

	// -------------------- Stream conversion calls -------------------- //

	/**
	 * Creates a Reader on the InputStream; the InputStream is then only reachable through the Reader.
	 * This call simply returns the current MathFileIO if unsuccessful.
	 * @return
	 */
	public MathFileIO toReader(){
		// Sanity check.
		if (myInputStream == null || myReader != null) return this;
		// Convert instance variables.
		try{
			myReader = new BufferedReader(new InputStreamReader(myInputStream));
			// The stream is dropped because read() reads from both the stream and the Reader when
			// both are set. InputStreamReader uses the platform default charset.
			myInputStream = null;
		} catch (Exception e){
			CapCom.error("Error converting MathFileIO to Reader",e);
			myReader = null;
			return this;
		}
		return this;
	}

	/**
	 * Creates a Writer on the OutputStream; the OutputStream is then only reachable through the Writer.
	 * This call simply returns the current MathFileIO if unsuccessful.
	 * @return
	 */
	public MathFileIO toWriter(){
		// Sanity check.
		if (myOutputStream == null || myWriter != null) return this;
		// Convert instance variables.
		try{
			myWriter = new BufferedWriter(new OutputStreamWriter(myOutputStream));
			// The stream is dropped because the write methods write to both the stream and the
			// Writer when both are set, which would duplicate output.
			myOutputStream = null;
		} catch (Exception e){
			CapCom.error("Error converting MathFileIO to Writer",e);
			myWriter = null;
			return this;
		}
		return this;
	}

	// -------------------- File Manipulation calls -------------------- //

	public void flush(){
		try{
			if (myWriter != null) myWriter.flush();
			if (myOutputStream != null) myOutputStream.flush();
		} catch (Exception e){
			CapCom.error("Error flushing.",e);
		}
	}

	public void close(){
		try{
			// Reader side.
			if (myReader != null) myReader.close();
			myReader = null;
			if (myWriter != null) myWriter.close();
			myWriter = null;
			if (myInputStream != null) myInputStream.close();
			myInputStream = null;
			if (myOutputStream != null) myOutputStream.close();
			myOutputStream = null;
			
			// This stays even if it has been disabled.
			openFiles.remove(this);
		} catch (Exception e){
			CapCom.error("Error closing IO",e);
		}
	}

	public static final void closeAll(){

		// These are only created via another MathFileIO instance.
		if (openFiles != null){
			// Works on a copy because close() removes each instance from openFiles; looping over
			// the list itself would throw ConcurrentModificationException.
			Object[] myFiles = openFiles.toArray();
			for (int i = 0; i < myFiles.length; i++){
				((MathFileIO)myFiles[i]).flush();
				((MathFileIO)myFiles[i]).close();
			}
			openFiles = new ArrayList<MathFileIO>();
		}
		
		// These are optional. Created via instance dependent on the current instance.
		if (openRAFs != null) {
			for (RandomAccessFile myRAF : openRAFs) {
				try {
					myRAF.close();
				} catch (Exception e) {
					CapCom.error("Error closing RandomAccessFile",e);
				}
			}
			// Set to null; the list is rebuilt lazily on the next newRandomAccessFile.
			openRAFs = null;
		}
	}
	
	/**
	 * Convenience method for instances of this class.
	 */
	public void close_All(){
		closeAll();
	}

	// -------------------- Array creation calls -------------------- //

	/**
	 * Returns a new byte[] of <tt>len</tt> bytes.
	 * @param len - the length of the new byte[].
	 * @return Returns the new byte array.
	 */
	public byte[] newByteArray(int len){

		// <tt>len</tt> should be >= 1
		byte[] ret = {'\0'};
		// A length of zero or less gives a one-element array, never an empty one.
		if (len > 0) ret = new byte[len];
		return ret;

	}

	/**
	 * returns a new char[] of <tt>len</tt> chars.
	 * @param len - the length of the new char[].
	 * @return Returns the new char array.
	 */
	public char[] newCharArray(int len){

		char[] ret = {'\0'};
		if (len > 0) ret = new char[len];
		return ret;

	}

	// -------------------- Output calls -------------------- //

	/**
	 * Writes the <tt>String myOut</tt> to the current output stream without terminating a line.
	 * Actual execution depends on if an OutputStream or a Writer was provided.
	 * @param myOut the String to write.
	 */
	public void write(String myOut){

		if (myOut == null) return;

		// Encoded with the platform default charset. The bytes are used only when an OutputStream
		// is open.
		byte[] myBytes = myOut.getBytes();

		try {
			if (myOutputStream != null) myOutputStream.write(myBytes, 0, myBytes.length);
			if (myWriter != null) myWriter.write(myOut, 0, myOut.length());
		} catch (Exception e){
			CapCom.error("Output exception.",e);
		}
	}
	
	public void write(int myOut){
		
		try {
			if (myOutputStream != null) myOutputStream.write(myOut);
			// A stream writes only the low 8 bits; a Writer writes the value as one char.
			if (myWriter != null) myWriter.write(myOut);
		} catch (Exception e){
			CapCom.error("Write exception.",e);
		}
		
	}

	/**
	 * Writes the <tt>String myLine</tt> to the current output stream and terminates the line.
	 * Actual execution depends on if an OutputStream or a Writer was provided.
	 * @param myLine the String to write.
	 */
	public void writeLine(String myLine){

		if (myLine == null) return;

		// Streams always get "\n"; a Writer gets newLine(), which uses the system line separator.
		byte[] myBytes = (myLine + "\n").getBytes();

		try {
			if (myOutputStream != null) myOutputStream.write(myBytes, 0, myBytes.length);
			// Every Writer built here is a BufferedWriter, which the cast below relies on.
			if (myWriter != null){
				myWriter.write(myLine, 0, myLine.length());
				((BufferedWriter)myWriter).newLine();
			}
		} catch (Exception e){
			CapCom.error("Output exception.",e);
		}
	}

	// -------------------- Complex stream writing methods -------------------- //

	/**
	 * Writes <code>length</code> bytes from <code>myBytes</code>, starting at <code>startIndex</code>.
	 * @param myBytes - array of data.
	 */
	public void write(byte[] myBytes,int startIndex, int length){
		// Silently does nothing when this instance wraps only a Writer.
		if (myOutputStream != null){
			try{
				myOutputStream.write(myBytes,startIndex,length);
			} catch (Exception e){
				CapCom.error("Error writing to OutputStream.",e);
			}
		}
	}
	
	/**
	 * Writes <code>length</code> chars from <code>myChars</code>, starting at <code>startIndex</code>.
	 * @param myChars - array of data.
	 */
	public void write(char[] myChars, int startIndex, int length){
		// Silently does nothing when this instance wraps only an OutputStream.
		if (myWriter != null){
			try{
				myWriter.write(myChars,startIndex,length);
			} catch (Exception e){
				CapCom.error("Error writing to Writer.",e);
			}
		}
	}

	// -------------------- Input calls -------------------- //

	/**
	 * Reads the next line of input (one line terminated by <tt>\n</tt> char)
	 * @return - null if input was problematic.
	 */
	public String readLine(){
		// Single line.
		String retString = null;
		if (myReader != null){
			try {
				// Every Reader built here is a BufferedReader. Returns null at end of input.
				retString = ((BufferedReader)myReader).readLine();
			} catch (Exception e){
				CapCom.error("Error reading a line.",e);
			}
		}
		return retString;
	}

	/**
	 * Reads an <tt>int</tt> value of data from the provided source. <tt>-1</tt> if there is no data
	 * (usually resulting from the end of the stream reached or an error encountered.)
	 * @return - -1 if there was no data read or the int value of the data read.
	 */
	public int read(){
		int ret = -1;
		try {
			if (myInputStream != null) ret = myInputStream.read();
			// Should both be set, the Reader's value replaces the stream's.
			if (myReader != null) ret = myReader.read();
		} catch (Exception e) {
			CapCom.error("Error reading file.",e);
		}
		return ret;
	}
	
	// -------------------- Complex stream reading methods -------------------- //
	
	/**
	 * Reads up to <code>length</code> bytes from the <tt>InputStream</tt> into <code>myBytes</code>,
	 * starting at <code>startIndex</code>.
	 * @param myBytes - destination for the data read.
	 * @return the number of bytes read, or <tt>-1</tt> at the end of the stream or on failure.
	 */
	public int read(byte[] myBytes, int startIndex, int length){
		
		int bytesRead = -1;
		
		if (myInputStream != null){
			try {
				bytesRead = myInputStream.read(myBytes, startIndex, length);
			} catch (Exception e){
				CapCom.error("Error reading InputStream",e);
			}
		}
		
		return bytesRead;
		
	}
	/**
	 * Reads up to <code>length</code> chars from the <tt>Reader</tt> into <code>myChars</code>,
	 * starting at <code>startIndex</code>.
	 * @param myChars - destination for the data read.
	 * @return the number of chars read, or <tt>-1</tt> at the end of the stream or on failure.
	 */
	public int read(char[] myChars, int startIndex, int length){
		
		int charsRead = -1;
		
		if (myReader != null){
			try {
				// Every Reader built here is a BufferedReader, so the cast holds.
				charsRead = ((BufferedReader)myReader).read(myChars, startIndex, length);
			} catch (Exception e){
				CapCom.error("Error reading Reader",e);
			}
		}
		
		return charsRead;
		
	}

	// Actual Instance variables in a static class.
	private Reader myReader = null;
	private Writer myWriter = null;
	private InputStream myInputStream = null;
	private OutputStream myOutputStream = null;

	private MathFileIO(Reader myR){
		// this() must run first so openFiles exists before registering. A null stream is not
		// registered.
		this();
		myReader = myR;
		if (myReader != null) openFiles.add(this);
	}

	private MathFileIO(Writer myW){
		this();
		myWriter = myW;
		if (myWriter != null) openFiles.add(this);
	}

	private MathFileIO(InputStream myIS){
		this();
		myInputStream = myIS;
		if (myInputStream != null) openFiles.add(this);
	}

	private MathFileIO(OutputStream myOS){
		this();
		myOutputStream = myOS;
		if (myOutputStream != null) openFiles.add(this);
	}
	
	private MathFileIO(){
		// Lazy creation.
		if (openFiles == null) openFiles = new ArrayList<MathFileIO>();
		// The first instance built by any constructor becomes the one newInstance() returns.
		if (mySelf == null) mySelf = this;
	}

}
