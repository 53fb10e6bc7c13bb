package cox.jmatt.java.MathTools.test;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StringReader;

/**
 * Parses a line-based test description into an
 * {@link MTest}.  Lines starting with '@' are
 * commands; all other lines are questions.
 */
public class MTestParser {

  /**
   * Static, so setAutoClick on any parser changes all parsers.
   */
  private static boolean autoClick = true;
  private MTest myTest = null;

  /**
   * Determines whether or not to
   * automatically increment the question clicker
   * after each parsed question.
   */
  public MTestParser setAutoClick(boolean auto) {
    autoClick = auto;
    return this;
  }

  public MTestParser setMTest(MTest test) {
    myTest = test;
    return this;
  }

  public MTestParser reset() {
    return setAutoClick(true).setMTest(null);
  }

  public MTest parse(String inputToParse) {
    return parseTest(inputToParse, false, false);
  } // parse

  public MTest parseFile(String fileName, boolean resource) {
    return parseTest(fileName, true, resource);
  } // parseFile

  private MTest parseTest(String toParse, boolean isFile, boolean fileResource) {
    // The test is created once and reused, and each parse appends to it until setMTest or reset
    // replaces it. Invalid input still returns this test, possibly new and empty.
    if (myTest == null)
      myTest = new MTest();
    if (!Question.validString(toParse))
      return myTest;

    String tempLine = null;
    BufferedReader theInput = null;
    try {
      // Set up input
      if (isFile) {
        if(fileResource) {
          // A missing resource gives a null stream, whose reader constructor throws. The catch
          // below then returns the test as it stands.
          theInput = new BufferedReader(new InputStreamReader(CapCom.getMathClassLoader().getResourceAsStream(toParse)));
        } else {
          theInput = new BufferedReader(new FileReader(toParse));
        }
      } else {
        theInput =
            new BufferedReader(new StringReader(toParse));
      }
      // Yes, I do mean = here
      while ((tempLine = theInput.readLine()) != null) {

        // Skip empty lines
        if (!Question.validString(tempLine)) {
          continue;
        } // if valid string

        // All disqualifiers passed, add 
        // two spaces so anyone can do the 
        // substring methods without headache
        tempLine = tempLine + "  ";
        // The padding keeps charAt(1) and substring(2) in range for a bare "@", which matches no
        // command and is skipped. Arguments keep the two trailing spaces, so "@lHi" adds the line
        // "Hi  ".
        if (tempLine.startsWith("@")) {
          switch (tempLine.charAt(1)) {

            // Graph mark, NO PREFIX WANTED
          case 'g':
          case 'G':
            myTest.addGraphMark(tempLine.substring(2));
            break;

            // Line, NO PREFIX WANTED
          case 'l':
          case 'L':
            myTest.addLine(tempLine.substring(2));
            break;
            // Block, NO PREFIX WANTED
          case 'b':
          case 'B':
            myTest.addBlock(tempLine.substring(2));
            break;

            // Note at end, NO PREFIX RECOMMENDED
          case 'n':
          case 'N':
            myTest.addNote(tempLine.substring(2));
            break;

            // Set the clicker as needed
          case 'c':
          case 'C':
            try {
              // A value that does not parse, e.g. "@cx", sets the clicker to 0 rather than leaving
              // it unchanged.
              int cTry = Integer.parseInt(tempLine.substring(2).trim());
              Question.setClicker(cTry);
            } catch (Exception ex) {
              Question.setClicker(0);
            }
            break;

            // Change ID's as needed
          case 'i':
          case 'I':
            Question.setIDFormat(tempLine.substring(2));
            break;

            // Allow formatting changes.  This requires a separator
          case 'f':
          case 'F':
            // Arguments are split on "@@", so "@fA@@B" passes {"A", "B  "}.
            Question.setDefaultFormat(tempLine.substring(2).split("@@"));
            break;

            // Add a page break 
          case 'p':
          case 'P':
            myTest.addPageBreak();
            break;
          } // switch
        } // if starts with @
        else {
          myTest.add(Question.parseQuestion(tempLine));

          // Check auto-increment
          if (autoClick) {
            Question.incrementClicker();
          } // auto-click
        } // else
      } // while
    } catch (Exception e) {
      // Any failure stops parsing, and the lines read so far stay in the test.
      CapCom.debug("MTestParser Exception", e);
    } finally {
      if (theInput != null) {
        try {
          theInput.close();
        } catch (Exception ce) {
          CapCom.debug("MTestParser Exception", ce);
        }
      }
    }
    return myTest;
  } // parseTest(String, boolean, boolean)

} // MTestParser
