package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.scrob.Arithmetic_SCROB;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Static helpers for number words, digit arrays, rounding, formatting and random values. Digit
 * arrays keep the units digit in the 0-index unless a method says otherwise.
 */
public class Arithmetic {

	/**
	 * Indexed by value, 0 to 20. Word building reads only indexes 1 to 19.
	 */
	private static final String[] NUMBER_NAMES = "zero one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen seventeen eighteen nineteen twenty".split(" ");
	/**
	 * Indexed by the tens digit. Only indexes 2 to 9 are read, since values under 20 use
	 * NUMBER_NAMES.
	 */
	private static final String[] TENS_NAMES = "zero ten twenty thirty forty fifty sixty seventy eighty ninety".split(" ");
	/**
	 * Indexed by power of ten, 0 to 17. Word building asks for 3, 6, 9, 12 and 15. A 19-digit
	 * value reaches 18 and gets the "10^{18}" form instead of a name.
	 */
	private static final String[] PLACE_VALUES = "one:ten:hundred:thousand:ten thousand:hundred thousand:million:ten million:hundred million:billion:ten billion:hundred billion:trillion:ten trillion:hundred trillion:quadrillion:ten quadrillion:hundred quadrillion".split(":");
	/**
	 * getPerson gives even indexes "he" pronouns and odd indexes "she" pronouns, so the list must
	 * keep alternating from index 0. Inserting or removing one name flips the pronouns of every
	 * later name.
	 */
	private static final String[] SOME_NAMES = "Allan Betty Charlie Dianne Edward Francis Gary Helen Ivan Jane Ken Laura Mike Nora Oscar Penny Quincy Rita Sam Traci Vernon Alice Bob Cindy Dave Ellen Fred Gail Henry Ingrid Jack Kelly Louis Mary Ned Olivia Pete Quisha Ralph Sarah Ted Veronica".split(" ");

	/**
	 * Shared by every fix() call. Output follows the default locale's separators.
	 */
	private static final NumberFormat myNumberFormat = NumberFormat.getInstance();

	static {
		// HALF_UP instead of the default HALF_EVEN: 2.5 with no fraction digits prints "3", not
		// "2".
		myNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
		// With no minimum, trailing zeros are dropped: 2.5 allowed three fraction digits prints
		// "2.5".
		myNumberFormat.setMinimumFractionDigits(0);
	}

	/**
	 * Creates a String name of the place value for 10 to the power of
	 * <code>exponent</code>. Exponents beyond the known names are returned
	 * as <code>10^{exponent}</code>.
	 *
	 * @param exponent The <code>int</code> exponent for which the place value
	 *                 string is needed; negative values give decimal places.
	 * @param withName Set to <code>true</code> to append the suffix ("th" for
	 *                 negative exponents, "s" for the plural) to the name.
	 * @param plural Set to <code>true</code> to use the plural suffix.
	 * @return A String name of the place value.
	 */
	public static String getPlaceValue(int exponent, boolean withName, boolean plural) {
		// Examples: (-2, true, true) gives "hundredths", (-1, true, false) gives "tenth" and (3,
		// true, true) gives "thousands". With withName false, the suffix and so the plural flag
		// are ignored.
		String suffix = (exponent<0?"th":"")+(plural?"s":"");
		// Kept when the absolute exponent is 18 or more.
		String retval = "10^{"+exponent+"}";
		int loc = Math.abs(exponent);
		if (loc<PLACE_VALUES.length) {
			retval = PLACE_VALUES[loc] + (withName?(suffix):"");
		}
		return retval;
	}

	/**
	 * Same as calling <code>getPlaceValue(exponent, withName, true)</code>.
	 *
	 * @param exponent The <code>int</code> exponent for which the place value
	 *                 string is needed.
	 * @param withName Set to <code>true</code> to append the suffix to the
	 *                 name.
	 * @return A String name of the place value.
	 */
	public static String getPlaceValue(int exponent, boolean withName) {
		return getPlaceValue(exponent, withName, true);
	}

	/**
	 * Convenience method calls <code>toWords(""+number)</code> and returns the
	 * results of that method.
	 * @param number The value to get the worded equivalent of.
	 * @return A lower case <code>String</code> with the number in words.
	 */
	public static String toWords(long number) {
		// A negative value keeps its "-", which numToWords turns into "negative".
		return toWords(""+number);
	}

	/**
	 * Converts a decimal String to words. The String is split at the dot
	 * into the whole number and the decimal part; trailing zeros of the
	 * decimal part are dropped and the decimal part is named with its place
	 * value (e.g. "two and five tenths"). <b>No scientific notation</b> is
	 * handled. Returns "zero" for an invalid String or on error.
	 * @param number A String representation of the value to convert to words
	 * @return A lower case String representation of the number.
	 */
	public static String toWords(String number){
		String retval = "";
		if (!Question.validString(number))return "zero";

		String leadingString = "";

		try{
			// split takes a regular expression, so the dot is bracketed; a bare "." would match
			// every character.
			if (number.indexOf(".")>-1) {
				// "2.50" gives {"2","50"}. Trailing empty strings are dropped, so "2." has one
				// token and reads "two".
				String[] tokens = number.split("[.]");
				// Without a valid whole part, neither its words nor " and" are added.
				if (Question.validString(tokens[0])) {
					retval = numToWords(tokens[0]);
					leadingString = " and";
				}
				if (tokens.length>1) {
					// get rid of mathematically unimportant zeros
					while (tokens[1].endsWith("0") && tokens[1].length()>1) {
						tokens[1] = tokens[1].substring(0, tokens[1].length()-1);
					}
					// A zero decimal part adds nothing: "2.0" reads "two".
					if(!"0".equals(tokens[1])) {
						// The place comes from the count of decimal digits and is singular only
						// when the digits read as one. "2.25" gives "two and twenty-five hundredths";
						// "0.1" gives "zero and one tenth" and "0.001" "zero and one thousandth".
						String place = getPlaceValue(-1*tokens[1].length(), true, !tokens[1].matches("0*1"));
						// trim removes the leading space when there were no whole-number words.
						retval = (retval+leadingString+" "+numToWords(tokens[1])+" "+place).trim();
					}
				}
			}
			else {
				retval = numToWords(number);
			}
		}
		catch (Exception ex) {
			// Any failure while converting yields "zero" instead of an exception.
			CapCom.debug("Error converting to words", ex);
			retval = "zero";
		}
		return retval;
	}

	/**
	 * Convert a number to words: "152" becomes "one hundred fifty-two".
	 * Also deals with negative values.
	 */
	private static String numToWords(String number) {

		// check for valid String
		if (!Question.validString(number))return "zero";

		// Placeholder, always replaced before the return.
		String retval = "retval";
		String neg = "";

		String test = number.trim();
		// Only a leading "-" after trimming is read as a sign.
		if (test.startsWith("-")) {
			neg = "negative ";
			if (test.length()>0) {
				test = test.substring(1);
			}
		}

		// A lone "-" has no digits and reads "zero".
		if (test.length()<1)return "zero";

		// convert String of numerals into StringBuffer of digits with spaces ready for splint
		StringBuffer digits = new StringBuffer();
		// "152" becomes "1 5 2 " for splint. splint splits on spaces and, with reverse set, puts
		// the units digit first: {2, 5, 1}. A non-digit character fails to parse there and counts
		// as 0.
		for (int i=0; i<test.length(); i++) {
			digits.append(test.charAt(i)).append(" ");
		}

		// convert the reversed digit array to words
		retval = numToWords(splint(digits.toString(), true, false), NUMBER_NAMES, TENS_NAMES);

		// return worded result with negative value, if any
		return (neg+retval).trim();

	}

	/**
	 * Convert an array of digits to words, working in groups of three
	 * (0-999) with their place value names. The int array should have the
	 * units place in the 0-index, each following index being the next
	 * higher place. Negatives must be handled beforehand.
	 * @param digits An array containing the number to convert to words.
	 * @param names The names for the digits (one, two, three,...).
	 * @param tensNames the name for the tens places (ten, twenty
	 *                  thirty,...).
	 * @return The worded equivalent of the number, or "zero".
	 * @see #NUMBER_NAMES
	 * @see #TENS_NAMES
	 */
	private static String numToWords(int[] digits, String[] names, String[] tensNames) {

		// create container for return value and get length of int array
		String retval = "";
		// A null or empty array gives "zero".
		if(digits==null || digits.length < 1)return "zero";
		int length = digits.length;
		int third = 0;
		String placeName = " ";
		StringBuffer buf = new StringBuffer();

		// loop across thirds so that  123 456 789 is broken up into:
		// [million] [thousand] units
		// regardless of what the total value of length is.
		for (int i=0; i<length; i+=3) {
			// Each pass reads three digits as one group value. For 123456789 the digits
			// {9,8,7,6,5,4,3,2,1} give 789, then 456, then 123.
			third = 0;
			third += digits[i];
			// avoid index out of bounds exception if past the units
			if (length>i+1)third += 10*digits[i+1];
			// avoid index out of bounds exception if past the tens
			if (length>i+2)third += 100*digits[i+2];

			// if not looking at units place, place name is appropriate for the place value
			if (i>0 && third>0) {
				// A zero group gets no place name, so 1000000 reads "one million", not "one
				// million thousand".
				placeName = getPlaceValue(i, false, false);
			}

			// name the hundreds digit, if any
			if (third>99) {
				// For 801 this adds "eight hundred", and the remainder adds "one".
				buf.append(names[third/100]).append(" hundred");
			}

			// remainder is the part below the hundreds, so 801 --> 01. 854 --> 54.
			int remainder = third % 100;

			// if the remainder is not 0, process the remainder, but if it is zero, skip it.
			if (remainder>0) {
				// if the remainder is less than 20, it has a special name (one, twelve, eighteen)
				if (remainder<20) {
					// Values 1 to 19 have their own names.
					buf.append(" ").append(names[remainder]);
				}
				// otherwise, write the ten's name (twenty, thirty, forty,...) followed by the last place (one,...nine).
				else {
					// For 20 to 99, a tens word is followed by a hyphenated units word: 54 gives
					// "fifty-four".
					buf.append(" ").append(tensNames[remainder/10]);
					if (remainder%10>0) {
						// avoid writing zero for last place
						buf.append("-").append(names[remainder%10]);
					}
				}
			}
			// Groups are read from the units upward, so each group goes in front of the text built
			// so far. "seven hundred eighty-nine" becomes "four hundred fifty-six thousand seven
			// hundred eighty-nine". An empty group adds only spaces, which trim removes.
			retval = ((buf
						.append(" ")
						.append(placeName.trim())
						.append(" ")
						.append(retval)).toString()).trim();
			// reset StringBuffer and placeName for next loop
			buf = new StringBuffer();
			third = 0;
			// Without this reset a zero group would reuse the previous place name: 1000005000
			// would get "thousand" again for its empty million group.
			placeName = " ";
		}

		// remove all extra spaces before checking for correctness
		retval = retval.trim();
		return Question.validString(retval)?retval:"zero";

	}

	/**
	 * Takes a String that controls the number creation and generates the
	 * number. Replaces all question marks with 1 to 9, all pounds with 0-9,
	 * pluses with 5-9 and minuses with 0-4; other characters are kept.
	 * @param numberPattern The pattern for the number to create.
	 * @return the String representation of the number.
	 */
	public static String createNumber(String numberPattern) {
		// An invalid pattern is returned as given.
		if (!Question.validString(numberPattern))return numberPattern;
		StringBuffer retval = new StringBuffer();
		// Each '?', '#', '+' and '-' becomes one random value; any other character is copied, so
		// "?#.#" keeps its decimal point. Because '-' is a placeholder, a pattern cannot produce a
		// literal minus sign.
		for (int i=0; i<numberPattern.length(); i++) {
			switch(numberPattern.charAt(i)) {
				case '?' :
					retval.append(MathEngine.random(1,10));
					break;
				case '#' :
					retval.append(MathEngine.random(0, 10));
					break;
				case '+' :
					retval.append(MathEngine.random(5, 10));
					break;
				case '-' :
					retval.append(MathEngine.random(0, 5));
					break;
				default  :
					retval.append(numberPattern.charAt(i));
			}
		}
		return retval.toString();
	}

	/**
	 * Breaks an int down into an array of its digits.
	 * @param val the int to break down into the digit array.
	 * @return an int array with the units digit in the zeroth index,
	 *         followed by the tens, hundreds, etc. digits.
	 */
	public static int[] toDigitArray(int val) {
		// The length comes from the decimal text: 1230 gives {0,3,2,1} and 0 gives {0}. For a
		// negative value the "-" adds an entry and the digits carry the sign: -42 gives {-2,-4,0}.
		int[] retval = new int[(val+"").length()];
		for (int i=0; i<retval.length; i++) {
			retval[i] = val%10;
			val/=10;
		}
		return retval;
	}

	/**
	 * Creates an int array from a String with values separated by spaces.
	 * Values that cannot be parsed are left as 0.
	 *
	 * @param thestring A String with digits separated by spaces. Returns
	 *                  <code>{0}</code> if the String is not valid.
	 * @param reverse Set to <code>true</code> to reverse the order of the
	 *                values, so that the last value is in the 0-index.
	 * @param keepZeros Set to <code>true</code> to reduce the values from
	 *                  index 1 on to single digits (this is also done when
	 *                  <code>reverse</code> is set).
	 * @return an int array of digit values.
	 */
	public static int[] splint(String thestring, boolean reverse, boolean keepZeros) {
		int[] retval = {0};
		if (!Question.validString(thestring))return retval;
		// split drops trailing empty tokens, so "1 5 2 " gives three entries. A double space makes
		// an empty token that stays 0.
		String[] tokens = thestring.split(" ");
		retval = new int[tokens.length];
		for (int i=0; i<retval.length; i++) {
			try{
				retval[i] = Integer.parseInt(tokens[i]);
			} catch (Exception ex) {
				CapCom.debug("splint() error parsing ("+thestring+") at ["+i+"]");
			}
		}
		if (reverse) {
			// The copy is needed because values are written into the same array they are read
			// from.
			int[] copy = Arrays.copyOf(retval,retval.length);
			int place = 0;
			for (int i=copy.length-1; i>=0; i--) {
				retval[i] = copy[place];
				place++;
			}
			// "1 5 2" becomes {2,5,1}. Together with the loop below, every entry is cut to its
			// last digit when reverse is set.
			retval[0] %=10;
		}
		// keepZeros alone cuts entries from index 1 on but leaves index 0 whole: "12 34" gives
		// {12, 4}, and with reverse it gives {4, 2}.
		if (reverse || keepZeros) {
			for (int i=1; i<retval.length; i++) retval[i]=retval[i]%10;
		}
		return retval;
	}

	/**
	 * Converts a digit array (units in the 0-index) into a long. Only the
	 * last digit of the absolute value of each entry is used.
	 *
	 * @param arr An int array to turn into a long.
	 * @return A long representation of an int array.
	 */
	public static long fromDigitArray(int[] arr) {
		long retval = 0L;
		// Reads from the highest place down: {2,5,1} gives 152. More than 18 entries can overflow
		// the long without error.
		for (int i=arr.length-1; i>=0; i--) {
			retval *= 10;
			retval += (int) (Math.abs(arr[i])%10);
		}
		return retval;
	}

	/**
	 * Creates a String of the digits of a digit array (units in the
	 * 0-index), ignoring the sign, if any.
	 *
	 * @param arr The int array to display.
	 * @return A String representation of the int array, or "0" if the array
	 *         is null or empty.
	 *
	 */
	public static String daToString(int[] arr){
	  if (arr==null)return "0";
	  if (arr.length<1)return "0";
	  StringBuffer buf = new StringBuffer();
	  for (int i=arr.length-1; i>=0; i--) {
		buf.append((int) (Math.abs(arr[i])%10));
	  }
	  return buf.toString();
	}

	/**
	 * Creates a decimal String from an int array with the whole number in
	 * the 0-index followed by the decimal digits, so that an array of
	 * {3, 1, 4} returns "3.14".
	 * @param arr An int array to convert to a String. Returns "0.0" for a
	 *            null or empty array and only the whole number for an array
	 *            of length 1.
	 * @return A String decimal representation of an int array.
	 */
	public static String fromDecimalArray(int[] arr) {
		if (arr==null || arr.length==0)return "0.0";
		// The whole number is used as is, so {12, 5} gives "12.5". Only the decimal entries are
		// cut to one digit.
		StringBuffer buf = new StringBuffer(""+arr[0]);
		if (arr.length==1)return buf.toString();
		buf.append(".");
		for (int i=1; i<arr.length; i++) {
			buf.append(arr[i]%10);
		}
		return buf.toString();
	}

	/**
	 * Creates an int array with a leading int value set to the whole number
	 * value, if any, and the remainder value as the tenths location and
	 * increasing in place values as more digits are included as decimals.
	 *
	 * @param valstring Decimal String to analyze for conversion to an int
	 *                  array.
	 * @return int array representation of a String.
	 */
	public static int[] toDecimalArray(String valstring){

		int[] retval = {0};
		if (!Question.validString(valstring))return retval;
		String whole = "0";
		String dec = "";
		// Only the first two tokens are used: "1.2.3" reads as 1.2.
		String[] tokens = valstring.split("[.]");
		if (tokens.length>1) {
			whole = tokens[0];
			dec = tokens[1];
		}
		else if (valstring.startsWith(".")) {
			dec = valstring.substring(1);
		}
		else {
			whole = tokens[0];
		}
		// One entry for the whole part plus one per decimal character: "3.14" gives {3,1,4}.
		retval = new int[dec.length()+1];
		try{
			retval[0] = Integer.parseInt(whole);
		}
		catch (Exception ex) {
			CapCom.debug("Error parsing "+valstring+": whole part.", ex);
		}
		for (int i=1; i<retval.length; i++) {
			try{
				// Each decimal character is parsed alone. A non-digit is logged and left 0.
				retval[i] = Integer.parseInt(""+dec.charAt(i-1));
			}
			catch(Exception ex) {
				CapCom.debug("Error parsing "+valstring+": whole part.", ex);
			}
		}
		return retval;
	}

	/**
	 * Rounds a positive number represented by an array of int values.
	 * <p>
	 * With <code>lead</code> set to <code>true</code>, the 0-index holds the
	 * leading value and <code>numSigFigs</code> is the last index kept; the
	 * value after it decides the rounding and the returned array has
	 * <code>numSigFigs+1</code> entries.
	 * <p>
	 * With <code>lead</code> set to <code>false</code>, the 0-index holds the
	 * units digit; the lowest <code>numSigFigs</code> digits are set to zero
	 * and any carry goes upward, adding a leading 1 if needed.
	 * @param val The int values to process.
	 * @param numSigFigs The rounding place; negative values are made
	 *                   positive.
	 * @param lead Selects which end of the array is the leading value.
	 * @return the rounded array, <code>{0}</code> for a null or empty array,
	 *         or the original array if no rounding applies.
	 */
	public static int[] round(int[] val, int numSigFigs, boolean lead) {
		int[] retval = {0};
		int zeros = 0;
		if (val==null || val.length<1) {
			return retval;
		}
		if (numSigFigs<0)numSigFigs=-numSigFigs;
		// These cases return the caller's own array, not a copy.
		if(numSigFigs>=val.length || val.length==1)return val;
		int aLead=0, roundDig=0, indexLen=0;
		if (lead) {
			// if rounding is on the last value, just return it.
			if (numSigFigs==val.length-1)return val;
			// create a return value to hold only the digits after rounding
			retval = new int[numSigFigs+1];
			CapCom.debug("Retval length: "+retval.length);
			aLead = numSigFigs;
			indexLen = numSigFigs;
			// In range because numSigFigs is at most length-2 here. {3,1,4,1,5} with 3 reads the 5
			// and gives {3,1,4,2}; with 2 it reads the 1 and gives {3,1,4}.
			roundDig = val[1+indexLen];// find the value after the last significant digit
			boolean rollingOver = (roundDig>4);
			for (int i=aLead; i>0; i--){
				// The carry runs from the last kept digit toward index 1: {0,9,9,5} with 2 gives
				// {1,0,0}. Index 0 is not cut, so {9,9,5} with 1 gives {10,0}.
				retval[i] = (rollingOver)?(val[i]+1):(val[i]);
				rollingOver = retval[i]>9;
				retval[i] %=10;
			}
			// the leading value takes any remaining carry
			retval[0] = rollingOver?(val[0]+1):(val[0]);
		}
		else {
			// if rounding on the units place, just return the value.
			if (numSigFigs==0)return val;
			retval = new int[val.length];
			aLead = numSigFigs;
			// {5,4,3} (345) with 1 reads the 5 and gives {0,5,3} (350); with 2 it reads the 4 and
			// gives {0,0,3} (300).
			roundDig = val[aLead-1];// the highest digit that gets dropped
			boolean rollingOver = (roundDig>4);
			// zero out the lower digits
			for (int i=0; i<aLead; i++){
				retval[i] = 0;
			}
			// begin rounding at the leading digit that matters
			for (int i=aLead; i<val.length; i++){
				retval[i] = (rollingOver)?(val[i]+1):(val[i]);
				rollingOver = retval[i]>9;
				retval[i] %=10;
			}
			// extend the array if needed to add another leading digit
			if (rollingOver) {
				// A carry past the top adds an entry: {5,9,9} (995) with 1 gives {0,0,0,1} (1000).
				retval = Arrays.copyOf(retval, val.length+1);
				retval[retval.length-1] = 1;
			}
		}
		return retval;
	}

	/**
	 * Pads the end of an integer array with a value. For example:
	 * <code>[1,2,3,4] to [1,2,3,4,0,0,0]</code>. Arrays at least as long as
	 * the requested size are copied unchanged.
	 *
	 * @param src The source array to pad.
	 * @param size The new size of the array.
	 * @param pad The value to pad the end with.
	 * @return A copy of the array padded to <code>size</code>, or null if the
	 *         source is null.
	 */
	public static int[] pad(int[] src, int size, int pad) {
		if (src==null) {
			return src;
		}
		// A size below the source length keeps every entry. The result is always a new array.
		int[] retval = new int[Math.max(size, src.length)];
		// Fill first, then overwrite the front with the source.
		Arrays.fill(retval, pad);
		for (int i=0; i<src.length; i++) {
			retval[i] = src[i];
		}
		return retval;
	}

	/**
	 * Pads the end of a double array with a value. For example:
	 * <code>[1,2,3,4] to [1,2,3,4,0,0,0]</code>. Arrays at least as long as
	 * the requested size are copied unchanged.
	 *
	 * @param src The source array to pad.
	 * @param size The new size of the array.
	 * @param pad The value to pad the end with.
	 * @return A copy of the array padded to <code>size</code>, or null if the
	 *         source is null.
	 */
	public static double[] pad(double[] src, int size, double pad) {
		if (src==null) {
			return src;
		}
		// Same rules as the int version.
		double[] retval = new double[Math.max(size, src.length)];
		Arrays.fill(retval, pad);
		for (int i=0; i<src.length; i++) {
			retval[i] = src[i];
		}
		return retval;
	}

	/**
	 * get a random name with proper pronouns.
	 * @return A String[9] with the name, then his/her, him/her, he/she,
	 * his/hers, followed by the same four pronouns capitalized.
	 */
	public static String[] getPerson(){
	  int x = MathEngine.random(0, SOME_NAMES.length);
	  String[] retval = new String[9];
	  retval[0] = SOME_NAMES[x];
	  // Even index gets male pronouns, so the order of SOME_NAMES decides this.
	  if (x%2==0) {
		retval[1] = "his";
		retval[2] = "him";
		retval[3] = "he";
		retval[4] = "his";
		retval[5] = "His";
		retval[6] = "Him";
		retval[7] = "He";
		retval[8] = "His";
	  }
	  else {
		retval[1] = "her";
		retval[2] = "her";
		retval[3] = "she";
		retval[4] = "hers";
		retval[5] = "Her";
		retval[6] = "Her";
		retval[7] = "She";
		retval[8] = "Hers";
	  }
	  return retval;
	}

	/**
	 * A separate instance per call, with only HALF_UP set. Changing it does not affect fix().
	 */
	public static NumberFormat newNumberFormat() {
		NumberFormat retval = NumberFormat.getInstance();
		retval.setRoundingMode(RoundingMode.HALF_UP);
		return retval;
	}

	/**
	 * Formats a <em>double</em> value with HALF_UP rounding to at most the
	 * specified number of fraction digits. Negative values for numFrac
	 * return a plain String value of the <em>double</em> parameter.
	 * @param num A <em>double</em> value to format.
	 * @param numFrac The maximum number of fraction (right-of-decimal)
	 *                digits to display with the number.
	 * @param swoop Turns on grouping (inserting ',' separators).
	 * @return A formatted String representation of a <em>double</em> value.
	 */
	public static String fix(double num, int numFrac, boolean swoop) {
		// negative numFrac returns a simple String
		if (numFrac<0) {
			// This is the Double.toString form, which switches to scientific notation for large
			// and small values: 12345678.0 gives "1.2345678E7".
			return ""+num;
		}
		// prepare the object
		myNumberFormat.setMaximumFractionDigits(numFrac);
		myNumberFormat.setGroupingUsed(swoop);
		return myNumberFormat.format(num);
	}

	/**
	 * Computes the greatest common factor of the absolute values of two
	 * integers. If either integer is zero, 1 is returned.
	 * @param aFirst One of two integers to find the GCF.
	 * @param aSecond One of two integers to find the GCF.
	 * @return The <em>int</em> value of the GCF of aFirst and aSecond.
	 */
	public static int gcf(int aFirst, int aSecond) {
		// avoid logic errors
		if (aFirst==0 || aSecond==0) {
			// Zero gives 1 here, not the other value. lcm returns before calling this with zero,
			// and coprime never passes zero.
			return 1;
		}
		// check for -/+
		aFirst = (aFirst<0)?(-1*aFirst):(aFirst);
		aSecond = (aSecond<0)?(-1*aSecond):(aSecond);
		// Tries every integer up to the larger value, so time grows with it: gcf(12, -18) checks 1
		// to 18 and keeps 6.
		int max = Math.max(aFirst, aSecond)+1;
		int last = 1;
		for (int i=1; i<max; i++) {
			if(aFirst % i == 0 && aSecond % i == 0)last=i;
		}
		return last;
	}

	/**
	 * Computes the least common multiple of the absolute values of two
	 * integers. If either integer is zero, 0 is returned.
	 * @param aFirst One of two integers to find the LCM.
	 * @param aSecond One of two integers to find the LCM.
	 * @return The <em>int</em> value of the LCM of aFirst and aSecond.
	 */
	public static int lcm(int aFirst, int aSecond) {
		// avoid logic errors
		if (aFirst==0 || aSecond==0) {
			return 0;
		}
		// checks for -/+
		aFirst = (aFirst<0)?(-1*aFirst):(aFirst);
		// lcm(4, -6) is 24 / 2 = 12. The product is an int, so it must fit in an int before the
		// division.
		aSecond = (aSecond<0)?(-1*aSecond):(aSecond);
		// get the gcf
		int gf = gcf(aFirst, aSecond);
		// return the formula
		return ((aFirst*aSecond)/gf);
	}

	// general purpose methods
	/**
	 * Picks a random integer from <code>left</code> (inclusive) to
	 * <code>right</code> (exclusive) that is not a multiple of
	 * <code>base</code>. The values -1, 0 and 1 are never chosen.
	 * @param left The lower bound of the search range.
	 * @param right The upper bound of the search range.
	 * @param base The value whose multiples are skipped. Its absolute value
	 *             must be larger than 1.
	 * @return A value that is not a multiple of the base value, or 1 if the
	 *         constraints are violated or no such value exists.
	 */
	public static int indivisible(int left, int right, int base) {
		// Bases -1, 0 and 1 are rejected: every integer is a multiple of them, and x % 0 would
		// throw.
		if (left>=right || (-1<=base && base<=1)) {
			return 1;
		}
		StringBuffer my = new StringBuffer();
		for (int x=left; x<right; x++) {
			// (2, 10, 3) collects " 2 4 5 7 8".
			if ((-1>x || x>1)&&x%base!=0) {
				my.append(" "+x);
			}
		}
		// With no candidate, 1 is used.
		String retval = (Question.validString(my.toString()))?(my.toString()):("1");
		return MathEngine.splickInt(retval.trim());
	}

	/**
	 * Picks a random integer from <code>aANum</code> (inclusive) to
	 * <code>aBNum</code> (exclusive) that has a greatest common factor of 1
	 * with <code>aMain</code>. The values -1, 0 and 1 are never chosen.
	 * @param aANum Sets the range start number. Must be smaller than the
	 *              second parameter's value.
	 * @param aBNum Sets the range end number.
	 * @param aMain The main integer from which coprimes are sought. Its
	 *              absolute value must be larger than 1.
	 * @return An integer that has a gcf of 1 with aMain. If no such
	 *         integer can be found, or if the constraints on the
	 *         parameters are violated, the method returns a value of 1.
	 * @see #gcf(int, int)
	 */
	public static int coprime(int aANum, int aBNum, int aMain){
	  if (aANum<aBNum && (-1>aMain || aMain>1)) {
		StringBuffer my = new StringBuffer();
		for (int x=aANum; x<aBNum; x++) {
		  // The |x|>1 test keeps 0 out, which gcf would report as 1 with any value. (2, 10, 6)
		  // collects " 5 7".
		  if( (-1>x || x>1)&&1==gcf(x, aMain)) my.append(" "+x);
		}
		String retval = (Question.validString(my.toString()))?(my.toString()):("1");
		return MathEngine.splickInt(retval.trim());
	  }
	  return 1;
	}

	/**
	 * Creates a new instance of an Arithmetic_SCROB.
	 *
	 * @return A new Arithmetic_SCROB.
	*/
	public Arithmetic_SCROB getSCROB() {
		return new Arithmetic_SCROB();
	}

}
