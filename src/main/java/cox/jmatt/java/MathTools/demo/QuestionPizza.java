/*
 * Demo panel for Question, MTest, MathTestFormatter and MTestParser. On each press of Go it
 * reloads the parameters, builds a Question from par.0 to par.2 and a new MTest with a dashed line
 * separator. It then runs the case picked by the first letter of the menu entry. Cases J and K
 * work as a pair: J writes sample parser input into the text area, and K parses that raw text
 * instead of the par.N properties. Cases G and H change static Question settings, which stay in
 * effect after the press.
 */
package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.test.MTest;
import cox.jmatt.java.MathTools.test.MTestParser;
import cox.jmatt.java.MathTools.test.MathTestFormatter;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.util.Properties;

/**
 * The test case pizza panel for the Question class. The Question class
 * represents problems / answers in their original text form.
 *
 */
public class QuestionPizza extends PizzaPanel {
	
/* INSTANCE FIELDS */
	
   private Choice myPicker;
	
	
/**
 * Create a panel to go north of the main PizzaPanel. This is intended for making option
 * choices in the particular PizzaPanel class.
 */
public Panel getNorthPanel(){
	// This is called from the PizzaPanel constructor before subclass field initializers; myPicker
	// has none, so this value is kept.
	myPicker = new Choice();
	Panel pan = new Panel(new BorderLayout());
	pan.add(new Label("Question/MTest Test Pizza", Label.CENTER), BorderLayout.NORTH);
	pan.add(myPicker, BorderLayout.SOUTH);
	myPicker.add("A. new Question(s.0, s.1, s.2).toString() and FORMAT_DEBUG.");
	myPicker.add("B. Question.fillTemplate(s.0, s.1[]), s.1[] is s.1 split on spaces.");
	myPicker.add("C. createQuestion(s.0, s.1, s.2) printed in standard formats.");
	myPicker.add("D. new Question(s.0, s.1, s.2).toXML(b.3)");
	myPicker.add("E. Convert i.0 to letter(s).");
	myPicker.add("F. Format a version code per s.0.");
	myPicker.add("G. Create an MTest, add a few things, then call toString().");
	myPicker.add("H. Create an MTest, add a few things, then call toXML()().");
	myPicker.add("I. MathTestFormatter.fillTemplate() with ${par.X} tokens, b.0 true to print the template.");
	myPicker.add("J. Load the parameter area with test data for MTestParser.");
	myPicker.add("K. Create a MTestParser, parse the param area and processMathObject() on the result.");
	return pan;
}
	
/**
 * Code to process the dataset of the GO button based on the selected item from
 * the choice panel.
 */
public void processGoButton(){
	// The trailing spaces keep charAt(0) in range.
	String inputData = myPicker.getSelectedItem() + "  ";
	Properties paras = eatPizza();
	Question q = new Question(asString(0), asString(1), asString(2));
	MTest test = new MTest();
	// This separator serves cases G and H; case K replaces it with a plain newline before parsing.
	test.setLineSeparator("\n- - - - - - - - - -\n");
	
	switch (inputData.charAt(0)) {
		case 'A':
			CapCom.println(q.toString());
			CapCom.println(q.format("-- Question Data --\nID:\t<0>\nProb:\t<1>\nAns:\t<2>\nToken:\t<3>"));
			break;
		case 'B':
			// split(" ") breaks on every single space, so "a  b" gives three parts with an empty
			// one in the middle.
			CapCom.println(Question.fillTemplate(asString(0), asString(1).split(" ")));
			break;
		case 'C':
			CapCom.println("STANDARD: " + q.format("<0> <3> <1> <3> <2>"));
			CapCom.println("PROPERTIES:\n" + q.format("Q<0>.P = <1> \nQ<0>.A = <2>"));
			CapCom.println("VELOCITY:\n" + q.format("Q<0>_P = <1> \nQ<0>_A = <2>"));
			break;
		case 'D':
			q.setEscapeXML(asBoolean(3));
			CapCom.println(q.toXML());
			break;
		case 'E':
			// asInt yields 0 when par.0 is not an integer, so 0 is converted then.
			CapCom.println("As letter: " + Question.numberToLetter(asInt(0)));
			break;
		case 'F':
			CapCom.println("Version code: \t" + Question.formatVCode(asString(0)));
			break;
		case 'G':
			Question temp = new Question();
			temp.setFormat("Q<0>.P = <1> \nQ<0>.A = <2>");   // making life easy...
			// setClicker and setIDFormat are static, so these values hold for every Question that
			// follows until something sets them again.
			Question.setClicker(0);    // Just in case it was on in another demo...
			Question.setIDFormat("Q <0> <1> <2>");
			test.addBlock("Text block meant for the Problem part only!\nPrimarily meant for title and instructions.\n");
			// The same temp object is refilled by setData and then click() before each add, with
			// null passed as the first argument each time.
			test.add(temp.setData(null, "Is this the first question?", "This is the first question.").click());
			test.addLine("This is a literal line inserted into the test Problem and Answer.\n");
			test.add(temp.setData(null, "Who\'s on second?", "Who\'s on first, What\'s on second.").click());
			test.addGraphMark("GRAPH_MARK: Insert cool graph here.");
			test.add(temp.setData(null, "I dunno?", "THIRD BASE!!").click());
			test.addNote("This should appear on the Answer Key after the last answer.");
			test.addPageBreak();
			CapCom.println(test.toString());
			break;
		case 'H':
			Question temp1 = new Question();
			temp1.setFormat("Q<0>.P = <1> \nQ<0>.A = <2>");   // making life easy...
			Question.setClicker(0);    // Just in case it was on in another demo...
			Question.setIDFormat("Q <0> <1> <2>");
			test.add(temp1.setData(null, "Is this the first question?", "This is the first question.").click());
			test.addLine("This is a literal line inserted into the test.\n");
			test.add(temp1.setData(null, "Who\'s on second?", "Who\'s on first, What\'s on second.").click());
			test.addBlock("This is a BLOCK.\nNot so different from a line, except in philosophy.\n");
			test.add(temp1.setData(null, "I dunno?", "THIRD BASE!!").click());
			test.addNote("This should appear on the Answer Key after the last answer.");
			test.addPageBreak();
			CapCom.println(test.toXML());
			break;
		case 'I':
			String tmp = "- - Templating - -\nFavorite food:\t${par.1} with plenty of ${par.2}\n"+
			   "Favorite song:\t${par.3} by ${par.4}\nVersion:\t${par.5}\nToday is:\t@{date} at @{time}\nTimestamp:\t@{timestamp}";
			// When b.0 is true the template prints as written; otherwise it goes with the par.N
			// copy to MathTestFormatter.fillTemplate.
			String res = asBoolean(0) ? tmp : MathTestFormatter.fillTemplate(tmp, paras);
			CapCom.println(res);
			break;
		case 'J':
			// Clearing means the sample text replaces whatever was typed. The properties that
			// eatPizza loaded above are not reloaded.
			clearParams();
			// _addToPizza appends only text that Question.validString accepts; each piece carries
			// its own newlines.
			_addToPizza("@@ This is a comment. It doesn't appear in the output.\n@B MTestParser Sample Test\n@LI. First Test Section\n");
			_addToPizza("@I I<1>\n@F<0>. <1> @@ <0>. <2>\nIs this a question? @@ First section, first question!\nSecond question?@@Second indeed!\n@GCool Graph #1\n");
			_addToPizza("@L II. Second Test Section.\n@NSecond section of the answer key, too.\n@C 0\n");
			_addToPizza("@I II<2>\nSecond section, first question? @@ Section 2, Question 1.\n@P");
			CapCom.println("Test data entered. Now choose selection 'K' to parse and print it.");
			break;
		case 'K':
			// The MTest is given to a new parser, which parses getRawPizza. formatTest then runs
			// on the result, and CapCom.processMathObject processes it before it is printed.
			test.setLineSeparator("\n");   // Just easier for this demo
			CapCom.println(CapCom.processMathObject(new MTestParser().setMTest(test).parse(getRawPizza())
					.formatTest()).toString());
			break;
	}
}

}
