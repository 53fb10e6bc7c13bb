package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.util.MathPrinter;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: records what CapCom prints, finds the widgets of a panel the way a user sees
 * them, and presses buttons.
 */
public final class UI {

	/** What the console received since the last {@link #capture()}: printed lines, and log lines as "[level] message". */
	public static final List<String> OUT = new ArrayList<String>();

	private UI() {
	}

	/** Installs a recording printer in CapCom and clears what it recorded. */
	public static void capture() {
		OUT.clear();
		CapCom.setPrinter(new MathPrinter() {
			public void mathLog(byte level, String msg, Throwable err) {
				OUT.add("[" + level + "] " + msg + (err == null ? "" : " " + err));
			}

			public void mathPrintln(String toPrint) {
				OUT.add(toPrint);
			}

			public Object processMathObject(Object toProcess) {
				return toProcess;
			}
		});
	}

	/** The recorded output as one text. */
	public static String out() {
		return String.join("\n", OUT);
	}

	/** The index-th component of a type in the tree under c whose label (Button, Checkbox) is label, or any when label is null. */
	public static <T extends Component> T find(Container c, Class<T> type, String label, int index) {
		List<T> all = new ArrayList<T>();
		collect(c, type, label, all);
		if (all.size() <= index) {
			throw new AssertionError("no " + type.getSimpleName() + " " + label + " #" + index);
		}
		return all.get(index);
	}

	public static <T extends Component> T find(Container c, Class<T> type, String label) {
		return find(c, type, label, 0);
	}

	private static <T extends Component> void collect(Component c, Class<T> type, String label, List<T> all) {
		if (type.isInstance(c)) {
			String l = (c instanceof Button) ? ((Button) c).getLabel()
					: (c instanceof Checkbox) ? ((Checkbox) c).getLabel() : null;
			if (label == null || (l != null && label.equals(l.trim()))) {
				all.add(type.cast(c));
			}
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, label, all);
			}
		}
	}

	/** Presses a button: every listener gets its action event. */
	public static void click(Button b) {
		for (ActionListener l : b.getActionListeners()) {
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
		}
	}

	/** Clicks the button labelled label in the tree under c. */
	public static void click(Container c, String label) {
		click(find(c, Button.class, label));
	}

	/** As {@link #goText}, with the parameter lines par.0, par.1, ... set to the values. */
	public static String go(Container pizza, String letter, String... pars) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pars.length; i++) {
			text.append("par.").append(i).append('=').append(pars[i]).append('\n');
		}
		return goText(pizza, letter, text.toString());
	}

	/** Picks the entry that starts with letter, puts text in the parameter area, presses Go! and returns the console output. */
	public static String goText(Container pizza, String letter, String text) {
		Choice picker = find(pizza, Choice.class, null);
		for (int i = 0; i < picker.getItemCount(); i++) {
			if (picker.getItem(i).startsWith(letter + ".")) {
				picker.select(i);
			}
		}
		find(pizza, TextArea.class, null, 0).setText(text);
		capture();
		click(pizza, "Go!");
		return out();
	}
}
