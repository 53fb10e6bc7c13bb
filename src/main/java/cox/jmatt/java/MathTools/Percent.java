package cox.jmatt.java.MathTools;

/**
 * Takes care of formatting and calculation work for percent problems.
 */
public class Percent {
    /** Question template for simple percent problems. */
    public static final String SIMPLE_QUESTION = "<6> is <1><3> of <0>? @@ <9> is <8>% of <7>.";
    
    /** Question template for simple percent change problems. */
    public static final String SIMPLE_CHANGE_QUESTION = "What is the percent change from <0> to <1>? @@ A(n) <3> percent <4>.";

    /*
     * Formatting specs for class.
     */
    private static int nFixBase = -1;
    /**
     * The decimal counts and the grouping flag are class-wide. setFixValues changes them for every
     * later call of the short format and formatChange overloads, from any instance.
     */
    private static int nFixRate = -1;
    private static int nFixAmount = -1;
    /**
     * Grouping starts off, so the short overloads pass false to Arithmetic.fix until setFixValues
     * turns it on.
     */
    private static boolean nGroup = false;


    /**
     * Creates a new instance of <CODE>Percent</CODE>.
     */
    public static Percent createPercent() {
        // Percent keeps no instance state; every instance method forwards to a static one, so any
        // instance behaves the same.
        return new Percent();
    }  // end createPercent
    
    /**
     * Creates a new instance of <CODE>Percent</CODE>.
     */
    public Percent newPercent() {
        return new Percent();
    }  // end newPercent



    /**
     * Solves for amount in a percent problem like "What is 20% of 150?"
     * 
     * @param base base amount (150 in example)
     * @param rate percent as a whole number (20 in example)
     * @return percent of base amount as a double
     * @see cox.jmatt.java.MathTools.Percent#solveBase solveBase
     */
    public static double solveAmount(double base, double rate) {
        // Multiplies before dividing. Example: base 150, rate 20 gives 3000 / 100.0 = 30.0.
        return (base*rate)/100.0;
    }  // end solveAmount

    /**
     * Solves for rate in a percent problem like "What percent of 150 is 30?"
     * 
     * @param base base amount (150 in example)
     * @param amount a fraction of base amount (30 in example)
     * @return percent rate as a double
     * @see cox.jmatt.java.MathTools.Percent#solveBase solveBase
     */
    public static double solveRate(double base, double amount) {
        // Example: base 150, amount 30 gives 3000 / 150 = 20.0. A base of 0 is floating-point
        // division, so it yields Infinity or NaN rather than throwing.
        return (100.0*amount)/base;
    }  // end solveRate

    /**
     * Solves for base in a percent problem like "30 is 20% of what?"
     * 
     * @param rate percent as a whole number (20 in example)
     * @param amount an amount based on a rate from base (30 in example)
     * @return base amount as a double
     * @see cox.jmatt.java.MathTools.Percent#solveAmount solveAmount
     * @see cox.jmatt.java.MathTools.Percent#solveRate solveRate
     */
    public static double solveBase(double rate, double amount) {
        // Example: rate 20, amount 30 gives 3000 / 20 = 150.0. A rate of 0 yields Infinity or NaN,
        // not an exception.
        return (100.0*amount)/rate;
    }  // end solveBase


    /**
     * 
     * @param origVal original value.
     * @param newVal changed value.
     * @return percent change as a double.
     */
    public static double solveChange(int origVal, int newVal) {
        double result = 0.0;
        // The difference is taken in int arithmetic before 100.0 widens it, so it wraps when it
        // exceeds int range. The final division is in double, so origVal 0 gives Infinity or NaN.
        // Example: 80 to 100 gives 100.0 * 20 / 80 = 25.0.
        result = 100.0 * (newVal - origVal) / origVal;
        return result;
    }  // end solveChange(Integers)
    
    /**
     * 
     * @param origVal original value.
     * @param newVal changed value.
     * @return percent change as a double.
     */
    public static double solveChange(double origVal, double newVal) {
        double result = 0.0;
        // Example: 100 to 80 gives 100.0 * -20 / 100 = -20.0. A negative result means a decrease.
        result = 100.0 * (newVal - origVal) / origVal;
        return result;
    }  // end solveChange(Doubles)



    
    public double solve_Change(int origVal, int newVal) {
        return solveChange(origVal, newVal);
    }  // end solve_Change(Integers)
    
    public double solve_Change(double origVal, double newVal) {
        return solveChange(origVal, newVal);
    }  // end solve_Change(Doubles)
    
    /**
     * Solves for amount in a percent problem like "What is 20% of 150?"
     * 
     * @param base base amount (150 in example)
     * @param rate percent as a whole number (20 in example)
     * @return percent of base amount as a double
     * @see cox.jmatt.java.MathTools.Percent#solveBase solveBase
     */
    public double solve_Amount(double base, double rate) {
        return solveAmount(base, rate);
    }  // end solve_Amount

    /**
     * Solves for rate in a percent problem like "What percent of 150 is 30?"
     * 
     * @param base base amount (150 in example)
     * @param amount a fraction of base amount (30 in example)
     * @return percent rate as a double
     * @see cox.jmatt.java.MathTools.Percent#solveAmount solveAmount
     */
    public double solve_Rate(double base, double amount) {
        return solveRate(base, amount);
    }  // end solve_Rate

    /**
     * Solves for base in a percent problem like "30 is 20% of what?"
     * 
     * @param rate percent as a whole number (20 in example)
     * @param amount an amount based on a rate from base (30 in example)
     * @return base amount as a double
     * @see cox.jmatt.java.MathTools.Percent#solveAmount solveAmount
     * @see cox.jmatt.java.MathTools.Percent#solveRate solveRate
     */
    public double solve_Base(double rate, double amount) {
        return solveBase(rate, amount);
    }  // end solve_Base


    /**
     * Creates a percent question formatted according to template, where at most one of base, rate and amount is null.
     * The String template may use any or all of the following format tokens:
     * <br /><br />
     * <pre>
     * ITEM                FORMAT TOKENS
     * -----------------   ------------------------------------
     * base                &lt;0&gt;   &lt;4&gt;   &lt;7&gt;
     * rate                &lt;1&gt;   &lt;5&gt;   &lt;8&gt;
     * amount              &lt;2&gt;   &lt;6&gt;   &lt;9&gt;
     * % or percent        &lt;3&gt;
     * base + amount       &lt;10&gt;
     * base - amount       &lt;11&gt;
     * </pre>
     * Tokens 0-2 read "what" and tokens 4-6 read "What" for the missing value; tokens 7-9 always hold the values,
     * including the solved one.
     * 
     * @param base the base amount being used (if <i>base</i> is <code>null</code>, it will be solved for)
     * @param rate the percent being used (if <i>rate</i> is <code>null</code>, it will be solved for)
     * @param amount the amount being used (if <i>amount</i> is <code>null</code>, it will be solved for)
     * @param template the template used to format the problem (may be <code>null</code>)
     * @param baseDecimals the number of decimals always displayed for base when formatted (negative will auto format with no decimals displayed unless needed)
     * @param rateDecimals the number of decimals always displayed for rate when formatted (negative will auto format with no decimals displayed unless needed)
     * @param amountDecimals the number of decimals always displayed for amount when formatted (negative will auto format with no decimals displayed unless needed)
     * @param group whether or not the formatted number has grouping characters (<i>a</i> to <i>b</i> "digit grouping" from <code>DecimalFormat</code>)
     * @return <code>Question</code> formatted according to <i>template</i>.
     */
    public static Question format(Double base, Double rate, Double amount, String template, int baseDecimals, int rateDecimals, int amountDecimals, boolean group) {
        Question result = new Question();  // returned empty if more than one value is missing
        // Only one unknown can be solved from the other two, so two or more nulls return the empty
        // Question.
        int nNulls = 0 + (base==null ? 1 : 0) + (rate==null ? 1 : 0) + (amount==null ? 1 : 0);
        if (nNulls>1) {
            return result;
        }  // end if
        // A null or invalid template falls back to SIMPLE_QUESTION.
        if (!Question.validString(template)) {
            template = SIMPLE_QUESTION;
        }  // end if
        // One slot per token, <0> to <11>.
        String[] xTokens = new String[12];
        // Only the first two @@-separated parts are used. For a template with no @@, this suffix
        // makes " No Data. " the answer. For a template with one @@, the suffix parts are dropped.
        String data = template + " @@ No Data. @@ No Answer!";

        // Only the solved value goes through Arithmetic.fix with the decimal and grouping
        // settings. Given values use Double.toString, so a base of 150 prints as "150.0".
        if (base == null) {
            xTokens[0] = "what";
            xTokens[4] = "What";
            // Unboxing rate and amount is safe here because the nNulls check leaves at most one
            // argument null.
            xTokens[7] = Arithmetic.fix(solveBase(rate, amount), baseDecimals, group);
        } else {
            xTokens[0] = base.toString();
            xTokens[4] = base.toString();
            xTokens[7] = base.toString();
        }  // end if/else
        if (rate == null) {
            xTokens[1] = "what";
            xTokens[5] = "What";
            xTokens[8] = Arithmetic.fix(solveRate(base, amount), rateDecimals, group);
            // Token 3 reads " percent" when the rate is the unknown, so "<1><3>" says "what
            // percent". Otherwise it reads "%".
            xTokens[3] = " percent";
        } else {
            xTokens[1] = rate.toString();
            xTokens[5] = rate.toString();
            xTokens[8] = rate.toString();
            xTokens[3] = "%";
        }  // end if/else
        if (amount == null) {
            xTokens[2] = "what";
            xTokens[6] = "What";
            xTokens[9] = Arithmetic.fix(solveAmount(base, rate), amountDecimals, group);
        } else {
            xTokens[2] = amount.toString();
            xTokens[6] = amount.toString();
            xTokens[9] = amount.toString();
        }  // end if/else
        // Tokens 10 and 11 are the sum and difference of base and amount, given or solved.
        // Example: base 150 and amount 30 give "180.0" and "120.0".
        double baseValue = (base == null) ? solveBase(rate, amount) : base;
        double amountValue = (amount == null) ? solveAmount(base, rate) : amount;
        xTokens[10] = "" + (baseValue + amountValue);
        xTokens[11] = "" + (baseValue - amountValue);

        data = Question.fillTemplate(data, xTokens);
        CapCom.debug("Filled template: " + data);
        // The split keeps the spaces around each @@, so the question ends with a space and the
        // answer starts with one.
        String[] xParts = data.split("@@");
		// setData is only called with at least a question and an answer; otherwise the Question
		// stays empty.
		if (xParts.length>1) {
			result.setData(xParts[0], xParts[1]);
		}  // end if
        return result;
    }  // end format



    public Question formatPercent(Double base, Double rate, Double amount, String template, int baseDecimals, int rateDecimals, int amountDecimals, boolean group) {
        return format(base, rate, amount, template, baseDecimals, rateDecimals, amountDecimals, group);
    }  // end formatPercent


    /**
     * Creates a percent question formatted according to template, where at most one of base, rate and amount is null.
     * The String template may use any or all of the following format tokens:
     * <br /><br />
     * <pre>
     * ITEM                FORMAT TOKENS
     * -----------------   ------------------------------------
     * base                &lt;0&gt;   &lt;4&gt;   &lt;7&gt;
     * rate                &lt;1&gt;   &lt;5&gt;   &lt;8&gt;
     * amount              &lt;2&gt;   &lt;6&gt;   &lt;9&gt;
     * % or percent        &lt;3&gt;
     * base + amount       &lt;10&gt;
     * base - amount       &lt;11&gt;
     * </pre>
     * Note that each variation of <code>format</code> has a static equivalent that passes on the settings provided by
     * {@link #setFixValues() setFixValues()}.  Using the static version of a formatting method is the easiest way to
     * keep formatting consistent.
     * 
     * @param base the base amount being used (if <i>base</i> is <code>null</code>, it will be solved for)
     * @param rate the percent being used (if <i>rate</i> is <code>null</code>, it will be solved for)
     * @param amount the amount being used (if <i>amount</i> is <code>null</code>, it will be solved for)
     * @param template the template used to format the problem (may be <code>null</code>)
     * @return <code>Question</code> formatted according to <i>template</i>.
     */
    public Question formatPercent(Double base, Double rate, Double amount, String template) {
        // Uses the class-wide settings from setFixValues, not per-call decimals.
        return format(base, rate, amount, template);
    }  // end formatPercent


    /**
     * Creates a percent question formatted according to template, where at most one of base, rate and amount is null.
     * The String template may use any or all of the following format tokens:
     * <br /><br />
     * <pre>
     * ITEM                FORMAT TOKENS
     * -----------------   ------------------------------------
     * base                &lt;0&gt;   &lt;4&gt;   &lt;7&gt;
     * rate                &lt;1&gt;   &lt;5&gt;   &lt;8&gt;
     * amount              &lt;2&gt;   &lt;6&gt;   &lt;9&gt;
     * % or percent        &lt;3&gt;
     * base + amount       &lt;10&gt;
     * base - amount       &lt;11&gt;
     * </pre>
     * Note that each variation of <code>format</code> has a static equivalent that passes on the settings provided by
     * {@link #setFixValues() setFixValues()}.  Using the static version of a formatting method is the easiest way to
     * keep formatting consistent.
     * 
     * @param base the base amount being used (if <i>base</i> is <i>null</i>, it will be solved for)
     * @param rate the percent being used (if <i>rate</i> is <i>null</i>, it will be solved for)
     * @param amount the amount being used (if <i>amount</i> is <i>null</i>, it will be solved for)
     * @param template the template used to format the problem (may be <i>null</i>)
     * @return <code>Question</code> formatted according to <i>template</i>.
     */
    public static Question format(Double base, Double rate, Double amount, String template) {
        // Argument order is base, rate, amount decimals, then grouping, matching the long
        // overload.
        return format(base, rate, amount, template, nFixBase, nFixRate, nFixAmount, nGroup);
    }  // end format


    /**
     * Formats a percent change question.  Templates use the following tokens:
     * <table>
     * 	<tr><th>Token</th><th>Meaning</th></tr>
     * 	<tr><td><i>&lt;0&gt;</i></td><td>old value</td></tr>
     * 	<tr><td><i>&lt;1&gt;</i></td><td>new value</td></tr>
     * 	<tr><td><i>&lt;2&gt;</i></td><td>percent change (signed)</td></tr>
     * 	<tr><td><i>&lt;3&gt;</i></td><td>percent change (absolute value)</td></tr>
     * 	<tr><td><i>&lt;4&gt;</i></td><td>increase or decrease</td></tr>
     * </table>
     * Note that each variation of <code>formatChange</code> has a static equivalent that passes on the settings provided by
     * {@link #setFixValues() setFixValues()}.  Using the static version of a formatting method is the easiest way
     * to keep formatting consistent.
     * @param base old amount
     * @param amount new amount
     * @param template the formatting template to be used
     * @param fromDecimals the number of decimals always displayed for base when formatted (negative will auto format with no decimals displayed unless needed)
     * @param toDecimals the number of decimals always displayed for the new amount when formatted (negative will auto format with no decimals displayed unless needed)
     * @param changeDecimals the number of decimals always displayed for change when formatted (negative will auto format with no decimals displayed unless needed)
     * @param group whether or not the formatted number has grouping characters (<i>a</i> to <i>b</i> "digit grouping" from <code>DecimalFormat</code>)
     * @return formatted <code>Question</code> object as a question with answer
     */
    public static Question formatChange(Number base, Number amount, String template, int fromDecimals, int toDecimals, int changeDecimals, boolean group) {
        Question result = new Question();
        // Both values are required; a null returns the empty Question.
        if ((base == null) || (amount == null)) {
            return result;
        }  // end if
        // A null or invalid template falls back to SIMPLE_CHANGE_QUESTION.
        if (!Question.validString(template)) {
            template = SIMPLE_CHANGE_QUESTION;
        }  // end if
        try {
            double change = solveChange(base.doubleValue(), amount.doubleValue());
            // When both arguments are Integer, the int overload is used, which takes the
            // difference in int arithmetic. Any other Number type, Long included, keeps the double
            // result.
            if (base instanceof Integer && amount instanceof Integer) {
                change = solveChange(base.intValue(), amount.intValue());
            }  // end if
            // Tokens <0> to <4> in order. Example: 80 to 100 gives change 25 and "increase"; 100
            // to 80 gives -20, abs 20 and "decrease".
            String[] xToks = {
                                Arithmetic.fix(base.doubleValue(), fromDecimals, group),
                                Arithmetic.fix(amount.doubleValue(), toDecimals, group),
                                Arithmetic.fix(change, changeDecimals, group),
                        	Arithmetic.fix(Math.abs(change), changeDecimals, group),
                                (change < 0.0) ? "decrease" : "increase",
                            };
            // Exactly one @@ is required here. A template with none or several yields an empty
            // Question.
            String[] xParts = Question.fillTemplate(template, xToks).split("@@");
			if (xParts.length==2) {
				result.setData(xParts[0], xParts[1]);
			}  // end if
        } catch (Exception xErr) {
            // Any exception is logged, and the Question is returned without data.
            CapCom.debug("Error formatting percent change.", xErr);
        }  // end try/catch
        return result;
    }  // end formatChange(Numbers)


    /**
     * Formats a percent change question.  Templates use the following tokens:
     * <table>
     * 	<tr><th>Token</th><th>Meaning</th></tr>
     * 	<tr><td><i>&lt;0&gt;</i></td><td>old value</td></tr>
     * 	<tr><td><i>&lt;1&gt;</i></td><td>new value</td></tr>
     * 	<tr><td><i>&lt;2&gt;</i></td><td>percent change (signed)</td></tr>
     * 	<tr><td><i>&lt;3&gt;</i></td><td>percent change (absolute value)</td></tr>
     * 	<tr><td><i>&lt;4&gt;</i></td><td>increase or decrease</td></tr>
     * </table>
     * Note that each variation of <code>formatChange</code> has a static equivalent that passes on the settings provided by
     * {@link #setFixValues() setFixValues()}.  Using the static version of a formatting method is the easiest way
     * to keep formatting consistent.
     * @param base old amount
     * @param amount new amount
     * @param template the formatting template to be used
     * @return formatted <code>Question</code> object as a question with answer
     */
    public static Question formatChange(Number base, Number amount, String template) {
        // The new value uses nFixAmount and the change uses nFixRate, so the percent change
        // follows the rate decimals.
        return formatChange(base, amount, template, nFixBase, nFixAmount, nFixRate, nGroup);
    }  // end formatChange(Numbers)


    
    public Question format_Change(Number base, Number amount, String template, int fromDecimals, int toDecimals, int changeDecimals, boolean group) {
        return formatChange(base, amount, template, fromDecimals, toDecimals, changeDecimals, group);
    }  // end format_Change
    
    public Question format_Change(Number base, Number amount, String template) {
        // Same mapping as the static overload: from uses nFixBase, to uses nFixAmount, change uses
        // nFixRate.
        return formatChange(base, amount, template, nFixBase, nFixAmount, nFixRate, nGroup);
    }  // end format_Change
    
    


    /**
     * Sets default values for several Percent methods (particularly <code>format()</code>, <code>formatChange()</code>) to use when only two values are given.
     * <br /><br />
     * Negative values for <i>nFixBase</i>, <i>nFixAmount</i> or <i>nFixRate</i> will cause Arithmetic.fix() to use a decimal pattern with the number of decimals needed to
     * accurately represent a numerator and denominator of as few digits as possible.
     * @param nFixBase number of decimals to use when formatting base
     * @param nFixRate number of decimals to use when formatting rate
     * @param nFixAmount number of decimals to use when formatting amount
     * @param nGroup whether or not the formatted number has grouping characters (<i>a</i> to <i>b</i> "digit grouping" from <code>DecimalFormat</code>)
     */
    public static void setFixValues(int nFixBase, int nFixRate, int nFixAmount, boolean nGroup) {
        // Affects all later short-overload calls across every instance until it is called again.
        Percent.nFixBase = nFixBase;
        Percent.nFixRate = nFixRate;
        Percent.nFixAmount = nFixAmount;
        Percent.nGroup = nGroup;
    }  // end setFixValues
    
    public void setNewFixValues(int nFixBase, int nFixRate, int nFixAmount, boolean nGroup) {
        setFixValues(nFixBase, nFixRate, nFixAmount, nGroup);
    }  // end setNewFixValues




    /**
     * Converts between a percent expressed as a whole number and the same percent expressed as a decimal. The user may enter either a percent expressed as a whole number or as a decimal. 
     * If <i>fraction</i> is given it is converted to a whole number percent, otherwise <i>percent</i> is converted to a decimal.
     * @param percent a percent expressed as a whole number
     * @param fraction the same percent as a decimal (20% as a whole number = .20 as a decimal)
     * @param decimals number of digits beyond the decimal place to be used.  If this parameter is <0 then no rounding will be done.
     * @return a String version of the percent in its other format (given a whole number percent, returns a String decimal, and given a decimal reurns a String whole number percent)
     */
    public static String convertRate(Double percent, Double fraction, int decimals) {
        // With both values null, the literal "0.0" is returned whatever decimals is.
        if ((percent == null) && (fraction == null)) {
            return "0.0";
        }  // end if
        double result = 0.0;
        // When both are given, fraction wins and percent is ignored.
        if (fraction == null) {
           result = percent / 100.0;
        } else {
           // Example: fraction 0.2 gives 20.0. Fraction 0.07 gives 7.000000000000001 in double
           // arithmetic, which is why rounding through decimals matters.
           result = fraction * 100.0;
        }  // end if/else
        // Decimals of 0 or more round through Arithmetic.fix without grouping. A negative value
        // returns the raw double string.
        return ((decimals > -1) ? Arithmetic.fix(result, decimals, false) : ("" + result));
    }  // end convertRate


    /**
     * Converts between a percent expressed as a whole number and the same percent expressed as a decimal. The user may enter either a percent expressed as a whole number or as a decimal. 
     * If <i>fraction</i> is given it is converted to a whole number percent, otherwise <i>percent</i> is converted to a decimal.
     * @param percent a percent expressed as a whole number
     * @param fraction the same percent as a decimal (20% as a whole number = .20 as a decimal)
     * @param decimals number of digits beyond the decimal place to be used.  If this parameter is <0 then no rounding will be done.
     * @return a String version of the percent in its other format (given a whole number percent, returns a String decimal, and given a decimal reurns a String whole number percent)
     */
    public String convert_Rate(Double percent, Double fraction, int decimals) {
        return convertRate(percent, fraction, decimals);
    }  // end convert_Rate
    
    
}  // end class Percent
