package cox.jmatt.java.MathTools.demo;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.Question;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.util.Properties;

/**
 * Exercises methods of the MathEngine class.
 *
 */
public class MathEnginePizza extends PizzaPanel {
   /**
    * Created in getNorthPanel; processGoButton needs that to have run first.
    */
   private Choice myPicker; // Selection box asking what method to demo




   /////////////////////////////////////////////////////////////////////////
   ///
   /// GUI Methods
   ///


   /**
    * References the Choice widget for the Test Method 
    * used to build north panel components.
    *
    * @return The north panel components of this class
    *
    */
   public Panel getNorthPanel() {
      myPicker = new Choice();

      Panel p = new Panel(new BorderLayout());
      p.add(new Label("MathEngine Test Pizza", Label.CENTER), BorderLayout.NORTH); 
      p.add(myPicker, BorderLayout.SOUTH);

      // The first letter of each entry picks the case in processGoButton, so it must stay first
      // and unique. i.N, d.N, s.N and b.N mean the value read by asInt, asDouble, asString or
      // asBoolean at index N.
      myPicker.add("A. Generate i.0 randoms. adjustRandom(d.1, d.2).");
      myPicker.add("B. i.0 randoms from [i.1, i.2); b.3 = true for nzRandom()");
      myPicker.add("C. setKnobs() on s.0");
      myPicker.add("D. splick(s.0, s.1)");
      myPicker.add("E. splickInt(s.0) + splickInt(s.1)");
      myPicker.add("F. parseRPN(s.0)");
      myPicker.add("G. createExpression() - s.0: Variable, s.1: Knobs, s.2: Template");
      myPicker.add("H. Print blines('par') then bread('par'), then blick('par').");
      myPicker.add("I. Demonstrate isoKnobs(s.0)");
      myPicker.add("J. Call arCat(splint(s.0), b.1, b.2) and print it.");
      myPicker.add("K. Call arCat(S.0 split on spaces, s.1, s.2, b.3");
      return p;
   }//getNorthPanel()




   /////////////////////////////////////////////////////////////////////////
   ///
   /// Functionality Methods
   ///


   /**
    * The "GO" or "RUN" button has been pressed and this method runs
    * the demo selected in the picker.
    * This method makes use of the as(String|Double|Int|Boolean)(n) methods.
    */
   public void processGoButton() {
      // The padding guarantees that charAt(0) exists.
      String M = myPicker.getSelectedItem()+"  ";
      Properties p = eatPizza();
      p.keys();

      // The pizza is stored through CapCom before any case runs.
      CapCom.setPizza(p);
   
      // Used various ways as called by MathEngine.
      int lc = 0, hc = 0;
      double d = 0.0;
      int knobs[];
      String sTemp = "";
      Question q;

      // A letter with no matching case does nothing. Case order does not matter (G comes before
      // F).
      switch (M.charAt(0)) {
         case 'A': // Gen random values
            MathEngine.adjustRandom(asDouble(1), asDouble(2));
            // asInt(0) is re-read on every pass. Values below .5 count as low; for example, 0.5
            // counts as high.
            for (int x = 0; x < asInt(0); x++) {
               d = MathEngine.random();
               CapCom.println(d + "");
               if (d < .5) lc ++;
               else        hc ++;
            }//end for
            CapCom.println("Low: " + lc + "\t\tHigh: " + hc);
            MathEngine.adjustRandom(1.0, 0.0);
            break;




         case 'B': // Gen random integer
            boolean boolNZR = asBoolean(3);

            int low = asInt(1), high = asInt(2);

            for (int x = 0; x < asInt(0); x++) {
               if (boolNZR) CapCom.println(MathEngine.nzRandom(low, high) + "");
               else         CapCom.println(MathEngine.random(low, high) + "");
            }//end for
            break;




         case 'C': // setKnobs
            knobs = MathEngine.setKnobs(asString(0));
            for (int x = 0; x < knobs.length; x++) {
               CapCom.println("Knob " + x + ": " + knobs[x]);
            }//end for
            break;




         case 'D': // splick
            CapCom.println(MathEngine.splick(asString(0),asString(1)));
            break;




         case 'E': // splickInt(s.0) + splickInt(s.1)
            CapCom.println("Sum: " + (MathEngine.splickInt(asString(0)) + MathEngine.splickInt(asString(1))));
            break;




         case 'G': q = MathEngine.createExpression(
                                 asString(0),     // Variable
                                 asString(1),     // Knobs
                                 asString(2));    // Template
            
            // The <0>, <1> and <2> placeholders are filled by Question.format.
            CapCom.println("Expression created\nQ.ID: " 
                          + q.setFormat("Q<0>.P = <1> \nQ<0>.A = <2>").format());
            break;




         case 'F': // parseRPN
            CapCom.println("Result: " + MathEngine.parseRPN(asString(0)));
            break;




         case 'H': // blines
            String[] lines = MathEngine.blines("par");
            CapCom.println("--- As individual lines ---");
            for (int x = 0; x < lines.length; x++) {
               CapCom.println("[" + x + "]= " + lines[x]);
            }//end for
            CapCom.println("--- As a block ---\n" + MathEngine.bread("par","<>"));
            CapCom.println("--- From blick()-ing ---\n" + MathEngine.blick("par"));
            break;




         case 'I': //isoKnobs
            sTemp = MathEngine.isoKnobs(asString(0));
            CapCom.println("First call: " + sTemp);
            // "First call" and "Result 0" show the same value. Each later result is isoKnobs
            // applied to the previous one.
            for (int x = 0; x < 5; x ++) {
               CapCom.println("Result " + x + ": " + sTemp);
               sTemp = MathEngine.isoKnobs(sTemp);
            }//end for
            break;




         // Both splint flags are fixed at false; only the arCat flags come from b.1 and b.2.
         case 'J': //arCat(splint(S.0));
            CapCom.println(
               MathEngine
               .arCat(Arithmetic
                      .splint(asString(0),
                              false,
                              false),
                    asBoolean(1), asBoolean(2)));
            break;




         case 'K': //arCat(S.0 split on spaces);
            // Splitting on a single space gives empty elements for runs of spaces; for example, "a
            // b" becomes {"a", "", "b"}.
            CapCom.println(
               "Concatenated: " 
               + MathEngine
               .arCat(asString(0).split(" "),
                      asNullString(1), asNullString(2), asBoolean(3)));
            break;




      }//end switch M.0
   }//processGoButton()




}//MathEnginePizza
