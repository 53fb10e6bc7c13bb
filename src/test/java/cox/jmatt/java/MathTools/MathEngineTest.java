/*
 * Unit tests of MathEngine's static helpers: knob strings, the postfix calculator, the shared
 * random generator, spill, global pizza blocks, question templates and array joining. Random
 * results are checked by bounds over many draws, or by reseeding with one seed and comparing two
 * runs. The tests change static state that later code sees: the generator stays seeded and the
 * global pizza stays set.
 */
package cox.jmatt.java.MathTools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class MathEngineTest {

	@Test
	void knobStringsDropThePromptResolveRangesAndReadBadTokensAsZero() {
		assertArrayEquals(new int[] {0, 0}, MathEngine.setKnobs("=0 0"));
		// Text up to the last '=' is dropped, so "a=b=" in the next line leaves only the numbers,
		// and runs of spaces split as one.
		assertArrayEquals(new int[] {500, 32, 14}, MathEngine.setKnobs("Give three= 500 32 14"));
		assertArrayEquals(new int[] {-3, 4}, MathEngine.setKnobs("a=b= -3  4"));
		// "x" has no tilde and fails Integer.parseInt, so it reads as 0 while 4 is kept.
		assertArrayEquals(new int[] {0, 4}, MathEngine.setKnobs("x 4"));
		assertArrayEquals(new int[] {0}, MathEngine.setKnobs("  "));
		// Nothing after the '=' leaves no tokens, which gives {0} just as blank input does.
		assertArrayEquals(new int[] {0}, MathEngine.setKnobs("prompt="));
		for (int i = 0; i < 50; i++) {
			// Reversed bounds are put in order with min and max, so 9~7 draws from 7 to 9
			// inclusive.
			int v = MathEngine.setKnobs("9~7")[0];
			assertTrue(7 <= v && v <= 9, "" + v);
		}
		String iso = MathEngine.isoKnobs("=1~100 1~100 5");
		// Both ranges become plain digits and the prompt is gone, so feeding the result back has
		// nothing to resolve and returns it unchanged.
		assertTrue(iso.matches("\\d+ \\d+ 5"), iso);
		assertEquals(iso, MathEngine.isoKnobs(iso));
	}

	@Test
	void parseRPNComputesIntegerAndFloatAndRejectsBadInput() {
		assertEquals("14", MathEngine.parseRPN("2 3 4 * +"));
		// Long division truncates, so 7/2 is 3; the leading "." below switches to doubles and
		// gives 3.5.
		assertEquals("3", MathEngine.parseRPN("7 2 /"));
		assertEquals("-1", MathEngine.parseRPN("2 3 -"));
		assertEquals("3.5", MathEngine.parseRPN(". 7 2 /"));
		// Each bad input takes its own error path: blank or null, a word, a decimal without ".",
		// too few operands, two values left, long division by zero, and "." alone, which leaves no
		// tokens and so zero values.
		for (String bad : new String[] {"", null, "2 x +", "1.5 2 +", "2 +", "2 3", "1 0 /", "."}) {
			assertEquals("Error!", MathEngine.parseRPN(bad), "" + bad);
		}
	}

	@Test
	void randomRangesAreHalfOpenAndEmptyRangesGiveTheFloor() {
		for (int i = 0; i < 200; i++) {
			int r = MathEngine.random(-2, 3);
			assertTrue(-2 <= r && r < 3, "" + r);
			// nzRandom(-1, 2) draws from -1, 0 and 1 and redraws on 0, which leaves -1 or 1.
			int nz = MathEngine.nzRandom(-1, 2);
			assertTrue(nz == -1 || nz == 1, "" + nz);
		}
		assertEquals(5, MathEngine.random(5, 5));
		assertEquals(0, MathEngine.random(0, 0));
		// [0,1) holds only 0, so the answer is 1 without a draw; the empty range (4,2) gives its
		// floor.
		assertEquals(1, MathEngine.nzRandom(0, 1));
		assertEquals(4, MathEngine.nzRandom(4, 2));
		MathEngine.adjustRandom(10, 8);
		for (int i = 0; i < 50; i++) {
			double d = MathEngine.random();
			assertTrue(8 <= d && d < 10, "" + d);
		}
		// Bounds out of order reset the range to [0,1).
		MathEngine.adjustRandom(1, 2);
		assertTrue(MathEngine.random() < 1);
		// The same seed replays the same draws through random(int,int) and setKnobs, since both
		// use the one shared generator.
		MathEngine.reseed(42);
		String first = MathEngine.random(0, 1000) + " " + MathEngine.isoKnobs("1~1000");
		MathEngine.reseed(42);
		assertEquals(first, MathEngine.random(0, 1000) + " " + MathEngine.isoKnobs("1~1000"));
	}

	@Test
	void spillPadsAndCuts() {
		assertArrayEquals(new String[] {"5", "6", "0.0"}, MathEngine.spill(" 5 6 ", " ", 3, "0.0"));
		assertArrayEquals(new String[] {"5", "6"}, MathEngine.spill("5 6 7 8", " ", 2, "0"));
		assertArrayEquals(new String[] {"z", "z"}, MathEngine.spill(null, null, 2, "z"));
		assertEquals(0, MathEngine.spill("1 2", " ", -1, "0").length);
	}

	@Test
	void pizzaBlocksReadConsecutiveKeysFromTheGlobalPizza() {
		Properties p = new Properties();
		p.setProperty("q.0", "a=1");
		p.setProperty("q.1", "b=2");
		// q.2 is missing, so reading stops after q.1 and q.3 is never reached.
		p.setProperty("q.3", "never");
		CapCom.setPizza(p);
		assertArrayEquals(new String[] {"a=1", "b=2"}, MathEngine.blines("q"));
		assertEquals("a=1\nb=2", MathEngine.bread("q", null));
		assertEquals("a=1<>b=2", MathEngine.bread("q", "<>"));
		String picked = MathEngine.blick("q");
		assertTrue(picked.equals("a=1") || picked.equals("b=2"), picked);
		assertEquals(0, MathEngine.blines("none").length);
		assertEquals("", MathEngine.blick("none"));
	}

	@Test
	void createExpressionFillsVariableAndKnobsAndEvaluatesTheAnswer() {
		// <0> takes the variable and <1>, <2> the knobs; the answer "3 4 +" is valid postfix, so
		// it is replaced by its value 7.
		Question q = MathEngine.createExpression("n", "=3 4", "<1> + <2> = <0> @@ <1> <2> +");
		assertEquals("3 + 4 = n", q.getProblem());
		assertEquals("7", q.getAnswer());
		// A blank variable becomes x, and an answer that is not postfix is kept as trimmed text.
		q = MathEngine.createExpression("", "2 5", "<0> = <1> * <2> @@ <0> is ten");
		assertEquals("x = 2 * 5", q.getProblem());
		assertEquals("x is ten", q.getAnswer());
		assertNotEquals("x", MathEngine.createExpression("x", "1", " ").getProblem());
	}

	@Test
	void arCatJoinsWithDelimitersAndOrder() {
		assertEquals("1 5 2", MathEngine.arCat(new int[] {1, 5, 2}, false, false));
		assertEquals("2, 5, 1", MathEngine.arCat(new int[] {1, 5, 2}, true, true));
		assertEquals("a, b and c", MathEngine.arCat(new String[] {"a", "b", "c"}, ", ", " and ", false));
		// Reversed, the items are c, b, null, a; the null becomes "" but keeps its delimiter,
		// which gives the double space.
		assertEquals("c b  a", MathEngine.arCat(new String[] {"a", null, "b", "c"}, null, null, true));
		assertEquals("", MathEngine.arCat((int[]) null, false, false));
	}
}
