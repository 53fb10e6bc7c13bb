package cox.jmatt.java.MathTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Class MComplex defines simple complex numbers near the Gaussian integer level,
 * with whole number real and imaginary parts.
 *
 * The format strings default to:
 * Default:	<0> + <1><2>
 *
 * But can be set to other formats, like so:
 * Default			Standard			Typical
 * <0> + <1><2>		<0> <9> <7><2>		<4> <11> <13><6>
 * 3 + -2i			3 - 2i				3 - 2i
 */
public class MComplex {

	/**
	 * 	The Constant FORMAT_DEFAULT shows the raw real and imaginary parts.
	 *
	 * <0> + <1><2>
	 *
	 * Example: 3 + -2i
	 */
	public static final String FORMAT_DEFAULT = "<0> + <1><2>";
	/**
	 * 	The Constant FORMAT_STANDARD shows the sign of the imaginary part as the operator.
	 *
	 * <0> <9> <7><2>
	 *
	 * Example: 3 - 2i
	 */
	public static final String FORMAT_STANDARD = "<0> <9> <7><2>";
	/**
	 * 	The Constant FORMAT_TYPICAL is for typical usage, omitting zero parts
	 * and a unit coefficient of the imaginary part.
	 *
	 * <4> <11> <13><6>
	 *
	 * Examples: 3 - 2i, -i, 3
	 */
	public static final String FORMAT_TYPICAL = "<4> <11> <13><6>";

	/**
	 * Group 1 is the real part, group 2 the operator and group 3 the imaginary digits with their
	 * own optional minus. The imaginary part may sit in parentheses, and anything after the "i" is
	 * ignored by the trailing ".*". Digits are required before the "i", so a unit part must be
	 * written as "1i".
	 */
	private static Pattern patComplex = Pattern.compile("\\s*(-?\\d+) *([+-]) *[(]?(-?\\d+)[}]?i[)]?.*");

	/**
	 * This is the class-wide default. Each new number copies it when it is constructed, so a later
	 * change does not reach numbers that already exist.
	 */
	private static String defaultFormat = FORMAT_DEFAULT;

	/**
	 * This is shared by every instance, so set_i changes the output of format() for all numbers at
	 * once.
	 */
	private static String my_i = "i";

	private int myReal = 0, myImag = 0;
	/**
	 * The format is captured from defaultFormat at construction time.
	 */
	private String myFormat = defaultFormat;

	/**
	 * Instantiates a new MComplex number, initialized to the Complex Zero
	 */
	public MComplex()
	{}

	/**
	 * Instantiates a new MComplex number with real and imaginary values.
	 *
	 * @param real the real part of the Complex number.
	 * @param imaginary the imaginary part.
	 */
	public MComplex(int real, int imaginary)
	{
		myReal = real;
		myImag = imaginary;
	}

	/**
	 * Constructs this Complex number as a copy of the given MComplex number.  If the
	 * given number is NULL, this will default to 0 (Complex Zero).
	 *
	 * @param copy the number to be copied.
	 */
	public MComplex(MComplex copy)
	{
		// Only the two parts are copied. The new number keeps the current class default format,
		// not the format of copy.
		if (copy != null) {
			myReal = copy.real();
			myImag = copy.imag();
		}
	}

	/**
	 * RE-Parses a String to find real and imaginary values for a MComplex number.
	 *
	 * This pattern can parse numbers like:
	 * 4 + 6i,      -4 - 6i,     49 + 53i
	 * 3 + (-2i),   0 + (22i),   8 - (3i)
	 *
	 * @param string the String to be parsed.
	 * @return the parsed complex number, or 0 if unable to be parsed.
	 */
	public static MComplex reParse(String string)
	{
		// Starting from zero means that every failure path below returns Complex Zero.
		MComplex parsed = new MComplex();

		if (!Question.validString(string)) {
			return parsed; // Complex Zero
		}

		Matcher pattern = patComplex.matcher(string);
		if (pattern.matches()) {
			CapCom.debug("Complex number parsed: " + string);
			try {
				// parseInt throws for digit runs outside the int range. The catch below then
				// leaves the result at Zero.
				int real = Integer.parseInt(pattern.group(1));
				int imag = Integer.parseInt(pattern.group(3));
				// The operator combines with the imaginary part's own sign: "8 - (3i)" gives -3,
				// "3 + (-2i)" gives -2 and "5 - -2i" gives 2.
				if ("-".equals(pattern.group(2))) {
					imag *= -1;
				}
				parsed = new MComplex(real, imag);
			} catch (Exception ex) {
				CapCom.debug("Error parsing complex values", ex);
			}
		} else {
			CapCom.debug("Cannot parse complex number from: " + string);
		}

		return parsed;
	}

	/**
	 * RE-Parses a String to find real and imaginary values for a MComplex number.
	 *
	 * This pattern can parse numbers like:
	 * 4 + 6i,      -4 - 6i,     49 + 53i
	 * 3 + (-2i),   0 + (22i),   8 - (3i)
	 *
	 * @param string the String to be parsed.
	 * @return the parsed complex number, or 0 if unable to be parsed.
	 */
	public MComplex re_Parse(String string)
	{
		// This is the instance form of reParse; it ignores this object's own parts.
		return reParse(string);
	}

	/**
	 * Gets a new instance of MComplex number with the given real and imaginary values.
	 *
	 * @param real the real part of the Complex number.
	 * @param imaginary the imaginary part.
	 * @return the m complex
	 */
	public static MComplex newInstance(int real, int imaginary)
	{
		return new MComplex(real, imaginary);
	}

	/**
	 * Gets a new instance of MComplex number with the given real and imaginary values.
	 *
	 * @param real the real part of the Complex number.
	 * @param imaginary the imaginary part.
	 * @return the m complex
	 */
	public MComplex new_Instance(int real, int imaginary)
	{
		return new MComplex(real, imaginary);
	}

	/**
	 * Instantiates a new MComplex number with real and imaginary values chosen from tokens in a knobs String.
	 *
	 * @param knobs the String containing the tokens.
	 * @return the new instance initialized with values chosen by the MathEngine.
	 */
	public static MComplex fromKnobs(String knobs)
	{
		MComplex complex;

		if (!Question.validString(knobs)) {
			complex = new MComplex();
		} else {
			// The first two entries of the padded array become the real and imaginary parts.
			int[] values = Arithmetic.pad(MathEngine.setKnobs(knobs), 2, 0);
			complex = new MComplex(values[0], values[1]);
		}

		return complex;
	}

	/**
	 * Instantiates a new MComplex number with real and imaginary values chosen from tokens in a knobs String.
	 *
	 * @param knobs the String containing the tokens.
	 * @return the new instance initialized with values chosen by the MathEngine.
	 */
	public MComplex from_Knobs(String knobs)
	{
		return fromKnobs(knobs);
	}

	/**
	 * Sets the default format String for this MComplex class.
	 *
	 * @param format the default format String.
	 */
	public void setDefaultFormat(String format)
	{
		// Although this is an instance method, it changes the static default for the whole class,
		// and that only affects numbers constructed afterwards. An invalid format restores
		// FORMAT_DEFAULT.
		if (Question.validString(format)) {
			defaultFormat = format;
		} else {
			defaultFormat = FORMAT_DEFAULT;
		}
	}

	/**
	 * Sets the default format String for this MComplex class.
	 *
	 * @param format the default format String.
	 */
	public void setNewDefaultFormat(String format)
	{
		setDefaultFormat(format);
	}

	/**
	 * Sets the format String for this MComplex object.
	 *
	 * @param format the format String for this number.
	 */
	public void setFormat(String format)
	{
		// An invalid format resets to the FORMAT_DEFAULT constant, whatever the class-wide default
		// currently is.
		if (Question.validString(format)) {
			myFormat = format;
		} else {
			myFormat = FORMAT_DEFAULT;
		}
	}

	/**
	 * Initializes the imaginary unit for this class.  This is used for the "format"
	 * method, and can be set as "i", "j", "x", etc...
	 *
	 * @param atom the element to use as the imaginary unit for the "format" method.
	 */
	public static void set_i(String atom)
	{
		// This is class-wide; an invalid atom restores "i".
		if (Question.validString(atom)) {
			my_i = atom;
		} else {
			my_i = "i";
		}
	}

	/**
	 * Initializes the imaginary unit for this class.  This is used for the "format"
	 * method, and can be set as "i", "j", "x", etc...
	 *
	 * @param atom the element to use as the imaginary unit for the "format" method.
	 */
	public void setNew_i(String atom)
	{
		set_i(atom);
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns the MComplex
	 * number i^k raised to the given integral exponent.
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a Complex number.
	 */
	public static MComplex iPow(int k)
	{
		MComplex value = new MComplex(1, 0);
		// Powers of i repeat with period 4, so only |k| mod 4 matters. For negative k, i^-m equals
		// i^(4 - m mod 4): k = -1 gives 3, which is -i, and k = -6 gives 2, which is -1.
		int pow = Math.abs(k) % 4;
		if (k < 0) {
			// When |k| is a multiple of four, pow becomes 4 here rather than 0.
			pow = 4 - pow;
		}

		switch (pow)
		{
			case 3: // i^3 = -i
				value = new MComplex(0, -1);
				break;
			case 2: // i^2 = -1
				value = new MComplex(-1, 0);
				break;
			case 1: // i^1 = i
				value = new MComplex(0, 1);
				break;
			// The default branch covers both 0 and the value 4 produced for negative multiples of
			// four; both give 1.
			case 0: // i^0 = 1
			default:
				break;
		}

		return value;
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns the MComplex
	 * number i^k raised to the given integral exponent.
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a Complex number.
	 */
	public MComplex i_Pow(int k)
	{
		return iPow(k);
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns a String
	 * for display of the MComplex number i^k raised to the given integral exponent.
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a String in the typical format.
	 */
	public static String iKaPow(int k)
	{
		// For example, k = 1 gives "i" and k = 2 gives "-1" once the typical format drops empty
		// parts.
		String	value = (iPow(k)).format(FORMAT_TYPICAL);

		return value;
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns a String
	 * for display of the MComplex number i^k raised to the given integral exponent.
	 *
	 * <p>This is the short name for the other method.</p>
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a String in the typical format.
	 */
	public static String kaPow(int k)
	{
		return (iPow(k)).format(FORMAT_TYPICAL);
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns a String
	 * for display of the MComplex number i^k raised to the given integral exponent.
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a String in the typical format.
	 */
	public String i_KaPow(int k)
	{
		return (iPow(k)).format(FORMAT_TYPICAL);
	}

	/**
	 * Calculates an integral power of sqrt(-1), a.k.a. "i", returns a String
	 * for display of the MComplex number i^k raised to the given integral exponent.
	 *
	 * <p>This is the short name for the other method.</p>
	 *
	 * @param k the exponent applied to i.
	 * @return i^k, as a String in the typical format.
	 */
	public String ka_Pow(int k)
	{
		return (iPow(k)).format(FORMAT_TYPICAL);
	}

	/**
	 * Real
	 *
	 * @return the real part of this Complex number.
	 */
	public int real()
	{
		return myReal;
	}

	/**
	 * Imaginary
	 *
	 * @return the imaginary part of this Complex number.
	 */
	public int imag()
	{
		return myImag;
	}

	/**
	 * Is Real Number
	 *
	 * @return TRUE if this number is a non-zero real number, otherwise FALSE.
	 */
	public boolean isReal()
	{
		// Complex Zero is neither real, imaginary nor complex by these tests; only isZero() is
		// true for it.
		return myReal != 0 && myImag == 0;
	}

	/**
	 * Is Imaginary Number
	 *
	 * @return TRUE if this is a pure imaginary number, otherwise FALSE.
	 */
	public boolean isImaginary()
	{
		return myReal == 0 && myImag != 0;
	}

	/**
	 * Is Complex
	 *
	 * @return TRUE if both the real and imaginary parts are non-zero, otherwise FALSE.
	 */
	public boolean isComplex()
	{
		return myReal != 0 && myImag != 0;
	}

	/**
	 * Is Zero
	 *
	 * @return TRUE if this is the Complex Zero, otherwise FALSE.
	 */
	public boolean isZero()
	{
		return myReal == 0 && myImag == 0;
	}

	/**
	 * Abs Value
	 * <p>The magnitude of this MComplex number.</p>
	 *
	 * @return the absolute (Complex) value of this complex number.
	 */
	public double abs()
	{
		// The squares are summed as ints before the square root; 3 + 4i gives 5.0.
		return Math.sqrt(myReal * myReal + myImag * myImag);
	}

	/**
	 * Equals this given Complex number.
	 *
	 * @param other the other Complex number.
	 * @return TRUE if the real and imaginary parts are equal, otherwise FALSE.
	 */
	public boolean equals(MComplex other)
	{
		if (other == null) {
			return false;
		}

		return myReal == other.real() && myImag == other.imag();
	}

	/**
	 * Is conjugate of this given another.
	 * <p>Two complex numbers are conjugates if they have the same real part,
	 * and equal in magnitude, but opposite in sign, imaginary parts.</p>
	 *
	 * @param other the other Complex number.
	 * @return TRUE if this number is the conjugate of the other, otherwise FALSE.
	 */
	public boolean isConjugate(MComplex other)
	{
		if (other == null) {
			return false;
		}

		// For example, 3 + 2i and 3 - 2i are conjugates. Numbers with a zero imaginary part, Zero
		// included, are their own conjugates.
		return myReal == other.real() && myImag == -1 * other.imag();
	}

	/**
	 * Gets the Sum of this and another
	 *
	 * @param other  the other Complex number.
	 * @return the resulting MComplex number.
	 */
	public MComplex add(MComplex other)
	{
		if (other == null) {
			// A null operand returns this same object, not a new one. subtract and multiply do the
			// same.
			return this;
		}

		return new MComplex(myReal + other.real(), myImag + other.imag());
	}

	/**
	 * Gets the Difference of another number subtracted from this one
	 *
	 * @param other  the other Complex number.
	 * @return the resulting MComplex number.
	 */
	public MComplex subtract(MComplex other)
	{
		if (other == null) {
			return this;
		}

		return new MComplex(myReal - other.real(), myImag - other.imag());
	}

	/**
	 * Gets the Product of this number times another.
	 *
	 * @param other  the other Complex number.
	 * @return the resulting MComplex number.
	 */
	public MComplex multiply(MComplex other)
	{
		if (other == null) {
			return this;
		}

		// (a + bi)(c + di) = (ac - bd) + (bc + ad)i; for example (1 + 2i)(3 + 4i) = -5 + 10i.
		return new MComplex(myReal * other.real() - myImag * other.imag(),
							myImag * other.real() + myReal * other.imag());
	}

	/**
	 * Scalar Multiplication
	 * <p>Gets the complex product of this number times a whole number.</p>
	 *
	 * @param scalar  the multiplier.
	 * @return the resulting MComplex number.
	 */
	public MComplex multiply(int scalar)
	{
		// A scalar of zero gives Complex Zero.
		return new MComplex(myReal * scalar, myImag * scalar);
	}

	/**
	 * Conjugate
	 * <p>Returns the complex conjugate of this number.</p>
	 *
	 * @return the conjugate.
	 */
	public MComplex conjugate()
	{
		return new MComplex(myReal, -1 * myImag);
	}

	/**
	 * Returns a String representation of this MComplex number, using a template format.
	 * Substitution syntax is an integer inside pointy brackets.
	 *
	 * <ul>
	 * <li>&lt;0&gt; = Real
	 * <li>&lt;1&gt; = Imaginary
	 * <li>&lt;2&gt; = the String representation of the "i" element.
	 * <li>&lt;3&gt; = Abs Value
	 * <li>&lt;4&gt; = Real if not equal to zero
	 * <li>&lt;5&gt; = Imaginary if not equal to zero
	 * <li>&lt;6&gt; = the String representation of the "i" element, if imaginary is not zero.
	 * <li>&lt;7&gt; = absolute value of the imaginary element.
	 * <li>&lt;8&gt; = absolute value of the imaginary element, if not equal to zero.
	 * <li>&lt;9&gt; = "+" (unless imaginary part is negative, then use "-")
	 * <li>&lt;10&gt; = same as &lt;9&gt;, unless imaginary part is zero, in which case use nothing
	 * <li>&lt;11&gt; = same as &lt;10&gt;, unless the real part is zero and the imaginary part is positive, then use nothing
	 * <li>&lt;12&gt; = Imaginary part, but omit if it is -1, 0 or 1
	 * <li>&lt;13&gt; = absolute value of the imaginary element, but omit if imaginary part is -1, 0 or 1
	 * <li>&lt;14&gt; = absolute value of the real element.
	 * <li>&lt;15&gt; = absolute value of the real element, if not equal to zero
	 * <li>&lt;16&gt; = "+" (unless real part is negative, then use "-")
	 * <li>&lt;17&gt; = absolute value of the real element, if not equal to zero
	 * </ul>
	 *
	 * <p>If the format string is not valid, it is returned unchanged.</p>
	 *
	 * <p>Note that any white-space will be trimmed from the formatted output.</p>
	 *
	 * @param format the format string to insert the real, imaginary, and imaginary unit strings.
	 * @return the character string representation of this number.
	 */
	public String format(String format)
	{
		// An invalid format is handed back as it is, and that may be null.
		if (!Question.validString(format)) {
			return format;
		}

		String[] values = new String[18];
		values[0] = "" + myReal;
		values[1] = "" + myImag;
		values[2] = my_i;
		// Token <3> is a double rendered as text, for example "5.0" for 3 + 4i.
		values[3] = "" + this.abs();
		values[4] = (myReal == 0) ? "" : values[0];
		values[5] = (myImag == 0) ? "" : values[1];
		values[6] = (myImag == 0) ? "" : my_i;
		values[7] = "" + Math.abs(myImag);
		values[8] = (myImag == 0) ? "" : values[7];
		values[9] = (myImag < 0) ? "-" : "+";
		values[10] = (myImag == 0) ? "" : values[9];
		// In the typical format, 3 - 2i fills <4>=3, <11>="-", <13>=2 and <6>=i, giving "3 - 2i".
		// For 0 + 1i, only <6> is filled, so the result is "i".
		values[11] = (myReal == 0 && myImag > 0) ? "" : values[10];
		// Imaginary parts of -1, 0 and 1 leave <12> and <13> empty, so the unit "i" stands without
		// a coefficient.
		values[12] = (-1 <= myImag && myImag <= 1) ? "" : values[1];
		values[13] = (-1 <= myImag && myImag <= 1) ? "" : values[7];
		values[14] = "" + Math.abs(myReal);
		values[15] = (myReal == 0) ? "" : values[14];
		values[16] = (myReal < 0) ? "-" : "+";
		values[17] = (myReal == 0) ? "" : values[15];

		String inserted = Question.fillTemplate(format, values);

		// The trim removes the spaces left at either end by empty tokens, so 3 + 0i in the typical
		// format becomes "3".
		inserted = inserted.trim();

		return inserted;
	}

	/**
	 * Returns a String representation of this MComplex number, using this number's format.
	 *
	 * @return the character string representation of this MComplex.
	 */
	public String format()
	{
		return format(myFormat);
	}

	/**
	 * Divide this number by the given divisor.
	 *
	 * <p>The separator is a string that appears between the real part
	 * quotient and imaginary part quotient, while the tail String is
	 * data that may be appended to the end of the imaginary part quotient.</p>
	 *
	 * <ul>Example:
	 * <li>Divisor: 4 - 5i
	 * <li> (57 - 45i).divide(divisor, " , ", " k")  -->> Return: 453/41 , 105/41 k
	 * <li> (57 - 45i).divide(divisor, "", " i")     -->> Return: 453/41 105/41 i
	 * </ul>
	 *
	 * @param divisor the common MComplex number divisor.
	 * @param separator char sequence inserted between the real and imaginary parts.
	 * @param lastPart char sequence appended onto the imaginary part.
	 * @return the quotient.
	 */
	public String divide(MComplex divisor, String separator, String lastPart)
	{
		// A zero or null divisor is reported inside the returned text rather than thrown, so
		// callers must inspect the string.
		if (divisor == null || divisor.isZero()) {
			return "Error: Divisor was null or zero.";
		}

		if (!Question.validString(separator)) {
			separator = " ";
		}

		if (!Question.validString(lastPart)) {
			lastPart = "";
		}

		// The quotient is (a + bi)(c - di) / (c² + d²). For 57 - 45i over 4 - 5i: c² + d² = 16 +
		// 25 = 41. The numerator is (57·4 + 45·5) + (-45·4 + 57·5)i = 453 + 105i.
		int magnitude2 = divisor.real() * divisor.real() + divisor.imag() * divisor.imag();
		MComplex inverse = this.multiply(divisor.conjugate());

		// Neither fraction is reduced, and a negative imaginary numerator prints its own sign, as
		// in "-3/41".
		return ("" + inverse.real() + "/" + magnitude2 + separator + inverse.imag() + "/" + magnitude2 + lastPart).trim();
	}

	/**
	 * TO String (generates a String that can be used to construct a copy of this MComplex object)
	 *
	 * @return a String representation of this object.
	 */
	@Override
	public String toString()
	{
		// *** MComplex(real, imaginary); ***
		StringBuffer buf = new StringBuffer();
		// This produces text such as "MComplex(3, -2);".
		buf.append("MComplex(");
		buf.append(""+myReal);
		buf.append(", ").append(""+myImag);
		buf.append(");");

		return buf.toString();
	}

	/**
	 * TO XML
	 * <p>Returns an XML representation of this MComplex number.</p>
	 *
	 * <ul>The format is as follows:
	 *  <MComplex id="<tt>identifier</tt>" data="<tt>real+imaginaryi</tt>" />
	 * </ul>
	 *
	 * @param identifier an optional ID for this MComplex number object.
	 * @return a character string representation of this complex number, in an XML
	 * format.
	 */
	public String toXML(String identifier)
	{
		StringBuffer buf = new StringBuffer("<MComplex ");

		if (Question.validString(identifier)) {
			buf.append("id=\"").append(identifier).append("\" ");
		}

		// The parts are concatenated as they are, so a negative imaginary part gives data="3+-2i".
		buf.append("data=\"").append(myReal).append("+").append(myImag);
		buf.append("i\" />");

		return buf.toString();
	}

	/**
	 * gets a new copy of this number.
	 *
	 * @return a new copy if this number.
	 */
	public MComplex copyOf()
	{
		// Only the parts are copied; the copy takes the class default format at this moment.
		return new MComplex(myReal, myImag);
	}

}// The End
