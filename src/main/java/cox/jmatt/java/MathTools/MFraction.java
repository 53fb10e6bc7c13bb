package cox.jmatt.java.MathTools;

/**
 * Simple fractions of rational numbers, represented as numerator / denominator.
 * The stored numerator and denominator are non-negative, and the sign of the
 * fraction is kept separately as its signum.  A denominator of zero is rejected
 * by the constructors.
 *
 * The traditional rules of addition and subtraction of fractions apply.
 *
 * The format strings default to:
 * Common:	<0>/<1>
 * Mixed Numbers:	<4> <5>/<1>
 * Decimal:	<9>
 *
 * But can be set to various formats including LaTex and MathML, including a debug
 * format string that shows much of the data the library can calculate on a number.
 */
public final class MFraction {

	/**
	 * The default fraction bar: /
	 */
	public final static String DEFAULT_FRACTION_BAR = "/";

	/**
	 * Standard fraction format is:
	 * common:	&lt;0&gt;/&lt;1&gt;
	 */
	public final static String FORMAT_STANDARD = "<0>/<1>";

	/**
	 * Standard mixed fraction format is:
	 * mixed:	&lt;4&gt; &lt;5&gt;/&lt;1&gt;
	 */
	public final static String FORMAT_STANDARD_MIXED = "<4> <5>/<1>";

	/**
	 * A typical fraction format, even usable as an html or math input is:
	 * typical:	&lt;7&gt;&lt;17&gt; &lt;15&gt;&lt;13&gt;&lt;16&gt;
	 *
	 * <p>Which returns values like:<br>
	 * "1/4", "-14 2/3", or "2 1/2"</p>
	 */
	public final static String FORMAT_TYPICAL = "<7><17> <15><13><16>";

	/**
	 * Open Office standard fraction format is:
	 * common:	&nbsp; {&lt;0&gt;} over {&lt;1&gt;} &nbsp;
	 *
	 * <p>Which returns values like:<br>
	 * "&nbsp; {1} over {4} &nbsp;", "&nbsp; {-14} over {3} &nbsp;", or "&nbsp; {5} over {2} &nbsp;"</p>
	 */
	public final static String FORMAT_OO_STANDARD = " {<0>} over {<1>} ";

	/**
	 * Open Office standard mixed fraction format is:
	 * common:	&nbsp; &lt;4&gt; {&lt;5&gt;} over {&lt;1&gt;} &nbsp;
	 *
	 * <p>Which returns values like:<br>
	 * "&nbsp; {1} over {4} &nbsp;", "&nbsp; -4 {2} over {3} &nbsp;", or "&nbsp; 2 {1} over {2} &nbsp;"</p>
	 */
	public final static String FORMAT_OO_MIXED = " <4> {<5>} over {<1>} ";

	/**
	 * Open Office typical fraction format,
	 * typical:	&lt;7&gt;&lt;17&gt; {&lt;15&gt;} &lt;13&gt; {&lt;16&gt;}
	 *
	 * <p>Which, with the bar set to "over", returns values like:<br>
	 * "{1} over {4}", "-4 {2} over {3}", or "2 {1} over {2}"</p>
	 */
	public final static String FORMAT_OO_TYPICAL = "<7><17> {<15>} <13> {<16>}";

	/**
	 * The Basic MathML format for fractions is:
	 * &lt;mfrac&gt;&lt;mn&gt; &lt;0&gt; &lt;/mn&gt;&lt;mn&gt; &lt;1&gt; &lt;/mn&gt;&lt;/mfrac&gt;
	 *
	 * <p>Example formula:<br>
	 * &lt;math xmlns="http://www.w3.org/1998/Math/MathML"
	 * display="inline"&gt;&lt;mfrac&gt;&lt;mn&gt;
	 * 1 &lt;/mn&gt;&lt;mn&gt; 4 &lt;/mn&gt;&lt;/mfrac&gt;&lt;/math&gt;
	 *
	 *  Which displays as: <sup><big><u>1</u></big></sup><sub><small><b>4</b></small></sub></p>
	 */
	public final static String FORMAT_MATHML = "<mfrac><mn> <0> </mn><mn> <1> </mn></mfrac>";

	/**
	 * The Mixed Number MathML format for fractions is:<br>
	 * &lt;mrow&gt; &lt;mn&gt;&lt;3&gt;&lt;/mn&gt; &lt;mfrac&gt;&lt;mn&gt; &lt;5&gt;
	 * &lt;/mn&gt;&lt;mn&gt; &lt;1&gt; &lt;/mn&gt;&lt;/mfrac&gt; &lt;/mrow&gt;
	 *
	 * <p>Example formula:<br>
	 * &lt;math xmlns="http://www.w3.org/1998/Math/MathML" display="inline"&gt;&lt;mrow&gt;
	 * &lt;mn&gt;-5&lt;/mn&gt;&lt;mfrac&gt;&lt;mn&gt; 2 &lt;/mn&gt;&lt;mn&gt;
	 * 8 &lt;/mn&gt;&lt;/mfrac&gt; &lt;/mrow&gt;&lt;/math&gt;
	 *
	 * Which displays as: <sup>-5<big><u>2</u></big></sup><sub><small><b>8</b></small></sub></p>
	 */
	public final static String FORMAT_MATHML_MIXED = "<mrow> <mn><3></mn> <mfrac><mn> <5> </mn><mn> <1> </mn></mfrac> </mrow>";

	/**
	 * The &quot;typical&quot; MathML format for fractions is:<br>
	 * &lt;mrow&gt; &lt;mo&gt;&lt;7&gt;&lt;/mo&gt;&lt;mn&gt;&lt;17&gt;&lt;/mn&gt;
	 * &lt;mfrac&gt;&lt;mn&gt; &lt;15&gt; &lt;/mn&gt;&lt;mn&gt; &lt;16&gt; &lt;/mn&gt;&lt;/mfrac&gt; &lt;/mrow&gt;
	 *
	 * <p>Example formula:<br>
	 * &lt;math xmlns="http://www.w3.org/1998/Math/MathML"
	 * display="inline"&gt;&lt;mrow&gt;
	 * &lt;mo&gt;-&lt;/mo&gt;&lt;mn&gt;1&lt;/mn&gt;&lt;mfrac&gt;&lt;mn&gt;
	 * 2 &lt;/mn&gt;&lt;mn&gt; 8 &lt;/mn&gt;&lt;/mfrac&gt; &lt;/mrow&gt;&lt;/math&gt;</p>
	 */
	public final static String FORMAT_MATHML_TYPICAL = "<mrow> <mo><7></mo><mn><17></mn> <mfrac><mn> <15> </mn><mn> <16> </mn></mfrac> </mrow>";

	/**
	 * LaTex (Donald Knuth's Typesetter) standard fraction format is:
	 * common:	\frac{&lt;0&gt;}{&lt;1&gt;}
	 *
	 * <p>Which returns values like:<br>
	 * "\frac{1}{4}", "\frac{-14}{3}", or "\frac{5}{2}"<br>
	 *
	 * with the bar between the numerator and denominator.</p>
	 */
	public final static String FORMAT_LATEX = "\\frac{<0>}{<1>}";

	/**
	 * LaTex (Donald Knuth's Typesetter) MIXED fraction format is:
	 * common:	&lt;4&gt; \frac{&lt;5&gt;}{&lt;1&gt;}
	 *
	 * <p>Which returns values like:<br>
	 * "1 \frac{1}{4}", "-14 \frac{2}{3}", or "2 \frac{1}{2}"<br>
	 *
	 * with the bar between the mixed numerator and denominator.</p>
	 */
	public final static String FORMAT_LATEX_MIXED = "<4> \\frac{<5>}{<1>}";

	/**
	 * LaTex typical fraction format is:
	 * typical:	&lt;7&gt;&lt;17&gt; \frac{&lt;15&gt;}{&lt;16&gt;}
	 *
	 * <p>Which returns values like:<br>
	 * "1 \frac{1}{4}", "-14 \frac{2}{3}", or "2 \frac{1}{2}"<br>
	 *
	 * with the bar between the mixed numerator and denominator.</p>
	 */
	public final static String FORMAT_LATEX_TYPICAL = "<7><17> \\frac{<15>}{<16>}";

	/**
	 * Debug Format shows many elements of the underlying normalized number.
	 *
	 * <code>
	 * Numerator:	&lt;0&gt;
	 * Denominator:	&lt;1&gt;
	 * |Numerator|:	&lt;2&gt;
	 * Whole Part:	&lt;3&gt;
	 * Imp. Whole Part:	&lt;4&gt;
	 * Mixed Numer.:	&lt;5&gt;
	 * Exp. Sign:		&lt;6&gt;
	 * Imp. Sign:		&lt;7&gt;
	 * Signum:			&lt;8&gt;
	 * Dec. Value:		&lt;9&gt;
	 * |Whole Part|:	&lt;10&gt;
	 * |Mixed. Numer.|:	&lt;11&gt;
	 * Bar:				&lt;12&gt;
	 * Imp Bar:			&lt;13&gt;
	 * Imp Mx Nm		&lt;14&gt;
	 * Abs Imp Mx Nm:	&lt;15&gt;
	 * Imp. Den.:		&lt;16&gt;
	 * Abs. Imp Whole:	&lt;17&gt;
	 * </code>
	 */
	public final static String FORMAT_DEBUG = "Numerator:\t<0>\nDenominator:\t<1>\n|Numerator|:\t<2>\nWhole Part:\t<3>\nImp. Whole Part:\t<4>\nMixed Numer.:\t<5>\nExp. Sign:\t<6>\nImp. Sign:\t<7>\nSignum:\t\t<8>\nDec. Value:\t<9>\n|Whole Part|:\t<10>\n|Mixed. Numer.|:\t<11>\nBar:\t\t<12>\nImp Bar:\t<13>\nImp Mx Nm\t<14>\nAbs Imp Mx Nm:\t<15>\nImp. Den.:\t<16>\nAbs. Imp Whole:\t<17>";

	/**
	 * This is indexed by compareTo() + 1, so -1, 0 and 1 select "<", "=" and ">".
	 */
	private static final String[] COMPARE_SYMBOLS = {" < ", " = ", " > "};

	/**
	 * These are class-wide defaults, read when each fraction is constructed. Later changes do not
	 * reach fractions that already exist.
	 */
	private static String
	DEFAULT_FORMAT = FORMAT_STANDARD,
	DEFAULT_BAR = DEFAULT_FRACTION_BAR;

	/**
	 * The stored numerator and denominator stay non-negative, and the sign lives only in mySignum
	 * (-1, 0 or 1). Zero has signum 0, and no constructor leaves a zero denominator.
	 */
	private int
	myNumerator = 0,
	myDenominator = 1,
	mySignum = 0;

	private	String
	myFormat = DEFAULT_FORMAT,
	myBar = DEFAULT_BAR;

	// *** CONSTRUCTORS *** //
	/***************************/
	/**
	 * Instantiates a new MFraction, defaulted to Zero.
	 */
	public MFraction()
	{}

	/**
	 * Creates a new MFraction number.
	 *
	 * @param numerator the fraction's top number.
	 * @param denominator the fraction's bottom number.
	 */
	public MFraction(int numerator, int denominator)
	{
		// No ambiguous fractions
		if ( 0 == denominator ) {
			throw new ArithmeticException(
				"Fraction denominator of zero.");
		}

		// -3/4 and 3/-4 both store 3 and 4 with signum -1, and -3/-4 gets signum 1. 0/-7 is stored
		// as 0/7 with signum 0.
		myNumerator = Math.abs(numerator);
		myDenominator = Math.abs(denominator);
		mySignum = ( 0 == numerator ) ? 0 : isNeg(numerator) * isNeg(denominator);
	}

	/**
	 * Creates a new MFraction number.
	 *
	 * @param whole the mixed-fraction's whole value (without a fraction bar ( / )).
	 * @param numerator the mixed-fraction's top number.
	 * @param denominator the mixed-fraction's bottom number.
	 */
	public MFraction(int whole, int numerator, int denominator)
	{
		// No ambiguous fractions
		if ( 0 == denominator ) {
			throw new ArithmeticException(
				"Fraction denominator of zero.");
		}

		myDenominator = Math.abs(denominator);
		// The whole part is folded into the numerator: 2 1/3 gives 2·3 + 1 = 7, so 7/3, and -2 1/3
		// gives 7/3 with signum -1.
		myNumerator = ( Math.abs(whole) * myDenominator ) + Math.abs(numerator);
		// The sign is the product of the three parts' signs. Only a zero whole with a zero
		// numerator gives signum 0.
		mySignum = ( 0 == whole && 0 == numerator ) ? 0
			: isNeg(whole) * isNeg(numerator) * isNeg(denominator);
	}

	private final static int isNeg(int value)
	{
		// Zero counts as positive here, so callers test for zero themselves before using this.
		return (value < 0) ? -1 : 1;
	}

	/**
	 * Creates a new MFraction number from a String.
	 *
	 * @param fractionString a String containing a common or mixed fraction.
	 */
	public MFraction(String fractionString)
	{
		// Unparseable text yields Zero rather than an exception. Only the parts and sign are
		// taken; format and bar remain the class defaults.
		MFraction number = createMFraction(fractionString);

		// No ambiguous fractions
		if ( 0 == number.denominator() ) {
			throw new ArithmeticException(
				"Fraction denominator of zero: " + fractionString);
		}

		myNumerator = number.absNumerator();
		myDenominator = number.denominator();
		mySignum = number.signum();
	}

	/**
	 * Creates a new MFraction number.
	 *
	 * @param other the MFraction to be used as a template.
	 */
	public MFraction(MFraction other)
	{
		// nothing to copy
		if ( null == other ) {
			throw new NullPointerException(
				"Cannot copy a null fraction.");
		}

		// The bar is copied but the format is not; the format stays the class default.
		myNumerator = other.absNumerator();
		myDenominator = other.denominator();
		mySignum = other.signum();
		myBar = other.getBar();
	}

	/**
	 * Create an MFraction instance from a String, returns Zero if the
	 * string cannot be parsed.
	 *
	 * A string can contain up to 3 numbers separated by a space or a stroke,
	 * such as "1/2", "1 1/2" or "2", etc....
	 *
	 * @param fractionString a String containing a common or mixed fraction.
	 *
	 * @return an MFraction if the string has been validated,
	 * 	otherwise the number Zero.
	 */
	public final static MFraction createMFraction(String fractionString)
	{
		MFraction number = new MFraction();

		if (!Question.validString(fractionString)) {
			return number;
		}

		int numerator = 0;
		int denominator = 1;
		int whole = 0;

		try {
			// Each single space or slash is a separator, so "1 1/2" splits into three pieces. A
			// leading or doubled separator adds an empty piece: " 1/2" gives "", "1", "2", and
			// parsing "" throws, which leaves Zero. Trailing empty pieces are dropped by split.
			String[] pieces = fractionString.split("[ /]");
			switch (pieces.length) {
				case 1: // Numerator with denominator of one
					numerator = Integer.parseInt(pieces[0]);
					break;

				case 2: // Numerator and denominator
					numerator = Integer.parseInt(pieces[0]);
					denominator = Integer.parseInt(pieces[1]);
					break;

				case 3: // Mixed Number with numerator and denominator
					whole = Integer.parseInt(pieces[0]);
					numerator = Integer.parseInt(pieces[1]);
					denominator = Integer.parseInt(pieces[2]);
					break;

				// Four or more pieces leave whole 0, numerator 0 and denominator 1, which is Zero.
				default:
					break;
			}// end case for values

			// A single piece such as "-3" becomes (0, -3, 1), which is -3/1. A zero denominator,
			// as in "1/0", throws ArithmeticException, which is caught below.
			number = new MFraction(whole, numerator, denominator);
		} catch (Exception nope) {
			// Any parse or constructor failure is logged and Zero is returned.
			CapCom.error("Error creating MFraction: " + fractionString);
		}

		return number;
	}

	/**
	 * Create an MFraction instance from a String, returns Zero if the
	 * string cannot be parsed.
	 *
	 * A string can contain up to 3 numbers separated by a space or a stroke,
	 * such as "1/2", "1 1/2" or "2", etc....
	 *
	 * @param fractionString a String containing a common or mixed fraction.
	 *
	 * @return an MFraction if the string has been validated,
	 * 	otherwise the number Zero.
	 */
	public MFraction newMFraction(String fractionString)
	{
		return createMFraction(fractionString);
	}

	/**
	 * Create a fraction (optionally a mixed fraction)
	 * instance from three values, returns Zero if the
	 * values cannot be paired into a fraction.
	 *
	 * @param whole the mixed-fraction's whole value (without a fraction bar ( / )).
	 * @param numerator the mixed-fraction's top number.
	 * @param denominator the mixed-fraction's bottom number.  If zero, the
	 *  result is Zero.
	 *
	 * @return an MFraction from the given numbers.
	 */
	public static MFraction createMFraction(int whole, int numerator, int denominator)
	{
		MFraction resultant = new MFraction();

		try {
			// A zero denominator throws here, and the catch turns it into Zero.
			resultant = new MFraction(whole, numerator, denominator);
		} catch (Exception uhOh) {
			CapCom.error("Error creating MFraction.", uhOh);
		}

		return resultant;
	}

	/**
	 * Create a fraction (optionally a mixed fraction)
	 * instance from three values, returns Zero if the
	 * values cannot be paired into a fraction.
	 *
	 * @param whole the mixed-fraction's whole value (without a fraction bar ( / )).
	 * @param numerator the mixed-fraction's top number.
	 * @param denominator the mixed-fraction's bottom number.  If zero, the
	 * result is Zero.
	 *
	 * @return an MFraction from the given numbers.
	 */
	public MFraction newMFraction(int whole, int numerator, int denominator)
	{
		return createMFraction(whole, numerator, denominator);
	}

	/**
	 * Create a dyadic fraction (a fraction whose denominator is a power of two).
	 * If the given power is less than one, the number Zero is returned, and a
	 * power of one gives 1/2.
	 *
	 * <p>Otherwise the denominator is 2 raised to the given power, and the
	 * numerator is a random odd number chosen by the MathEngine.</p>
	 *
	 * @param powerOf2 the power of 2 (TWO) used for the denominator, eg: 4 gives a denominator of 16.
	 *
	 * @return a dyadic fraction with the required criteria.
	 */
	public static MFraction createDyadic(int powerOf2)
	{
		if (powerOf2 < 1) {
			return new MFraction();
		}

		if (powerOf2 == 1) {
			// A power of one is handled directly as 1/2.
			return new MFraction(0, 1, 2);
		}

		// For example, a power of 3 gives a denominator of 8.
		int denominator = (int) Math.pow(2.0, powerOf2); // e.g. 8 or 16.

		// numerator random odd number
		int numerator = 2 * MathEngine.random(0, denominator / 2) + 1;

		// The numerator 2r + 1 is always odd and the denominator is a power of two, so the
		// fraction is already in lowest terms.
		return new MFraction(0, numerator, denominator);
	}

	/**
	 * Create a dyadic fraction (a fraction whose denominator is a power of two).
	 * If the given power is less than one, the number Zero is returned, and a
	 * power of one gives 1/2.
	 *
	 * <p>Otherwise the denominator is 2 raised to the given power, and the
	 * numerator is a random odd number chosen by the MathEngine.</p>
	 *
	 * @param powerOf2 the power of 2 (TWO) used for the denominator, eg: 4 gives a denominator of 16.
	 *
	 * @return a dyadic fraction with the required criteria.
	 */
	public MFraction newDyadic(int powerOf2)
	{
		return createDyadic(powerOf2);
	}

	/**
	 * Creates a new mixed-fraction whose numerator is made coprime by the Arithmetic library.
	 *
	 * @param whole the mixed-fraction's whole value.
	 * @param numerator the starting numerator.
	 * @param precision the second value passed to Arithmetic.coprime.
	 * @param denominator the mixed-fraction's bottom number.
	 *
	 * @return the new mixed-fraction.
	 */
	public static MFraction createIrreducible(int whole, int numerator, int precision, int denominator)
	{
		// Unlike createMFraction(int, int, int), no exception is caught here.
		return new MFraction(whole,
							 Arithmetic.coprime(numerator, precision, denominator),
							 denominator);
	}

	/**
	 * Creates a new mixed-fraction whose numerator is made coprime by the Arithmetic library.
	 *
	 * @param whole the mixed-fraction's whole value.
	 * @param numerator the starting numerator.
	 * @param precision the second value passed to Arithmetic.coprime.
	 * @param denominator the mixed-fraction's bottom number.
	 *
	 * @return the new mixed-fraction.
	 */
	public MFraction newIrreducible(int whole, int numerator, int precision, int denominator)
	{
		return new MFraction(whole,
							 Arithmetic.coprime(numerator, precision, denominator),
							 denominator);
	}

	/**
	 * Given a specialty format String, fill in the known values of the
	 * MFraction with the template of your choice.
	 *
	 * The formatting is similar to the familiar "&lt;quote&gt; %s &lt;/quote&gt;"
	 * of ANSI C's "printf" function, but this time in pointy brackets.
	 *
	 * @param fraction the fraction to apply to the format template.
	 * @param stringToFill the template to insert data into.
	 *
	 * @return the template with actual data, or "0/1" if the fraction or template is not valid.
	 */
	public static String formatMFraction(MFraction fraction, String stringToFill)
	{
		// A null fraction or an invalid template gives the literal "0/1", whatever the fraction
		// is.
		if (null == fraction || !Question.validString(stringToFill)) {
			return "0/1";
		}

		// units and whole numbers leave the implied fraction tokens empty
		boolean simple = fraction.isUnit() || fraction.isWhole();

		// The indices match the token list in the format(String) documentation.
		String[] values = new String[18];
		values[0] = "" + fraction.numerator();
		values[1] = "" + fraction.denominator();
		values[2] = "" + fraction.absNumerator();
		values[3] = "" + fraction.wholePart();
		// Token <4> is empty for proper fractions, so 1/4 shows no whole part.
		values[4] = fraction.isProper() ? "" : "" + fraction.wholePart();
		values[5] = "" + fraction.mixedNumerator();
		values[6] = (fraction.signum() < 0) ? "-" : "+";
		values[7] = (fraction.signum() < 0) ? "-" : "";
		values[8] = "" + fraction.signum();
		values[9] = "" + fraction.toDouble();
		values[10] = "" + Math.abs(fraction.wholePart());
		values[11] = "" + Math.abs(fraction.mixedNumerator());
		values[12] = fraction.getBar();
		// Units and whole numbers leave the bar, the implied numerator and the implied denominator
		// empty, so 3/1 shows only its whole part.
		values[13] = simple ? "" : values[12];
		values[14] = simple ? "" : values[5];
		values[15] = simple ? "" : values[11];
		values[16] = simple ? "" : values[1];
		// For -44/3 (stored 44/3, signum -1), the typical format fills <7>="-", <17>=14, <15>=2,
		// <13>="/" and <16>=3, giving "-14 2/3".
		values[17] = (fraction.isProper() && 0 != fraction.absNumerator()) ? "" : "" + Math.abs(fraction.wholePart());

		// The result is not trimmed, so spaces around empty tokens remain in the output.
		return Question.fillTemplate(stringToFill, values);
	}

	/**
	 * Given a specialty format String, fill in the known values of the
	 * MFraction with the template of your choice.
	 *
	 * The formatting is similar to the familiar "&lt;quote&gt; %s &lt;/quote&gt;"
	 * of ANSI C's "printf" function, but this time in pointy brackets.
	 *
	 * @param fraction the fraction to apply to the format template.
	 * @param stringToFill the template to insert data into.
	 *
	 * @return the template with actual data, or "0/1" if the fraction or template is not valid.
	 */
	public String format_MFraction(MFraction fraction, String stringToFill)
	{
		return formatMFraction(fraction, stringToFill);
	}

	/**
	 * Sets the default format.
	 *
	 * @param format the new default format.
	 */
	public static void setDefaultFormat(String format)
	{
		if (Question.validString(format)) {
			DEFAULT_FORMAT = format;
		} else {
			DEFAULT_FORMAT = FORMAT_STANDARD;
		}
	}

	/**
	 * Sets the default format.
	 *
	 * @param format the new default format.
	 */
	public void setNewDefaultFormat(String format)
	{
		setDefaultFormat(format);
	}

	/**
	 * Sets the format of this MFraction, or the default format if the given one is not valid.
	 *
	 * @param myFormat the format for this fraction.
	 * @return this MFraction.
	 */
	public MFraction setFormat(String myFormat)
	{
		if (Question.validString(myFormat)) {
			// An invalid format falls back to the class default as it stands now. Returning this
			// allows calls to be chained.
			this.myFormat = myFormat;
		} else {
			this.myFormat = DEFAULT_FORMAT;
		}
		return this;
	}

	/**
	 * Displays this MFraction using the given format string, formatted with
	 * the following tokens:
	 *
	 * <ul><tt>
	 * <li>&lt;0&gt;  Numerator
	 * <li>&lt;1&gt;  Denominator
	 * <li>&lt;2&gt;  Absolute Value of the Numerator
	 * <li>&lt;3&gt;  Whole Part
	 * <li>&lt;4&gt;  Implied Whole Part (empty if proper)
	 * <li>&lt;5&gt;  Mixed Numerator
	 * <li>&lt;6&gt;  "+" or "-" Exposed Sign of Number
	 * <li>&lt;7&gt;  "-" (only if negative) Implicit Sign
	 * <li>&lt;8&gt;  Signum [-1, 0, 1]
	 * <li>&lt;9&gt;  Double Value
	 * <li>&lt;10&gt; Whole Part Absolute Value
	 * <li>&lt;11&gt; Mixed Numerator Absolute Value
	 * <li>&lt;12&gt; Fraction Bar
	 * <li>&lt;13&gt; Fraction Bar, empty for whole numbers and units
	 * <li>&lt;14&gt; Implied Mixed Numerator, empty for whole numbers and units
	 * <li>&lt;15&gt; Implied Mixed Numerator Absolute Value, empty for whole numbers and units
	 * <li>&lt;16&gt; Implied Denominator, equiv to &lt;1&gt;, empty for whole numbers and units
	 * <li>&lt;17&gt; Absolute Value of the Whole Part, empty if proper.
	 * </ul></tt>
	 *
	 * @param stringToFill the format string to insert the numerator and denominator.
	 * @return the character string representation of this number.
	 */
	public String format(String stringToFill)
	{
		// An invalid argument falls back to this fraction's own format, not the class default.
		return formatMFraction(this, (Question.validString(stringToFill))
							   ? stringToFill : myFormat);
	}

	/**
	 * Displays this Fraction using its own format.
	 *
	 * @return the character string representation of this fraction.
	 */
	public String format()
	{
		return formatMFraction(this, myFormat);
	}

	/**
	 * Sets the default fraction bar to the given character String.
	 *
	 * @param bar a string element to use as a default fraction bar.
	 */
	public static void setDefaultBar(String bar)
	{
		// This only affects fractions constructed afterwards.
		DEFAULT_BAR = Question.validString(bar) ? bar : DEFAULT_FRACTION_BAR;
	}

	/**
	 * Sets the default fraction bar to the given character String.
	 *
	 * @param bar a string element to use as a default fraction bar.
	 */
	public void setNewDefaultBar(String bar)
	{
		setDefaultBar(bar);
	}

	/**
	 * Set the fraction bar to the given character String.
	 *
	 * @param bar a string element (can be multiple char's) to use as a fraction bar.
	 */
	public void setBar(String bar)
	{
		// An invalid bar falls back to the current class default. The bar appears only through
		// tokens <12> and <13>.
		myBar = Question.validString(bar) ? bar : DEFAULT_BAR;
	}

	/**
	 * Gets the String used for the fraction bar of this MFraction number.
	 *
	 * @return the bar String of this MFraction.
	 */
	public String getBar()
	{
		return myBar;
	}

	/**
	 * Normalizes an MFraction so that the stored Numerator and Denominator
	 * are both non-negative, and recalculates the signum; a zero numerator
	 * gives a signum of zero.
	 *
	 * @return a normalized fraction.
	 */
	public MFraction normalize()
	{
		int numer = Math.abs(myNumerator);
		int denom = Math.abs(myDenominator);

		mySignum = ( 0 == numer ) ? 0 : mySignum * (numer * denom) / (myNumerator * myDenominator);
		myNumerator = numer;
		myDenominator = denom;

		return this;
	}

	/* ************************************************************** *\
	 * 				Common Fraction Access Methods
	\* ************************************************************** */
	/**
	 * Numeric sign or signum [-1, 0, 1], analogous to Math.signum() methods.
	 *
	 * @return the exposed sign of the normalized fraction.
	 */
	public int signum()
	{
		return mySignum;
	}

	/**
	 * Numerator, the top number of a fraction.
	 *
	 * @return the numerator of the fraction.
	 */
	public int numerator()
	{
		// The sign is applied on the way out: -3/4 is stored as 3, so this returns -3.
		return mySignum * myNumerator;
	}

	/**
	 * Denominator, the bottom number of a fraction.
	 *
	 * @return the denominator of the fraction.
	 */
	public int denominator()
	{
		return myDenominator;
	}

	/* ************************************************************** *\
	 * 				Common Fraction Inquiry Methods
	\* ************************************************************** */
	/**
	 * Returns whether this number is an improper ratio of integers,
	 * meaning the absolute value of the numerator is greater than
	 * the absolute value of the denominator.
	 *
	 * @return TRUE if this fraction is an improper fraction, otherwise FALSE.
	 */
	public boolean isImproper()
	{
		// A unit such as 8/8 is neither improper nor proper.
		return (myNumerator > myDenominator);
	}

	/**
	 * Is Whole Number (Fraction)
	 *
	 * <p>Returns whether this fraction's value is a Whole Number,
	 * that the absolute value of the numerator is divisible by the
	 * absolute value of the denominator.  The denominator of zero throws
	 * an exception in the constructor, and has no bearing on this
	 * discernment.</p>
	 *
	 * <li> 0/1 is a whole number
	 * <li> 0/-7 is a whole number
	 * <li> 8/2 is a whole number
	 * <li> -8/2 is a whole number
	 * <li> -15/3 is a whole number
	 * <li> 4/-2 is a whole number
	 * <li> 15/33 is NOT a whole number
	 *
	 * @return TRUE if this number is WHOLE, otherwise false.
	 */
	public boolean isWhole()
	{
		// The denominator is never zero, so the remainder is always defined, and Zero counts as
		// whole.
		return ( myNumerator % myDenominator ) == 0;
	}

	/**
	 * Is Unit (fraction)
	 *
	 * <p>Returns whether this number is equal to either 1 or -1,
	 * but is NOT any other number.</p>
	 *
	 * <ul>Tests:
	 * <li> 0/1    is not a unit fraction
	 * <li> 0/-7   is not a unit fraction
	 * <li> 8/2    is not a unit fraction
	 * <li> -8/2   is not a unit fraction
	 * <li> -15/3  is not a unit fraction
	 * <li> 4/-2   is not a unit fraction
	 * <li> 15/33  is not a unit fraction
	 * <li> 8/8	   is a unit fraction
	 * <li> -7/-7  is a unit fraction
	 * <li> -5/5   is a unit fraction
	 * <li> 7/-7   is a unit fraction
	 * </ul>
	 *
	 * @return TRUE if this number is equal to the positive or negative unit.
	 */
	public boolean isUnit()
	{
		// This compares stored magnitudes, so the sign is ignored and unreduced forms such as 8/8
		// also count as units.
		return (myNumerator == myDenominator);
	}

	/**
	 * Is Proper
	 *
	 * <tt>
	 * <ul>Tests:
	 *	<li> 0/1    is a proper fraction
	 *	<li> 0/-7   is a proper fraction
	 *	<li> 8/2    is not a proper fraction
	 *	<li> -8/2   is not a proper fraction
	 *	<li> -15/3  is not a proper fraction
	 *	<li> 4/-2   is not a proper fraction
	 *	<li> 15/33  is a proper fraction
	 *	<li> 8/8	is not a proper fraction
	 *	<li> -7/-7  is not a proper fraction
	 *	<li> -5/5   is not a proper fraction
	 *	<li> 7/-7   is not a proper fraction
	 *	</ul>
	 * </tt>
	 *
	 * @return TRUE if this fraction is a proper fraction (x / y); TRUE if and only if |x| &lt; |y|.
	 */
	public boolean isProper()
	{
		// Zero is proper because its stored numerator 0 is below any denominator.
		return (myNumerator < myDenominator);
	}

	/**
	 * Whole Part
	 * <p>The whole part of a number, carrying the sign of the fraction.</p>
	 * <p>Examples:  9 2/3 -&gt; 9; 8 -&gt; 8; -67 -&gt; -67; 0/-1 -&gt; 0</p>
	 *
	 * @return the whole part of this rational number.
	 */
	public int wholePart()
	{
		// Division on the magnitudes truncates, then the sign is applied: 44/3 gives 14, and -44/3
		// gives -14.
		return mySignum * (myNumerator / myDenominator);
	}

	/**
	 * Mixed Numerator
	 * <p>Mixed numeric part of a number; for proper fractions this is the
	 * signed numerator, otherwise the non-negative remainder.</p>
	 *
	 * <p>Examples:</p>
	 * <p>
	 * <tt>
	 * <li> 9/3 = 0
	 * <li> 4/3 = 1
	 * <li> 1/-3 = -1
	 * <li> 8/-9 = -8
	 * </tt></p>
	 *
	 * @return Mixed numerator of this number.
	 */
	public int mixedNumerator()
	{
		if (myNumerator < myDenominator) {
			// A proper fraction returns its signed numerator, for example -1 for 1/-3.
			return numerator();
		}
		// An improper fraction returns the non-negative remainder. For -44/3 this is 2, while
		// wholePart() carries the sign.
		return (myNumerator % myDenominator);
	}

	/**
	 * Absolute Numerator
	 * <p>The absolute value of the stored numerator of the fraction.</p>
	 *
	 * <p>Examples:
	 * <li> 9/3 = 9
	 * <li> -4/-3 = 4</p>
	 *
	 * @return the absolute value of the numerator.
	 */
	public int absNumerator()
	{
		return myNumerator;
	}

	/**
	 * Returns the common decimal value of the fraction.
	 *
	 * @return the double value of this common fraction.
	 */
	public double toDouble()
	{
		// The cast happens before the division so that no integer division occurs; -1/4 gives
		// -0.25.
		return (double)mySignum * myNumerator / (double)myDenominator;
	}

	/**
	 * Display
	 *
	 * @return a String that when interpreted by a compiler, yields a new object.
	 */
	public String toString()
	{
		// This produces text such as "MFraction(\"-3/4\");", with the sign on the numerator.
		return "MFraction(\"" + numerator() + "/" + myDenominator + "\");";
	}

	/* ************************************************************** *\
	 * 				Equality / Comparison Methods
	\* ************************************************************** */
	/**
	 * Compares this fraction using the cross product of the normalized
	 * numerators and denominators and see if they are equal, that is ...
	 *
	 * <tt>
	 * <ul>
	 * <li> 0/1 		equals 0/-1		True
	 * <li> -2/3		equals -4/6		True
	 * <li> 2/3 		equals 4/6		True
	 * <li> 5/17		NOT equals -5/17	False
	 * <li> 17/17   	equals -17/-17	True
	 * <li> 420/69	equals 140/23	True
	 * </ul>
	 * </tt>
	 *
	 * @param other the MFraction number to test equality.
	 *
	 * @return TRUE if this number equals the given other.
	 */
	public boolean equals(MFraction other)
	{
		// make no false comparisons
		if (null == other) {
			// A null argument throws, unlike MComplex.equals, which returns false. Example: 2/3
			// against 4/6 gives 2·6 = 12 = 4·3.
			throw new NullPointerException("NULL does not equal.");
		}

		// ad = bc | a/b == c/d
		return (numerator() * other.denominator()) ==
			   (other.numerator() * myDenominator);
	}

	/**
	 * Compares this fraction using the cross product to say if this one
	 * is greater than, less than, or equal to the other: <ul>
	 * <li> -1 means this is less than other;
	 * <li>  0 means this is equal to other;
	 * <li> +1 means this is greater than other
	 * </ul>
	 *
	 * @param other the MFraction to be compared.
	 *
	 * @return -1 if this is less than other, 0 if this is equal
	 *  to the other, +1 if this is greater than other.
	 */
	public int compareTo(MFraction other)
	{
		// make no false comparisons
		if (null == other) {
			throw new NullPointerException("NULL does not compare.");
		}

		// ad &lt;= bc | a/b &lt;= c/d
		int x = numerator() * other.denominator();
		// Both denominators are positive, so cross-multiplying keeps the order of the inequality.
		// For 1/3 against 1/2, 2 < 3 gives -1.
		int y = other.numerator() * myDenominator;
		int answer = 1;
		if (x < y) {
			answer = -1;
		} else if (x == y) {
			answer = 0;
		}
		return answer;
	}
	/**
	 * Compares this fraction using the cross product to say if this one
	 * is greater than, less than, or equal to the other.
	 *
	 * <ul>
	 * <li> " &lt; " means this is less than other;
	 * <li> " = " means this is equal to other;
	 * <li> " &gt; " means this is greater than other
	 * </ul>
	 *
	 * @param other the MFraction to be compared.
	 *
	 * @return " &lt; " if this is less than other, " = " if this is equal
	 *  to the other, " &gt; " if this is greater than other, "*ERROR*" if other is null.
	 */
	public String sCompareTo(MFraction other)
	{
		// "NULL does not compare."
		if (other == null) {
			return "*ERROR*";
		}
		// compareTo() never returns anything other than -1, 0 or 1, so the index stays within 0 to
		// 2.
		return MFraction.COMPARE_SYMBOLS[compareTo(other) + 1];
	}

	/* ************************************************************** *\
	 * 				Arithmetic Methods
	\* ************************************************************** */
	/**
	 * Adds the other MFraction to this number, returns their sum.
	 *
	 * <ul>
	 * <li> 0/1 + 1/5 equals 1/5
	 * <li> 1/2 + 1/3 equals 5/6
	 * <li> -2/3 + 1/6 equals -9/18
	 * <li> 3/4 + -1/2 equals 2/8
	 * <li> 1/3 + -1/4 equals 1/12
	 * </ul>
	 *
	 * @param other a compatible fraction
	 *
	 * @return a new MFraction that is the sum of this plus the given other MFraction.
	 */
	public MFraction add(MFraction other)
	{
		// add directly
		if (null == other) {
			// A null operand returns this same object. subtract, multiply and divide do the same.
			return this;
		}
		// The sum is not reduced: -2/3 + 1/6 = (-12 + 3)/18 = -9/18. The result has the class
		// default format and bar, not this fraction's.
		return new MFraction(	(numerator() * other.denominator()) +
								(other.numerator() * myDenominator),
								myDenominator * other.denominator());
	}

	/**
	 * Subtracts the other MFraction from this number, returns their difference.
	 *
	 * @param other a compatible fraction
	 *
	 * @return a new MFraction that is the difference of this number subtract the given one.
	 */
	public MFraction subtract(MFraction other)
	{
		// subtract directly
		if (null == other) {
			return this;
		}
		// For example, 1/2 - 1/3 = (3 - 2)/6 = 1/6, not reduced.
		return new MFraction((numerator() * other.denominator()) -
							 (other.numerator() * myDenominator),
							 myDenominator * other.denominator());
	}

	/**
	 * Multiplies this MFraction number and one other and returns the product.
	 *
	 * @param other a compatible fraction
	 *
	 * @return a new MFraction that is the product of this times another.
	 */
	public MFraction multiply(MFraction other)
	{
		// multiply directly
		if (null == other) {
			return this;
		}
		// For example, 2/3 × -3/4 = -6/12, not reduced.
		return new MFraction(numerator() * other.numerator(),
							 myDenominator * other.denominator());
	}

	/**
	 * Divides this MFraction by another, returns their quotient.
	 *
	 * @param other a compatible fraction
	 *
	 * @return a new MFraction that is the quotient of this one divided by another.
	 */
	public MFraction divide(MFraction other)
	{
		// Divide directly
		if (null == other) {
			return this;
		}
		// Dividing by Zero puts 0 in the denominator, so the constructor throws
		// ArithmeticException. A negative divisor is handled by the constructor: 1/2 ÷ -3/4 gives
		// 4/-6, which is stored as -4/6.
		return new MFraction(numerator() * other.denominator(), myDenominator * other.numerator());
	}

	/**
	 * Reciprocal
	 *
	 * <p>Returns the number one divided by the fraction's value, simply
	 * switching the numerator and denominator, with the new numerator
	 * carrying the original fraction's signum.</p>
	 *
	 * <ol>Examples:
	 * <li> -2/3 is -3/2
	 * <li> 0/1 does not have a reciprocal
	 * <li> 0/-5 does not have a reciprocal
	 * <li> 1/-3 is -3/1
	 * </ol>
	 *
	 * @return the reciprocal value of this fraction.
	 */
	public MFraction reciprocal()
	{
		// Zero has no reciprocal, so this throws instead of building a zero denominator.
		if (myNumerator == 0) {
			throw new ArithmeticException(
				"Zero numerator, reciprocal does not exist!");
		}

		// For example, -2/3 becomes new MFraction(-3, 2), which is -3/2.
		return new MFraction(mySignum * myDenominator, myNumerator);
	}

	/**
	 * Multiplies the numerator and denominator parts of the
	 * fraction by the given scalar, making this and its returned
	 * result different ways to represent the same rational number.
	 * A scalar of zero returns this fraction.
	 *
	 * <ul>examples:
	 * <li> (1/2).raise(2) = 2/4</li>
	 * <li> (-5/8).raise(4) = -20/32</li>
	 * <li> (1/-2).raise(3) = -3/6</li>
	 * <li> (-6/4).raise(-72) = -432/288</li>
	 * </ul>
	 *
	 * @param scalar the value to multiply the parts of the number by.
	 * @return a new representation of this fraction, times the given scalar.
	 */
	public MFraction raise(int scalar)
	{
		// A scalar of zero would put 0 in the denominator, so the same object is returned instead.
		if (scalar == 0) {
			return this;
		}

		// A negative scalar negates both parts, so the constructor keeps the sign:
		// (-6/4).raise(-72) gives 432/-288, which is -432/288.
		return new MFraction(	scalar * this.numerator(),
								scalar * myDenominator);
	}

	/**
	 * Reduces the fraction to a lower rational form, divides the numerator
	 * and denominator by the given divisor, if it divides both.  If it
	 * does not, then the original fraction is returned.
	 *
	 * @param divisor the whole number divisor to reduce by.
	 *
	 * @return a reduced fraction equal to this one by a common denominator.
	 */
	public MFraction reduce(int divisor)
	{
		// only a common divisor reduces
		if (0 != divisor &&
				(0 == (myNumerator % divisor) &&
				 0 == (myDenominator % divisor) )) {
			// The zero check keeps % from dividing by zero. Divisibility is tested on the stored
			// magnitudes, and a negative divisor negates both parts without changing the sign: 4/6
			// reduced by -2 gives -2/-3, which is 2/3.
			return new MFraction(this.numerator() / divisor, myDenominator / divisor);
		}

		// A divisor that does not divide both parts returns this same object.
		return this;
	}

	/**
	 * Reduces the fraction to lowest terms, dividing the numerator
	 * and denominator by their greatest common factor.
	 *
	 * @return an irreducible fraction equal to this one.
	 */
	public MFraction reduce()
	{
		// The gcf is taken of the stored magnitudes; for example, 420/69 has a gcf of 3 and
		// reduces to 140/23.
		return reduce(Arithmetic.gcf(myNumerator, myDenominator));
	}

	/* ************************************************************** *\
	 * 				Copy / IO Methods
	\* ************************************************************** */
	/**
	 * TO XML (Generates an XML representation of this MFraction object)
	 *
	 * @param tag an id value for the XML tag.
	 * @return an XML representation of this object.
	 */
	public String toXML(String tag)
	{
		StringBuffer buff = new StringBuffer("<MFraction ");
		if (Question.validString(tag)) {
			buff.append("id=\"" + tag + "\" ");
		}
		buff.append("numerator=\"" + numerator() + "\" ");
		buff.append("denominator=\"" + myDenominator + "\" />");

		return buff.toString();
	}

}// End of Class MFraction.
