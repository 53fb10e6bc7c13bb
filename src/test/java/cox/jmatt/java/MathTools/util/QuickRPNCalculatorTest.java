/*
 * Drives QuickRPNCalculator through its AWT components: it types postfix expressions into the text
 * field, clicks Calc, and checks the end of the display.
 */
package cox.jmatt.java.MathTools.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.UI;

import java.awt.Checkbox;
import java.awt.TextArea;
import java.awt.TextField;

import org.junit.jupiter.api.Test;

class QuickRPNCalculatorTest {

	@Test
	void calcShowsTheValueAndFloatModeKeepsTheFraction() {
		QuickRPNCalculator calc = new QuickRPNCalculator();
		TextField bar = UI.find(calc, TextField.class, null);
		TextArea display = UI.find(calc, TextArea.class, null);
		bar.setText("2 3 4 * +");
		UI.click(calc, "Calc");
		assertTrue(display.getText().endsWith(">> 2 3 4 * +\n14\n"), display.getText());
		bar.setText("7 2 /");
		UI.click(calc, "Calc");
		// Without Float, 7 2 / shows 3, so the fraction is dropped; once Float is checked, the
		// same input shows 3.5.
		assertTrue(display.getText().endsWith("\n3\n"), display.getText());
		UI.find(calc, Checkbox.class, "Float").setState(true);
		bar.setText("7 2 /");
		UI.click(calc, "Calc");
		assertTrue(display.getText().endsWith("\n3.5\n"), display.getText());
	}
}
