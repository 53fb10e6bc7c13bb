/*
 * Exposes MathXML's static markup helpers as instance methods, each passing its arguments straight
 * to the same-named static method and returning its result. Nearly all take and return
 * java.lang.String, so the output of one call, such as wrapMI or mSup, can be passed as input to
 * another, such as wrapRow or mFrac, to nest expressions. The class keeps no fields.
 */
package cox.jmatt.java.MathTools.scrob;

import cox.jmatt.java.MathTools.MathXML;

public class MathXML_SCROB {

    public java.lang.String escapeXML(java.lang.String s) {
        return MathXML.escapeXML(s);
    }

    public java.lang.String mFrac(java.lang.String s, java.lang.String num) {
        return MathXML.mFrac(s, num);
    }

    /**
     * Only this three-argument form passes the extra string; the two-argument mFrac above leaves
     * it to MathXML.
     */
    public java.lang.String mFrac(java.lang.String s, java.lang.String num, java.lang.String extra) {
        return MathXML.mFrac(s, num, extra);
    }

    public java.lang.String wrapRow(java.lang.String s) {
        return MathXML.wrapRow(s);
    }

    public java.lang.String parseMathML(java.lang.String s) {
        return MathXML.parseMathML(s);
    }

    public java.lang.String wrapMath(java.lang.String s, java.lang.String num) {
        return MathXML.wrapMath(s, num);
    }

    public java.lang.String wrapMI(java.lang.String s) {
        return MathXML.wrapMI(s);
    }

    public java.lang.String wrapMO(java.lang.String s) {
        return MathXML.wrapMO(s);
    }

    public java.lang.String wrapMN(java.lang.String s) {
        return MathXML.wrapMN(s);
    }

    public java.lang.String wrapTag(java.lang.String s, java.lang.String num) {
        return MathXML.wrapTag(s, num);
    }

    public java.lang.String mSub(java.lang.String s, java.lang.String num) {
        return MathXML.mSub(s, num);
    }

    public java.lang.String mSup(java.lang.String s, java.lang.String num) {
        return MathXML.mSup(s, num);
    }

    public java.lang.String mUnder(java.lang.String s, java.lang.String num) {
        return MathXML.mUnder(s, num);
    }

    public java.lang.String mOver(java.lang.String s, java.lang.String num) {
        return MathXML.mOver(s, num);
    }

    /**
     * mSubSup and mUnderOver take three strings named a, b and c and pass them in that order;
     * their roles are set by MathXML.
     */
    public java.lang.String mSubSup(java.lang.String a, java.lang.String b, java.lang.String c) {
        return MathXML.mSubSup(a, b, c);
    }

    public java.lang.String mUnderOver(java.lang.String a, java.lang.String b, java.lang.String c) {
        return MathXML.mUnderOver(a, b, c);
    }

    /**
     * plusticky is forwarded unchanged alongside the coefficient, variable and power strings.
     */
    public java.lang.String formatMonomial(java.lang.String cStr, java.lang.String xStr, java.lang.String pStr, boolean plusticky) {
        return MathXML.formatMonomial(cStr, xStr, pStr, plusticky);
    }

    public java.lang.String mSqrt(java.lang.String s) {
        return MathXML.mSqrt(s);
    }

    public java.lang.String mRoot(java.lang.String s, java.lang.String num) {
        return MathXML.mRoot(s, num);
    }

    /**
     * The one method here whose result is not a String: it returns MathXML's nested MathSymbol
     * type, while getEntity below takes a String too but returns a String.
     */
    public MathXML.MathSymbol getSymbol(java.lang.String s) {
        return MathXML.getSymbol(s);
    }

    public java.lang.String getEntity(java.lang.String s) {
        return MathXML.getEntity(s);
    }
}
