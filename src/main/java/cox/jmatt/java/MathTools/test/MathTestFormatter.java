package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *	MathTestFormatter is an object which can format generated questions into
 *	nice looking text, possibly out of a database or template file.  Say you
 *	have created a couple question objects and you want to place them
 *	into html code, you would do the following:<br />
 *	<pre>
 *     String template =
 *         "&lt;table cellpadding=\"10\"&gt;" +
 *         "&lt;tr&gt;&lt;td align=\"right\"&gt;"+
 *         "&lt;b&gt;Q: &lt;/b&gt;&lt;/td&gt;" +
 *         "&lt;td&gt;${1}&lt;/td&gt;&lt;/tr&gt;" +
 *         "&lt;tr&gt;&lt;td align=\"right\"&gt;" +
 *         "&lt;b&gt;A: &lt;/b&gt;&lt;/td&gt;" +
 *         "&lt;td&gt;${2}&lt;/td&gt;&lt;/tr&gt;" +
 *         "&lt;/table&gt;";
 *     MathTestFormatter mtf = new MathTestFormatter();
 *     mtf.setTemplate(template);        // load the template into the mtf
 *     mtf.setRegex("(.*)=(.*)");    // we have question = answer
 *     mtf.setQuestionKeyFormat("${Q}_@{QID}_@{INDX}_Prob", "${Q}_@{QID}_@{INDX}_Ans");
 *     for (int i=0;i&lt;20;i++) mtf.addQuestion( new YourQuestionObject()); // we'll use 20 questions!
 *     System.out.println( mtf.format() );
 *</pre>
 *	We just added twenty questions in to the mtf, set a regex, set a custom property key format for
 *	telling it how to organize all of the questions, and printed the filled template to the screen.
 */

public class MathTestFormatter {
	public static final String DEFAULT_PROBLEM_KEY = "@{QID}_Prob";
	public static final String DEFAULT_ANSWER_KEY = "@{QID}_Ans";

	/** Shared by all instances */
	private static String globalTimestampFormat = null;
	/**
	 * Static, so changing it affects every instance.
	 */
	private static String defaultNewline = "\n";

	private String myTemplate = null;
	private String myProbKey = DEFAULT_PROBLEM_KEY;
	private String myAnsKey = DEFAULT_ANSWER_KEY;
	private Properties myData = null;
	private Pattern myPattern = null;
	private ClassLoader myLoader = null;
	private long myClicker = 0;


 /*
  *	STATIC METHODS
  */

	/**
	 * Execute a static fill using the given template and data set.
	 * @param template The template to fill
	 * @param props The properties object with the data to fill the template
	 * @return String the filled template, or the template itself if it is not a valid string.
	 */
 	public static final String fillTemplate(String template, Properties props) {
 		// No numbered matches, and @{count} is 0.
 		return fillTemplate(template, props, null, 0);
 	}

 	/**
 	 * The private data method which fills a template using the provided properties and,
 	 * optionally, an array of values for the numbered ${n} placeholders.
 	 * @param template - the raw filling template
 	 * @param props - properties whose keys fill the ${key} placeholders
 	 * @param regexMatches - values for ${0}, ${1}, ... (may be null)
 	 * @param iter - value for the @{count} placeholder
 	 * @return String an instance of the fill.
 	 */
 	private static final String fillTemplate(String template, Properties props, String[] regexMatches, int iter) {
 		// A template that fails validString, including null, is returned unchanged.
 		if(!Question.validString(template)) return template;
		String out = template;
		String iter_s = ""+iter;	// iter-String
		// A single Calendar reading, so every date and time tag in one fill shows the same
		// instant.
		Calendar cal = Calendar.getInstance();
		String date = DateFormat.getDateInstance().format( cal.getTime() );
		String fullTime = DateFormat.getTimeInstance().format( cal.getTime() );
		String time = DateFormat.getTimeInstance(DateFormat.SHORT).format( cal.getTime() );
		// An invalid global format string is logged and this FULL date-time text is kept.
		String timestamp = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL).format( cal.getTime() );

		// Use the global timestamp format, if one is set and it compiles
		if (Question.validString(globalTimestampFormat))
			try { timestamp = new SimpleDateFormat(globalTimestampFormat).format(cal.getTime()); }
			catch (Exception e) { CapCom.debug("Unable to format timestamp",e); }

		// Any failure is logged and the text is returned as filled up to that point.
		try {
			/*	Placeholders understood within a template:
			 *		${key} 	the value of that key in the properties
			 *		${n} 	the nth value of the supplied matches
			 *		@{newline} obtains the line separator
			 * 		@{date} - 	obtains system date
			 *		@{time} - 	obtains short system time
			 *		@{fullTime} obtains full system time
			 *		@{timestamp} obtains system date and time
			 *		@{count} obtains the iteration number
			 *		@{blank} becomes a single space
			 *		#{ ... }# comments, removed
			 */
			if (props != null && !props.isEmpty()) {
				// Properties are substituted before the numbered matches and the @{...} tags. A
				// value that itself contains ${n}, @{date} or #{...}# is therefore filled or
				// stripped in turn.
				String mList[] = props.stringPropertyNames().toArray(new String[0]);
				for(String key : mList) {
					if(!Question.validString(key)) continue;
					// The whole key is quoted, so every character matches literally and "a.b"
					// matches only "${a.b}".
					String esckey = Pattern.quote(key);
					// quoteReplacement keeps any $ or \ in the value literal rather than letting
					// it be read as a group reference.
					out = out.replaceAll( "[$][{]"+esckey+"[}]",
											Matcher.quoteReplacement(props.getProperty(key)));
				}
			}

				// regex match groups come after the properties.
				if(regexMatches!=null && regexMatches.length>0)
					for(int i=0;i<regexMatches.length;i++)
						if(regexMatches[i]!=null)
							out = out.replaceAll( "[$][{]"+i+"[}]", Matcher.quoteReplacement(regexMatches[i]));

			out = out.replaceAll("@[{]date[}]", date);
			out = out.replaceAll("@[{]time[}]", time);
			out = out.replaceAll("@[{]fullTime[}]", fullTime);
			out = out.replaceAll("@[{]timestamp[}]", timestamp);
			out = out.replaceAll("@[{]count[}]", iter_s);
			out = out.replaceAll("@[{]newline[}]",defaultNewline);

			// Clean up all comments.
			out = out.replaceAll("#[{].*?[}]#", "");
			// The comment pattern above uses ".", which does not match line breaks, so a #{ ... }#
			// spanning lines stays in the output. @{blank} is replaced after comment removal, so a
			// blank inside a comment goes with it.
			out = out.replaceAll("@[{]blank[}]", " ");

		}
		catch(Exception ohno) { CapCom.error("MTF.fillTemplate() error.",ohno); }
		return out;
	}

 	/**
 	 * Sets the timestamp format globally (i.e., for all future instances)
 	 * @param format / a java.text.SimpleDateFormat format string
 	 */
 	public static void setDefaultTimestamp(String format) { globalTimestampFormat = format; }
 	/** Set the default timestamp format globally (i.e., for all future instances)
 	 * @param format / a java.text.SimpleDateFormat format string
 	 */
	public void setNewDefaultTimestamp(String format) { globalTimestampFormat = format; }

	/**
	 * Sets the default newline character to use in templating, useful if the incorrect
	 * line separator is being inserted into the text.
	 * @param n / 'r' for "\r", 'n' for "\n", 'b' for "\r\n" (defaults to "\n")
	 */
	public static void setDefaultNewline(char n) {
		// Any other character leaves the current newline unchanged.
		switch(Character.toLowerCase(n)) {
			case 'r': defaultNewline = "\r"; break;
			case 'n': defaultNewline = "\n"; break;
			case 'b': defaultNewline = "\r\n"; break;
		}
	}
	/**
	 * Sets the default newline character to use in templating, useful if the incorrect
	 * line separator is being inserted into the text.
	 * @param n / 'r' for "\r", 'n' for "\n", 'b' for "\r\n" (defaults to "\n")
	 */
	public static void setNewDefaultNewline(char n) {
		setDefaultNewline(n);
	}

	/**
	 * Resets template, data, key formats, clicker and regex,
	 * useful when starting a new set of questions
	 */
	public void reset() {
		myTemplate = null;
		myData = null;
		// Passing nulls restores both default key formats.
		setQuestionKeyFormat(null,null);
		myClicker = 0;
		myPattern = null;
	}

	/** Moves the template to the MTF, replacing an old template if it exists */
	public void setTemplate(String s) { myTemplate = s; }

	/**
	 * Adds all of the key/value pairs from the provided Properties
	 * object into the main data set.
	 * @param props / a properties object to add into data set
	 */
	public void addProperties(Properties props) {
		if(props==null || props.isEmpty()) return;
		if (myData==null) myData = new Properties();
		// Simply put the NEW properties into the old ones.
		myData.putAll(props);
	}

	/**
	 * Add a list of properties using multiple lines in a
	 * String, which are split at the given lineSeparator
	 * and each key/value pair is loaded from splitting the
	 * line at a specified delimiter.
	 * The first instance of the delimiter is recognized as the
	 * key/value separator, e.g., key=value=value would have a
	 * key of 'key' and a value of 'value=value'
	 * @param block - properties block (or general string), lines split by linesep
	 * @param lineSep - line separator, defaults to "\n"
	 * @param delim - the delimiter string, "=" defaults
	 */
	public void addProperties(String block, String lineSep, String delim) {
		if (!Question.validString(block)) return;
		if (!Question.validString(delim)) delim = "=";
		if (!Question.validString(lineSep)) lineSep = "\n";
		// lineSep and delim are both used as regular expressions by split.
		String lines[] = block.split(lineSep);
		String pair[] = null;
		for(int i=0;i<lines.length;i++) {
			// The limit of 2 keeps every later delimiter in the value. Lines with no delimiter
			// give one piece and are skipped.
			pair = lines[i].split(delim,2);
			if (pair.length==2)
				addProperty(pair[0],pair[1]);
		}
	}

	/**
	 * Null or empty properties are ignored by addProperties.
	 */
	public void addGlobalPizza() { addProperties(CapCom.getPizza()); }

	/**
	 * Inserts or replaces a key/value pair into the Properties list
	 * to be used in tag filling.
	 * @param key / the key value
	 * @param value / the value to be accessed by the corresponding key.
	 */
	public void addProperty(String key, String value) {
		if(!Question.validString(key)) return;
		if(myData==null) myData = new Properties();
		// Key and value are trimmed. A value that fails validString removes the key instead of
		// storing it.
		if(Question.validString(value)) myData.put(key.trim(), value.trim());
			else myData.remove(key.trim());
	}

	/**
	 * Add all of the keys and values from a hash map, the toString of each
	 * object in the hash map becomes the key and value of an entry respectively.
	 * @param data / hash map with key/value pairs
	 */
	public void addMap(Map data) {
		if(data==null || data.isEmpty()) return;
		for(Object kobj : data.keySet()) {
			if(kobj==null) continue;
			Object vobj = data.get(kobj);
			// Null values are skipped, so they never remove an existing entry.
			if(vobj!=null) addProperty(kobj.toString(), vobj.toString());
		}
	}

	public void setMathClassLoader(boolean yes) {
		// This only affects loading with fromJAR set. Without a loader, this class's own resources
		// are used.
		myLoader = yes ? CapCom.getMathClassLoader() : null;
	}

	/**
	 * Class.getResourceAsStream resolves a path without a leading "/" against this class's
	 * package. ClassLoader.getResourceAsStream always resolves from the root, so the same path can
	 * find different resources.
	 */
	private InputStream getLoadStream(String path, boolean fromJAR) throws Exception {
		InputStream cfg = null;
		if (fromJAR) {
			if (myLoader==null) cfg = getClass().getResourceAsStream(path);
				else cfg = myLoader.getResourceAsStream(path);
		} else {
			cfg = new FileInputStream(path);
		}
		return cfg;
	}


	/**
	 * Loads the data from a properties file.
	 * Java properties objects are loaded using a simple key=value
	 * pair convention, one pair per line.
	 * @param path - path (regular or relative, set fromJAR flag for relative paths)
	 * @param fromJAR - load a properties file from the classloader/jar.
	 */
	public void loadProperties(String path, boolean fromJAR) {
		if(!Question.validString(path)) return;
		Properties load = new Properties();
		try {
			InputStream cfg = getLoadStream(path, fromJAR);
			// A missing resource gives a null stream, so load throws; the error is logged and
			// nothing is added.
			try { load.load(cfg); } finally { if (cfg!=null) cfg.close(); }
			addProperties(load);
		} catch (Exception e) { CapCom.error("Error loading Properties",e); }
	}



	/** Loads a template from a file or from the classloader/jar */
	public void loadTemplate(String path, boolean fromJAR) {
		if(!Question.validString(path)) return;
		try {
			InputStream cfg = getLoadStream(path, fromJAR);
			// Decodes with the platform default charset, one character at a time.
			InputStreamReader read = new InputStreamReader(cfg);
			int cur = -1;
			StringBuffer buf = new StringBuffer();
			while((cur=read.read())>-1) buf.append((char)cur);
			read.close();
			myTemplate = buf.toString();
		} catch (Exception e) { CapCom.error("Error loading template",e); }
	}



	/* Just fill and return the template **/
	public String format() {
		// Uses @{count} 0 and no numbered matches.
		return fillTemplate(myTemplate, myData);
	}
	/* Return the result of filling the template with the internal data-set */
	public String format(String template) {
		return fillTemplate(template, myData);
	}
	/*
	 * Fills the template once per row of the result set and joins the results;
	 * the row number is available as ${0} and the columns as ${1}, ${2}, ...
	 */
	public String format(ResultSet r) {
		String ret = null;
		int columns = 0;
		int iter = 1;
		String val = null;
		StringBuffer buf = new StringBuffer();
		try {
			// Returns null for a null or closed result set. It also returns null if any row
			// throws, discarding the rows already filled.
			if (r==null || r.isClosed()) return null;
			// The array holds one slot more than the column count. Slot 0 takes the row number,
			// and JDBC columns are 1-based, so column i lands in ${i}. With 3 columns the array
			// has length 4.
			columns = r.getMetaData().getColumnCount()+1;
			String[] regs = new String[columns];
			while (r.next()) {
				// ${0} counts rows from 1 while @{count} counts from 0. On the first row ${0} is
				// "1" and @{count} is "0".
				regs[0] = ""+iter;
				for (int i=1;i<columns;i++) {
					Object cell = r.getObject(i);
					val = cell!=null ? cell.toString() : "";
					regs[i] = val;
				}
				buf.append(fillTemplate(myTemplate, myData, regs, iter-1));
				iter++;
			}
			ret = buf.toString();
		} catch (Exception e) { CapCom.error("Error formatting ResultSet",e); }
		return ret;
	}

	/**
	 *	Fills each of the given template strings with the internal data-set.
	 * @param ret / A list of template strings
	 * @return / The filled strings, an empty string for each one that could not be filled
	 */
	public List<String> format(List<String> ret) {
		ArrayList<String> out = new ArrayList<String>();
		if(ret==null || ret.isEmpty()) return out;
		String oneline = "";
		for(String piece : ret) {
			oneline = fillTemplate(piece, myData, null, 0);
			// A result failing validString is stored as "", so the output always has one entry per
			// input.
			out.add( Question.validString(oneline) ? oneline : "");
		}
		return out;
	}

	/**
	 *	Fills each of the given template strings with the internal data-set,
	 *	using the array index as @{count}.
	 * @param ret / An array of template strings
	 * @return / The filled strings
	 */
	public String[] format(String []ret) {
		String[] out = new String[0];
		if(ret==null || ret.length<1) return out;
		out = new String[ret.length];
		for(int i=0;i<ret.length;i++)
			out[i] = fillTemplate(ret[i], myData, null, i);
		return out;
	}

	/**
	 * Fills the template once for each of the given data sets.  The first entry of the
	 * result is the template filled with the internal data-set (or empty), followed by
	 * one entry per data set; null or empty data sets give an empty string.
	 * @param data / the data sets
	 * @param addFirst / whether to put the template filled with the internal data-set first
	 * @return / the filled templates, or an empty array if there is no data or template
	 */
	public String[] format(Properties[] data, boolean addFirst) {
		String []out = new String[0];
		if(data==null || data.length<1 || !Question.validString(myTemplate)) return out;
		// There is one more slot than there are data sets, and @{count} is i from 1. With 2 data
		// sets the result has 3 entries, filled with counts 1 and 2. Each data set is used alone,
		// not merged with the internal data.
		out = new String[data.length+1];
		out[0] = addFirst ? format() : "";
		for(int i=1;i<out.length;i++) {
			if(data[i-1]==null || data[i-1].isEmpty()) out[i]="";
			else out[i] = fillTemplate(myTemplate, data[i-1], null, i);
		}
		return out;
	}


	/**
	 * Sets the default regex for processing
	 * @param regex - the expression
	 * @return whether the expression compiled
	 */
	public boolean setRegex(String regex) {
		if(!Question.validString(regex)) return false;
		// The pattern is cleared first, so a failed compile leaves none. _reFormat then falls back
		// to plain format().
		myPattern = null;
		try {
			myPattern = Pattern.compile(regex);
		} catch (Exception e) { CapCom.debug("Failed to compile regex",e); }
		return myPattern!=null;
	}

	/** Compile a RegEx, optionally with the LITERAL and CANON_EQ flags */
	public boolean setRegex(String regex, boolean literal, boolean canonEq) {
		if(!Question.validString(regex)) return false;
		myPattern = null;
		// The two flags are distinct bits, so adding them equals OR-ing them.
		int flags = (literal ? Pattern.LITERAL : 0) + (canonEq ? Pattern.CANON_EQ : 0);
		try {
			myPattern = Pattern.compile(regex,flags);
		} catch (Exception e) { CapCom.debug("Failed to compile regex",e); }
		return myPattern!=null;
	}

	/** Fills the template with the groups of the internal regex matched against the given string. */
	public String reFormat(String s) {
		return _reFormat(s, 0);
	}

	/**
	 * Using the internal regex (filled by calling setRegex(String)), fills the template
	 * once for each of the given strings, using the array index as @{count}.
	 * @return the filled templates, or an empty array if there are no strings
	 */
	public String[] reFormat(String arr[]) {
		String out[] = new String[0];
		if(arr==null || arr.length<1) return out;
		out = new String[arr.length];
		for(int i=0;i<arr.length;i++)
			out[i] = _reFormat(arr[i].trim(), i);
		return out;
	}

	private String _reFormat(String s, int index) {
		if(!Question.validString(s)) return "";
		// With no pattern, the string and index are ignored and the template is filled with the
		// internal data only.
		if (myPattern==null) return format();
		Matcher m = myPattern.matcher(s);
		// ${0} is always the whole input. ${1} and up are filled only when the pattern matches the
		// entire string and has groups.
		String[] groups = { s };

		// Groups that did not take part in the match come back null and are stored as "".
		if(m.matches() && m.groupCount()>0) {
			groups = new String[m.groupCount()+1];
			groups[0] = s;
			for(int i=1;i<=m.groupCount();i++) {
				groups[i] = m.group(i);
				groups[i] = Question.validString(groups[i]) ? groups[i] : "";
			}
		}
		return fillTemplate(myTemplate, myData, groups, index);
	}

	/** Sets the question and answer keys, @{QID} and @{INDX} available for use */
	public void setQuestionKeyFormat(String qstr, String astr) {
		myProbKey = Question.validString(qstr) ? qstr : DEFAULT_PROBLEM_KEY;
		myAnsKey  = Question.validString(astr) ? astr : DEFAULT_ANSWER_KEY;
	}

	/**
	 * Sets the internal clicker
	 * @param value / the starting value, negative values become 0
	 */
	public void setClicker(long value) { myClicker = (value<0? 0 : value); }

	/**
	 * Advances the clicker by one
	 * @return this formatter
	 */
	public MathTestFormatter click() { myClicker++; return this; }

	/**
	 * Adds the problem and answer of a question to the data-set, under keys built from the
	 * key formats, where @{QID} becomes the question ID and @{INDX} the clicker value.
	 * NOTE: Does NOT put QID into the regex pattern (if it exists)
	 * @param q Question
	 */
	public MathTestFormatter addQuestion(Question q) {
		// addQuestion never advances the clicker, so unless click() or setClicker() runs between
		// calls, two questions with the same ID get the same keys and the later one overwrites the
		// earlier. A problem or answer that fails validString is skipped and leaves any older
		// entry under that key in place.
		if(q==null) return this;
		if(myData==null) myData = new Properties();
		String qid = q.getID()+"";
		String qstr = q.formatProblem();
		String astr = q.formatAnswer();
		// Key example: with format "${Q}_@{QID}_@{INDX}_Prob", ID 7 and clicker 3, the key is
		// "${Q}_7_3_Prob". With the default format it is "7_Prob".
		if (Question.validString(qstr)) myData.put(
			myProbKey.replaceAll("@[{]QID[}]",Matcher.quoteReplacement(qid)).replaceAll("@[{]INDX[}]",""+myClicker),
			qstr);
		if (Question.validString(astr)) myData.put(
			myAnsKey.replaceAll("@[{]QID[}]",Matcher.quoteReplacement(qid)).replaceAll("@[{]INDX[}]",""+myClicker),
			astr);
		return this;
	}

	public void dumpDebug() {
	 	CapCom.debug("- - - Dumping MathFormatter Data - - -\n" +
	 			"Template:\t" + myTemplate +"\n" +
	 			"Problem key:\t" + myProbKey +"\n" +
	 			"Answer key:\t" + myAnsKey +"\n" +
	 			"Clicker:\t" + myClicker);
	 	CapCom.debug("RegEx:\t" + (myPattern==null?"null":myPattern.toString()));
	 	if(myData == null) CapCom.debug("Internal Properties object is null");
	 	else
	 	{
	 		CapCom.debug("Properties set:\t" + myData.size());
	 		for(String key : myData.stringPropertyNames())
	 			CapCom.debug(key + " = " + myData.getProperty(key));
	 	}
	 	CapCom.debug("- - - Dump finished - - -");
	}

	@Override
	public String toString()
	{
		String out = format();
		// This text is used when the filled template fails validString.
		return (Question.validString(out) ? out : "MathTestFormatter(empty)");
	}
}
