package cox.jmatt.java.MathTools.demo.gpgdemo;

import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.demo.GPGenerator;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.markup.svg.SVGTag;

import java.awt.Label;
import java.awt.TextField;
import java.util.Properties;

/**
 * Grid of horizontal lines spreading up and down from a centerline, with the vertical spacing
 * shrinking by a scale factor as it moves away, plus evenly spaced vertical lines. The centerline
 * is labelled 100 and the labels count up above it and down below it.
 */
public class BPSPanel extends GraphPanel {
   /********************************************************************************
         * Holds the pen to draw horizontal lines with.
         */
        private TextField txfLinePen = null;

        /********************************************************************************
         * Holds the pen to draw vertical lines with.
         */
        private TextField txfVerticalPen = null;

        /********************************************************************************
         * Holds the pen to draw the text with
         */
        private TextField txfTextPen = null;

        /********************************************************************************
         * Holds the y position of the horizontal centerline.
         */
        private TextField txfCenterline = null;

        /********************************************************************************
         * Holds the vertical position where the graph will stop.
         */
        private TextField txfBottom = null;

        /********************************************************************************
         * Holds the horizontal spacing between the axises.
         */
        private TextField txfHSpace = null;

        /********************************************************************************
         * Holds the factor by which the vertical spacing changes.
         */
        private TextField txfVScale = null;

    /********************************************************************************
         * Holds the pen to draw the first vertical line with.
         */
        private TextField txfVerticalFirst = null;

        /********************************************************************************
         * Holds the initial vertical spacing between horizontal lines.
         */
        private TextField txfVSpace = null;

  /********************************************************************************
   * Initializes the state of this panel.
   */
  public BPSPanel(){
          build();
          // Registers this panel in GPickle only after build() has created every field, so
          // anything that looks it up there finds a complete panel.
          GPickle.gpgBPSPanel = this;
  }


           private void build(){
                   txfLinePen = new TextField("0");
       txfVerticalPen = new TextField("0");
       txfVerticalFirst = new TextField("0");
       txfCenterline = new TextField("550");
       txfBottom = new TextField("950");
       txfHSpace = new TextField("25");
       txfVScale = new TextField("0.7");
       txfVSpace = new TextField("40");

           setLayout(new java.awt.GridLayout(0,2));

           add(new Label("Horizontal spacing"));
           add(txfHSpace);

           add(new Label("Horizontal line pen"));
           add(txfLinePen);

           add(new Label("Horizontal centerline"));
           add(txfCenterline);

           add(new Label("Bottom limit"));
           add(txfBottom);

           add(new Label("Vertical line pen"));
           add(txfVerticalPen);

       add(new Label("First vertical pen"));
           add(txfVerticalFirst);

           add(new Label("Initial vertical space"));
           add(txfVSpace);

           add(new Label("Vertical scale factor"));
           add (txfVScale);
           }

     /**
      * Restores the same values build() starts with. Keep the two lists and the fallbacks in
      * eatPizza in step.
      */
     public void reset(){
          super.reset();
          txfLinePen.setText("0");
          txfVerticalPen.setText("0");
          txfVerticalFirst.setText("0");

          txfCenterline.setText("550");
          txfBottom.setText("950");

          txfHSpace.setText("25");
          txfVSpace.setText("40");
          txfVScale.setText("0.7");
  }


        /********************************************************************************
         * Does the actual drawing for this graph.
         */
        public void drawGraph(int top,int bottom,int left,int right,SVGTag t){
          // With no tag there is nothing to draw into, so none of the fields are read.
          if (t == null)
                return;

       MathDrawSVG mDraw  = GPGenerator.getMDraw();

                   double y,vSpaceCopy;
                   int i,linePen, vPen,vFirstPen,hSpace,n,centerline,bottomLimit,m;
                   double vScale, vSpace;

                   linePen = getPen(txfLinePen);
                   vPen = getPen(txfVerticalPen);
           vFirstPen = getPen(txfVerticalFirst);
                   hSpace  = asInt(txfHSpace.getText(),25,5,null);
                   centerline = asInt(txfCenterline.getText(),550,10,bottom);
                   vScale = asDouble(txfVScale.getText(),0.7,0.1,1.0);
                   vSpace = asDouble(txfVSpace.getText(),40.0,10.0,null);

                   // Lines are numbered in steps of 5. The first upper line is number 105, one
                   // vSpace above the centerline.
                   y = centerline - vSpace; // Draw first line upwards.
                   i = 1;
                   n = 5;
                   left += 10;
                   // The arguments are 550, 100 and the drawing's bottom, while reset() and
                   // eatPizza use 950 for this field.
                   bottomLimit = asInt(txfBottom.getText(),550,100,bottom);

                   // The text style has to be set before the first drawText. Labels are
                   // end-anchored at the left edge, so they end where the lines begin.
                   mDraw.setTextStyle(
                     mDraw.getTextPen().setFontSize(15.0).setTextAnchor('e').
                       setStroke("none").setFill("black").setStrokeWidth(1.0));

                   mDraw.setLinePen(linePen);
                   t.drawLine((double)left,(double)centerline,(double)right,(double)centerline);
                   t.drawText((double)left,(double)centerline + 5,"100");

                   // Stops at line 95 (label 190) or as soon as y reaches the top, whichever comes
                   // first. Only multiples of 10 get a label.
                   while (i != 0 && n < 100){
                           t.drawLine((double)left,y,(double)right,y);
                           if ((n % 10 ) == 0)
                                   t.drawText((double)left,y + 5,""+(100+n));

                           // Spacing shrinks right after lines 20 and 40 are drawn. With vSpace 40
                           // and scale 0.7 the lines fall at 510, 470, 430, 390 (120), then 28
                           // apart to 278 (140), then 19.6 apart.
                           if (n == 20 || n == 40)
                                   vSpace *= vScale;
                           y-= vSpace;
                           i = (y > top)?1:0;
                           n+= 5;
                   }
  // Now do the lower half.

  vSpaceCopy = vSpace = asDouble(txfVSpace.getText(),40.0,10.0,null);
  // vSpace was just re-read from the field because the upper half left it scaled down. Without
  // that, the lower half would start with the reduced spacing.
  y = centerline + vSpace;
  i = 1;
  m = 5;

  // Draws at most lines 5 to 70 below the centerline (labels 90 down to 30), and stops once y
  // reaches the bottom limit.
  while (i != 0 && m < 75){
                   t.drawLine((double)left,y,(double)right,y);
                   if ((m % 10 ) == 0)
        t.drawText((double)left,y + 5,""+(100-m));

          if (m == 20 || m == 40)
            vSpace *= vScale;
          y+= vSpace;
                   i = (y < bottomLimit)?1:0;
          m+= 5;
   }

   // Second shift: the horizontal lines and labels start 10 in from the original left, and the
   // vertical lines start 20 in.
   left += 10;

   // now the vertical lines.

   mDraw.setLinePen(vFirstPen);
   t.drawLine((double)left,(double)top,(double)left,(double)bottomLimit);

   mDraw.setLinePen(vPen);
   // y is reused here as an x coordinate. hSpace must stay positive or this loop never ends.
   y = left + hSpace;

   while (y < right){
          t.drawLine(y,(double)top,y,(double)bottomLimit);
          y += hSpace;
   }
   // The text style set above is shared by every text tag, so it is cleared for other papers.
   mDraw.setTextStyle(null);

        }


        /********************************************************************************
         * Allows other objects to manually change the default values of the horizontal
         * and vertical lines.
         * @param linePen The pen for the horizontal lines.
         * @param verticalPen The pen for the vertical lines.
         * @param firstPen The pen for the first vertical line.
         */
        public void setPens(int linePen,int verticalPen,int firstPen){
              txfLinePen.setText(""+linePen);

              txfVerticalPen.setText(""+verticalPen);

              txfVerticalFirst.setText("" + firstPen);
         }

         /********************************************************************************
          * Allows other objects to set the spacing values. Does no error checking.
          * @param horizontal The space between any two vertical lines.
          * @param initialVertical The initial space between horizontal lines.
          * @param vScale  The factor the vertical spacing is scaled by.
          */
          public void setSpacing(int horizontal,int initialVertical,double vScale){
                 txfHSpace.setText(""+horizontal);

               txfVSpace.setText(""+initialVertical);

              txfVScale.setText(""+vScale);
          }


          /********************************************************************************
           * Sets the location of the horizontal centerline and the lower limit of the chart.
           * @param centerline    The location of the centerline.
           * @param bottom        The lower vertical limit.
           */
          public void setLimits(int centerline,int bottom){
            txfCenterline.setText(""+centerline);
            txfBottom.setText(""+bottom);
          }


         /********************************************************************************
          * Returns this objects stored state.
          */
          public String toPizza(String saveAs){
          // The header starts with '#', so java.util.Properties treats it as a comment when the
          // text is loaded back.
          StringBuffer buffer = new StringBuffer("# BPSPanel configuration data.");

          // The prefix is normalized to end in one dot, the same way eatPizza does it, so saved
          // keys are found again under the same prefix.
          if (Question.validString(saveAs)) {
              if (!saveAs.endsWith("."))
                  saveAs += ".";
              buffer.append(" Prefix: ").append(saveAs);
          } else {
              saveAs = "";
          }

          buffer.append("\n");
          buffer.append(getKey(txfHSpace, saveAs, "bps.hSpace"));
          buffer.append(getKey(txfVSpace, saveAs, "bps.vSpace"));
          buffer.append(getKey(txfVScale, saveAs, "bps.verticalScale"));
          buffer.append(getKey(txfBottom, saveAs, "bps.bottomLimit"));
          buffer.append(getKey(txfCenterline, saveAs, "bps.centerline"));
          buffer.append(getKey(txfLinePen, saveAs, "bps.pen.horizontal"));
          buffer.append(getKey(txfVerticalPen, saveAs, "bps.pen.vertical"));
          buffer.append(getKey(txfVerticalFirst, saveAs, "bps.pen.verticalFirst"));

          return  buffer.toString();
          }


          /********************************************************************************
                 * Imports stored data into the panel.
                 */
                 public void eatPizza(Properties pizza, String eatAs){
        // A null or empty set leaves every field as it is, rather than resetting to defaults.
        if ((pizza == null) || (pizza.isEmpty()))
            return;

          if (Question.validString(eatAs)) {
              if (!eatAs.endsWith("."))
                  eatAs += ".";
          } else {
              eatAs = "";
          }

                      // Each fallback equals the value set by reset().
                      setKey(pizza, txfHSpace, eatAs, "bps.hSpace", "25");
                      setKey(pizza, txfVSpace, eatAs, "bps.vSpace", "40");
                      setKey(pizza, txfVScale, eatAs, "bps.verticalScale", "0.7");

          setKey(pizza, txfBottom, eatAs, "bps.bottomLimit", "950");
          setKey(pizza, txfCenterline, eatAs, "bps.centerline", "550");

                      setKey(pizza, txfLinePen, eatAs, "bps.pen.horizontal", "0");
          setKey(pizza, txfVerticalPen, eatAs, "bps.pen.vertical", "0");
          setKey(pizza, txfVerticalFirst, eatAs, "bps.pen.verticalFirst", "0");


                 }



}
