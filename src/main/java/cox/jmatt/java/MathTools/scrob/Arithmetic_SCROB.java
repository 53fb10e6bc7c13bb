/*
 * Gives instance methods that each pass their arguments to the same-named static method of
 * Arithmetic and return its result, so code holding an object of this class can reach those
 * number, formatting and array helpers. The class has no fields, so every instance behaves alike.
 * The only place it adds anything is the two-argument getPlaceValue, which fills in the third
 * argument.
 */
package cox.jmatt.java.MathTools.scrob;

import cox.jmatt.java.MathTools.Arithmetic;

public class Arithmetic_SCROB {

    public String createNumber(String baseString) {
        return Arithmetic.createNumber(baseString);
    }

    public String fix(double r, int i, boolean b) {
        return Arithmetic.fix(r, i, b);
    }

    public String fromDecimalArray(int[] a) {
        return Arithmetic.fromDecimalArray(a);
    }

    public long fromDigitArray(int[] arr) {
        return Arithmetic.fromDigitArray(arr);
    }

    public int gcf(int a, int b) {
        return Arithmetic.gcf(a, b);
    }

    public int lcm(int a, int b) {
        return Arithmetic.lcm(a, b);
    }

    public String[] getPerson() {
        return Arithmetic.getPerson();
    }

    /**
     * Supplies true for extended, so getPlaceValue(d, x) gives the same result as getPlaceValue(d,
     * x, true); callers who need false must use the three-argument form below.
     */
    public String getPlaceValue(int dp, boolean labelDirection) {
        return Arithmetic.getPlaceValue(dp, labelDirection, true);
    }

    public String getPlaceValue(int dp, boolean labelDirection, boolean extended ) {
        return Arithmetic.getPlaceValue(dp, labelDirection, extended);
    }

    public java.text.NumberFormat newNumberFormat() {
        return Arithmetic.newNumberFormat();
    }

    public int[] splint(String s, boolean negative, boolean unfiltered) {
        return Arithmetic.splint(s, negative, unfiltered);
    }

    public int[] toDecimalArray(String s) {
        return Arithmetic.toDecimalArray(s);
    }

    public int[] toDigitArray(int num) {
        return Arithmetic.toDigitArray(num);
    }

    public int[] round(int a[], int digit, boolean neg) {
        return Arithmetic.round(a, digit, neg);
    }

    /**
     * The long and String overloads are picked by argument type; an int argument widens to long
     * and reaches this numeric form.
     */
    public String toWords(long numeric) {
        return Arithmetic.toWords(numeric);
    }

    public String toWords(String english) {
        return Arithmetic.toWords(english);
    }

    /**
     * The int and double pad overloads are chosen by array type, and the default must fit that
     * element type: an int[] with a double default matches neither overload and will not compile.
     */
    public int[] pad(int[] arrayIn, int totalSize, int defaultVal) {
        return Arithmetic.pad(arrayIn, totalSize, defaultVal);
    }

    public double[] pad(double[] arrayIn, int totalSize, double defaultVal) {
        return Arithmetic.pad(arrayIn, totalSize, defaultVal);
    }

    public String daToString(int[] a) {
        return Arithmetic.daToString(a);
    }

    public int indivisible(int divisor, int start, int maxNoOfInts) {
        return Arithmetic.indivisible(divisor, start, maxNoOfInts);
    }

    public int coprime(int a, int seed, int max) {
        return Arithmetic.coprime(a, seed, max);
    }
}
