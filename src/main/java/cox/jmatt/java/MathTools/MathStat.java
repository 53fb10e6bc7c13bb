package cox.jmatt.java.MathTools;

import cox.jmatt.java.MathTools.util.MMatrixBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for representing a data set.  It supports two sets of values,
 * although most methods don't use 2 data sets unless specifically
 * called that way (i.e. correlation() will be zero if the second
 * data set is not present).
 *
 */
public class MathStat {
  /** Alternate formatting string with some additional statistics (like correlation). */
  public static final String FORMAT_DEBUG =
        "Item:\tDS1\tDS2\n" +
        "Count:\t<0>\t<1>\n" +
        "Mean\t<2>\t<3>\n" +
        "P-Var\t<4>\t<5>\n" +
        "s-Var\t<6>\t<7>\n" +
        "p-SD\t<8>\t<9>\n" +
        "s-SD\t<10>\t<11>\n" +
        "Corr:\t<12>\n" +
        "Regr. Slope:\t<13>\n" +
        "Regr y-int:\t<14>\n" +
        "Regr eq'n:\t<15>\n" +
        "Data 1:\t<16>\n" +
        "Data 2:\t<17>\n";
  /**
   * Both data sets start as empty arrays and the constructors only replace them with valid copies,
   * so neither field is ever null and count() and yCount() give 0 rather than throwing.
   */
  private double[] myDataX = new double[0];
  private double[] myDataY = new double[0];
  private double myCorrelation = 0;
  private double myRegressionSlope = 0;
  /**
   * These flags cache correlation and slope. The data arrays are private and only set in
   * constructors, so a cached value stays correct for the life of the instance.
   */
  private boolean gotCorr = false;
  private boolean gotRegSlope = false;

  public MathStat() { }
  public MathStat(double[] dataX) {
    // Null or empty input keeps the empty default. The copy keeps later changes to the caller's
    // array out of the cached results.
    if (MathStat.validArray(dataX))
      this.myDataX = Arrays.copyOf(dataX, dataX.length);
  }
  public MathStat(double[] dataX, double[] dataY) {
    if (MathStat.validArray(dataX))
      this.myDataX = Arrays.copyOf(dataX, dataX.length);
    if (MathStat.validArray(dataY))
      this.myDataY = Arrays.copyOf(dataY, dataY.length);
    // When only the Y set is valid, it moves into X so a lone data set always sits in myDataX. For
    // example, (null, {1,2}) gives count 2 and yCount 0.
    if (MathStat.validArray(this.myDataY) && !MathStat.validArray(this.myDataX)) {
      this.myDataX = this.myDataY;
      this.myDataY = new double[0];
    }
  }
  public MathStat(String dataX, String dataY) {
    // Each string is split on single spaces by sparse, and any token that does not parse becomes
    // 0.
    this(MathStat.sparse(dataX),MathStat.sparse(dataY));
  }
  public MathStat newInstance(double[] dataX, double[] dataY) {
    return new MathStat(dataX,dataY);
  }
  public MathStat newInstance(String dataX, String dataY) {
    return new MathStat(MathStat.sparse(dataX),MathStat.sparse(dataY));
  }
  /** @see #from_Points(String) */
  public static MathStat fromPoints(String str) {
    if (!Question.validString(str)) return new MathStat();
    // attempt to parse data...
    String[] temp = null;
    // Both arrays are sized to the token count so every token keeps its index. A token that is
    // skipped or fails to parse leaves 0 at that position.
    String[] items = str.split(" ");
    double[] dataX = null;
    double[] dataY = null;
    dataX = new double[items.length];
    dataY = new double[items.length];
    java.util.Arrays.fill(dataX,0.0d);
    java.util.Arrays.fill(dataY,0.0d);
    for (int i = 0; i < items.length; i++) {
      if (Question.validString(items[i])) {
        temp = items[i].split(",");
        // One try covers both parses, so a point whose y fails keeps its x. A token without a
        // comma gets y = 0: "1,2 3" gives X {1,3} and Y {2,0}.
        try {
          // just in case bad data...
          dataX[i] = Double.parseDouble(temp[0]);
          if (temp.length > 1) {
            dataY[i] = Double.parseDouble(temp[1]);
          }
        } catch (Exception e) {
          CapCom.debug("Error parsing point: "+items[i],e);
        }
      }
    }
    // Y always has X's length here, so the result has a Y set even when no y values were given.
    return new MathStat(dataX,dataY);
  }
  /**
   * Attempts to convert given string into a MathStat, assumes points are separated
   * by spaces, and x,y values are separated by a comma.  If Y data is missing,
   * it is just zero.
   * @see #fromPoints(String str)
   */
  public MathStat from_Points(String str) {
    return MathStat.fromPoints(str);
  }
  public static MathStat newRandomInstance(int numData, double minX, double maxX, boolean intsX, int numY, double minY, double maxY, boolean intsY) {
    double[] dataX = new double[0];
    double[] dataY = new double[0];
    if (numData < 1) numData = 1;   // sanity check
    dataX = new double[numData];
    // Only the sign of numY matters. The Y length is always numData, and with numY <= 0 the empty
    // array passes through _randArr unchanged, leaving no Y set.
    if (numY > 0) dataY = new double[numData];
    dataX = _randArr(dataX,minX,maxX,intsX);
    dataY = _randArr(dataY,minY,maxY,intsY);
    return new MathStat(dataX,dataY);
  }
  /** @see #newRandomInstance(int,double,double,boolean,int,double,double,boolean) */
  public MathStat newRandom(int numData, double minX, double maxX, boolean intsX, int numY, double minY, double maxY, boolean intsY) {
    return MathStat.newRandomInstance(numData, minX, maxX, intsX, numY, minY, maxY, intsY);
  }
  /**
   * newRandom equivalent with no Y data set.
   * @see #newRandomInstance(int,double,double,boolean,int,double,double,boolean)
   */
  public MathStat newRandom(int numData, double minX, double maxX, boolean intsX) {
    // numY is 0, so the Y range arguments are never used.
    return MathStat.newRandomInstance(numData, minX, maxX, intsX, 0, 0d, 1d, true);
  }
  public static MathStat newLinearInstance(int numData, double startX, double startY, double endX, double endY, int noiseRange, boolean ints) {
    if (noiseRange < 2) noiseRange = 2; // must be at least 2%
    if (numData < 1) numData = 1;   // sanity check
    double[] dataX = new double[numData];
    double[] dataY = new double[numData];
    // X values fall between startX and endX, swapped if reversed.
    dataX = _randArr(new double[numData], startX, endX, ints);
    // get slope and y intercept...
    double ySlope = 0;
    double yInt = 0;
    // This is the line through (startX,startY) and (endX,endY). For example, (0,1) to (10,21)
    // gives slope 2 and intercept 1. Equal startX and endX divide by zero in double arithmetic,
    // giving an infinite or NaN slope instead of an exception.
    ySlope = (endY - startY) / (endX - startX);
    yInt = endY - ySlope * endX; // rearranged y = m * x + b
    for (int i = 0; i < numData; i++) {
      // Each y is scaled by 1 - p/100 or 1 + p/100, with p from MathEngine.random(0,noiseRange).
      // With noiseRange 5 and p 3 the factor is 0.97 or 1.03, so the spread grows with |y|.
      double noise = MathEngine.random();
      if (noise < 0.5) { // fall on left side of line, negative
        noise = 1 - ((double)MathEngine.random(0,noiseRange) / 100d);
      } else { // fall on right side of line, positive
        noise = 1 + ((double)MathEngine.random(0,noiseRange)/100d);
      }
      dataY[i] = (ySlope * dataX[i] + yInt) * noise;
    }
    return new MathStat(dataX,dataY);
  }
  public MathStat newLinear(int numData, double startX, double startY, double endX, double endY, int noiseRange, boolean ints) {
    return MathStat.newLinearInstance(numData, startX, startY, endX, endY, noiseRange, ints);
  }
  /* fills given array with random values between min and max, populate and
   * return.  If min > max, values are switched.
   * @param arr array to populate, should be non-null before calling. Returned arr.
   * @param min lowest value of range.
   * @param max highest value of range, if less than min they are switched.
   * @param integers if true, values come from MMatrixBuilder.createRandArray with
   *                 the range cast to int; if false, uniform doubles are generated.
   */
  private static double[] _randArr(double[] arr, double min, double max, boolean integers) {
    double[] retData = arr;
    double[][] rang = null;
    // Null or empty arrays are returned unchanged, which lets callers pass an empty Y array.
    if (!MathStat.validArray(arr)) return arr;
    if (max < min) { // swap min/max
      double temp = max;
      max = min;
      min = temp;
    }
    if (integers) {
      // The range is cast to int, so min 0.5 and max 3.9 become 0 and 3. arr is not passed to
      // createRandArray, so the values live only in the returned row and callers must use the
      // return value.
      rang = MMatrixBuilder.createRandArray(1,retData.length,(int)min,(int)max,true);
      retData = rang[0];
    } else {
      // This branch fills arr in place with min + random * span.
      double span = max - min;
      for (int i = 0; i < retData.length; i++) {
        retData[i] = MathEngine.random()*span + min;
      }
    }
    return retData;
  }

  public static final boolean validArray(double[] array) {
    return (array != null && array.length > 0);
  }
  /** @see #validArray(double[]) */
  public final boolean isValidArray(double[] array) {
    return MathStat.validArray(array);
  }
  // static methods...
  /** @see #mean() */
  public static double simpleMean(double[] dataX) {
    if (!MathStat.validArray(dataX)) return 0;
    double total = 0;
    for (int i = 0; i < dataX.length; i++) {
      total += dataX[i];
    }
    return total / dataX.length;
  }
  public static double variance(double[] dataX, boolean sample) {
    // Fewer than two values give 0, so the sample divisor n - 1 is never 0. For {2,4,6} the mean
    // is 4 and the squared deviations sum to 8, so the population variance is 8/3 and the sample
    // variance is 4.
    if (dataX == null || dataX.length < 2) return 0;
    double mean = simpleMean(dataX);
    double total = 0;
    // divisor is n for probability, n-1 for sample variance
    double divS = dataX.length - (sample ? 1 : 0);
    for (int i = 0; i < dataX.length; i++) {
      total += Math.pow((dataX[i]-mean),2);
    }
    return total / divS;
  }
  public static String dataString(double[] dataX, String delim) {
    if (!MathStat.validArray(dataX)) return "";
    // An invalid delimiter falls back to a single space, the separator sparse reads.
    String del = Question.validString(delim) ? delim : " ";
    StringBuffer temp = new StringBuffer();
    for (int i = 0; i < dataX.length; i++) {
      temp.append(dataX[i]);
      if (i < dataX.length - 1) temp.append(del);
    }
    return temp.toString().trim();
  }
  /**
   * @see #dataString(double[],String)
   */
  public String data_String(double[] dataX, String delim) {
    return MathStat.dataString(dataX, delim);
  }
  /**
   * Attempts to parse passed in string into a double array, splitting on spaces.
   * This is not a completely robust method, and any value that is not parsable
   * (i.e. zero length or non-numeric) will be passed by with a 0 in position of
   * array.
   */
  public static double[] sparse(String data) {
    double[] dataX = new double[0];
    if (!Question.validString(data)) return dataX;
    double val = 0;
    // This splits on single spaces, so a run of spaces yields empty tokens. Those fail
    // Double.parseDouble and stay 0, so "1  2" gives {1,0,2}.
    String items[] = data.split(" ");
    dataX = new double[items.length];
    for (int i = 0; i < dataX.length; i++) {
      val = 0;
      try {
        val = Double.parseDouble(items[i]);
        dataX[i] = val;
      } catch (Exception e) {
        CapCom.debug("Error parsing double: "+items[i],e);
      }
    }
    return dataX;
  }
  /**
   * @see #sparse(String)
   */
  public double[] sParse(String data) {
    return MathStat.sparse(data);
  }
  // class methods... //
  public int count() { return myDataX.length; }
  public int yCount() { return myDataY.length; }
  public double mean() { return simpleMean(myDataX); }
  public double yMean() { return simpleMean(myDataY); }
  public double pVar() { return variance(myDataX,false); }
  public double ypVar() { return variance(myDataY,false); }
  public double sVar() { return variance(myDataX,true); }
  public double ysVar() { return variance(myDataY,true); }
  /**
   * Deviations are square roots of variance, so fewer than two values also give 0.
   */
  public double pDev() { return Math.sqrt(variance(myDataX,false)); }
  public double ypDev() { return Math.sqrt(variance(myDataY,false)); }
  public double sDev() { return Math.sqrt(variance(myDataX,true)); }
  public double ysDev() { return Math.sqrt(variance(myDataY,true)); }
  /** @see #regressionSlope() */
  public double correlation() {
    // Only a completed calculation is cached. The early 0 returns below are recomputed on every
    // call.
    if (gotCorr) return myCorrelation;
    // if using perfect data correlation will be precisely 1.
    // NOTE: this assumes both data collections have same domain!!!
    if (!MathStat.validArray(myDataX) || !MathStat.validArray(myDataY)) return 0;
    // Both sets must have equal length and at least three points.
    if (myDataX.length != myDataY.length || myDataX.length < 3) return 0;
    // Dividing by n - 1 matches the sample deviations, giving Pearson r. For X {1,2,3} and Y
    // {2,4,6}: the products sum to 4, with n 2, sDev 1 and ysDev 2, so r = 4/(2*1*2) = 1.
    double n = (double) (myDataX.length - 1);
    double xD = sDev();
    double yD = ysDev();
    double xM = mean();
    double yM = yMean();
    double covar = 0;
    for (int i = 0; i < myDataX.length; i++) {
      covar += ((myDataX[i] - xM) * (myDataY[i] - yM));
    }
    // A constant data set has deviation 0, so this double division gives NaN or infinity rather
    // than throwing.
    myCorrelation = covar / (n * xD * yD);
    gotCorr = true;
    return myCorrelation;
  }
  /** @see cox.jmatt.java.MathTools.MathStat#correlation() */
  public double regressionSlope() {
    if (gotRegSlope) return myRegressionSlope;
    // simple = ( n * SUM(x*y) - sum(x)*sum(y) ) / ( n * sum(x^2) - sum(x)^2 )
    if (!MathStat.validArray(myDataX) || !MathStat.validArray(myDataY)) return 0;
    if (myDataX.length != myDataY.length || myDataX.length < 3) return 0;
    double n = myDataX.length;
    double totalX = 0;
    double totalY = 0;
    double totalXY = 0;
    double totalXsq = 0;
    for (int i = 0; i < myDataX.length; i++) {
      totalX += myDataX[i];
      totalY += myDataY[i];
      totalXY += (myDataX[i] * myDataY[i]);
      totalXsq += (myDataX[i] * myDataX[i]);
    }
    // For X {1,2,3} and Y {2,4,6}: n 3, sums 6, 12, 28 and 14, so the slope is (84-72)/(42-36) =
    // 2.
    myRegressionSlope = (n * totalXY - totalX * totalY) / (n * totalXsq - totalX * totalX);
    gotRegSlope = true;
    return myRegressionSlope;
  }
  /** @see #regressionSlope() */
  public double regressionIntercept() {
    // regressionSlope sets the flag only when the data passes its checks. If the flag is still
    // false, the data was rejected. Continuing the example, the intercept is 4 - 2*2 = 0.
    if (!gotRegSlope) regressionSlope();
    if (!gotRegSlope) return 0;
    return yMean() - myRegressionSlope * mean(); // y-ave - m * x-ave
  }
  /** @see #regressionSlope() */
  public String regressionLine() { // equation of line as String
    // The intercept is appended as is, so a negative one reads "+ -3.0".
    return "Y = ("+regressionSlope()+")X + "+regressionIntercept();
  }
  @Override
  public String toString() {
    StringBuffer ret = new StringBuffer("MathStat(");
    // A null delimiter gives space-separated values, the form the String constructor parses back
    // through sparse.
    if (MathStat.validArray(myDataX)) ret.append(" \"" + MathStat.dataString(myDataX,null)+"\"");
    if (MathStat.validArray(myDataY)) ret.append(", \"" + MathStat.dataString(myDataY,null)+"\"");
    ret.append(");");
    return ret.toString();
  }
  public String toXML(String id) {
    StringBuffer ret = new StringBuffer("<MathStat ");
    if (Question.validString(id)) {
      ret.append("id=\""+id+"\" ");
    }
    if (MathStat.validArray(myDataX)) {
      ret.append("data=\""+MathStat.dataString(myDataX,null)+"\" ");
    }
    if (MathStat.validArray(myDataY)) {
      ret.append("data2=\""+MathStat.dataString(myDataY,null)+"\" ");
    }
    ret.append("/>");
    return ret.toString();
  }
  /**
   * Generates a formatted string (or delimited list) with all values as
   * calculated in statistics.  This can be used in test-questions by having
   * multiple entries in the format string, each pulling data from this
   * MathStat.  If missing values occur in either dataset, the true result
   * is NOT returned, rather 0.
   *
   * @param template delimited data to use as a pattern, see {@link Question#fillTemplate(String,String[])}
   *                 Item order is as in {@link #FORMAT_DEBUG}: counts, means, variances,
   *                 deviations, correlation, regression values, ds1, ds2.
   * @param xSep separator for string of dataset 1
   * @param ySep separator for string of dataset 2
   * @return String that has merged template delimiters with given and calculated values.
   *
   * @see #FORMAT_DEBUG
   */
  public String format(String template, String xSep, String ySep) {
    if (!Question.validString(template)) return "";
    // Indices 0 to 17 match the <0>..<17> placeholders in FORMAT_DEBUG, so adding a value means
    // changing both.
    String[] items = new String[18];

    items[0] = ""+count();
    items[1] = ""+yCount();
    items[2] = ""+mean();
    items[3] = ""+yMean();
    items[4] = ""+pVar();
    items[5] = ""+ypVar();
    items[6] = ""+sVar();
    items[7] = ""+ysVar();
    items[8] = ""+pDev();
    items[9] = ""+ypDev();
    items[10] = ""+sDev();
    items[11] = ""+ysDev();
    items[12] = ""+correlation();
    items[13] = ""+regressionSlope();
    items[14] = ""+regressionIntercept();
    items[15] = ""+regressionLine();
    items[16] = MathStat.dataString(myDataX,xSep);
    items[17] = MathStat.dataString(myDataY,ySep);

    return Question.fillTemplate(template,items);
  }
  /**
   * Calls format with given fQ as the question format,
   * and given fA as the answer format (formats are sent
   * to the format method respectively), both using the
   * given dataset separators.
   */
  public Question format(String fQ, String fA, String xSep, String ySep) {
    // Both templates use this one instance, so question and answer share data and statistics.
    return new Question(format(fQ, xSep, ySep),format(fA, xSep, ySep));
  }
  public Map toMap(String prefix, String xSep, String ySep) {
    HashMap ret = new HashMap();
    // A null prefix gives the bare names. trim also strips leading whitespace from the prefix.
    if (prefix == null) prefix = "";
    try {
      ret.put((""+prefix+"count").trim(), ""+count());
      ret.put((""+prefix+"yCount").trim(), ""+yCount());
      ret.put((""+prefix+"mean").trim(), ""+mean());
      ret.put((""+prefix+"yMean").trim(), ""+yMean());
      ret.put((""+prefix+"pVar").trim(), ""+pVar());
      ret.put((""+prefix+"ypVar").trim(), ""+ypVar());
      ret.put((""+prefix+"sVar").trim(), ""+sVar());
      ret.put((""+prefix+"ysVar").trim(), ""+ysVar());
      ret.put((""+prefix+"pDev").trim(), ""+pDev());
      ret.put((""+prefix+"ypDev").trim(), ""+ypDev());
      ret.put((""+prefix+"sDev").trim(), ""+sDev());
      ret.put((""+prefix+"ysDev").trim(), ""+ysDev());
      ret.put((""+prefix+"correlation").trim(), ""+correlation());
      ret.put((""+prefix+"regressionSlope").trim(), ""+regressionSlope());
      ret.put((""+prefix+"regressionIntercept").trim(), ""+regressionIntercept());
      ret.put((""+prefix+"regressionLine").trim(), ""+regressionLine());
      ret.put((""+prefix+"dsX").trim(), MathStat.dataString(myDataX,xSep));
      ret.put((""+prefix+"dsY").trim(), MathStat.dataString(myDataY,ySep));
    } catch (Exception e) {
      // Entries put before the failure remain in the returned map.
      CapCom.debug("Error loading MathStat Map", e);
    }
    return ret;
  }
}
