package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.util.MMatrixBuilder;

import java.text.NumberFormat;
import java.util.Arrays;

/**
 * A class to allow for easier manipulation of matricies.  Only does
 * rudimentary manipulations.
 */
public class MMatrix {
  /**
   * Shared by every matrix; each instance copies it into myNFormat only when it is constructed.
   */
  private static NumberFormat DEFAULT_NUMBER_FORMAT = null;
  /**
   * Read once at construction, so a later setDefaultNumberFormat leaves existing matrices
   * unchanged. Results of add, subtract, multiply and transpose get this default, not the source
   * matrix's own format.
   */
  private NumberFormat myNFormat = DEFAULT_NUMBER_FORMAT;
  int myRows = 1;
  int myCols = 1;
  /**
   * Until data is supplied, a matrix is the 1x1 zero matrix.
   */
  double[][] myCoefs = { {0.0} };
  String[] myVars = { "x0" };
  /**
   * These LaTeX settings and defaultRelation are static, so changing them affects every matrix.
   */
  private static String theLatexEnv = "tabular";
  private static String theLatexEndEnv = "tabular";
  private static String theLatexOptions = null;
  private static String defaultRelation = " = ";
  private static boolean enableColSpec = true;
  
  /**
   * Default constructor
   */
  public MMatrix() {}
  
  /**
   * An alternate constructor for quickly assigning the coefficient matrix
   * 
   * @param coefs
   *          The double[][] array of coefficients that makes up this matrix.
   *          All row-amounts should be equal.
   */
  public MMatrix(double[][] coefs){
    myCoefs = MMatrixBuilder.smoothCopy(coefs);
    myRows = myCoefs.length;
    // The column count comes from the first row only.
    myCols = myCoefs[0].length;
  }
  
  /**
   * An alternate constructor to make a copy of an MMatrix
   * 
   * @param theOther
   *          The previously existing MMatrix to copy in to the newly
   *          constructed one
   */
  public MMatrix(MMatrix theOther){
    // A null source leaves the default 1x1 zero matrix.
    if(theOther != null){
      this.myCoefs = theOther.elements();
      this.myRows = theOther.rows();
      this.myCols = theOther.columns();
    }
  }
  
  /**
   * A private constructor for processing internal data and maintaining encapsulation
   */
  private MMatrix(double[][] coefs,int chgRow, int chgCol, double chgVal){
    // Every caller in this class passes -1, -1. The resulting out-of-range exception is swallowed,
    // so the array is wrapped unchanged.
    try{
      coefs[chgRow][chgCol] = chgVal;
    } catch (Exception e){}
    // The array is kept as given, so callers must pass an array nothing else holds.
    this.myCoefs = coefs;
    this.myRows = myCoefs.length;
    this.myCols = myCoefs[0].length;
  }

  /**
   * A static version of the newMMatrix(String) method
   *
   * @param data The data to be interpreted to get the array
   * @see #newMMatrix(String)
   */
  public static MMatrix createMMatrix(String data){
    return MMatrixBuilder.createMMatrix(data, ";", ",");
  }

  /**
   * Instance version of {@link #createMMatrix(String)}, to complement
   * {@link #getZero()}
   *
   * @param data The data to be interpreted to get the array
   * @see #createMMatrix(String)
   */
  public MMatrix newMMatrix(String data){
    return MMatrixBuilder.createMMatrix(data, ";", ",");
  }

  /**
   * The default ELEMENT that is used to define zero for this type of matrix.
   */
  public static final double[][] ZERO(){
    double[][] theZero = new double[1][1];
    theZero[0][0] = 0;
    return theZero;
  }

  /**
   * A method to return the array that this class considers zero.  This
   * is for inheritance purposes, since the static method {@link
   * #ZERO()} is not overridden
   *
   *@see #ZERO()
   */
  public double[][] getZero(){
    return ZERO();
  }
  
  /**
   * A getDimension method to return the number of rows (element by elements)
   * in the matrix.
   */
  public int rows(){
    return this.myRows;
  }
  
  /**
   * A method to return the number of columns in the coefficient matrix
   */
  public int columns(){
    return this.myCols;
  }
  
  /**
   * A method to return a copy of the element matrix
   */
  public double[][] elements(){
    return MMatrixBuilder.smoothCopy(this.myCoefs);
  }
  
  /**
   * A method to return the order (also known as "size") of the matrix in the standard way
   * rows by columns - does not check if matrix is square or not
   */
  public String order(){
    return "" + this.rows() + "x" + this.columns();
  }
  
  /**
   * Adds this matrix to another
   * 
   * @return The sum of these two matricies
   */
  public MMatrix add(MMatrix other){
    // A null operand yields a copy of this matrix rather than an error.
    if(other == null)
      return new MMatrix(this.elements(), -1, -1, 0);
    
    // Mismatched sizes return the 1x1 zero matrix instead of throwing.
    if((this.myRows != other.rows()) || 
        (this.myCols != other.columns()))
      return new MMatrix(ZERO(), -1, -1, 0);
    
    double[][] theOtherMatrix = other.elements();
    
    double[][] newElements = new double[myRows][myCols];
    
    for(int i = 0; i < this.myRows; i++){
      for(int j = 0; j < this.myCols; j++){
        newElements[i][j] = this.myCoefs[i][j] +
          theOtherMatrix[i][j];
      }
    }

    return new MMatrix(newElements, -1, -1, 0);
  }
  
  /**
   * Subtracts a matrix from this one
   */
  public MMatrix subtract(MMatrix other){
    // A null operand yields a copy of this matrix.
    if(other == null)
      return new MMatrix(this.elements(), -1, -1, 0);
    
    // Mismatched sizes return the 1x1 zero matrix instead of throwing.
    if((this.myRows != other.rows()) || 
        (this.myCols != other.columns()))
      return new MMatrix(ZERO(), -1, -1, 0);
    
    double[][] theOtherMatrix = other.elements();
    
    double[][] newElements = new double[myRows][myCols];
    
    for(int i = 0; i < this.myRows; i++){
      for(int j = 0; j < this.myCols; j++){
        newElements[i][j] = this.myCoefs[i][j] -
          theOtherMatrix[i][j];
      }
    }

    return new MMatrix(newElements, -1, -1, 0);
  }
  
  /**
   * Checks to see if this matrix is able to multiply another, then performs the
   * multiplication if the dimensions are compatible, and returns the
   * MMatrix(ZERO) if not compatible
   * 
   * @return Multiplies this matrix by another if able
   */
  public MMatrix multiply(MMatrix theOther){
    if(theOther == null)
      return new MMatrix(this.elements(), -1, -1, 0);
    
    // The result is rows x theOther.columns(); for example, 2x3 times 3x4 gives 2x4. When columns
    // and rows do not line up, the result is the 1x1 zero matrix.
    if(this.myCols != theOther.rows())
      return new MMatrix(ZERO(), -1, -1, 0);
    
    int cols = theOther.columns();
    double[][] theOtherMatrix = theOther.elements();
    // The += below relies on every entry starting at zero.
    double[][] newElements = MMatrixBuilder.createArray(myRows, cols, 0);
    
    for(int i = 0; i < myRows; i++){
      for(int j = 0; j < cols; j++){
        for(int k = 0; k < myCols; k++){
          newElements[i][j] += myCoefs[i][k] *
            theOtherMatrix[k][j];
        }
      }
    }
    return new MMatrix(newElements, -1, -1, 0);
  }
  
  /**
   * Scales the matrix by a certain amount.  Passing a (-1) will negate the matrix elements
   */
  public MMatrix multiply(double scale){
    double[][] newElements = new double[myRows][myCols];
    for(int i = 0; i < myRows; i++){
      for(int j = 0; j < myCols; j++){
        newElements[i][j] = scale * this.myCoefs[i][j];
      }
    }
    return new MMatrix(newElements, -1, -1, 0);
  }
  
  /**
   * A method to return the determinant of the matrix.  Also often returns NaN
   * if the matrix is not a square matrix.
   */
  public double determinant(){
    return determinant(this.myCoefs);
  }
  
  /**
   * Recursively produces the determinant of the matrix by cofactor expansion
   * along the items in the first column
   * 
   * @returns The value for either the determinant or the cofactor of the matrix
   */
  private double determinant(double[][] matrix){
    // A 0-row matrix falls through to the loop, which never runs, so it gives 0.
    double det = 0;
    try{
      if(matrix.length == 1){
        det = matrix[0][0];
      }
      else if(matrix.length == 2){
        det = matrix[0][0] * matrix[1][1] - matrix[0][1] * matrix[1][0];
      }
      else{
        // Cofactor expansion down column 0 recurses on minors, so time grows factorially with
        // size.
        for(int row = 0; row < matrix.length; row++){
          // The sign alternates by row: row 0 adds, row 1 subtracts, row 2 adds.
          det += Math.pow(-1,row) * matrix[row][0] * this.determinant(_minor(matrix, row, 0));
        }
      }
    }catch(Exception e){
      // Any exception, for instance from a ragged or non-square array, is turned into NaN.
      CapCom.debug("Determinant Error",e);
      return Double.NaN;
    }
    return det;
  }
  
  /**
   * Returns a 2d array of coefficients for an element of a matrix,
   * basically performing a row and column deletion for a given position of the
   * matrix
   * 
   * @param element
   *          The actual coefficients of the matrix
   * @param row_del
   *          The row you wish to delete - in standard order starting at 0
   * @param col_del
   *          The column you wish to delete - in standard order starting at 0
   */
  private double[][] _minor(double[][] element, int row_del, int col_del){
    double[][] min = null;
    // Both dimensions come from the row count, so the input must be square. A 3x3 input with row 0
    // and column 0 deleted gives the 2x2 block of rows 1-2 and columns 1-2.
    int len = element.length - 1;
    // x is the next row of min to fill; y is the next column within that row.
    int x = 0;
    min = new double[len][];
    
    int y = 0;
    for(int i = 0; i < element.length; i++){
      if(i != row_del){
        min[x] = new double[len];
        y = 0;
        for(int j = 0; j < element.length; j++){
          if(j != col_del){
            min[x][y] = element[i][j];
            y++;
          }
        }x++;
      }
    }
    return min;
  }
  
  /**
   * Returns a transposed verison of the current matrix.  Changes rows and columns
   */
  public MMatrix transpose(){
    return new MMatrix(MMatrixBuilder.transposeArray(this.elements()));
  }
  
  /**
   * Returns a string representation of the matrix given the separation of rows
   * and columns required
   * 
   * @param rowSep
   *          The separator that appears between rows of the matrix object.
   * @param colSep
   *          The separator that appears between columns of the matrix object.
   */
  public String toString(String rowSep, String colSep){
    StringBuffer theReturn = new StringBuffer();

    // The defaults are the same separators that createMMatrix passes to the builder.
    rowSep = (rowSep != null ? rowSep : ";");
    colSep = (colSep != null ? colSep : ",");
    
    for(int i = 0; i < myCoefs.length; i++){
      for(int j = 0; j < myCoefs[i].length; j++){
        theReturn.append(myCoefs[i][j]);
        if(j < myCoefs[i].length - 1)
          theReturn.append(colSep);
      }
      if(i < myCoefs.length - 1)
        theReturn.append(rowSep);
    }
    
    return theReturn.toString();
  }

  /**
   * Returns the XML version of this object.
   *
   * @param id The value to use for the "id" parameter
   */
  public String toXML(String id){
    StringBuffer theReturn = new StringBuffer("<MMatrix ");

    if(Question.validString(id))
      theReturn.append("id=\"").append(id).append("\" ");
    
    theReturn.append("data=\"").append(this.toString(";",",")).append("\" />");

    return theReturn.toString();
  }
  
  /**
   * Returns the debug version of the MMatrix
   */
  public String toString(){
    StringBuffer theReturn = new StringBuffer("MMatrix(\"");
    
    theReturn.append(this.toString(null,null)).append("\")");
    
    return theReturn.toString();
  }
  
  /**
   * Associates variables to the system for display purposes.  Pass a white-space
   * delimited string to associate.  Positions that are not given keep the
   * default "x#" name
   */
  public MMatrix setVariables(String vars){
    if(!Question.validString(vars))
      vars = "x0";
    
    // The string is split on single spaces, so consecutive spaces produce empty names.
    String[] tmpVars = vars.split(" ");
    
    // Names beyond the column count are dropped; for example, with 3 columns, "a b" gives a, b,
    // x2.
    int stop = Math.min(tmpVars.length, this.myCols);
    
    this.myVars = new String[this.myCols];
    
    for(int i = 0; i < this.myCols; i++)
      this.myVars[i] = "x" + i;
    
    for(int i = 0; i < stop; i++)
      this.myVars[i] = tmpVars[i];
    
    return this;
  }
  
  /**
   * Multiplies this matrix by the elements of the string passed, as a
   * white-space delimited String.  If the string produces an array of the
   * wrong size, it will be extended as 0's and shrunk to fit the correct size.
   */
  public double[] evaluate(String idBy){
    if(!Question.validString(idBy))
      idBy = "0";
    
    // The loop at line 418 reads fmBy[0..myCols-1], so this must return at least myCols entries.
    String[] tmpId = MathEngine.spill(idBy, " ", this.myCols, "0.0");
    
    double[] fmBy = new double[tmpId.length];
    
    for(int i = 0; i < fmBy.length; i++){
      try{
        // An entry that fails to parse stays 0 and is logged.
        fmBy[i] = Double.parseDouble(tmpId[i]);
      } catch (Exception e){
        CapCom.debug("Error parsing double: " + tmpId[i], e);
      }
    }
    
    double[] retNum = new double[this.myRows];
    
    Arrays.fill(retNum, 0);
    
    // This is the matrix times a column vector. For example, [[1,2],[3,4]] with "5 6" gives [17,
    // 39].
    for(int i = 0; i < this.myRows; i++){
      for(int j = 0; j < this.myCols; j++){
        retNum[i] += this.myCoefs[i][j] * fmBy[j];
      }
    }
    
    return retNum;
  }
  
  public double[] evaluate(Number[] idBy){
    double[] retVal = new double[this.myCoefs.length];
    double[] setBy = new double[this.myCoefs[0].length];
    Arrays.fill(retVal, 0);
    Arrays.fill(setBy, 0);
    
    // A null array acts as all zeros. Null entries count as 0, missing entries are 0, and extra
    // entries are ignored.
    if(idBy != null){
      int min = Math.min(setBy.length, idBy.length);
      for(int i = 0; i < min; i++)
        setBy[i] = (idBy[i] == null ? 0 : idBy[i].doubleValue());
    }
    for(int i = 0; i < this.myCoefs.length; i++){
      for(int j = 0; j < this.myCoefs[i].length; j++){
        retVal[i] += myCoefs[i][j] * setBy[j];
      }
    }
    
    return retVal;
  }
  
  /**
   * 
   * Returns a string representation of the current matrix.  The variable fills
   * in the proper labels of the matrix, and the evaluation fills the rows after
   * the equals (=) sign in a pretty manner.
   * 
   * @param evalArray
   *          The double array you want to associate with the equals part of the equations.
   *          Doesn't need to match the number of variables, won't crash if it doesn't
   * @param rowDelim
   *          The delimiter between rows of the matrix
   * @param colDelim
   *          The delimiter between columns of the matrix
   * @param vars
   *          The string that holds the variables - optional.  Missing
   *          variables are shown as "x#"
   * @param rowRel
   *          A string array of the relationship between the left and right sides
   *          of each row.  Uses the default relation for any missing entries.
   * @param rowEnd
   *          Defines what happens after the last column, before the second half
   *          of the matrix is shown.  By default, nothing delimits the two.
   */
  public String format(double[] evalArray, String rowDelim, String colDelim, String[] vars, String[] rowRel,
      String rowEnd, String begin, String end){
                       
    // Passing either vars or rowRel switches to equation layout. Otherwise a plain grid is
    // produced.
    boolean isMath = (vars != null || rowRel != null);
    
    begin = (begin == null ? "" : begin);
    
    end = (end == null ? "" : end);
    
    rowEnd = (rowEnd == null ? "" : rowEnd);
    
    colDelim = (colDelim == null ? "," : colDelim);
    
    rowDelim = (rowDelim == null ? ";" : rowDelim);
    
    StringBuffer theReturn = new StringBuffer(begin);
    
    if(evalArray == null)
      evalArray = new double[0];
    
    String[] evalStrings = new String[this.myCoefs.length];
    
    String[] equations = new String[0]; 
    String[] equals = new String[0];
    
    //Fill eval strings with empty strings first
    for(int i = 0; i < evalStrings.length; i++)
      evalStrings[i] = "";
    
    //Fill eval strings with appropriate numbers
    for(int i = 0; i < evalArray.length && i < evalStrings.length; i++)
      evalStrings[i] = (myNFormat == null ? "" + evalArray[i] :
        myNFormat.format(evalArray[i]));
    
    if(isMath){
      if(vars == null)
        vars = new String[0];
      
      //Prepare equations strings
      equations = new String[this.myCoefs[0].length];
      for(int i = 0; i < this.myCoefs[0].length; i++)
        equations[i] = (i < vars.length ? vars[i] : "x" + i);
      
      if(rowRel == null)
        rowRel = new String[0];
      
      //Prepare equals strings
      equals = new String[this.myCoefs.length];
      for(int i = 0; i < this.myCoefs.length; i++)
        equals[i] = (i < rowRel.length ? rowRel[i] : defaultRelation);
      
      int len = this.myCoefs.length;
      
      for(int i = 0; i < len; i++){
        // Only the first term's sign is written here; later signs come from the look-ahead at line
        // 534, and magnitudes are printed with Math.abs. For example, row {2,-3} with vars x,y,
        // colDelim "" and eval 5.0 gives "2.0x - 3.0y = 5.0".
        theReturn.append(this.myCoefs[i][0] < 0 ? "- " : "");
        for(int j = 0; j < this.myCoefs[i].length; j++){
          
          // A zero coefficient prints no term, but its delimiter is still written.
          if(this.myCoefs[i][j] != 0)
            theReturn.append(myNFormat == null ? 
                  Math.abs(this.myCoefs[i][j]) :
                  myNFormat.format(Math.abs(this.myCoefs[i][j])))
                .append(equations[j]);
          
          if(j < this.myCoefs[i].length - 1){
            theReturn.append(colDelim);
            
            // The sign of the next coefficient decides the operator; zero adds none.
            switch((int)Math.signum(this.myCoefs[i][j+1])){
              case -1:
                theReturn.append(" - ");
                break;
              case 1:
                theReturn.append(" + ");
                break;
              default :
            }
            
          }
        }
        theReturn.append(equals[i]);
        theReturn.append(evalStrings[i]);
        
        if(i < len - 1)
          theReturn.append(rowDelim);

      }
    }
    else{
      //Only becomes double spills, easier to manipulate numbers if they are
      //in terms of a variable.
      for(int i = 0; i < this.myCoefs.length; i++){
        for(int j = 0; j < this.myCoefs[i].length; j++){
          theReturn.append(myNFormat == null ? 
              this.myCoefs[i][j] : myNFormat.format(this.myCoefs[i][j]));
          
          if(j < this.myCoefs[i].length - 1)
            theReturn.append(colDelim);
        }
        
        // rowEnd separates the coefficients from the evaluated value.
        theReturn.append(rowEnd)
          .append(evalStrings[i]);
        
        if(i < this.myCoefs.length - 1)
          theReturn.append(rowDelim);
      }
    }
    
    theReturn.append(end);
    
    return theReturn.toString();
  }
  
  /**
   * Returns a simple, elemental evaluation of the matrix, delimited by column then row
   */
  public String formatMatrix(String rowDelim, String colDelim, String beginStr, String endStr){
    StringBuffer theReturn = new StringBuffer();
    
    // Unlike toString, these defaults are a newline and a space, and they also replace any
    // delimiter that Question.validString rejects.
    rowDelim = (Question.validString(rowDelim) ? rowDelim : "\n");
    
    colDelim = (Question.validString(colDelim) ? colDelim : " ");
    
    if(Question.validString(beginStr))
      theReturn.append(beginStr);
    
    for(int i = 0; i < this.myCoefs.length; i++){
      for(int j = 0; j < this.myCoefs[i].length; j++){
        theReturn.append(myNFormat == null ? 
            this.myCoefs[i][j] : myNFormat.format(this.myCoefs[i][j]));
        if(j < this.myCoefs[i].length - 1)
          theReturn.append(colDelim);
      }
      if(i < this.myCoefs.length - 1)theReturn.append(rowDelim);
    }
    
    if(Question.validString(endStr))
      theReturn.append(endStr);
    
    return theReturn.toString();
  }
  
  public void setNumberFormat(NumberFormat numberFormat){
    // Null falls back to the plain double text.
    this.myNFormat = numberFormat;
  }
  
  public static void setDefaultNumberFormat(NumberFormat defaultNumberFormat){
    DEFAULT_NUMBER_FORMAT = defaultNumberFormat;
  }

  /**
   * Instance-based version of {@link #setDefaultNumberFormat(NumberFormat)}
   * 
   * @see #setDefaultNumberFormat(NumberFormat)
   */
  public void setNewDefaultNumberFormat(NumberFormat defaultNumberFormat){
    setDefaultNumberFormat(defaultNumberFormat);
  }
  
  public String toMathML(String beginDelim, String endDelim){
    StringBuffer theReturn = new StringBuffer();
    
    // The <mrow> wrapper is added only when at least one delimiter is present, and it is closed
    // under the same condition.
    if(Question.validString(beginDelim) || Question.validString(endDelim))
      theReturn.append("<mrow>");
    
    if(Question.validString(beginDelim))
      theReturn.append(MathXML.parseMathML(beginDelim)).append("\n");
    
    theReturn.append("<mtable>\n");

    for(int x = 0; x < myRows; x++){
      theReturn.append("  <mtr> ");
      
      for(int y = 0; y < myCols; y++){
        theReturn.append("<mtd><mn>")
          .append(myNFormat == null ? myCoefs[x][y] :
            myNFormat.format(myCoefs[x][y]))
            .append("</mn></mtd>");
      }
      
      theReturn.append(" </mtr>\n");
    }

    theReturn.append("</mtable>\n");
    
    if(Question.validString(endDelim))
      theReturn.append(MathXML.parseMathML(endDelim));
    
    if(Question.validString(beginDelim) || Question.validString(endDelim))
      theReturn.append("</mrow>\n");

    return theReturn.toString();
  }
  
  public String toMathML(){
    return this.toMathML("[","]");
  }
  
  public static void setLatexEnvironment(String theEnv, boolean cSpec, String options){
    theLatexEnv = (Question.validString(theEnv) ? theEnv : "tabular");
    
    theLatexEndEnv = theLatexEnv;
    
    // Text after the first "}" is kept in the begin line only, which lets callers add extra
    // arguments there. For example, "array}{r" ends with \end{array}.
    if(theLatexEndEnv.indexOf("}") > -1)
      theLatexEndEnv = theLatexEndEnv.substring(0,
          theLatexEndEnv.indexOf("}"));

    enableColSpec = cSpec;
    
    theLatexOptions = options;
  }

  public void setNewLatexEnvironment(String theEnv, boolean cSpec, String options){
    setLatexEnvironment(theEnv,cSpec,options);
  }
  
  public String toLatex(double[] rightSide, String[] vars, String[] rowRelation){
    String rowDel = "\\\\\n";
    String colDel = " & ";
    String rowEnd = null;
    String begin = "\\begin";
    String end = "\n\\end{" + theLatexEndEnv + "}\n";
    
    StringBuffer tmpBegin = new StringBuffer(begin);
    
    tmpBegin.append("{").append(theLatexEnv).append("}");
    
    if(Question.validString(theLatexOptions))
      tmpBegin.append("[").append(theLatexOptions).append("]");
    
    if(enableColSpec){
      tmpBegin.append("{");
      
      // One "c" per column; 3 columns give "{ccc".
      for(int i = 0; i < myCols; i++)
        tmpBegin.append("c");
    }
      
    if(rightSide != null){
      // With vars or relations, terms are written inline, so columns are separated by spaces, not
      // &.
      if(vars != null || rowRelation != null){
        colDel = " ";
      } else {
        
        // An augmented matrix gets a ruled extra column, and rowEnd places the right-hand value in
        // it. For example, 2x2 gives "\begin{tabular}{cc|c}".
        if(enableColSpec)
          tmpBegin.append("|c");
        rowEnd = " & ";
      }
    }
    
    if(enableColSpec)
      tmpBegin.append("}");
    tmpBegin.append("\n");
    
    // format reads this static field, so it is set just for this call and reset afterwards.
    defaultRelation = "&=&";
    
    String theReturn = this.format(rightSide, rowDel, colDel, vars, rowRelation,
                                   rowEnd, tmpBegin.toString(), end);
    
    defaultRelation = " = ";
    
    return theReturn;
  }
}
