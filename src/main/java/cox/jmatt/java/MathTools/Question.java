package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.test.MTestElement;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;

/**
A simple class to hold quiz questions.

Question can hold ids, problems, answers, and formatting patterns.
Formatting patterns determine how problems and answers are represented
when calling the appropriate methods.

This class does two other things, (1) lazy unquoting of problems, and
answers, and (2) filling a formatting template with an arbitrary number
of terms using XML style tags, between '<' and '>'.

(1) Newlines, returns, tabs and double quotes are replaced by fixed
tokens when unquoting, and the tokens are turned back into those
characters when requoting.

(2) Templates use tags of the form &lt;n&gt;, &lt;Kn&gt; or &lt;kn&gt;,
which are replaced by the n-th value.

@see cox.jmatt.java.MathTools.test.MTestElement
*/
public class Question implements MTestElement {
/**
The definition of an answer token for
signaling the end of the question and
beginning of the answer.
*/
	public static final String DEFAULT_ANSWER_TOKEN = "@@";
	
	/**
	@code@
	The default identifier format code.
	This code is filled with the ID of
	the current Question being created.
	@/code@
	Defaults to:
	<blockquote>
	Question_<0>
	</blockquote>
	*/
	public static final String DEFAULT_ID_FORMAT =
		"Question_<0>";
	
	/**
	@code@
	The default format code for what a Question looks like
	before it is printed to the screen.
	@/code@
	Defaults to:
	<blockquote>
	<0> <3> <1> <3> <2>
	</blockquote>
	*/
	public static final String DEFAULT_QUESTION_FORMAT = "<0> <3> <1> <3> <2>";
	   
	/**
	@code@
	The default format code for what the problem portion of
	a Question looks like before it is printed to the screen.
	@/code@
	Defaults to:
	<blockquote>
	<0>_Prob = <1>
	</blockquote>
	The format will be filled with the ID, problem, answer
	and answer token of this Question (in that order).
	*/
	public static final String DEFAULT_PROBLEM_FORMAT = "<0>_Prob = <1>";
   
	/**
	@code@
	The default format code for what the answer portion of
	a Question looks like before it is printed to the screen.
	@/code@
	Defaults to:
	<blockquote>
	<0>_Ans = <2>
	</blockquote>
	The format will be filled with the ID, problem, answer
	and answer token of this Question (in that order).
	*/
	public static final String DEFAULT_ANSWER_FORMAT = "<0>_Ans = <2>";
	
	/**
	@code@
	An XML format code for what a Question looks like within
	an XML quiz document.
	@/code@
	Defaults to:
	<blockquote>
	<Question id="<0>" ><Problem><1></Problem><Answer><2></Answer></Question>
	</blockquote>
	The format will be filled with the ID, followed by the
	problem, followed by the answer.
	*/
	public static final String FORMAT_XML = "<Question id=\"<0>\" >"+
	"<Problem><1></Problem>"+
	"<Answer><2></Answer></Question>";

	/**
	@code@
	A formatting code for what a Question looks like within
	a properties style setting for questions of a question-set.
	@/code@
	Defaults to:
	<blockquote>
	Q<0>.P = <1>
	Q<0>.A = <2>
	</blockquote>
	The format will be filled with the ID, followed by the
	problem, followed by the answer.
	*/
	public static final String FORMAT_PROPERTIES = "Q<0>.P = <1> \n"+
			"Q<0>.A = <2>";
	
	/**
	@code@
	A formatting code for what a Question looks like within a VelocityEngine
	template based question-set.
	@/code@
	Defaults to:
	<blockquote>
	Q<0>_P = <1>
	Q<0>_A = <2>
	</blockquote>
	The format will be filled with the ID, followed by the
	problem, followed by the answer.
	*/
	public static final String FORMAT_VELOCITY = "Q<0>_P = <1> \n"+
			"Q<0>_A = <2>";

	/**
	@code@
	A formatting code for what Question data looks like when
	a Question is printed to standard output.
	@/code@
	Defaults to:
	<blockquote>
	<u>-- Question Data<u><br/>
	ID:	<0><br/>
	Prob:	<1><br/>
	Ans:	<2><br/>
	Token:	<3><br/>
	</blockquote>
	The format will be filled with the ID, problem, answer,
	and answer-token, in that order.
	*/
	public static final String FORMAT_DEBUG =
		"-- Question Data --\n"+
		"ID:\t<0>\n"+
		"Prob:\t<1>\n"+
		"Ans:\t<2>\n"+
		"Token:\t<3>";
	
	/**
	The default validity code.
	*/
	public static final String DEFAULT_VCODE = "<3><6><9><28>";
	
	//:private constansts
	//#Replacement tokens for newlines, tabs and returns.
	private static final String _NEWLINE_TOKEN = "/N3WlIn3/";
	private static final String _TAB_TOKEN = "/TaBt4b/";
	private static final String _RETURN_TOKEN = "/R3TuRn/";
	
	//#Replacement token for double quotes.
	private static final String _QUOTE_TOKEN = "/Qu0t3d/";
	
	//#Alphabet for creating letters, used by numberToLetter,
	//and the validity code.
	private static final String LETTERZ = "ABCDEFGHJKLMNPQRSTUVWXYZ";

	//:private statics
	///
	//#Arbitrary clicker
	private static int theClicker = 0;
	
	//#Default answer token
	private static String defaultAnswerToken = DEFAULT_ANSWER_TOKEN;
	
	//#Default identifier format code
	private static String defaultIDFormat = DEFAULT_ID_FORMAT;
	
	//#Default validity code
	private static String defaultVCode = DEFAULT_VCODE;
	
	//#Formatting statics
	///
	//#Default format code
	private static String defaultFormat = DEFAULT_QUESTION_FORMAT;
	   
	//#Default problem format code
	private static String defaultProblemFormat = DEFAULT_PROBLEM_FORMAT;
   
	//#Default answer format code
	private static String defaultAnswerFormat = DEFAULT_ANSWER_FORMAT;
	
	//#Whether or not to escape XML data.
	private static boolean defaultEscapeXML = true;
	
	//:private internals
	///
	//#Answer token
	private String myAnswerToken = defaultAnswerToken;
   
	//#string ID
	private String myID = formatID(defaultIDFormat);

	//#string Problem
	private String myProblem = "";

	//#string Answer
	private String myAnswer = "";

	//#Formatting internals
	///
	//#Format code
	private String myFormat = defaultFormat;
	
	//#Problem format code
	private String myProblemFormat = defaultProblemFormat;

	//#Answer format code
	private String myAnswerFormat = defaultAnswerFormat;
	
	//#Whether to escape XML data.
	private boolean myEscapeXML = defaultEscapeXML;
	
	//////////// Constructors ////////////
   //:Constuctor
   ///
   //#Constructs a Question with a default ID and
   //the problem and answer fields set to the
   //empty strings "".<br/>
   public Question(){
   }
   
   //:Constructor
   ///
   //#Constructs a Question with
   //an id, problem and answer.
   ///@param id
   //#The ID of the Question,
   //used to help identify the Question,
   //if this String is null or blank
   //a default ID is used.<br/>
   ///@param prob
   //#The problem,
   //if this String is null or blank, it is
   //set to the empty String "".<br/>
   ///@param ans
   //#The answer to the problem,
   //if this String is null or blank, it is
   //set to the empty String "".<br/>
   public Question(String id, String prob, String ans) {
	  // myID already holds a default ID from its field initializer, built from the clicker at
	  // construction, and a blank id keeps it. Whitespace-only strings count as blank here, unlike
	  // setProblem and setAnswer, which store them.
	  if( validString(id) )
		 myID = id;
	  
	  if( validString(prob) )
		 myProblem = prob;
	  
	  if( validString(ans) )
		 myAnswer = ans;
   }
   
   //:Constructor
   ///
   //#Similar to Question(String id, String prob, String ans),
   //but uses default IDs.
   public Question(String prob, String ans){
	  if( validString(prob) )
		 myProblem = prob;
	  
	  if( validString(ans) )
		 myAnswer = ans;
	}
	
   //:Copy Constructor
   ///
   //#Copies the ID, problem and answer of another Question,
   //all other settings take their default values.<br/>
   ///@param q
   //#The Question to be copied, if q is null, a default
   //Question is constructed.<br/>
   public Question(Question q)
   {
	  // Only ID, problem and answer are copied. Token, formats and escape flag come from the
	  // current static defaults, so copyOf() does not carry them over.
	  if( q != null )
	  {
		 //Copy the data.
		 myID = q.getID();
		 myProblem = q.getProblem();
		 myAnswer = q.getAnswer();
	  }
   }
   
   //:Static Blank Constructor
   ///
   //#Creates and returns a new Question with the default parameters.
   ///@return
   //#Returns the newly created Question.
   public static Question createQuestion()
   {
	  return new Question();
   }
   
   /**
	 * Non static overloading of the static function.
	 */
	public Question newQuestion() {
		return createQuestion();
	}
   
   //:Static Constructor.
   ///
   //#Creates and returns a new Question filled with the
   //given data, see setData(String...).<br/>
   ///@return
   //#Returns the newly created Question.
   public static Question createQuestion(String... names)
   {
	  return new Question().setData(names);
   }

	/**
	 * Non static overloading of the static function.
	 * @param names is the data for the new Question, see setData.
	 * @return the newly created Question.
	 */
	public Question newQuestion(String... names) {
		return createQuestion(names);
	}
   
   //:Static Constructor.
   ///
   //#Attempts to parse a Question from the given text.
   ///@param text
   //#The text to split into (prob, ans) or (qid, prob, ans).
   ///@param filler
   //#The splitting expression, if null or blank the
   //default answer token is used.
   //If the number of elements is valid, a new Question
   //is created from the results.
   ///@return
   public static Question parseQuestion(String text, String filler)
   {
	  // Every failure path returns this fresh Question, with a default ID and empty fields, never
	  // null.
	  Question result = new Question();
	  if( !validString(text) )
		 return result;
	  
	  // filler is a regular expression for String.split, so a token with metacharacters such as
	  // '.' or '|' acts as a pattern. split drops trailing empty pieces, so "2+2@@" yields one
	  // element and sets no data.
	  if( !validString(filler) )
		 filler = defaultAnswerToken;
	  
	  //Perform the split.
	  String[] pair = text.split(filler);
	  
	  //Inspect the number of elements.
	  switch(pair.length)
	  {
		 // One piece, or more than three, leaves result untouched.
		 default:
			//Unknown, failed!!
			break;
		 case 2:
			//The question is (prob, ans)
			result.setData( pair );
			break;
		 // Three pieces go to setData as id, problem and answer. Case 2 sets only problem and
		 // answer and keeps the default ID.
		 case 3:
			//The question is (qid, pro, ans)
			result.setData( pair );
	  }
	  
	  return result;
   }
	
   /**
	 * Non-static overloading of the static function.
	 */
	public Question parse_Question(String text, String filler) {
		return parseQuestion(text, filler);
	}
   
   //:Static Constructor.
   ///
   //#Signiture for when no splitter is given.
   public static Question parseQuestion(String text)
   {
	  //Perform the split with the default token.
	  return parseQuestion(text,null);
   }

	/**
	 * Nonstatic overloading of the static function.
	 */
	public Question parse_Question(String text) {
		return parseQuestion(text,null);
	}
   
	/////////// Misc functions ///////////
   public static boolean validString(String what)
   {
	  //Emit true if the argument
	  //is valid, false otherwise.
	  if( what == null )
		 return false;
	  
	  //Trim the string, then test if empty.
	  what = what.trim();
	  if( what.length() > 0 )
		 return true;
	  return false;
   }
   
   public boolean isValidString(String what) {
		return validString(what);
	}
   
   /**
    * Replaces newlines, returns, tabs and double quotes
    * with their replacement tokens.<br/>
    */
   public static String unquote(String what)
   {
	   // The tokens contain no regex metacharacters or '$', so replaceAll acts literally here.
	   // what must not be null.
	   return what.replaceAll("\n", _NEWLINE_TOKEN)
		   .replaceAll("\r", _RETURN_TOKEN)
		   .replaceAll("\t", _TAB_TOKEN)
		   .replaceAll("\"", _QUOTE_TOKEN);
   }

	/**
	 * Non static overloading of the static function.
	 * @param what is the string to un quote.
	 * @return the unquoted string.
	 */
	public String un_quote(String what) {
		return unquote(what);
	}
   
   public static String requote(String what)
   {
	   // Every token occurrence is turned back, including one present in the text before unquote.
	   // The round trip is exact only for text free of the four tokens.
	   return what.replaceAll(_NEWLINE_TOKEN, "\n")
		   .replaceAll(_RETURN_TOKEN, "\r")
		   .replaceAll(_TAB_TOKEN, "\t")
		   .replaceAll(_QUOTE_TOKEN, "\"");
   }
   
   public String re_quote(String what)
   {
	   return requote(what);
   }
   
   ///////////// Format string manipulation
   
   /**
    * Fills the given template with the given values.
    * This method replaces every instance of &lt;n&gt;,
    * &lt;Kn&gt; and &lt;kn&gt; for n in
    * [0..<code>vals.length</code>) in the
    * given template with vals[n], then removes
    * any &lt;-1&gt; tags.<br/>
    * @param tempo is the template to fill.
    * @param vals is the array of values to insert.
    * @return A string with the formatted template
    * filled in with vals.
    */
   public static String fillTemplate(String tempo, String[] vals)
   {
	  // The do/while(false) is a breakable block. A blank template or a null or empty vals skips
	  // straight to returning tempo unchanged.
	  do{
		 if( !validString(tempo) || 
				 (vals == null) || (vals.length < 1) )
			 // Nothing cool to do.
			  break;
		  
		  //Create a String for the result.
		  String result = new String(tempo);

		  // Values go in by ascending index, so a value that itself contains a later tag such as
		  // <1> is filled again on a later pass. Each vals entry is overwritten with its
		  // Matcher.quoteReplacement form, so '$' and '\' land literally, but the caller's array
		  // is changed. A null entry throws inside this block. The error goes to CapCom, and the
		  // partly filled result comes back without the <-1> cleanup.
		  try{
			//Replace each value
			for( int i = 0; i < vals.length; i++)
			{
				// Make the string insert safe.
				vals[i] = Matcher.quoteReplacement(vals[i]);

				// Perform the data replacement.
				result = result.replaceAll("<"+i+">", vals[i]);
				result = result.replaceAll("<K"+i+">", vals[i]);
				result = result.replaceAll("<k"+i+">", vals[i]);
			}
			//Now erase any remaining tags.
			result = result.replaceAll("[<]-1[>]", "");
		  }
		  catch( Exception e ){
			CapCom.error("Question.fillTemplate error.", e);
		  }//catch
			 
		 // Emit the template.
		 return result;
		  
	  }while( false );
	  
	  return tempo;
   }
   
	/**
	 * Non static overloading of the static method.
	 */
	public String fill_Template(String tempo, String[] vals) {
		return fillTemplate(tempo, vals);
	}
   
   //:Fill the template with numbers.
   /**
   Fills the template like fillTemplate(String, String[]),
   but with numbers; null numbers are removed.<br/>
   ///@param tempo
   //#The template to use.
   ///@param nums
   //#The array of numbers.
   ///@param asLong
   //#if asLong is true, then the number is translated to a long,
   //otherwise, its own toString is used when converting to a string.<br/>
   ///@return
   */
   public static String fillTemplate(String tempo, Number[] nums, boolean asLong)
   {
	  do{
		 if( !validString(tempo) || 
				 (nums == null) || (nums.length < 1) )
			 // Nothing cool to do.
			  break;
		  
		  //Create a String for the result.
		  String result = new String(tempo);
		  String num;
		  try{
			//Replace each value
			for( int i = 0; i < nums.length; i++)
			{
				num = null;
				if( nums[i] == null )
				{
					// A null number becomes the <-1> tag, which the final replaceAll erases, so
					// the tags for that slot vanish from the output.
					num = "<-1>";
				} else if( asLong ){
					// longValue truncates, so 3.7 gives "3".
					num = ""+nums[i].longValue();
				} else {
					num = nums[i].toString();
				}

				// Perform the data replacement.
				result = result.replaceAll("<"+i+">", num);
				result = result.replaceAll("<K"+i+">", num);
				result = result.replaceAll("<k"+i+">", num);
			}
			//Now erase any remaining tags.
			result = result.replaceAll("[<]-1[>]", "");
		  }
		  catch( Exception e ){
			CapCom.error("Question.fillNTemplate error.", e);
		  }//catch
			 
		 // Emit the template.
		 return result;
		  
	  }while( false );
	  
	  return tempo;
   }

	/**
	 * Non static overloading of the static function.
	 */
	public String fill_Template(String tempo, Number[] nums, boolean asLong) {
		return fillTemplate(tempo, nums, asLong);
	}
   
   //:Set default format.
   /**
   Sets the default format codes.<br/>
   ///@param formats
   //#One code sets the question format, two codes set
   //the problem and answer formats, three codes set all of them.
   //Invalid codes fall back to the built-in defaults.
   ///
   */
   public static void setDefaultFormat(String... formats)
   {
	   if(formats == null)
		   return;
	   
	  switch(formats.length)
	  {
		 case 1: //One length implys, Question format code.
			defaultFormat = 
			   (validString(formats[0])) ? 
					   formats[0] : DEFAULT_QUESTION_FORMAT;
			break;
		 case 3:
			//##defaultFormat is the master format code.
			//##defaultProblemFormat is the problem portion's format.
			//##defaultAnswerFormat is the answer portion's format.
			defaultFormat = 
				(validString(formats[0])) ? 
					   formats[0] : DEFAULT_QUESTION_FORMAT;
			// Moves the problem and answer codes down so case 2 can read them from slots 0 and 1.
			// This writes into the caller's array, and case 3 falls through into case 2 on
			// purpose.
			formats[0] = formats[1];
			formats[1] = formats[2];
		 case 2: //Two length arrays imply, problem, then answer.
			defaultProblemFormat = 
			   (validString(formats[0])) ? 
					   formats[0] : DEFAULT_PROBLEM_FORMAT;
			defaultAnswerFormat = 
			  (validString(formats[1])) ? 
					   formats[1] : DEFAULT_ANSWER_FORMAT;
			break;
		 // Any other length, including zero, changes nothing.
		 default:
			break;
	  }
   }
   
   /**
    * @param formats is an array of string format code arguments.
    * @see #setDefaultFormat(String...)
    * @return this object.
    */
   public Question setNewDefaultFormat(String... formats) {
	   setDefaultFormat(formats);
	   return this;
   }
   
   //:Set whether or not to escape XML data.
   /**
    * Sets whether new Question objects will escape
    * XML data when generating XML.<br/>
    * @param howBool the boolean flag to set.
    */
   public static void setDefaultEscapeXML(boolean howBool)
   {
	   defaultEscapeXML = howBool;
   }
   
   /**
    * @param howBool the boolean flag to set.
    * @return this object.
    */
   public Question setNewDefaultEscapeXML(boolean howBool) {
	   setDefaultEscapeXML(howBool);
	   return this;
   }
   
   /**
    * The clicker variable and modifier methods.
    * The clicker is an integer variable
    * used to dump data into id generation formatting templates.<br/>
    */
   public static void incrementClicker()
   {
	   ++theClicker;
   }

	/**
	 * A non-static overload of the static method.
	 * @return this object.
	 */
	public Question click() {
		incrementClicker();
		return this;
	}
   
   /**
    * Negative input is clamped to 0, since numberToLetter cannot encode a negative number.
    */
   public static void setClicker(int i)
   {
	  //Maitain positivity.
	  theClicker = (i < 0) ? 0 : i;
   }
   
   /**
    * A non-static overloading of the static method.
    * @param howInt is the integer to set.
    * @return this object.
    */
   public Question setNewClicker(int howInt) {
	   setClicker(howInt);
	   return this;
   }
   
   /**
    * Converts the given number to a letter.
    */
   public static String numberToLetter(long num)
   {
	   String result = "";
	   
	   if( num < LETTERZ.length() )
	   {
		   result += LETTERZ.charAt((int)num);
	   } else {
		   result = numberToLetter(num/LETTERZ.length() - 1) + 
				   numberToLetter((int)(num % LETTERZ.length())); 
	   }
	   
	   return result;
   }
   
   /**
    * Sets the default validity code template.
    * @param what is the template, if invalid DEFAULT_VCODE is used.
    */
   public static void setVCFormat(String what)
   {
	   defaultVCode = (validString(what)) ? what : DEFAULT_VCODE;
   }
   
   /**
    * A non-static overloading of the static method.
    */
   public void setNewVCFormat(String what)
   {
	   setVCFormat(what);
   }
   
   //////////// Validation code ////////////////
   /**
    * This method uses the same template system as this class, but
    * is designed to provide a validation code.<br/>
<code>
<0> =>  The year<br/>
<1> =>  The year (letter encoded)<br/>
<2> =>  The year (lower case letter encoded)<br/>
<br/>
<3> =>  The year % 100<br/>
<4> =>  The year % 100 (letter encoded)<br/>
<5> =>  The year % 100 (lower case letter encoded)<br/>
<br/>
<6> =>  The month<br/>
<7> =>  The month (letter encoded)<br/>
<8> =>  The month (lower case letter encoded)<br/>
<br/>
<9> =>  The day of the month<br/>
<10> =>  The day of the month (letter encoded)<br/>
<11> =>  The day of the month (lower case letter encoded)<br/>
<br/>
<12> =>  The hour<br/>
<13> =>  The hour (letter encoded)<br/>
<14> =>  The hour (lower case letter encoded)<br/>
<br/>
<15> =>  The minute<br/>
<16> =>  The minute (letter encoded)<br/>
<17> =>  The minute (lower case letter encoded)<br/>
<br/>
<18> =>  The second<br/>
<19> =>  The second (letter encoded)<br/>
<20> =>  The second (lower case letter encoded)<br/>
<br/>
<21> =>  The millisecond<br/>
<22> =>  The millisecond (letter encoded)<br/>
<23> =>  The millisecond (lower case letter encoded)<br/>
<br/>
<24> =>  The current time in milliseconds<br/>
<25> =>  The current time in milliseconds (letter encoded)<br/>
<26> =>  The current time in milliseconds (lower case letter encoded)<br/>
<br/>
<27> =>  The current time % letters^2<br/>
<28> =>  The current time % letters^2 (letter encoded)<br/>
<29> =>  The current time % letters^2 (lower case letter encoded)<br/>
<br/>
<30> =>  The current time % letters<br/>
<31> =>  The current time % letters (letter encoded)<br/>
<32> =>  The current time % letters (lower case letter encoded)<br/>
<br/>
<33> =>  The clicker<br/>
<34> =>  The clicker (letter encoded)<br/>
<35> =>  The clicker (lower case letter encoded)<br/>
<br/>
<36> =>  The date (DateFormat::SHORT)<br/>
<37> =>  The time (DateFormat::SHORT)<br/>
<br/>
<38> =>  The date (DateFormat::MEDIUM)<br/>
<39> =>  The time (DateFormat::MEDIUM)<br/>
<br/>
<40> =>  The date (DateFormat::LONG)<br/>
<41> =>  The time (DateFormat::LONG)<br/>
<br/>
<42> =>  The date (DateFormat::FULL)<br/>
<43> =>  The time (DateFormat::FULL)<br/>
</code>
    * @param what is the template to create a validation code from,
    * if invalid DEFAULT_VCODE is used.
    * @return the filled template.
    */
   public static String formatVCode(String what)
   {
	   // A blank template falls back to the DEFAULT_VCODE constant, not the settable defaultVCode.
	   // The no-argument overloads pass defaultVCode.
	   what = (validString(what)) ? what : DEFAULT_VCODE;
	   
	   //Create an array for the contextual data.
	   String[] data = new String[44];
	   // 44 slots hold twelve three-entry groups (36) plus four date/time style pairs (8). A new
	   // field means growing this array and the tag list above.
	   int index = 0;
	   
	   //Get a Calendar and set the time.
	   Calendar cal = Calendar.getInstance();
	   cal.setLenient(true);
	   
	   //Get a DateFormat
	   DateFormat df = DateFormat.getInstance();
	   df.setLenient(true);
	   df.setCalendar(cal);
	   Date date = cal.getTime();
	   
	   int len = LETTERZ.length();
	   // MAX is 24 * 24 = 576. A value below 576 letter-encodes to at most two letters (575 gives
	   // YZ), which keeps <28> in DEFAULT_VCODE short.
	   int MAX = len * len;
	   
	   //Each value is stored as a number, its letter code,
	   //and the lower case letter code.
	   index = 0;
	   int year = cal.get(Calendar.YEAR);
	   data[index++] = ""+year;
	   data[index++] = numberToLetter(year);
	   // Java evaluates the left side first, so index has already moved on when index-2 is read.
	   // With index 2 on entry, data[2] gets data[1] lowercased. Every group below relies on this.
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   year = year % 100;
	   data[index++] = ""+year;
	   data[index++] = numberToLetter(year);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   // Calendar.MONTH is zero-based, so January is 0 and its letter code is A.
	   int month = cal.get(Calendar.MONTH);
	   data[index++] = ""+month;
	   data[index++] = numberToLetter(month);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   int day = cal.get(Calendar.DAY_OF_MONTH);
	   data[index++] = ""+day;
	   data[index++] = numberToLetter(day);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   int hour = cal.get(Calendar.HOUR_OF_DAY);
	   data[index++] = ""+hour;
	   data[index++] = numberToLetter(hour);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   int minute = cal.get(Calendar.MINUTE);
	   data[index++] = ""+minute;
	   data[index++] = numberToLetter(minute);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   int second = cal.get(Calendar.SECOND);
	   data[index++] = ""+second;
	   data[index++] = numberToLetter(second);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   int milli =  cal.get(Calendar.MILLISECOND);
	   data[index++] = ""+milli;
	   data[index++] = numberToLetter(milli);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   long timez = cal.getTimeInMillis();
	   data[index++] = ""+timez;
	   data[index++] = numberToLetter(timez);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   //The current time reduced by the letter counts.
	   timez = timez % MAX;
	   data[index++] = ""+timez;
	   data[index++] = numberToLetter(timez);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   timez = timez % len;
	   data[index++] = ""+timez;
	   data[index++] = numberToLetter(timez);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   // Snapshot of the clicker. Building a Question never advances it; only incrementClicker,
	   // click and setClicker change it.
	   int clicker = theClicker;
	   data[index++] = ""+clicker;
	   data[index++] = numberToLetter(clicker);
	   data[index++] = (data[index-2]).toLowerCase();
	   
	   //Spit out some DateFormat styles.
	   int[] styles = { DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG,
			   DateFormat.FULL };
	   for( int style : styles )
	   {
		   // Entries 36 to 43 alternate date and then time for SHORT, MEDIUM, LONG and FULL, all
		   // formatting the same instant as the numeric fields.
		   data[index++] = DateFormat.getDateInstance(style).format(date);
		   data[index++] = DateFormat.getTimeInstance(style).format(date);		   
	   }
	   
	   // Fill the template.
	   return fillTemplate(what, data);
   }
   
   /**
    * A nonstatic overloading of the static method.
    * @param what is the template to parse.
    * @return the filled template.
    */
   public String formatNewVCode(String what) {
	   return formatVCode(what);
   }
   
   /**
    * Signature for when no params are given.
    */
   public static String formatVCode()
   {
	   return formatVCode(defaultVCode);
   }
   
   /**
    * Non static overloading, no params.
    */
   public String formatNewVCode()
   {
	   return formatVCode(defaultVCode);
   }
   
   /**
    * A private static helper for formatting the id
    * of this Question.
    */
   private static final String formatID(String what)
   {
	   // Tags <0>, <1> and <2> give the clicker as a number, in letters and in lower-case letters.
	   // With clicker 25, Question_<0> gives Question_25 and Question_<1> gives Question_AB.
	   String[] num = new String[3];
	   num[0] = ""+theClicker;
	   num[1] = numberToLetter(theClicker);
	   num[2] = (num[1]).toLowerCase();
	   
	   return fillTemplate(what, num);
   }
   
   public static void setIDFormat(String id)
   {
	   defaultIDFormat = (validString(id)) ? id : DEFAULT_ID_FORMAT;
   }
   
   public Question setID(String id)
   {
	   // Set this ID using the given ID, if the string
	   // is not valid, set this Question's ID to the default value.
	   myID = (validString(id)) ? id : formatID(defaultIDFormat);
	   
	   return this;
   }
   
   public String getID()
   {
	  return myID;
   }
   
   public Question setProblem(String prob)
   {
	  // Only null becomes ""; blank text is stored as given.
	  myProblem = (prob==null) ? "" : prob;
	  return this;
   }
   
   public String getProblem()
   {
	  return myProblem;
   }
   
   public Question setAnswer(String ans)
   {
	  myAnswer = (ans==null) ? "" : ans;
	  return this;
   }
   
   public String getAnswer()
   {
	  return myAnswer;
   }
   
   public Question setAnswerToken(String filler)
   {
	  // Blank resets to the DEFAULT_ANSWER_TOKEN constant, not to defaultAnswerToken.
	  myAnswerToken = (validString(filler)) ? 
		 filler : DEFAULT_ANSWER_TOKEN;
	  return this;
   }
   
   public String getAnswerToken()
   {
	  return myAnswerToken;
   }
   
   public Question setData(String... vals)
   {
	   if( vals == null )
		   return this;
	   
	  switch(vals.length)
	  {
		 // Cases fall through. 4 sets the token and then acts as 3. 3 sets the ID, moves problem
		 // and answer into slots 0 and 1 (writing into the caller's array), then acts as 2.
		 case 4:
			setAnswerToken(vals[3]);
		 case 3:
			// A blank ID gets a new default ID from the current clicker.
			setID(vals[0]);
			vals[0] = vals[1];
			vals[1] = vals[2];
		 case 2:
			setProblem(vals[0]);
			setAnswer(vals[1]);
			break;
		 // Falls into default, which does nothing more. Zero or more than four values change
		 // nothing.
		 case 1:
			//This signature is for when only the
			//answer token is to be updated.
			setAnswerToken(vals[0]);
		 default:
			//Failed!!
	  }
	  
	  return this;
   }
   
   //#Fill the obvious data and emit
   //the String representation of the template.
   ///@param fillerForm
   //#The template to use.
   @Override
   public String format(String fillerForm)
   {
		// Tag numbers follow DEFAULT_QUESTION_FORMAT. ID Question_0, problem 2+2, answer 4 and
		// token @@ give "Question_0 @@ 2+2 @@ 4". A blank template is returned unchanged.
		String[] data = new String[4];
		
		data[0] = myID;
		data[1] = myProblem;
		data[2] = myAnswer;
		data[3] = myAnswerToken;
		return fillTemplate(fillerForm, data);
   }
   
   /**
    * Sets the formatting codes of this Question.<br/>
    * @param fOrmSttrings is an array of length 1, 2, or 3:
    * one code sets the question template, two codes set the
    * problem and answer templates, three codes set the question,
    * problem and answer templates.
    * Invalid codes fall back to the current defaults.<br/>
    * @return this Question.
    */
   public Question setFormat(String... fOrmSttrings)
   {
	   if( fOrmSttrings == null )
		   return this;
	  // Cases 3 and 2 share the same fall-through shift as setDefaultFormat. Invalid codes fall
	  // back to the static defaults as they are now, not to the built-in constants.
	  switch(fOrmSttrings.length)
	  {
			case 1:
				//One length implies question format code.
				myFormat = (validString(fOrmSttrings[0])) ?
						fOrmSttrings[0] : defaultFormat;
				break;
			case 3:
				//##myFormat is the master format code.
				//##myProblemFormat is the problem portion's format.
				//##myAnswerFormat is the answer portion's format.
				myFormat = (validString(fOrmSttrings[0])) ?
						fOrmSttrings[0] : defaultFormat;
				fOrmSttrings[0] = fOrmSttrings[1];
				fOrmSttrings[1] = fOrmSttrings[2];
			case 2:
				//Two length arrays imply, problem, then answer.
				myProblemFormat = (validString(fOrmSttrings[0])) ?
						fOrmSttrings[0] : defaultProblemFormat;
				myAnswerFormat = (validString(fOrmSttrings[1])) ?
						fOrmSttrings[1] : defaultAnswerFormat;
				break;
			default:
				break;
		}
		return this;
   }

	@Override
	public String format() {
		return format(myFormat);
	}

	@Override
	public String formatProblem() {
		return format(myProblemFormat);
	}

	@Override
	public String formatAnswer() {
		return format(myAnswerFormat);
	}
   
   /** 
    * Emits this object as a constructor-like call
    * built from the unquoted id, problem, and answer fields.
    * @return
    * A string representation of this object.
    */
   @Override
   public String toString()
   {
		// unquote keeps embedded double quotes and line breaks from breaking the quoted form, for
		// example Question("Question_0", "2+2", "4");
		StringBuffer sb = (new StringBuffer("Question(\""))
		.append(unquote(myID)).append("\", ");
		
		sb.append("\"").append(unquote(myProblem)).append("\", ");
		sb.append("\"").append(unquote(myAnswer)).append("\");");

		return sb.toString();
   }
   
   public Question setEscapeXML(boolean how)
   {
	   myEscapeXML = how;
	   return this;
   }
   
   /**
    * Translation of this question's data into
    * an XML string.<br/>
    * @return the XML representation.
    */
   @Override
   public String toXML()
   {
	  // myEscapeXML is copied from the static default when this object is built, so later
	  // setDefaultEscapeXML calls do not reach existing Questions. <0> lands inside a quoted
	  // attribute.
	  String[] strValues = new String[3];
	   
	  //EscapeXML if toggle is true.
	  strValues[0] = (myEscapeXML) ? MathXML.escapeXML(myID) : myID;
	  strValues[1] = (myEscapeXML) ? MathXML.escapeXML(myProblem) : myProblem;
	  strValues[2] = (myEscapeXML) ? MathXML.escapeXML(myAnswer) : myAnswer;
	  
	  //Fill the template.
	  return fillTemplate(FORMAT_XML, strValues);
   }

	@Override
	public Question copyOf() {
	   return new Question(this);
	}
   
	/**
	 * Unquotes the id, problem and answer of this object.
	 * @return this object (updated) after the un-quoting.
	 */
	public Question unqoute(){
		myID = unquote(myID);
		myProblem = unquote(myProblem);
		myAnswer = unquote(myAnswer);
		return this;
	}
	
	/**
	 * Requotes the id, problem and answer of this object.
	 * @return this object(updated) after the re-quoting.
	 */
	public Question requote(){
		myID = requote(myID);
		myProblem = requote(myProblem);
		myAnswer = requote(myAnswer);
		return this;
	}
}//End Question class
