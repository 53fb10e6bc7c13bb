/*
 * Runs JavaScript through the script panel and checks what reaches the console. run builds a fresh
 * panel, captures output around a Run Script click and drops debug lines, so the result holds the
 * script's own prints followed by its final value. The tests cover the standard objects, the
 * real-number set, a failing script and the engine listing.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.UI;

import java.awt.Frame;
import java.awt.Panel;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The Scripting screen: a script run through the JavaScript engine with the standard objects. */
class ScriptingTest {

	/** Runs a script from the panel as MTDemo builds it and returns the console lines that are not debug logs. */
	private static String run(String script) {
		ScriptPanel panel = new ScriptPanel(new Frame());
		Panel gui = panel.standardGUI();
		panel.setScript(script);
		UI.capture();
		UI.click(gui, "Run Script");
		// Lines starting with "[1] " are debug logs; dropping them makes the expected output
		// stable.
		List<String> shown = UI.OUT.stream().filter(line -> !line.startsWith("[1] ")).collect(Collectors.toList());
		return String.join("\n", shown);
	}

	@Test
	void scriptUsesTheStandardObjectsAndItsValueIsPrinted() {
		String out = run("Console.println('RPN ' + MEngine.parseRPN('2 3 4 * +'));\n"
				+ "Console.println(Arithmetic.toWords(1234) + ', gcf ' + Arithmetic.gcf(12, 18));\n"
				+ "Console.println('sum ' + MFraction.createMFraction('1/2').add(MFraction.createMFraction('1/3')));\n"
				+ "'answer ' + Question.parseQuestion('2+2 @@ 4').getAnswer().trim();");
		// The last expression, 'answer ' plus the trimmed answer, is printed after the script's
		// own lines.
		assertEquals("RPN 14\none thousand two hundred thirty-four, gcf 6\nsum MFraction(\"5/6\");\nanswer 4", out);
	}

	@Test
	void theRealNumbersSetHasItsSubsetsBeforeAnySelect() {
		// No select runs before randomSubset, so the set must already hold its subsets.
		String out = run("MSet.hasSubset('Integer') + ' ' + MSet.randomSubset();");
		assertTrue(out.matches("true (Rational|Irrational|Integer|Whole|Natural)"), out);
	}

	@Test
	void failingScriptReportsTheErrorAndNothingElse() {
		UI.capture();
		// abort ends the script with an error, so the value stored by returns must not be printed.
		String out = run("Console.returns('stored before'); Console.abort('boom');");
		assertTrue(out.startsWith("[2] Error running script.") && out.contains("boom"), out);
		assertFalse(out.contains("stored before"), out);
		assertFalse(UI.out().contains("Script ended normally"), UI.out());
		// A failing script must leave accessories off.
		assertFalse(CapCom.allowAccessories);
	}

	@Test
	void checkEnvironmentListsTheJavaScriptEngine() {
		Panel gui = new ScriptPanel(new Frame()).standardGUI();
		UI.capture();
		UI.click(gui, "Check Environment");
		assertTrue(UI.out().contains("Scripting Languages\n\tjavascript"), UI.out());
	}
}
