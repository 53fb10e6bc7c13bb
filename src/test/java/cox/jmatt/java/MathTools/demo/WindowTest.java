/*
 * Checks the program's window, the console printer and the applet in its host. pick fires a menu
 * item's listeners directly, and deck finds the screen deck, so the View test can pick each item
 * and check which card shows. The console test routes CapCom output to a console and toggles its
 * level checkboxes. The applet test starts the host with arguments, finds its frame, and runs the
 * calculator dialog; it resets the static accessory flag so later tests do not see it set.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.UI;
import cox.jmatt.java.MathTools.stubs.AppletHost;
import cox.jmatt.java.MathTools.util.BasicMathPrinter;
import cox.jmatt.java.MathTools.util.MTApplet;
import cox.jmatt.java.MathTools.util.QuickRPNCalculator;

import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.jupiter.api.Test;

/** The program's own window, its console, and the applet in its example host. */
class WindowTest {

	/**
	 * Calls each listener with the item's command, as a menu pick would, without showing the
	 * window.
	 */
	private static void pick(MenuItem item) {
		for (ActionListener l : item.getActionListeners()) {
			l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
		}
	}

	/**
	 * Searches depth-first for a CardLayout container with more than 20 children, returning null
	 * if there is none; a child that matches is searched again to return the match.
	 */
	private static Container deck(Container c) {
		if (c.getLayout() instanceof CardLayout && c.getComponentCount() > 20) {
			return c;
		}
		for (Component child : c.getComponents()) {
			if (child instanceof Container && deck((Container) child) != null) {
				return deck((Container) child);
			}
		}
		return null;
	}

	@Test
	void viewMenuShowsEachCardAndEnablesGraphPaperOnlyOnItsCard() {
		MTDemo demo = new MTDemo();
		demo.start();
		try {
			Menu view = demo.getMenuBar().getMenu(0);
			Menu graphPaper = demo.getMenuBar().getMenu(1);
			Container cards = deck(demo);
			assertEquals("View", view.getLabel());
			// There is one View item for each card.
			assertEquals(view.getItemCount(), cards.getComponentCount());
			assertFalse(graphPaper.isEnabled());
			for (int i = 0; i < view.getItemCount(); i++) {
				pick(view.getItem(i));
				for (int k = 0; k < cards.getComponentCount(); k++) {
					// Exactly the picked card is visible.
					assertEquals(k == i, cards.getComponent(k).isVisible(), view.getItem(i).getLabel() + " shows card " + k);
				}
				assertEquals("Graph Paper".equals(view.getItem(i).getLabel()), graphPaper.isEnabled(), view.getItem(i).getLabel());
			}
			// |>> must return to the first card and disable Graph Paper.
			UI.click(demo, "|>>");
			assertTrue(cards.getComponent(0).isVisible());
			assertFalse(graphPaper.isEnabled());
		}
		finally {
			demo.dispose();
		}
	}

	@Test
	void consoleGoPrintsVersionAndCheckboxesPickTheLevels() {
		BasicMathPrinter console = new BasicMathPrinter();
		Panel gui = (Panel) console.standardGUI();
		CapCom.setPrinter(console);
		TextArea text = console.txaConsole;
		UI.click(gui, "Go!");
		assertTrue(text.getText().contains("- - Version  Info - -\nMathTools\nVersion 1.0\n"), text.getText());
		UI.click(gui, "Clr");
		assertEquals("", text.getText());
		CapCom.info("told");
		CapCom.debug("detail");
		CapCom.error("failed");
		// By default Info and Error are printed and Debug is not.
		assertEquals("[I] told\n[E] failed\n", text.getText());
		UI.find(gui, Checkbox.class, "Info").setState(false);
		UI.find(gui, Checkbox.class, "Debug").setState(true);
		UI.find(gui, Checkbox.class, "Error").setState(false);
		CapCom.info("told");
		CapCom.debug("detail");
		CapCom.error("failed");
		// With only Debug checked, only the debug line is added after the earlier error line.
		assertTrue(text.getText().endsWith("[E] failed\n[D] detail\n"), text.getText());
	}

	@Test
	void appletInItsHostPrintsTheConsoleAndOpensTheCalculator() {
		// Arguments are key=value settings; these turn on the calculator and accessories.
		AppletHost.main(new String[] {"control.Calculator=true", "control.Accessory=true"});
		Frame host = null;
		// The last visible frame titled MTApplet is taken as the host.
		for (Frame f : Frame.getFrames()) {
			if ("MTApplet".equals(f.getTitle()) && f.isVisible()) {
				host = f;
			}
		}
		try {
			MTApplet applet = UI.find(host, MTApplet.class, null);
			TextArea console = UI.find(applet, TextArea.class, null);
			CapCom.println("hello from CapCom");
			// The console already holds the applet's own start line before the CapCom line.
			assertEquals("Testing from MTApplet.\nhello from CapCom\n", console.getText());
			assertTrue(CapCom.allowAccessories);
			assertFalse(CapCom.allowConsoleAuthenticatorAccess);
			UI.click(applet, "Calc");
			Dialog calc = null;
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && "Calculator".equals(((Dialog) w).getTitle()) && w.isVisible()) {
					calc = (Dialog) w;
				}
			}
			QuickRPNCalculator rpn = UI.find(calc, QuickRPNCalculator.class, null);
			UI.find(rpn, TextField.class, null).setText("2 3 4 * +");
			UI.click(rpn, "Calc");
			// 2 + 3 × 4 = 14 must be the calculator's last line.
			assertTrue(UI.find(rpn, TextArea.class, null).getText().endsWith("\n14\n"));
			calc.dispose();
		}
		finally {
			// allowAccessories is static, so it is set back to false for other tests, such as the
			// script test that expects it off.
			CapCom.allowAccessories = false;
			host.dispose();
		}
	}
}
