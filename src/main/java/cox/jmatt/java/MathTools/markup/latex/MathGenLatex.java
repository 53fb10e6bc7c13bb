package cox.jmatt.java.MathTools.markup.latex;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.util.Arrays;

public class MathGenLatex
{
	/**
	 * Upper-cases the name and looks up the enum constant with that name, so "frac" and "FRAC"
	 * both find FRAC. Any failure is logged and NOTEXIST is returned instead of null. This covers
	 * a null name, which throws at toUpperCase, and an unknown name. NOTEXIST is also a real
	 * symbol, so a miss and a lookup of "notexist" give the same result.
	 */
	public static LaSymbol getSymbol(String sym)
	{
		//NOTEXIST if symbol not found.
		LaSymbol holder = LaSymbol.NOTEXIST;
		// valueOf needs the exact constant name, so the input is upper-cased first; surrounding
		// spaces are not trimmed and make the lookup fail.
		try{ holder = LaSymbol.valueOf(sym.toUpperCase()); }
		catch(Exception e)
		{ CapCom.debug("Error locating LaTeX symbol: " + sym, e); }
		return holder;
	}

	public LaSymbol get_Symbol(String sym) { return getSymbol(sym); }

	/**
	 * This method creates a String from the template for the specified
	 * Latex literal. parameters can be added via the parameters array.
	 *
	 * <p>After getting the template, this method uses Question.fillTemplate to
	 * get the Latex string.</p>
	 *
	 * <p>If you are filling a symbol with no parameters, then you can just use
	 * get_Symbol.</p>
	 *
	 * @see #getSymbol
	 * @see #dWrap
	 * @see #ddWrap
	 * @see LaSymbol
	 * @param sym Latex Symbol
	 * @param paramters may be null or empty
	 * @return the filled template
	 */
	public static String fillSymbol(String sym, String... paramters)
	{ return getSymbol(sym).format(paramters); }

	/**
	 * Instance call for MathGenLatex.fillSymbol.
	 *
	 * @see #fillSymbol
	 * @param sym Latex Symbol
	 * @param paramters may be null or empty
	 * @return the filled template
	 */
	public String fill_Symbol(String sym, String... paramters)
	{ return fillSymbol(sym, paramters); }


	/**
	 * Wraps the string in the specified number of dollar signs for display in
	 * Latex.
	 *
	 * @param text string to wrap.
	 * @param num number of dollar signs.
	 * @return wrapped string, or an empty string if text isn't valid
	 */
	public static String wrapDS(String text, int num)
	{
		if(!Question.validString(text))
		{ return ""; }
		StringBuffer sb = new StringBuffer();
		// A num of zero or less adds no dollar signs, so only the trimmed text is returned.
		for(int i = 0; i < num; i++)
		{ sb.append("$"); }
		String holder = (sb.toString());
		// The text is trimmed but the signs are not spaced: wrapDS(" x+1 ", 2) gives "$$x+1$$".
		return holder + text.trim() + holder;
	}

	/**
	 * values wrapped in $ $ for latex
	 * null safe
	 *
	 * @param val value to wrap
	 * @return wrapped value
	 */
	public String dWrap(String val) { return wrapDS(val, 1); }

	/**
	 * values wrapped in $$ $$ for latex
	 * null safe
	 *
	 * @param val value to wrap
	 * @return wrapped value
	 */
	public String ddWrap(String val) { return wrapDS(val, 2); }

	/**
	 * Makes a new generic LaTag.
	 *
	 * @param name tag name
	 * @return a new LaTag.
	 */
	public LaTag newLaTag(String name) { return new LaTag(name); }

	/**
	 * Makes a new LaListTag
	 *
	 * @return a new LaListTag
	 */
	public LaListTag newList() { return new LaListTag(); }

	/**
	 * Makes a new LEquation
	 *
	 * @return a new LEquation
	 */
	public LEquation newEquation() { return new LEquation(); }

	/**
	 * gets a document with no packages
	 * @return a new document.
	 */
	public LaDocument newDocument() { return new LaDocument(); }

	/**
	 * returns a new doc with the amsmath package installed
	 * @return a new LaDocument with the amsmath package installed
	 */
	public LaDocument newAMSDoc()
	{ return new LaDocument().usePackage("amsmath", null); }

	public LaTable newTable() { return new LaTable(); }

	public LaTable newTable(String pad) { return new LaTable(pad); }

	public LaPicture newPicture(int w, int h) { return new LaPicture(w, h); }

	public LaPicture newPicture(int x,int y, int w, int h)
	{ return new LaPicture(x, y, w, h); }

	/**
	 * This is a basic container class for strings that represent Latex symbols,
	 * such as \\LaTeX, or \\frac{<0>}{<1>}.  The value of zero indicates there are
	 * no paramaters controlable by this class.
	 */
	public enum LaSymbol
	{
		//notexists
		NOTEXIST("\\not\\exists",0),
		NOTIN("\\notin",0),
		LATEX("\\LaTeX",0),
		// these next few take parameters.
		// frac takes 2: numerator and denominator.
		FRAC("\\frac{<0>}{<1>}",2),
		// rad takes 2: radicand, degree
		SQRT("\\sqrt[<1>]{<0>}",2),
		// sum takes 3: from, to, op
		SUM("\\sum _{<0>}^{<1>} {<2>}",3),
		PROD("\\prod _{<0>}^{<1>} {<2>}",3),
		INT("\\int _{<0>}^{<1>} {<2>}",3),
		// these are binary, two-param symbols.
		APPROX("{<0>} \\approx {<1>}",2),
		BOWTIE("{<0>} \\bowtie {<1>}",2),
		CONG("{<0>} \\cong {<1>}",2),
		EQUIV("{<0>} \\equiv {<1>}",2),
		NEQ("{<0>} \\neq {<1>}",2),
		GEQ("{<0>} \\geq {<1>}",2),
		LEQ("{<0>} \\leq {<1>}",2),
		PARALLEL("{<0>} \\parallel {<1>}",2),
		PERP("{<0>} \\perp {<1>}",2),
		SIM("{<0>} \\sim {<1>}",2),
		SIMEQ("{<0>} \\simeq {<1>}",2),
		SUBSET("{<0>} \\subset {<1>}",2),
		SUBSETEQ("{<0>} \\subseteq {<1>}",2),
		SUPSET("{<0>} \\supset {<1>}",2),
		SUPSETEQ("{<0>} \\supseteq {<1>}",2),
		DIV("{<0>} \\div {<1>}",2),
		CIRC("{<0>} \\circ {<1>}",2),
		CDOT("{<0>} \\cdot {<1>}",2),
		TIMES("{<0>} \\times {<1>}",2),
		// these next 5 are font-specific templates
		ITALIC("\\textit{<0>}",1),
		BOLD("\\textbf{<0>}",1),
		SLANT("\\textsl{<0>}",1),
		SMALLCAP("\\textsc{<0>}",1),
		MONOSPACE("\\texttt{<0>}",1),
		// font modifiers
		UNDERLINE("\\underline{<0>}",1),
		OVERLINE("\\overline{<0>}",1),
		// font sizes
		FSTINY("{\\tiny <0> }",1),
		FSSCRIPT("{\\scriptsize <0> }",1),
		FSFOOTNOTE("{\\footnotesize <0> }",1),
		FSSMALL("{\\small <0> }",1),
		FSNORMAL("{\\normalsize <0> }",1),
		FSLARGE("{\\large <0> }",1),
		FSLLARGE("{\\Large <0> }",1),
		FSLLLARGE("{\\LARGE <0> }",1),
		FSHUGE("{\\huge <0> }",1),
		// grouping symbols
		GSCURLY("\\left \\{ <0> \\right \\}",1),
		GSPAREN("\\left ( <0> \\right )",1),
		GSSQUARE("\\left [ <0> \\right ]",1),
		GSANGLE("\\left \\langle <0> \\right \\rangle",1),
		GSGROUP("\\left \\lgroup <0> \\right \\rgroup",1),
		// arrows
		ORARROW("\\overrightarrow{<0>}",1),
		OLARROW("\\overleftarrow{<0>}",1),
		ALLIN("\\forall {<0>} \\in {<1>}",2);

		/**
		 * These defaults are always replaced, because every constant goes through the constructor.
		 */
		private String myTemplate= "\\notin";
		private int myParams = 0;

		/**
		 * The second argument is the number of <n> placeholders, which format uses as the minimum
		 * parameter count.
		 */
		LaSymbol(String _template, int _params)
		{
			myTemplate = _template;
			myParams = _params;
		}

		public int getParams() { return myParams; }

		/**
		 * This gets the raw template for the LaSymbol.
		 * It has not been substituted upon.
		 */
		public String getFormat() { return myTemplate; }

		/**
		 * Fills a template for you.  Just pass in the string to be formatted.
		 * The number of strings is the number of LaSymbol.getParams.
		 * Missing parameters are filled with empty strings.
		 *
		 * @param paramters the substituted paramters into the template.
		 * @return the substituded template.
		 */
		public String format(String... paramters)
		{
			// Templates with no placeholders come back unchanged and any parameters passed are
			// ignored.
			if(myParams < 1)
			{ return myTemplate; }
			// 1 param or more...
			if(paramters == null)
			{ paramters = new String[0]; }
			// too few params: pad the rest with empty strings
			if(paramters.length < myParams)
			{
				// Padding example: FRAC.format("1") becomes {"1", ""}, giving "\frac{1}{}".
				String[] ps = new String[myParams];
				Arrays.fill(ps, "");
				for(int i = 0; i < paramters.length; i++)
				{
					// Entries that fail Question.validString become empty strings, but only on
					// this padding path.
					ps[i] = (Question.validString(paramters[i]))?(paramters[i]):"";
				}
				paramters = ps;
			}
			// When enough parameters are given, the array goes to fillTemplate unchanged,
			// including extra or invalid entries.
			return Question.fillTemplate(myTemplate, paramters);
		}

		/**
		 * Fills the template with empty strings for all parameters.
		 *
		 * @return the template filled with empty parameters
		 */
		public String format() { return format((String[]) null); }
	}
}
