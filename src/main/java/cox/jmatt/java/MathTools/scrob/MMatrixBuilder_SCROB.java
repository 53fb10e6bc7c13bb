/*
 * Exposes MMatrixBuilder's static helpers as instance methods, each forwarding its arguments as
 * given and returning the static result. Most createXxxArray methods, which yield raw double[][]
 * grids, have a createXxxMMatrix counterpart with the same parameters that yields an MMatrix
 * instead; createIntArray is the exception. The remaining methods copy, transpose, print or edit
 * grids and matrices. No fields are kept, so nothing links one call to the next.
 */
package cox.jmatt.java.MathTools.scrob;

import cox.jmatt.java.MathTools.MMatrix;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;

public class MMatrixBuilder_SCROB {

    public double[][] createArray(int rows, int cols, double d0) {
        return MMatrixBuilder.createArray(rows, cols, d0);
    }

    /**
     * The String-based overloads differ by parameter list: one string here, an array of row
     * strings with a column delimiter next, or one string with separate value and row delimiters
     * after that; the same three forms recur for createMMatrix.
     */
    public double[][] createArray(String oneLine) {
        return MMatrixBuilder.createArray(oneLine);
    }

    public double[][] createArray(String[] rawRows, String colDelimiter) {
        return MMatrixBuilder.createArray(rawRows, colDelimiter);
    }

    public double[][] createArray(String rawValues, String valueDelimiter, String rowDelimiter) {
        return MMatrixBuilder.createArray(rawValues, valueDelimiter, rowDelimiter);
    }

    public double[][] createDiagonalArray(int i0, double d0, double d1) {
        return MMatrixBuilder.createDiagonalArray(i0, d0, d1);
    }

    public double[][] createSquareArray(int rowsAndCols, double d0) {
        return MMatrixBuilder.createSquareArray(rowsAndCols, d0);
    }

    public int[][] createIntArray(int rows, int cols, int i0) {
        return MMatrixBuilder.createIntArray(rows, cols, i0);
    }

    /**
     * The bounds d0 and d1 are ints even though the result is double[][]; realOK is forwarded
     * unchanged, and its effect on the values is decided inside MMatrixBuilder.
     */
    public double[][] createRandArray(int rows, int cols, int d0, int d1, boolean realOK) {
        return MMatrixBuilder.createRandArray(rows, cols, d0, d1, realOK);
    }

    public MMatrix createMMatrix(int rows, int cols, double d0) {
        return MMatrixBuilder.createMMatrix(rows, cols, d0);
    }

    public MMatrix createMMatrix(String oneLine) {
        return MMatrixBuilder.createMMatrix(oneLine);
    }

    public MMatrix createMMatrix(String[] rawRows, String colDelimiter) {
        return MMatrixBuilder.createMMatrix(rawRows, colDelimiter);
    }

    public MMatrix createMMatrix(String rawValues, String valueDelimiter, String rowDelimiter) {
        return MMatrixBuilder.createMMatrix(rawValues, valueDelimiter, rowDelimiter);
    }

    public MMatrix createDiagonalMMatrix(int i0, double d0, double d1) {
        return MMatrixBuilder.createDiagonalMMatrix(i0, d0, d1);
    }

    public MMatrix createSquareMMatrix(int rowsAndCols, double d0) {
        return MMatrixBuilder.createSquareMMatrix(rowsAndCols, d0);
    }

    /**
     * The only createMMatrix form that takes a ready grid, so output of createArray, smoothCopy or
     * transposeArray can be turned into an MMatrix here.
     */
    public MMatrix createMMatrix(double[][] values) {
        return MMatrixBuilder.createMMatrix(values);
    }

    public MMatrix createRandMMatrix(int rows, int cols, int d0, int d1, boolean realOK) {
        return MMatrixBuilder.createRandMMatrix(rows, cols, d0, d1, realOK);
    }

    public double[][] smoothCopy(double[][] arrayToCopy) {
        return MMatrixBuilder.smoothCopy(arrayToCopy);
    }

    /**
     * dump has a two-dimensional and a one-dimensional overload, chosen by the array's rank; both
     * return nothing, so their only result is whatever MMatrixBuilder.dump does.
     */
    public void dump(double[][] aiaiDump) {
        MMatrixBuilder.dump(aiaiDump);
    }

    public void dump(double[] adDump) {
        MMatrixBuilder.dump(adDump);
    }

    public void printMMatrix(MMatrix m0) {
        MMatrixBuilder.printMMatrix(m0);
    }

    /** A simple test matrix */
    public MMatrix TEST_MATRIX() {
        return MMatrixBuilder.TEST_MATRIX();
    }

    /**
     * changeElement, replaceRow and replaceColumn each return an MMatrix; callers should keep the
     * returned value rather than rely on m0 afterwards.
     */
    public MMatrix changeElement(MMatrix m0, int r, int c, double k) {
        return MMatrixBuilder.changeElement(m0, r, c, k);
    }

    public MMatrix replaceRow(MMatrix m0, int offSet, double[] vector) {
        return MMatrixBuilder.replaceRow(m0, offSet, vector);
    }

    public MMatrix replaceColumn(MMatrix m0, int offSet, double[] vector) {
        return MMatrixBuilder.replaceColumn(m0, offSet, vector);
    }

    public String[][] toStringArray(double[][] in, String leader, String trailer, String[] wideBefore, String[] widthAfter) {
        return MMatrixBuilder.toStringArray(in, leader, trailer, wideBefore, widthAfter);
    }

    /**
     * Like smoothCopy, this takes and returns a raw double[][] rather than an MMatrix;
     * createMMatrix(double[][]) turns the result into an MMatrix.
     */
    public double[][] transposeArray(double[][] m0) {
        return MMatrixBuilder.transposeArray(m0);
    }
}
