package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.scrob.MathEngine_SCROB;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Static helpers shared by the MathTools classes: random values, knob
 * strings, token picking, global pizza blocks, an RPN calculator and array
 * concatenation. Delimiters are regular expressions for
 * <code>String.split</code>; a null or empty delimiter means a single space.
 * Bad input is logged through <code>CapCom.debug</code> and gives a harmless
 * default.
 */
public class MathEngine {

	/**
	 * Returned by {@link #parseRPN(String)} for any input it cannot evaluate.
	 */
	private static final String RPN_ERROR = "Error!";

	/**
	 * The one generator behind every random member, shared by all callers.
	 */
	private static Random theRandom = new Random();

	/**
	 * Lower bound of {@link #random()}, set by {@link #adjustRandom(double, double)}.
	 */
	private static double randomMin = 0.0;

	/**
	 * Upper bound (exclusive) of {@link #random()}, set by
	 * {@link #adjustRandom(double, double)}.
	 */
	private static double randomMax = 1.0;

	/**
	 * Decimal places used by {@link #closeTo(double, double)}.
	 */
	private static int closePlaces = 4;

	/**
	 * MathEngine keeps no instance state; the instance exists for script
	 * engines and the SCROB.
	 */
	public MathEngine() {
	}

	/**
	 * Creates a new instance of a MathEngine_SCROB.
	 *
	 * @return A new MathEngine_SCROB.
	 */
	public MathEngine_SCROB getSCROB() {
		return new MathEngine_SCROB();
	}

	/**
	 * Gives the delimiter to split with.
	 *
	 * @param delimiter The caller's delimiter.
	 * @return The delimiter, or " " when it is null or empty.
	 */
	private static String _delimiter(String delimiter) {
		return (delimiter == null || delimiter.isEmpty()) ? " " : delimiter;
	}

	/*
	 * ================================= Randomness ============================
	 */

	/**
	 * A random double in [0,1), or in [min,max) after
	 * {@link #adjustRandom(double, double)}.
	 *
	 * @return A random double.
	 */
	public static double random() {
		return randomMin + theRandom.nextDouble() * (randomMax - randomMin);
	}

	/**
	 * A random integer from <code>floor</code> (inclusive) to
	 * <code>ceiling</code> (exclusive).
	 *
	 * @param floor The smallest value.
	 * @param ceiling One more than the largest value.
	 * @return A random integer, or <code>floor</code> if the range is empty.
	 */
	public static int random(int floor, int ceiling) {
		if (ceiling <= floor) {
			return floor;
		}
		return (int) theRandom.nextLong(floor, (long) ceiling);
	}

	/**
	 * As {@link #random(int, int)}, but never 0.
	 *
	 * @param floor The smallest value.
	 * @param ceiling One more than the largest value.
	 * @return A random non-zero integer; if the range holds no non-zero
	 *         value, <code>floor</code> when it is not 0, else 1.
	 */
	public static int nzRandom(int floor, int ceiling) {
		if (ceiling <= floor || (floor == 0 && ceiling == 1)) {
			return (floor != 0) ? floor : 1;
		}
		int retval;
		do {
			retval = random(floor, ceiling);
		} while (retval == 0);
		return retval;
	}

	/**
	 * Sets the range of {@link #random()} to [min,max). Bounds that are not
	 * finite or not in order restore [0,1). Integer members are not affected.
	 *
	 * @param max The upper bound (exclusive).
	 * @param min The lower bound.
	 */
	public static void adjustRandom(double max, double min) {
		if (min < max && Double.isFinite(min) && Double.isFinite(max)) {
			randomMin = min;
			randomMax = max;
		}
		else {
			CapCom.debug("MathEngine.adjustRandom("+max+", "+min+"): range reset to [0,1).");
			randomMin = 0.0;
			randomMax = 1.0;
		}
	}

	/**
	 * Replaces the shared generator with an unpredictable one.
	 */
	public static void reseed() {
		theRandom = new Random();
	}

	/**
	 * Replaces the shared generator with one seeded by <code>seed</code>, so
	 * every random member repeats the same sequence.
	 *
	 * @param seed The seed.
	 */
	public static void reseed(long seed) {
		theRandom = new Random(seed);
	}

	/**
	 * A random prime from 2 (inclusive) to 100 (exclusive).
	 *
	 * @return A random prime.
	 */
	public static int rPrime() {
		return _rPrime(2, 100);
	}

	/**
	 * A random prime from F (inclusive) to 2F (exclusive), where F is
	 * <code>floor</code> but at least 2.
	 *
	 * @param floor The smallest value.
	 * @return A random prime.
	 */
	public static int rPrime(int floor) {
		int f = Math.max(floor, 2);
		return _rPrime(f, Math.min(2L * f, Integer.MAX_VALUE + 1L));
	}

	/**
	 * Draws from [floor, ceiling) until a prime comes up; the range must hold
	 * one.
	 */
	private static int _rPrime(int floor, long ceiling) {
		while (true) {
			int candidate = (int) theRandom.nextLong(floor, ceiling);
			boolean prime = candidate > 1;
			for (long d = 2; prime && d * d <= candidate; d++) {
				prime = candidate % d != 0;
			}
			if (prime) {
				return candidate;
			}
		}
	}

	/**
	 * A shuffled copy of an array; the array itself is untouched.
	 *
	 * @param O The array to shuffle.
	 * @return A shuffled copy of the same runtime type, or null for null.
	 */
	public static Object[] shuffle(Object[] O) {
		if (O == null) {
			return null;
		}
		Object[] retval = O.clone();
		Collections.shuffle(Arrays.asList(retval), theRandom);
		return retval;
	}

	/**
	 * A shuffled copy of a double array; the array itself is untouched.
	 *
	 * @param d The array to shuffle.
	 * @return A shuffled copy, or null for null.
	 */
	public static double[] dShuffle(double[] d) {
		if (d == null) {
			return null;
		}
		double[] retval = d.clone();
		for (int i = retval.length - 1; i > 0; i--) {
			int j = theRandom.nextInt(i + 1);
			double t = retval[i]; retval[i] = retval[j]; retval[j] = t;
		}
		return retval;
	}

	/**
	 * A shuffled copy of an int array; the array itself is untouched.
	 *
	 * @param i The array to shuffle.
	 * @return A shuffled copy, or null for null.
	 */
	public static int[] iShuffle(int[] i) {
		if (i == null) {
			return null;
		}
		int[] retval = i.clone();
		for (int k = retval.length - 1; k > 0; k--) {
			int j = theRandom.nextInt(k + 1);
			int t = retval[k]; retval[k] = retval[j]; retval[j] = t;
		}
		return retval;
	}

	/*
	 * ================================= Knobs =================================
	 */

	/**
	 * Reads a knob string, <code>[prompt=]token token ...</code>. Text up to
	 * the last '=' is a prompt and is ignored. A token is an int or a range
	 * <code>lo~hi</code>, which gives a random int from lo to hi inclusive.
	 * A bad token gives 0.
	 *
	 * @param knobs The knob string.
	 * @return One value per token; {0} for blank input or no tokens.
	 */
	public static int[] setKnobs(String knobs) {
		if (!Question.validString(knobs)) {
			return new int[] {0};
		}
		String tokens = knobs.substring(knobs.lastIndexOf('=') + 1).trim();
		if (tokens.isEmpty()) {
			return new int[] {0};
		}
		String[] parts = tokens.split("\\s+");
		int[] retval = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			try {
				int tilde = parts[i].indexOf('~');
				if (tilde < 0) {
					retval[i] = Integer.parseInt(parts[i]);
				}
				else {
					int lo = Integer.parseInt(parts[i].substring(0, tilde));
					int hi = Integer.parseInt(parts[i].substring(tilde + 1));
					retval[i] = (int) theRandom.nextLong(Math.min(lo, hi), Math.max(lo, hi) + 1L);
				}
			}
			catch (NumberFormatException ex) {
				CapCom.debug("MathEngine.setKnobs: bad knob ("+parts[i]+") read as 0.");
				retval[i] = 0;
			}
		}
		return retval;
	}

	/**
	 * Resolves a knob string once: its ranges are drawn and its prompt
	 * dropped, so calling it again on the result changes nothing.
	 *
	 * @param knobs The knob string.
	 * @return The knob values joined by spaces.
	 */
	public static String isoKnobs(String knobs) {
		return arCat(setKnobs(knobs), false, false);
	}

	/*
	 * ================================= Splitting and picking =================
	 */

	/**
	 * Same as calling <code>splick(topes, " ")</code>.
	 *
	 * @param topes The tokens to pick from.
	 * @return One of the tokens at random, or "" for blank input.
	 */
	public static String splick(String topes) {
		return splick(topes, " ");
	}

	/**
	 * Splits <code>topes</code> and picks a token at a random position, so
	 * a repeated token is picked more often.
	 *
	 * @param topes The tokens to pick from.
	 * @param delimiter The splitting expression.
	 * @return One of the tokens at random, or "" for blank input.
	 */
	public static String splick(String topes, String delimiter) {
		if (!Question.validString(topes)) {
			return "";
		}
		String[] tokens = topes.trim().split(_delimiter(delimiter));
		return (tokens.length == 0) ? "" : tokens[random(0, tokens.length)];
	}

	/**
	 * Picks a token of a space separated list as an int.
	 *
	 * @param nums The integers to pick from.
	 * @return One of the integers at random, or 0 on error.
	 */
	public static int splickInt(String nums) {
		String pick = splick(nums);
		try {
			return Integer.parseInt(pick.trim());
		}
		catch (NumberFormatException ex) {
			CapCom.debug("MathEngine.splickInt: ("+pick+") is not an int.");
			return 0;
		}
	}

	/**
	 * Splits the trimmed input into exactly <code>num</code> entries: extra
	 * entries are cut, and missing or blank ones become
	 * <code>requiredEntry</code>.
	 *
	 * @param inString The text to split.
	 * @param delimiter The splitting expression.
	 * @param num How many entries to return.
	 * @param requiredEntry The entry used where one is missing or blank.
	 * @return An array of max(num,0) entries.
	 */
	public static String[] spill(String inString, String delimiter, int num, String requiredEntry) {
		String[] retval = new String[Math.max(num, 0)];
		String[] parts = (inString == null) ? new String[0] : inString.trim().split(_delimiter(delimiter));
		for (int i = 0; i < retval.length; i++) {
			retval[i] = (i < parts.length && Question.validString(parts[i])) ? parts[i] : requiredEntry;
		}
		return retval;
	}

	/**
	 * Splits the input and drops the blank tokens.
	 *
	 * @param in The text to split.
	 * @param delimiter The splitting expression.
	 * @return The tokens that are not blank; empty for null.
	 */
	public static String[] filter(String in, String delimiter) {
		if (in == null) {
			return new String[0];
		}
		return filter(in.split(_delimiter(delimiter)), null);
	}

	/**
	 * Drops the null and blank entries, and the entries whose trimmed text
	 * starts with <code>flag</code> when the flag is not blank.
	 *
	 * @param in The entries.
	 * @param flag The prefix of entries to drop.
	 * @return A new array of the entries kept; empty for null.
	 */
	public static String[] filter(String[] in, String flag) {
		List<String> kept = new ArrayList<String>();
		if (in != null) {
			for (String s : in) {
				if (Question.validString(s) && !(Question.validString(flag) && s.trim().startsWith(flag))) {
					kept.add(s);
				}
			}
		}
		return kept.toArray(new String[0]);
	}

	/**
	 * Picks a random token of the filtered input.
	 *
	 * @param in The text to split.
	 * @param delimiter The splitting expression.
	 * @return A random token that is not blank, or "" if there is none.
	 */
	public static String flick(String in, String delimiter) {
		return _pick(filter(in, delimiter));
	}

	/**
	 * Picks a random token of all the entries, each filtered with the
	 * delimiter.
	 *
	 * @param in The entries.
	 * @param delimiter The splitting expression.
	 * @return A random token that is not blank, or "" if there is none.
	 */
	public static String flick(String[] in, String delimiter) {
		List<String> all = new ArrayList<String>();
		if (in != null) {
			for (String s : in) {
				all.addAll(Arrays.asList(filter(s, delimiter)));
			}
		}
		return _pick(all.toArray(new String[0]));
	}

	/**
	 * A random element of the array, or "" if it is empty.
	 */
	private static String _pick(String[] from) {
		return (from.length == 0) ? "" : from[random(0, from.length)];
	}

	/*
	 * ================================= Global pizza blocks ===================
	 */

	/**
	 * Reads the block <code>left</code> of the global pizza: the values of
	 * left.0, left.1, ... up to the first missing index.
	 *
	 * @param left The left part of the keys.
	 * @return The values in order; empty if left.0 is missing.
	 */
	public static String[] blines(String left) {
		java.util.Properties pizza = CapCom.getPizza();
		List<String> lines = new ArrayList<String>();
		String line;
		while ((line = pizza.getProperty(left + "." + lines.size())) != null) {
			lines.add(line);
		}
		return lines.toArray(new String[0]);
	}

	/**
	 * Joins the block <code>left</code> of the global pizza.
	 *
	 * @param left The left part of the keys.
	 * @param delimiter Placed between the lines; null means a newline.
	 * @return The lines of the block joined by the delimiter.
	 */
	public static String bread(String left, String delimiter) {
		return String.join((delimiter == null) ? "\n" : delimiter, blines(left));
	}

	/**
	 * Picks a random line of the block <code>left</code> of the global pizza.
	 *
	 * @param left The left part of the keys.
	 * @return A random line, or "" if the block is empty.
	 */
	public static String blick(String left) {
		return _pick(blines(left));
	}

	/*
	 * ================================= Calculator and expressions ============
	 */

	/**
	 * Evaluates a whitespace separated postfix expression with the operators
	 * + - * /, e.g. "2 3 4 * +" gives "14". A leading "." token switches to
	 * floating point; otherwise long arithmetic with truncating division is
	 * used.
	 *
	 * @param input The postfix expression.
	 * @return The value, or "Error!" if the expression cannot be evaluated.
	 */
	public static String parseRPN(String input) {
		if (!Question.validString(input)) {
			CapCom.debug("MathEngine.parseRPN: blank input.");
			return RPN_ERROR;
		}
		List<String> tokens = new ArrayList<String>(Arrays.asList(input.trim().split("\\s+")));
		boolean floating = tokens.get(0).equals(".");
		if (floating) {
			tokens.remove(0);
		}
		ArrayDeque<Number> stack = new ArrayDeque<Number>();
		try {
			for (String token : tokens) {
				int op = (token.length() == 1) ? "+-*/".indexOf(token) : -1;
				if (op < 0) {
					stack.push(floating ? (Number) Double.valueOf(token) : (Number) Long.valueOf(token));
					continue;
				}
				if (stack.size() < 2) {
					CapCom.debug("MathEngine.parseRPN: too few operands for "+token);
					return RPN_ERROR;
				}
				Number b = stack.pop(), a = stack.pop();
				if (floating) {
					double x = a.doubleValue(), y = b.doubleValue();
					stack.push((op == 0) ? x + y : (op == 1) ? x - y : (op == 2) ? x * y : x / y);
				}
				else {
					long x = a.longValue(), y = b.longValue();
					stack.push((op == 0) ? x + y : (op == 1) ? x - y : (op == 2) ? x * y : x / y);
				}
			}
		}
		catch (ArithmeticException | NumberFormatException ex) {
			CapCom.debug("MathEngine.parseRPN: cannot evaluate ("+input+")", ex);
			return RPN_ERROR;
		}
		if (stack.size() != 1) {
			CapCom.debug("MathEngine.parseRPN: "+stack.size()+" values left in ("+input+")");
			return RPN_ERROR;
		}
		return stack.pop().toString();
	}

	/**
	 * Creates a Question from a template filled with the variable
	 * (<code>&lt;0&gt;</code>) and the knob values (<code>&lt;1&gt;</code>
	 * and up), split into problem and answer on "@@". An answer that is a
	 * valid postfix expression is replaced by its value.
	 *
	 * @param variable The variable name; blank means "x".
	 * @param knobs A knob string, see {@link #setKnobs(String)}.
	 * @param template The template of the question.
	 * @return The new Question; a default one for a blank template.
	 */
	public static Question createExpression(String variable, String knobs, String template) {
		if (!Question.validString(template)) {
			return new Question();
		}
		int[] values = setKnobs(knobs);
		String[] filler = new String[values.length + 1];
		filler[0] = Question.validString(variable) ? variable.trim() : "x";
		for (int i = 0; i < values.length; i++) {
			filler[i + 1] = Integer.toString(values[i]);
		}
		Question q = Question.parseQuestion(Question.fillTemplate(template, filler));
		String answer = parseRPN(q.getAnswer());
		q.setProblem(q.getProblem().trim());
		return q.setAnswer(RPN_ERROR.equals(answer) ? q.getAnswer().trim() : answer);
	}

	/*
	 * ================================= Small helpers =========================
	 */

	/**
	 * Creates a new MMatrixBuilder.
	 *
	 * @return A new MMatrixBuilder.
	 */
	public static MMatrixBuilder newMMBuilder() {
		return new MMatrixBuilder();
	}

	/**
	 * Creates a new MComplex.
	 *
	 * @param re The real part.
	 * @param im The imaginary part.
	 * @return A new MComplex.
	 */
	public static MComplex newMComplex(int re, int im) {
		return new MComplex(re, im);
	}

	/**
	 * Tells whether <code>actual</code> is within half a unit of the last of
	 * <code>places</code> decimal places of <code>expected</code>.
	 *
	 * @param expected The expected value.
	 * @param actual The actual value.
	 * @param places The number of decimal places.
	 * @return true if the values are equal or close; false for NaN.
	 */
	public static boolean closeTo(double expected, double actual, int places) {
		return expected == actual || Math.abs(expected - actual) <= 0.5 * Math.pow(10, -places);
	}

	/**
	 * Same as <code>closeTo(expected, actual, places)</code> with the places
	 * set by {@link #setCloseTo(int)}, 4 unless changed.
	 *
	 * @param expected The expected value.
	 * @param actual The actual value.
	 * @return true if the values are equal or close.
	 */
	public static boolean closeTo(double expected, double actual) {
		return closeTo(expected, actual, closePlaces);
	}

	/**
	 * Sets the decimal places used by {@link #closeTo(double, double)}.
	 *
	 * @param set The number of decimal places.
	 */
	public static void setCloseTo(int set) {
		closePlaces = set;
	}

	/**
	 * Same as <code>CapCom.hitCount()</code>.
	 *
	 * @return The count before this hit.
	 */
	public static long hitCount() {
		return CapCom.hitCount();
	}

	/**
	 * The current time.
	 *
	 * @return <code>System.currentTimeMillis()</code>.
	 */
	public static long getMTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Joins int values with " ", or ", " when <code>comma</code> is set.
	 *
	 * @param a The values.
	 * @param reverse Set to <code>true</code> to join them in reverse order.
	 * @param comma Set to <code>true</code> to separate them with commas.
	 * @return The joined values; "" for null or empty.
	 */
	public static String arCat(int[] a, boolean reverse, boolean comma) {
		return arCat(boxInt(a), reverse, comma);
	}

	/**
	 * Joins double values with " ", or ", " when <code>comma</code> is set.
	 *
	 * @param a The values.
	 * @param reverse Set to <code>true</code> to join them in reverse order.
	 * @param comma Set to <code>true</code> to separate them with commas.
	 * @return The joined values; "" for null or empty.
	 */
	public static String arCat(double[] a, boolean reverse, boolean comma) {
		return arCat(boxDouble(a), reverse, comma);
	}

	/**
	 * Joins boxed values for the int[] and double[] forms.
	 */
	private static String arCat(Object[] a, boolean reverse, boolean comma) {
		if (a == null) {
			return "";
		}
		String[] items = new String[a.length];
		for (int i = 0; i < a.length; i++) {
			items[i] = a[i].toString();
		}
		return arCat(items, comma ? ", " : " ", null, reverse);
	}

	/**
	 * Joins strings with a delimiter, and another before the last item, e.g.
	 * ({a,b,c}, ", ", " and ", false) gives "a, b and c". Null items become
	 * "", empty ones are kept.
	 *
	 * @param a The items.
	 * @param delimiter Placed between items; null means " ".
	 * @param lastDelimiter Placed before the last item; null means the delimiter.
	 * @param reverse Set to <code>true</code> to join them in reverse order.
	 * @return The joined items; "" for null or empty.
	 */
	public static String arCat(String[] a, String delimiter, String lastDelimiter, boolean reverse) {
		if (a == null) {
			return "";
		}
		String between = (delimiter == null) ? " " : delimiter;
		String last = (lastDelimiter == null) ? between : lastDelimiter;
		StringBuilder retval = new StringBuilder();
		for (int i = 0; i < a.length; i++) {
			String item = a[reverse ? a.length - 1 - i : i];
			if (i > 0) {
				retval.append((i == a.length - 1) ? last : between);
			}
			retval.append((item == null) ? "" : item);
		}
		return retval.toString();
	}

	/**
	 * Boxes an int array.
	 *
	 * @param i The values.
	 * @return The boxed values, or null for null.
	 */
	public static Integer[] boxInt(int[] i) {
		return (i == null) ? null : Arrays.stream(i).boxed().toArray(Integer[]::new);
	}

	/**
	 * Boxes a double array.
	 *
	 * @param i The values.
	 * @return The boxed values, or null for null.
	 */
	public static Double[] boxDouble(double[] i) {
		return (i == null) ? null : Arrays.stream(i).boxed().toArray(Double[]::new);
	}

}
