/*
 * Checks the math demo screens by passing a screen, an entry letter and parameter strings to UI.go
 * and matching fragments of the console text it returns. Some tests also call the math classes
 * directly. mtx reads one element back through MTXProcessor to check round trips. data and
 * allWhole split a MathStat data line into values and test whether each is whole. Every call
 * builds a new screen; one test checks that a setting made on the engine screen does not reach a
 * MathStat screen.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.MFraction;
import cox.jmatt.java.MathTools.MRadical;
import cox.jmatt.java.MathTools.UI;
import cox.jmatt.java.MathTools.util.MTXProcessor;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The math screens of MTDemo's View menu: pick an entry, fill par.N lines, Go!, read the console. */
class MathScreensTest {

	/** The values of a "Data 1:" or "Data 2:" line of the MathStat format. */
	private static String[] data(String out, int set) {
		// Group 1 is the rest of the line after the tab; since . does not match a newline, only
		// that one data line is taken.
		Matcher m = Pattern.compile("Data " + set + ":\t(.*)").matcher(out);
		assertTrue(m.find(), out);
		// Values are separated by a comma and a space, so "1.0, 2.5" splits into "1.0" and "2.5".
		return m.group(1).split(", ");
	}

	/** The one object an MTX document holding the element reads back as. */
	private static Object mtx(String element) throws Exception {
		// MT_OPEN and MT_CLOSE wrap the element into a whole MTX document; get(0) is the first
		// object parsed from it.
		return new MTXProcessor().parseString(MTXProcessor.MT_OPEN + element + MTXProcessor.MT_CLOSE).get(0);
	}

	private static boolean allWhole(String[] values) {
		for (String v : values) {
			// A value is whole when rounding to the nearest integer leaves it unchanged: 4.0
			// passes, 4.5 fails. One failing value fails the array, and an empty array counts as
			// whole.
			if (Double.parseDouble(v) != Math.rint(Double.parseDouble(v))) {
				return false;
			}
		}
		return true;
	}

	@Test
	void mathEngineScreen() {
		// Entry G takes an id, the values "=3 4", and a template whose @@ splits the problem from
		// an RPN answer; <1> and <2> become 3 and 4, so the answer 3 4 + is 7.
		String out = UI.go(new MathEnginePizza(), "G", "n", "=3 4", "<1> + <2> = <0> @@ <1> <2> +");
		assertTrue(out.contains(".P = 3 + 4 = n") && out.contains(".A = 7"), out);
		// "2 3 4 * +" in RPN is 2 + 3 × 4 = 14.
		assertEquals("Result: 14", UI.go(new MathEnginePizza(), "F", "2 3 4 * +"));
		assertTrue(UI.go(new MathEnginePizza(), "I", "=5~5 2").contains("Result 4: 5 2"));
	}

	@Test
	void mathEngineRandomIntegersGiveTheCountAsked() {
		// Asks for 3 integers from 1 to 9, so there should be one output line per number.
		assertEquals(3, UI.go(new MathEnginePizza(), "B", "3", "1", "9", "false").split("\n").length);
	}

	@Test
	void mathEngineRandomRangeDoesNotReachMathStat() {
		// Runs the engine's random-range entry first; the MathStat values that follow must still
		// fall in their own 10 to 20 range.
		UI.go(new MathEnginePizza(), "A", "3", "10", "4");
		for (String v : data(UI.go(new MathStatPizza(), "E", "8", "10", "20", "false", "8", "10", "20", "false"), 1)) {
			assertTrue(Double.parseDouble(v) >= 10 && Double.parseDouble(v) < 20, v);
		}
	}

	@Test
	void questionScreen() {
		String out = UI.go(new QuestionPizza(), "A", "Q1", "2+2", "4");
		assertTrue(out.contains("ID:\tQ1") && out.contains("Prob:\t2+2") && out.contains("Ans:\t4"), out);
		assertEquals("As letter: AE", UI.go(new QuestionPizza(), "E", "28"));
	}

	@Test
	void arithmeticScreen() {
		assertEquals("one million two hundred thirty-four thousand five hundred sixty-seven",
				UI.go(new ArithmeticPizza(), "B", "1234567"));
		String out = UI.go(new ArithmeticPizza(), "I", "12", "18");
		assertTrue(out.contains("GCF: 6") && out.contains("LCM: 36"), out);
	}

	@Test
	void arithmeticRoundingHeadingNamesTheDecimalPlace() {
		assertTrue(UI.go(new ArithmeticPizza(), "L", "3 1 4 1 5 9", "2", "true")
				.endsWith("Round decimal array to hundredths: 3.14"));
		assertTrue(UI.go(new ArithmeticPizza(), "L", "1234", "2", "false")
				.startsWith("Round digit array to hundreds: "));
	}

	@Test
	void decimalWordsHaveNoLeadingSpace() {
		assertEquals("twenty-five hundredths", UI.go(new ArithmeticPizza(), "C", ".25"));
	}

	@Test
	void polynomialScreen() {
		assertTrue(UI.go(new PolynomialPizza(), "H", "1 1", "1 -1").contains("1 0 -1"));
	}

	@Test
	void mFractionScreen() {
		// 1/2 + (-1/3) = 3/6 - 2/6 = 1/6.
		assertTrue(UI.go(new MFractionPizza(), "C", "1/2", "-1/3").contains("Sum: MFraction(\"1/6\");"));
	}

	@Test
	void negativeFractionsFormatWithOneSignAndWriteTheSignedNumerator() throws Exception {
		String out = UI.go(new MFractionPizza(), "G", "-1/4", "<0>/<1>", "f");
		assertTrue(out.contains("per TYPICAL: - 1/4"), out);
		assertTrue(out.contains("<MFraction id=\"f\" numerator=\"-1\" denominator=\"4\" />"), out);
		MFraction f = new MFraction(-44, 3);
		// -44/3 is -14 with remainder 2, so the mixed form puts the sign only on the whole part:
		// "-14 2/3".
		assertEquals("-14 2/3", f.format(MFraction.FORMAT_TYPICAL));
		assertEquals("- \\frac{1}{4}", new MFraction(-1, 4).format(MFraction.FORMAT_LATEX_TYPICAL).trim());
		// -3/4 written by toXML and parsed back must keep the sign on the numerator.
		assertEquals(-3, ((MFraction) mtx(new MFraction(-3, 4).toXML(null))).numerator());
	}

	@Test
	void zeroFractionsReadZeroAndNormalizeKeepsTheSign() {
		String out = UI.go(new MFractionPizza(), "G", "0", "<8>");
		assertTrue(out.contains("per s.1: 0\n") && out.contains("per TYPICAL: 0"), out);
		// normalize must not drop the sign of -3/4.
		assertEquals("-3/4", new MFraction(-3, 4).normalize().format(MFraction.FORMAT_STANDARD));
	}

	@Test
	void mathStatScreen() {
		String out = UI.go(new MathStatPizza(), "C", "1 2 3 4 5", "2 4 6 8 10");
		// Y = 2X fits the data exactly, giving slope 2 and intercept 0; the correlation may come
		// out as 1.0 or just under it in floating point, so the regex accepts both.
		assertTrue(out.contains("Regr. Line: \tY = (2.0)X + 0.0"), out);
		assertTrue(out.matches("(?s).*Correlation: \t(1\\.0|0\\.9999\\d*).*"), out);
	}

	@Test
	void mathStatIntegerFlagsGiveIntegerData() {
		// The parameters repeat count, lower, upper and integer flag for each data set, and only
		// set 1 asks for integers; with the flag off, bounds of 0.5 and 99.5 make an all-whole
		// result unlikely.
		String out = UI.go(new MathStatPizza(), "E", "8", "0.5", "99.5", "true", "8", "0.5", "99.5", "false");
		assertTrue(allWhole(data(out, 1)), out);
		assertFalse(allWhole(data(out, 2)), out);
		out = UI.go(new MathStatPizza(), "F", "8", "0.5", "1", "99.5", "21", "2", "true");
		assertTrue(allWhole(data(out, 1)), out);
		out = UI.go(new MathStatPizza(), "F", "8", "0.5", "1", "99.5", "21", "2", "false");
		assertFalse(allWhole(data(out, 1)), out);
	}

	@Test
	void mEquationTokensOfABadTypeAreZero() {
		// The token "abc" is not of the chosen type, so the single token is dumped as 0.
		assertTrue(UI.go(new MEquationPizza(), "H", "abc", "5 3").endsWith("Dumping token array\n[0]= 0\nDone"));
	}

	@Test
	void mEquationScreen() {
		String out = UI.go(new MEquationPizza(), "F", "100", "5 3", "x", "=", "false");
		// Type 100 with values 5 and 3 builds x + 3 = 8, whose answer is x = 5.
		assertTrue(out.contains("Prob:  x + 3 = 8") && out.contains("Ans: x = 5"), out);
	}

	@Test
	void mEquationQuestionOfAnUnknownTypeReadsError() {
		// Type 7 is not a known question type, so each mode writes Error for the problem and ERROR
		// in the answer.
		String out = UI.go(new MEquationPizza(), "F", "7", "5 3", "x", "=", "false");
		// Debug lines left out, the last of the four modes ends the output.
		assertTrue(out.replaceAll("\\[1\\] .*\n", "").endsWith("LaTeX\nProb: Error\nAns: x = ERROR\n- - - - - - - - - -"), out);
	}

	@Test
	void mRadicalScreen() {
		// √72 = √(36 × 2) = 6√2, so the template fills as coefficient 6, radicand 2 and index 2.
		assertEquals("6 radical(2, 2)", UI.go(new MRadicalPizza(), "E", "2", "72", "<9> radical(<1>, <7>)"));
	}

	@Test
	void mRadicalsOfOppositeSignsAreNotEqual() {
		String out = UI.go(new MRadicalPizza(), "C", "3", "-8", "2", "4");
		assertTrue(out.contains("Equals: false") && out.contains("Compare: -1") && out.contains("(String) <"), out);
	}

	@Test
	void mRadicalWithANegativeIndexMovesTheCoefficientInside() {
		// Moving a coefficient of 3 inside a square root squares it: 3² × 2 = 18.
		assertTrue(UI.go(new MRadicalPizza(), "F", "3", "-2", "2").contains("Radicand: 18\nIndex: 2"));
	}

	@Test
	void mRadicalIndexZeroGivesOneAndDoesNotHang() {
		// The preemptive timeout runs the call on another thread and fails the test if it has not
		// returned within ten seconds.
		String out = assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> UI.go(new MRadicalPizza(), "A", "0", "5"));
		assertTrue(out.contains("<MRadical radicand=\"1\" index=\"1\" />"), out);
	}

	@Test
	void mtxRadicalReadsRadicandAndIndex() throws Exception {
		MRadical r = (MRadical) mtx("<MRadical radicand=\"8\" index=\"3\"/>");
		assertEquals(8, r.absRadicand());
		assertEquals(3, r.index());
	}

	@Test
	void mComplexScreen() {
		// (3 + 2i)(3 − 2i) = 9 + 4 = 13 with no imaginary part.
		assertTrue(UI.go(new MComplexPizza(), "C", "3+2i").contains("Product:\t\t13 + 0i"));
	}

	@Test
	void mathSetScreen() {
		String out = UI.go(new MathSetPizza(), "K", "Integer", "Rational");
		// With s.0 Integer and s.1 Rational, Integer has Rational as a superset but not as a
		// subset.
		assertTrue(out.contains("hasSuperset(s.0, s.1): true") && out.contains("hasSubset(s.0, s.1): false"), out);
	}

	@Test
	void mathSetChainsJoinOnWholeSetNames() {
		String out = UI.go(new MathSetPizza(), "B", "Animal:Cat", "Catalog:Book");
		// Cat is a prefix of Catalog, yet the chain Animal:Cat must not link Book under Animal.
		assertTrue(out.contains("Animal.subsets=Cat") && !out.contains("Book.supersets=Animal"), out);
	}

	@Test
	void percentScreen() {
		String out = UI.go(new PercentPizza(), "E", "150", "20", "", "", "0", "0", "0", "false");
		// 20% of 150 is 30.
		assertTrue(out.contains("Ans:\t 30 is 20.0% of 150.0."), out);
	}

	@Test
	void percentQuestionWithTheRateUnknownSaysWhatPercent() {
		String out = UI.go(new PercentPizza(), "E", "150", "", "30", "", "0", "0", "0", "false");
		assertTrue(out.contains("Prob:\t30.0 is what percent of 150.0?"), out);
	}

	@Test
	void percentQuestionWithGroupingAndLargeSolvedValues() {
		String out = UI.go(new PercentPizza(), "E", "7500", "20", "", "<10> <11> @@ <9>", "0", "0", "0", "true");
		// 20% of 7500 is 1,500 with the grouping flag on; 9000 and 6000 are 7500 plus and minus
		// that amount.
		assertTrue(out.contains("Prob:\t9000.0 6000.0") && out.contains("Ans:\t 1,500"), out);
	}

	@Test
	void mMatrixScreen() {
		String out = UI.go(new MMatrixPizza(), "E", "1, 2;3, 4", "5, 6;7, 8");
		// [[1,2],[3,4]] × [[5,6],[7,8]] = [[19,22],[43,50]], and the determinant of the first is
		// 1·4 − 2·3 = −2.
		assertTrue(out.contains("Data String: 19.0,22.0;43.0,50.0"), out);
		assertEquals("Determinant of s.0: -2.0", UI.go(new MMatrixPizza(), "F", "1, 2;3, 4"));
	}
}
