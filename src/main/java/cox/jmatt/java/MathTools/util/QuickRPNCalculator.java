/*
 * An AWT panel for RPN calculations: each entry typed in the bottom field is passed to
 * MathEngine.parseRPN, and the entry and its result are appended to the display. Every button and
 * the field send events to actionPerformed, which picks the action by event source. The sCalc
 * field carries the last entry between calculate and the Mem button.
 */
package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.MathEngine;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * this is a panel that contains an RPN
 * calculator with a display, an entry field
 * and control buttons.
 * 
 */
public class QuickRPNCalculator
	extends Panel
	implements ActionListener
{
    private Checkbox cbxFloat= new Checkbox("Float");
    private TextArea txaDisplay = new TextArea(10,40);
    private TextField txfCalcBar = new TextField();
    private Button btnGo = new Button("Calc"),
      btnClear = new Button("Clear"),
      btnHelp,
      btnMem = new Button("Mem");
    /**
     * Last submitted entry, empty until the first calculation; Mem copies it back into the entry
     * field.
     */
    private String sCalc;
	
	public QuickRPNCalculator()
	{
		btnHelp = new Button(" ? ");
		setLayout(new BorderLayout());
		add(new Label("Quick RPN Calculator", 
				Label.CENTER), BorderLayout.NORTH);

		add(txaDisplay, BorderLayout.CENTER);

		Panel pnlR = new Panel(new GridLayout(0,1));
		btnHelp.addActionListener(this);
		pnlR.add(btnHelp);
		btnClear.addActionListener(this);
		pnlR.add(btnClear);
		pnlR.add(cbxFloat);
		btnMem.addActionListener(this);
		pnlR.add(btnMem);
		btnGo.addActionListener(this);
		pnlR.add(btnGo);
		add(pnlR, BorderLayout.EAST);

		// Pressing Enter in the field fires an event whose source is the field, which falls to the
		// final branch in actionPerformed and so calculates like Calc.
		txfCalcBar.addActionListener(this);
		Panel pnlN = new Panel(new BorderLayout());
		pnlN.add(new Label("> > >"), BorderLayout.WEST);
		pnlN.add(new Label("< < <"), BorderLayout.EAST);
		pnlN.add(txfCalcBar, BorderLayout.CENTER);

		add(pnlN, BorderLayout.SOUTH);
		sCalc = "";
	}


	public void calculate() {

	    sCalc = "" + txfCalcBar.getText();

	    // A '.' anywhere turns Float on, and it stays on for later entries until unchecked by
	    // hand; "1.5 2 +" sets it.
	    if (sCalc.indexOf(".") > -1)
	    {
	    	cbxFloat.setState(true);
	    
	    }
	    txfCalcBar.setText("");
	    // In Float mode the entry goes to parseRPN prefixed with ". ", so "2 3 +" is sent as ". 2
	    // 3 +"; the display still shows the entry without the prefix.
	    txaDisplay.append(">> " + sCalc + "\n" +
	    				  MathEngine.parseRPN(
				((cbxFloat.getState()) ? ". " : "") +
	    				sCalc) + "\n");
	  }



  public void showHelp() {
    txaDisplay.append("Calculator Help\nThe calculation entry field is below this display.\n" +
				   "Enter a calculation in RPN format:\n");
    txaDisplay.append("For example: '2+3*4' would be entered as '2 3 4 * +'.\n\n" +
		      "[Calc] performs the calculation.\n" +
		      "[Clear] clears the display\n");
    txaDisplay.append("[Mem] recalls the last calculation entered into the calc field.\n" +
		      "[]Float enables floating-point mode.\n");
  }

  public void clearDisplay() {
    txaDisplay.setText(""); 
  }

@Override
public void actionPerformed(ActionEvent evt)
{
    if (evt.getSource() == btnClear)
    	clearDisplay();
    else if (evt.getSource() == btnHelp)
    	showHelp();
    else if (evt.getSource() == btnMem)
    	txfCalcBar.setText(sCalc);
    else // what is left assume to be Calc button
    	calculate();
    
}


}
