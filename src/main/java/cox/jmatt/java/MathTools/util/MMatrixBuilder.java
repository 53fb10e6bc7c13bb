package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MMatrix;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.scrob.MMatrixBuilder_SCROB;

/**
 * Allows other classes to use convenient methods for creating and working with
 * matrices, particularly <code>MMatrix</code> objects.
 * 
 */
public class MMatrixBuilder {

   /**
    * ":" separates the rows and "," the columns, giving the 3x3 matrix with rows 1 2 3, 4 5 6 and
    * 7 8 9.
    */
   public static MMatrix TEST_MATRIX() {
      MMatrix m = createMMatrix("1,2,3:4,5,6:7,8,9",":", ",");
      m.setVariables("x y z");
      return m;
   }

   /* ==================== Regular Matrices ============================== */

   /**
    * Returns a reference to a new matrix with dimensions specified by the given
    * array.
    */
   public static MMatrix createMMatrix(final double[][] ele) {
      return new MMatrix(ele);
   }

   /**
    * Returns a reference to a new matrix of size rXc filled with value.
    */
   public static MMatrix createMMatrix(final int r, final int c,
                                       final double value) {
      return new MMatrix(createArray(r, c, value));
   }

   /**
    * Returns a reference to an array of dimension rXc filled with value.
    */
   public static double[][] createArray(int r, int c, final double value) {

      // Sizes below 1 are clamped to 1, so the result is never empty. For example, createArray(0,
      // 3, 5) returns {{5, 5, 5}}.
      if (r < 1) r = 1;
      if (c < 1) c = 1;

      final double[][] array = new double[r][c];
      for (int i = 0; i < r; i++) for (int j = 0; j < c; j++)
         array[i][j] = value;
      return array;
   }

   /**
    * Returns an int array of dimension rXc filled with value.
    */
   public static int[][] createIntArray(int r, int c, final int value) {

      // Sizes are clamped to at least 1, as in createArray.
      if (r < 1) r = 1;
      if (c < 1) c = 1;

      final int[][] array = new int[r][c];
      for (int i = 0; i < r; i++) for (int j = 0; j < c; j++)
         array[i][j] = value;
      return array;
   }

   /* ==================== Square Matrices ============================= */

   /**
    * Returns a reference to a new square MMatrix of order m filled with value.
    */
   public static MMatrix createSquareMMatrix(final int m, final double value) {
      // Orders below 1 produce a 1x1 matrix, because createArray clamps the size.
      return new MMatrix(createArray(m, m, value));
   }

   /**
    * Returns an array of order m filled with value.
    */
   public static double[][] createSquareArray(final int m, final double value) {
      return createArray(m, m, value);
   }

   /**
    * Creates an array of dimension mXm filled with backgroundValue, except for
    * the matrix diagonal, which is filled with diagonalValue.
    */
   public static MMatrix createDiagonalMMatrix(final int m,
                                               final double background,
                                               final double diagonal) {
      return new MMatrix(createDiagonalArray(m, background, diagonal));
   }

   /**
    * Creates an array of dimension mXm filled with backgroundValue, except for
    * the matrix diagonal, which is filled with diagonalValue.
    */
   public static double[][] createDiagonalArray(int m, double backgroundValue,
                                                double diagonalValue) {
      // The size is clamped here as well, so the diagonal loop covers exactly the size that
      // createArray produces.
      if (m < 1) m = 1;
      final double[][] a = createArray(m, m, backgroundValue);
      for (int i = 0; i < m; i++) {
         a[i][i] = diagonalValue;
      }
      return a;
   }

   /* ======================= Misc Methods ============================= */

   /**
    * Create a new matrix of the given size filled with random values.
    * 
    * @param r
    *        - Number of rows
    * @param c
    *        - Number of columns
    * @param min
    *        - Minimum value of each cell
    * @param max
    *        - Maximum value of each cell
    * @param allowZero
    *        - If true, a zero value for each cell is allowed.
    * @return new matrix filled with random data.
    */
   public static MMatrix createRandMMatrix(final int r, final int c,
                                           final int min, final int max,
                                           final boolean allowZero) {
      return new MMatrix(createRandArray(r, c, min, max, allowZero));
   }

   /**
    * Create a new array of doubles of the given size filled with random values.
    * 
    * @param r
    *        - Number of rows
    * @param c
    *        - Number of columns
    * @param min
    *        - Minimum value of each cell
    * @param max
    *        - Maximum value of each cell
    * @param allowZero
    *        - If true, a zero value for each cell is allowed.
    * @return new array filled with random data.
    */
   public static double[][] createRandArray(final int r, final int c,
                                            final int min, final int max,
                                            final boolean allowZero) {
      // Unlike createArray, an invalid size is not clamped. It yields an array with zero rows.
      double[][] a = new double[0][];
      if (r < 1 || c < 1) return a;
      a = new double[r][c];
      for (int i = 0; i < r; i++) {
         for (int j = 0; j < c; j++) {
            if (allowZero) {
               a[i][j] = MathEngine.random(min, max);
            } else {
               // nzRandom is used when zero is not allowed, so this branch decides whether cells
               // may be 0.
               a[i][j] = MathEngine.nzRandom(min, max);
            }
         }
      }
      return a;
   }

   /**
    * This method fills in empty cells of a jagged 2-D array and returns a
    * rectangular array, with missing cells receiving a zero value.
    * 
    * <p>
    * It is possible to pass in a jagged array. In that case, this method will
    * find the longest inner array and then populates empty cells of the shorter
    * rows with the value zero.
    * 
    * @param array
    *        - The array to copy from.
    * @return array A rectangular copy of the given array
    */
   public static double[][] smoothCopy(final double[][] array) {
      // return a tiny in case of error
      double[][] a = {{0}};
      // Null or empty input yields the 1x1 array {{0}} rather than null.
      if (array == null || array.length == 0) return a;

      int nRows = array.length;
      int nCols = 0;

      // The width is the longest row. Null rows count as length 0.
      for (int i = 0; i < nRows; i++) {
         if (array[i] != null && array[i].length > nCols)
            nCols = array[i].length;
      }

      // If every row is null or empty, nCols stays 0 and createArray clamps it to 1, giving nRows
      // x 1 zeros. For example, {{1, 2}, {3}} becomes {{1, 2}, {3, 0}}.
      a = createArray(nRows, nCols, 0);
      for (int i = 0; i < nRows; i++) {
         // Null or empty rows stay all zero. Shorter rows keep zeros past their end.
         if (array[i] != null && array[i].length >= 1) {
            for (int j = 0; j < array[i].length; j++)
               a[i][j] = array[i][j];
         }
      }
      return a;
   }

   /* ================= String Input/Output Methods ==================== */

   /**
    * Convert from a string representation of a matrix into a corresponding
    * <code>MMatrix</code> object.
    * 
    * @param rowData
    *        The rows of the matrix, as strings.
    * @param colSeparator
    *        The string token used to separate the data along the column
    *        direction.
    * @return An <code>MMatrix</code> whose contents represent the matrix
    *         represented by the given array.
    */
   public static MMatrix createMMatrix(final String[] rowData,
                                       final String colSeparator) {
      return new MMatrix(createArray(rowData, colSeparator));
   }

   /**
    * Parse the given string array and return a corresponding double array
    * 
    * @param rowData
    *        - The row-wise data to be parsed into a double array
    * @param colSeparator
    *        - The string token used to separate the data along the column
    *        direction, uses " " if null. (Use any single empty space char or
    *        other regular expression char accordingly).
    * @return The corresponding double array
    * 
    * @see #createArray(String,String,String)
    * @see #createMMatrix(String[], String)
    */
   public static double[][] createArray(final String[] rowData,
                                        final String colSeparator) {
      // This is returned as is for null or empty input.
      double[][] A = MMatrix.ZERO();
      if (rowData == null || rowData.length < 1) return A;

      // use a default separator if none specified
      final String colSep =
         colSeparator == null || colSeparator.length() <= 0 ? " "
                                                           :
                                                           colSeparator;

      String[] strData = null;
      double[] vector = new double[1];
      double[][] parsedMatrix = new double[rowData.length][];

      for (int row = 0; row < parsedMatrix.length; row++) {
         // Empty rows become a single zero
         if (rowData[row] == null || rowData[row].length() < 1) {
            // A null or empty row becomes a single 0. smoothCopy later pads it to full width.
            parsedMatrix[row] = new double[1];
            parsedMatrix[row][0] = 0;
         } else {
            // Ok, its a valid string treat it right
            strData = rowData[row].split(colSep);
            // The split above treats colSep as a regular expression, so characters such as "|" or
            // "." must be escaped. Adjacent separators give empty tokens: "1  2" split on " "
            // yields "1", "", "2", and the empty token becomes 0. Trailing empty tokens are
            // discarded by split.
            vector = new double[strData.length];
            for (int col = 0; col < vector.length; col++) {
               // this is here because a parse exception halts the loop
               try {
                  // Double.parseDouble ignores surrounding whitespace, so "1, 2" split on ","
                  // parses as 1 and 2.
                  vector[col] = Double.parseDouble(strData[col]);
               } catch (Exception e) {
                  // A bad cell is logged and set to 0. The rest of the row is still parsed.
                  CapCom.error("Error parsing [" + row + "," + col + "]= " +
                               strData[col], e);
                  vector[col] = 0;
               }
            }
            parsedMatrix[row] = vector;
         }
      }

      // Iterate once more and fill out the other
      // elems in each row
      return smoothCopy(parsedMatrix);
   }

   /**
    * Convert from a string representation of a matrix into a corresponding
    * <code>MMatrix</code> object.
    * 
    * <p>
    * This method splits the string into rows using the
    * <code>rowSeparator</code> string and then parses the rows as in
    * {@link #createArray(String[], String)}.
    * 
    * <p>Sample Matrix String:</p>
    * 
    * <code>1 2 3: 4 5 6: 7 8 9</code>
    * <p>
    * Sample Call:
    * 
    * <pre>
    * createMMatrix(M_String, &quot;:&quot;, &quot; &quot;);
    * </pre>
    * 
    * @param M_String
    *        The matrix, as a string, to convert to an <code>MMatrix</code>.
    * @param rowSeparator
    *        The separation string
    * @param colSeparator
    *        The separation string the along the column direction.
    * @return An <code>MMatrix</code> whose contents represent the matrix
    *         represented by the given string.
    */
   public static MMatrix createMMatrix(String M_String,
                                       final String rowSeparator,
                                       final String colSeparator) {
      return new MMatrix(createArray(M_String, rowSeparator, colSeparator));
   }

   /**
    * Parse the given "matrix string" and return the corresponding double array
    * 
    * @param M_String
    *        - The row-wise data to be parsed into a double array
    * @param rowSeparator
    *        - The string that separates rows of the given matrix string,
    *        uses a newline, \n, if null or empty.
    * @param colSeparator
    *        - The string token used to separate the data along the column
    *        direction, uses " " if null. (Use any single empty space char or
    *        other regular expression char accordingly).
    * @return The corresponding double array
    * @see #createMMatrix(String, String, String)
    */
   public static double[][] createArray(String M_String,
                                        final String rowSeparator,
                                        final String colSeparator) {
      // return tiny matrix if not valid
      final double[][] bad = {{0}};

      // Input rejected by validString yields {{0}}.
      if (!Question.validString(M_String)) return bad;

      // use a default separator if none specified
      final String rowSep =
         Question.validString(rowSeparator)                          ?
                                                                    rowSeparator
                                                                    : "\n";

      String[] row = null;
      // Only the whole string is trimmed, not each row. This keeps a leading newline from becoming
      // an extra zero row. A space after the row separator still yields an empty first token when
      // " " separates columns: " 4 5 6" parses as 0, 4, 5, 6.
      M_String = M_String.trim();
      // rowSep is also a regular expression. The default "\n" turns "1 2\n3 4" into {{1, 2}, {3,
      // 4}}.
      row = M_String.split(rowSep);
      return createArray(row, colSeparator);
   }

   /**
    * Convert from a string representation of a matrix into a corresponding
    * <code>MMatrix</code> object.
    * 
    * <p>The assumed delimiter for row separation is a newline "\n".</p>
    * 
    * @param M_String
    *        The matrix, as a string, to convert to an <code>MMatrix</code>.
    * @return An <code>MMatrix</code> whose contents represent the matrix
    *         represented by the given string.
    * @see #createArray(String)
    */
   public static MMatrix createMMatrix(final String M_String) {
      return new MMatrix(createArray(M_String, null, null));
   }

   /**
    * Convert from a string representation of a matrix into a corresponding
    * double array.
    * 
    * <p>
    * The assumed delimiter for row separation is a newline "\n". Thus this
    * method wraps a call to createArray(String,String,String) with the
    * default separators.
    * 
    * @param M_String
    *        The matrix, as a string, to convert.
    * @return A double array whose contents represent the matrix
    *         represented by the given string.
    */
   public static double[][] createArray(final String M_String) {
      return createArray(M_String, null, null);
   }

   /* ========================= MMatrix management ========================== */

   /**
    * Convenience method to change the value of element [row, col] of a non-null
    * matrix.
    * 
    * @param m
    * @param row
    * @param col
    * @param value
    * @return - a new matrix with the elements of m and the value changed if
    *         the position is in range, or a new MMatrix if the given m is null.
    */
   public static MMatrix changeElement(MMatrix m, final int row, final int col,
                                       final double value) {

      if (m == null) return new MMatrix();

      double[][] A = m.elements();
      // Positions at or past the end of the matrix are ignored. A new MMatrix is built either way.
      if (row < A.length && col < A[row].length) {
         A[row][col] = value;
      }
      return new MMatrix(A);
   }

   /**
    * Clears the row and puts the given vector in its place.
    * 
    * @param M
    *        - Augmented matrix object. If null, return a new MMatrix.
    * @param row
    *        - Row index.
    * @param vector
    *        - The data to fill the given row with. May be null.
    * @return A new matrix with the row cleared and the vector (partially?)
    *         filled in.
    */
   public static MMatrix replaceRow(final MMatrix M, final int row,
                                    final double[] vector) {

      if (M == null || row < 0) return new MMatrix();

      double[][] A = M.elements();
      if (vector != null && row < A.length) {
         // Only the overlap is written. A row of 4 cells given a 2-element vector keeps its cells
         // 2 and 3. Extra vector elements are ignored.
         for (int i = 0; i < Math.min(A[row].length, vector.length); i++) {
            A[row][i] = vector[i];
         }
      }

      return new MMatrix(A);
   }

   /**
    * Clears the column and puts the given vector in its place
    * 
    * @param M
    *        - Augmented MMatrix
    * @param col
    *        - Column to fill
    * @param vector
    *        - The data to fill the column with.
    * @return A new matrix with each element, except the column "col" being a
    *         copy from the original matrix.
    */
   public static MMatrix replaceColumn(final MMatrix M, final int col,
                                       final double[] vector) {

      if (M == null || col < 0) return new MMatrix();
      final double[][] A = M.elements();

      // The same overlap rule applies down the column: only the first min(rows, vector length)
      // rows change.
      if (vector != null && col < M.columns()) {
         for (int i = 0; i < Math.min(A.length, vector.length); i++) {
            A[i][col] = vector[i];
         }
      }
      return new MMatrix(A);
   }

   /**
    * Returns a string array representation of the augmented matrix A, one
    * string per element, with the given modifiers added.
    * 
    * @param A - Augmented matrix to change into a string.
    * @param modAlpha - Prefix of the first element of each row
    * @param modNumbers - Suffix of the last element of each row
    * @param rowModNumbers - Prefixes of the elements, by column index
    * @param colModNumbers - Suffixes of the elements, by column index
    * @return A String Array representation of the given matrix
    */
   public static String[][] toStringArray(double[][] A, final String modAlpha,
                                          final String modNumbers,
                                          final String[] rowModNumbers,
                                          final String[] colModNumbers) {

      // Return a reference to something
      final String[][] bad = {new String[0]};
      // Validate size
      if (A == null || A.length < 1) return bad;

      // Each row keeps its own length. Null or empty rows become empty String arrays.
      final String[][] S = new String[A.length][];
      final String mA = Question.validString(modAlpha) ? modAlpha : "";
      final String mN = Question.validString(modNumbers) ? modNumbers : "";

      // For example, A = {{1, 2}} with modAlpha "(", modNumbers ")" and rowModNumbers {"a", "b"}
      // gives {"(a1.0", "b2.0)"}. Doubles always print with a decimal point.
      for (int i = 0; i < A.length; i++) {
         S[i] = new String[0];
         if (A[i] != null && A[i].length >= 1) {
            S[i] = new String[A[i].length];

            final StringBuffer sb = new StringBuffer();

            for (int j = 0; j < A[i].length; j++) {
               // first col?
               if (j == 0) {
                  sb.append(mA);
               }
               // # modifier
               if (rowModNumbers != null && j < rowModNumbers.length &&
                   rowModNumbers[j] != null) {
                  sb.append(rowModNumbers[j]);
               }

               // # for sure
               sb.append(A[i][j]);

               // Trailing modifiers
               if (colModNumbers != null && j < colModNumbers.length &&
                   colModNumbers[j] != null) {
                  sb.append(colModNumbers[j]);
               }

               // last col?
               if (j == S[i].length - 1) {
                  // In a single-column row, the same element receives both modAlpha and
                  // modNumbers.
                  sb.append(mN);
               }

               // Dump to array, clear
               S[i][j] = sb.toString();
               // One buffer is reused for every element of the row, so it must be emptied after
               // each cell.
               sb.setLength(0); // reset the string buffer
            }
         }
      }
      return S;
   }

   /* ===================== MISC Methods ====================== */

   /**
    * Dumps the given matrix into the CapCom global printer (if not system-out)
    * 
    * @param A
    */
   public static void dump(final double[][] A) {
      // All output goes through CapCom.debug.
      if (A == null || A.length < 1) {
         CapCom.debug("Array was null or empty.");
         return;
      }

      // ok it wasn't bad
      CapCom.debug("Dumping double[][].");
      StringBuffer sb = null;
      for (int i = 0; i < A.length; i++) {
         sb = new StringBuffer("[" + i + "]\t");
         if (A[i] == null || A[i].length < 1) {
            sb.append("Row was null or empty");
         } else {
            for (int j = 0; j < A[i].length; j++) {
               sb.append(A[i][j]).append("\t");
            }
         }
         CapCom.debug(sb.toString());
      }
      CapCom.debug("--- End of Dump ---");
   }

   public static void dump(double[] A) {
      if (A == null || A.length < 1) {
         CapCom.debug("Array was null or empty.");
         return;
      }

      // ok it wasn't bad
      CapCom.debug("Dumping double[]");
      for (int i = 0; i < A.length; i++) {
         CapCom.debug("[" + i + "]= " + A[i]);
      }
      CapCom.debug("--- End of Dump ---");
   }

   /**
    * Prints the matrix contents with labels for rows and columns
    * 
    * @param M
    *        - The matrix to print
    */
   public static void printMMatrix(final MMatrix M) {
      if (M == null) {
         CapCom.println("Matrix was null");
         return;
      }

      StringBuffer sb = null;
      CapCom.println("-- Printing MMatrix --\nRows: " + M.rows() + "\nCols: " +
                     M.columns() + "\nOrder: " + M.order());

      double[][] e = M.elements();
      for (int i = 0; i < e.length; i++) {
         sb = new StringBuffer("[" + i + "]\t");
         if (e[i] == null || e[i].length < 1) {
            sb.append("Row was null or empty");
         } else {
            for (int j = 0; j < e[i].length; j++) {
               sb.append(e[i][j]).append("\t");
            }
         }
         CapCom.println(sb.toString());
      }

      CapCom.println("Data String: " + M.toString(null, null));
      CapCom.println("---");

   }

   /**
    * Returns a reference to a new array whose rows and columns are switched
    * from the given array.
    * 
    * @param A
    *        - The matrix to transpose.
    * 
    * @return array - Transpose of A
    * @see MMatrixBuilder#smoothCopy(double[][]) used to get the matrix into a
    *      rectangular shape before transposition.
    */
   public static double[][] transposeArray(final double[][] A) {
      double[][] agood = MMatrixBuilder.smoothCopy(A);
      // smoothCopy never returns an empty or jagged array, so agood[0] exists. For example, {{1,
      // 2}, {3}} transposes to {{1, 3}, {2, 0}}, and null gives {{0}}.
      final double[][] at = new double[agood[0].length][agood.length];
      for (int i = 0; i < agood.length; i++) {
         for (int j = 0; j < agood[i].length; j++) {
            at[j][i] = agood[i][j];
         }
      }
      return at;
   }

   /*
    * ================================= SCROB ============================
    */

   /**
    * 
    * @return a SCROB factory for the class that invoked this method.
    */
   public MMatrixBuilder_SCROB getSCROB() {
      // Each call returns a new factory instance.
      return new MMatrixBuilder_SCROB();
   }

} // MMatrixBuilder
