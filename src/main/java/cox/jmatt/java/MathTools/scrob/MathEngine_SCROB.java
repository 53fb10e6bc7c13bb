/*
 * Offers one object through which a caller reaches much of the MathTools library. Some methods
 * forward to static methods of MathEngine, others build a fresh object with a no-argument
 * constructor, and a few go through a factory: CapCom.createAccessory,
 * GraphEngineFactory.newInstance or MathSet.realNumbers. The wrapper has no fields, so settings
 * touched by reseed, adjustRandom or setCloseTo are not held in it; any effect those calls have
 * comes from the static MathEngine methods and is not tied to one wrapper instance.
 */
package cox.jmatt.java.MathTools.scrob;

import cox.jmatt.java.MathTools.Arithmetic;
import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MComplex;
import cox.jmatt.java.MathTools.MFraction;
import cox.jmatt.java.MathTools.MMatrix;
import cox.jmatt.java.MathTools.MathEngine;
import cox.jmatt.java.MathTools.MathSet;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.MathXML;
import cox.jmatt.java.MathTools.Percent;
import cox.jmatt.java.MathTools.Polynomial;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.GraphEngineFactory;
import cox.jmatt.java.MathTools.markup.SimpleTagImpl;
import cox.jmatt.java.MathTools.markup.html.MathGenHTML;
import cox.jmatt.java.MathTools.markup.latex.MathGenLatex;
import cox.jmatt.java.MathTools.markup.svg.MathDrawSVG;
import cox.jmatt.java.MathTools.test.COFormatterFactory;
import cox.jmatt.java.MathTools.test.MathTestFormatter;
import cox.jmatt.java.MathTools.util.MMatrixBuilder;
import cox.jmatt.java.MathTools.util.MathConsole;
import cox.jmatt.java.MathTools.util.MathDBC;
import cox.jmatt.java.MathTools.util.MathToolsAccessory;

public class MathEngine_SCROB {

    public Question createExpression(String messagesName, String language, String country) {
        return MathEngine.createExpression(messagesName, language, country);
    }

    /**
     * Obtained through MathEngine.newMMBuilder rather than a constructor, unlike the new* methods
     * below that call new directly.
     */
    public MMatrixBuilder newMMBuilder( ) {
        return MathEngine.newMMBuilder();
    }

    /**
     * Each new* method from here to newQuestion uses new, so every call returns a distinct object
     * and two calls never share an instance.
     */
    public Arithmetic newArithmetic() {
        return new Arithmetic();
    }

    public MathConsole newConsole() {
        return new MathConsole();
    }

    public MFraction newMFraction() {
        return new MFraction();
    }

    public MathXML newMathXML() {
        return new MathXML();
    }

    public MMatrix newMMatrix() {
        return new MMatrix();
    }

    public Percent newPercent() {
        return new Percent();
    }

    public Polynomial newPolynomial() {
        return new Polynomial();
    }

    public Question newQuestion()  {
        return new Question();
    }

    public int nzRandom(int floor, int ceiling) {
        return MathEngine.nzRandom(floor, ceiling);
    }

    public String parseRPN(String input) {
        return MathEngine.parseRPN(input);
    }

    /**
     * The no-argument random returns a double, while random(floor, ceiling) below returns an int;
     * the overload is picked by argument count.
     */
    public double random() {
        return MathEngine.random();
    }

    public int random(int floor, int ceiling) {
        return MathEngine.random(floor, ceiling);
    }

    /**
     * reseed() lets MathEngine choose the seed, while reseed(long) below passes one chosen by the
     * caller; neither returns anything.
     */
    public void reseed() {
        MathEngine.reseed();
    }

    public void reseed(long a) {
        MathEngine.reseed(a);
    }

    public int[] setKnobs(String knobs) {
        return MathEngine.setKnobs(knobs);
    }

    public String isoKnobs(String knobs) {
        return MathEngine.isoKnobs(knobs);
    }


    /**
     * The one-argument splick passes no delimiter, so its default is decided inside MathEngine;
     * use the two-argument form to set one.
     */
    public String splick(String topes) {
        return MathEngine.splick(topes);
    }

    public String splick(String topes, String delimiter) {
        return MathEngine.splick(topes, delimiter);
    }

    public int splickInt(String nums) {
        return MathEngine.splickInt(nums);
    }

    public String[] spill(String inString, String delimiter, int num, String requiredEntry) {
        return MathEngine.spill(inString, delimiter, num, requiredEntry);
    }

    public String[] blines(String leftPar) {
        return MathEngine.blines(leftPar);
    }

    public String blick(String leftPar) {
        return MathEngine.blick(leftPar);
    }

    public String bread(String leftpart, String instring) {
        return MathEngine.bread(leftpart, instring);
    }

    public void adjustRandom(double max, double min) {
        MathEngine.adjustRandom(max, min);
    }

    /**
     * The filter overloads are told apart by the first argument: a String[] with a flag, or a
     * single String with a delimiter; flick below is split the same way.
     */
    public String[] filter(String[] in, String flag) {
        return MathEngine.filter(in, flag);
    }

    public String[] filter(String in, String delimiter) {
        return MathEngine.filter(in, delimiter);
    }

    public String flick(String[] in, String delimiter) {
        return MathEngine.flick(in, delimiter);
    }

    public String flick(String in, String delimiter) {
        return MathEngine.flick(in, delimiter);
    }

    /**
     * Unlike the other accessors, this goes through CapCom.createAccessory, so opName is handled
     * by CapCom rather than MathEngine.
     */
    public MathToolsAccessory getAccessory(String opName) {
        return CapCom.createAccessory(opName);
    }

    public MathTestFormatter newMTFormatter() {
        return new MathTestFormatter();
    }

    public MathStat newMathStat() {
        return new MathStat();
    }

    public int rPrime() {
        return MathEngine.rPrime();
    }

    public int rPrime(int floor) {
        return MathEngine.rPrime(floor);
    }

    public boolean closeTo(double expected, double actual, int decimalPlaces) {
        return MathEngine.closeTo(expected, actual, decimalPlaces);
    }

    /**
     * Gives no decimal-place count, leaving the tolerance to MathEngine; the three-argument form
     * above fixes it for that one call.
     */
    public boolean closeTo(double expected, double actual) {
        return MathEngine.closeTo(expected, actual);
    }

    public void setCloseTo(int set) {
        MathEngine.setCloseTo(set);
    }

    public long hitCount() {
        return MathEngine.hitCount();
    }

    /**
     * arCat has int[], double[] and String[] overloads; the String[] one further down takes two
     * delimiters and a single boolean instead of two booleans.
     */
    public String arCat(int[] a, boolean arg, boolean arg1) {
        return MathEngine.arCat(a, arg, arg1);
    }

    public String arCat(double[] a, boolean arg, boolean arg1) {
        return MathEngine.arCat(a, arg, arg1);
    }

    /**
     * shuffle takes Object[], which a primitive array such as int[] can never be passed as;
     * dShuffle and iShuffle handle primitive arrays directly, and boxInt and boxDouble turn them
     * into Integer[] or Double[], which shuffle does accept.
     */
    public java.lang.Object[] shuffle(java.lang.Object[] O) {
        return MathEngine.shuffle(O);
    }

    public double[] dShuffle(double[] d) {
        return MathEngine.dShuffle(d);
    }

    public int[] iShuffle(int[] i) {
        return MathEngine.iShuffle(i);
    }

    public Integer[] boxInt(int[] i) {
        return MathEngine.boxInt(i);
    }

    public Double[] boxDouble(double[] i) {
        return MathEngine.boxDouble(i);
    }

    /**
     * Both parts are ints, so a double real or imaginary part will not compile here without a
     * cast.
     */
    public MComplex newMComplex(int newRe, int newIm) {
        return MathEngine.newMComplex(newRe, newIm);
    }

    public long getMTime() {
        return MathEngine.getMTime();
    }

    public COFormatterFactory newCOFormatter() {
        return new COFormatterFactory();
    }

    public MathDBC newMathDBC() {
        return new MathDBC();
    }

    public MathGenHTML newMathGenHTML() {
        return new MathGenHTML();
    }

    public MathDrawSVG newSVG() {
        return new MathDrawSVG();
    }

    public MathGenLatex newMLatex() {
        return new MathGenLatex();
    }

    public SimpleTagImpl newSimpleTag() {
        return new SimpleTagImpl();
    }

    /**
     * Uses GraphEngineFactory.newInstance instead of a constructor, so whether each call yields a
     * new object is up to that factory.
     */
    public GraphEngineFactory newGraphEngine() {
        return GraphEngineFactory.newInstance();
    }

    public String arCat(String[] a, String delimiter, String delimiter1, boolean arg) {
        return MathEngine.arCat(a, delimiter, delimiter1, arg);
    }

    /**
     * The returned set comes from MathSet.realNumbers(), not a constructor, so callers get
     * whatever that factory method returns.
     */
    public MathSet newMathSet() {
        return MathSet.realNumbers();
    }

}
