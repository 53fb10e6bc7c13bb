package cox.jmatt.java.MathTools;

/**
 * Represents and manipulates the equations used to pose simple algebra problems.
 * An equation is described by its type, its knobs, its variable, its relation and
 * whether the answer is displayed reversed:
 * <ul><li><tt>[type]:[k1 k2 k3 ...]:[var]:[relation]:[reverse]</tt></li></ul>
 * <p>
 * In this data form the characters '&lt;' and '&gt;' of the relation are written as 'L' and 'G'.
 * The 'xml' form is <tt>&lt;MEquation id="..." data="..." /&gt;</tt>, where the id is optional.
 * </p>
 */
public class MEquation {
	/**
	 * Specifies the problem be rendered as 'pure' text. Used to determine which 
	 * of the renderings to use.
	 */
	public static final int STANDARD = 0;
	/**
	 * Specifies the problem be rendered in the Open Office formula format.
	 * Used to determine which of the renderings to use.
	 */
	public static final int OPEN_OFFICE = 1;
	/**
	 * Specifies the problem to be rendered using MathML. Used to determine which 
	 * of the renderings to use.
	 */
	public static final int MATHML = 2;
	/**
	 * Specifies the problem to be rendered using LaTeX.
	 * Used to determine which of the renderings to use.
	 */
	public static final int LATEX = 3;
	private static String myLParen = null, myRParen = null;
	private static boolean myFormatEscape = false;
	/** 
	 * Specify characters to use on each side of a negative number. By default, there
	 * are none and the '-' sign is used alone.
	 * @param altLeft A String to place on the left side of a negative number.
	 * @param altRight A String to place on the right side of a negative number.
	 */
	public static void setNegativeParentheses(String altLeft, String altRight) {
		// These settings are static, so they apply to every equation rendered afterwards.
		myLParen = altLeft; myRParen = altRight;
	}
	/**
	 * Specify characters to use on each side of a negative number. By default, there
	 * are none and the '-' sign is used alone.
	 * @param altLeft A String to place on the left side of a negative number.
	 * @param altRight A String to place on the right side of a negative number.
	 */
	public void setNewNegativeParentheses(String altLeft, String altRight) {
		// Changes the class-wide setting shared by every instance, not just this one.
		setNegativeParentheses(altLeft, altRight);
	}
	/**
	 * Specify whether the relation is XML-escaped when the MathML format is requested.
	 * @param on True to escape the relation.
	 */
	public static void setEscapeFormat(boolean on) {
		myFormatEscape = on;
	}
	/**
	 * Specify whether the relation is XML-escaped when the MathML format is requested.
	 * @param on True to escape the relation.
	 */
	public void setNewEscapeFormat(boolean on) {
		// Changes the class-wide setting shared by every instance, not just this one.
		setEscapeFormat(on);
	}
	/**
	 * Returns the standard rendering of an equation with the answer placed, in parentheses,
	 * where the variable goes. If there is an error then "Error occurred!" is returned.
	 * @param eType The Equation to check.
	 * @param knobs The knobs of the Equation.
	 * @return String of representative equation, test only. 
	 */
	public static String checkEquation(Equation eType, int[] knobs) {
		String reval = "Error occurred!";
		try {
			String preEq = eType.preformat(knobs);
			String[] type = preEq.split(":");
			String[] actualKnobs = type[1].split(" ");
			String[] filler = new String[actualKnobs.length+1];
			// The answer takes the variable's place, in parentheses. For TYPE_100, "5:3 8:false"
			// yields " (5) + 3 = 8 ".
			filler[0]="("+type[0]+")";
			for(int i=0;i<actualKnobs.length; i++) {
				filler[i+1] = actualKnobs[i];
			}
			reval = Question.fillTemplate(eType.getFormat(STANDARD,"="), filler);
		} catch (Exception err) {
			CapCom.error("Equation check error.", err);
		}
		return reval;
	}
	/**
	 * Returns the problem defined by a given type. If the type is null then an empty
	 * question is returned.
	 * @param eType The Equation type (TYPE_???)
	 * @param knobs The control or 'knobs' for this Equation.
	 * @param var The variable name to use in this Equation. If none is given, one is picked.
	 * @param op The operator (itself or as an escaped symbol) to use in this Equation.
	 * @param mode The type of basic posing to use:<br /><ul>
	 * <li>STANDARD - Basic string support</li>
	 * <li>OPEN_OFFICE - Open Office formula format</li>
	 * <li>MATHML - Stylized XML form for webpage display.</li>
	 * <li>LATEX - LaTeX format</li></ul>
	 * @param badBird True to display the equation with its sides swapped.
	 * @return The Question containing this Equation and its answer.
	 */
	public static Question createQuestion(Equation eType, String knobs, String var, String op, int mode, boolean badBird) {
		Question reval = new Question();
		// A null type gives an empty Question with no problem or answer set.
		if (eType == null) { return reval; }
		boolean isMathML = MATHML == mode;
		String oprtr = Question.validString(op) ? op : "=";
		// The format is requested with ":" in place of the relation, so splitting it gives the
		// left and right sides. This needs the template to hold exactly one '=' and no other ':'.
		// For TYPE_100, " <0> + <1> : <2> " splits into " <0> + <1> " and " <2> ".
		String[] answer = eType.getFormat(mode, ":").split(":");
		if (isMathML) {
			// In MathML the relation sits inside <mo> tags, so this split replaces the one above.
			// The operator is XML-escaped here whatever setEscapeFormat says.
			answer = eType.getFormat(mode, ":").split("<mo>:</mo>");
			oprtr = MathXML.escapeXML(oprtr);
		}
		// Swapping sides changes only the display, not the variable's value. With badBird the
		// TYPE_100 template becomes " <2> = <0> + <1> ".
		String answerTemplate = answer.length < 2 ? answer[0] : badBird ? (answer[1] + oprtr + answer[0]) : (answer[0]+oprtr+answer[1]);
		if (isMathML && answer.length > 1) { answerTemplate = badBird ? (answer[1] + "<mo>" + oprtr + "</mo>" + answer[0]) : (answer[0]+"<mo>"+oprtr+"</mo>" + answer[1]); }
		// The parts are answer, values and reverse flag. For TYPE_100 with a value of 5 and b of 3
		// this is "5:3 8:false".
		String[] valRet = eType.preformat(knobs).split(":");
		// bird() reports the flag set by the latest preformat call on this constant, so it has to
		// be read after preformat has run on these knobs. Read earlier, it would hold the flag of
		// whatever equation was formatted before.
		boolean needNeg = eType.bird();
		String[] actualKnobs = valRet[1].split(" ");
		String[] filler = new String[actualKnobs.length+1];
		// Slot 0 of the template is the variable; slots 1 onward take the preformatted values in
		// order.
		filler[0] = Question.validString(var) ? var : MathEngine.splick("x y z s t m n x y z a b");
		for(int i=0;i<actualKnobs.length; i++) {
			filler[i+1] = actualKnobs[i];
		}
		// the answer is reversed when exactly one of display and equation asks for it
		needNeg = (badBird && !needNeg) || (!badBird && needNeg);
		CapCom.debug("Need reverse: "+needNeg);
		// The answer puts the number first ("4 = x") when exactly one of badBird and the
		// equation's own flag is set. Otherwise the variable comes first ("x = 4").
		if (isMathML) { 
			if (needNeg) {
				reval.setAnswer("<mrow><mn>" + valRet[0] + "</mn><mo>" + oprtr + "</mo><mi>" + filler[0] + "</mi></mrow>");
			} else {
				reval.setAnswer("<mrow><mi>" + filler[0] + "</mi><mo>" + oprtr + "</mo><mn>" + valRet[0] + "</mn></mrow>");
			}
			reval.setProblem("<mrow>" + Question.fillTemplate(answerTemplate, filler) + "</mrow>");
		} else {
			reval.setProblem(Question.fillTemplate(answerTemplate, filler));
			if (needNeg) {
				reval.setAnswer(valRet[0]+" "+oprtr+" "+filler[0]);
			} else {
				reval.setAnswer(filler[0]+" "+oprtr+" "+valRet[0]);
			}
		}
		
		return reval;
	}
	/**
	 * Instance version of {@link #createQuestion(Equation, String, String, String, int, boolean)}.
	 */
	public Question newQuestion(Equation eType, String knobs, String var, String op, int mode, boolean badBird) {
		return createQuestion(eType, knobs, var, op, mode, badBird);
	}
	/**
	 * Returns the problem defined by a given type code.
	 * @param eType The int code of the Equation:TYPE_(###) to use in this Equation.
	 * @param knobs The control or 'knobs' for this Equation.
	 * @param var The variable name to use in this Equation.
	 * @param op The operator (itself or as an escaped symbol) to use in this Equation.
	 * @param mode The numeric representation of the type of basic posing to use.
	 * @param badBird True to display the equation with its sides swapped.
	 * @return The Question containing this Equation and its answer.
	 */
	public static Question createQuestion(int eType, String knobs, String var, String op, int mode, boolean badBird) {
		// An unknown code renders with the TYPE_ERROR templates rather than failing.
		return createQuestion(getByType(eType), knobs, var, op, mode, badBird);
	}
	/**
	 * Instance version of {@link #createQuestion(int, String, String, String, int, boolean)}.
	 */
	public Question newQuestion(int eType, String knobs, String var, String op, int mode, boolean badBird) {
		return createQuestion(getByType(eType), knobs, var, op, mode, badBird);
	}
	/**
	 * Generates the solution for the provided equation type.
	 * @param eType The equation type code to solve.
	 * @param knobs The values that appear in the equation.
	 * @return The solution of the Equation for these values, as a String.
	 */
	public static String solveEquation(int eType, int... knobs) {
		// An unknown code resolves to TYPE_ERROR, whose solveFor returns "Error!".
		return getByType(eType).solveFor(knobs);
	}
	/**
	 * Instance version of {@link #solveEquation(int, int...)}.
	 */
	public String solve_Equation(int eType, int... knobs) {
		return getByType(eType).solveFor(knobs);
	}
	/**
	 * Returns a question posed by a given type with the given values filled in, and its solution.
	 * @param eType The Equation type code to use in this Equation.
	 * @param info The number of the output format to use to create the problem.
	 * @param var The variable name to use in this Equation.
	 * @param op The operator (itself or as an escaped symbol) to use in this Equation.
	 * @param knobs The values that appear in the equation.
	 * @return The question containing this problem and its solution.
	 */
	public static Question solveEquation(int eType, int info, String var, String op, int... knobs) {
		Question reval = new Question();
		String variable = Question.validString(var) ? var : "x", equality = Question.validString(op) ? op : " = ";
		Equation type = getByType(eType); String q = type.getFormat(info, equality);
		String[] knownStuff = new String[knobs.length+1];
		// Unlike createQuestion, the knobs here skip preformat and fill the template slots from 1
		// as given. They are the numbers shown, not the variable's value. For TYPE_100 the knobs 3
		// and 8 pose "x + 3 = 8", and solveFor gives 5.
		knownStuff[0]=variable; for (int i=0; i<knobs.length; i++) { knownStuff[i+1]=knobs[i]+""; }
		reval.setProblem(Question.fillTemplate(q,knownStuff));
		// solveFor marks a reversed answer with " (REV)". Splitting on "(RE" leaves the number,
		// with its trailing space, in the first part. "-6 (REV)" gives "-6 ", so the answer reads
		// "-6  = x" with the default relation.
		String[] answer = type.solveFor(knobs).split("[(]RE");
		if (answer.length>1) { 
			reval.setAnswer(answer[0]+equality+variable); 
		} else { 
			reval.setAnswer(variable+equality+answer[0]);
		}
		return reval;
	}
	/**
	 * Instance version of {@link #solveEquation(int, int, String, String, int...)}.
	 */
	public Question solve_Equation(int eType, int info, String var, String op, int... knobs) {
		return solveEquation(eType, info, var, op, knobs);
	}
	/**
	 * Creates a basic container for the information defining an equation.
	 * @param eType The name of the Equation type.
	 * @param knobs The control values ('knobs') that affect how the Equation functions.
	 * @param variable The case-sensitive character describing the variable in this equation.
	 * @param relation The String version of the relationship or operator this equation uses.
	 * @param reverseDisplay "true" (in any case) to display the equation reversed.
	 * @return A basic container for the information defining this Equation.
	 */
	public static MEquation createMEquation(String eType, String knobs, String variable, String relation, String reverseDisplay) {
		return new MEquation(eType,knobs,variable,relation,reverseDisplay);
	}
	/**
	 * Instance version of {@link #createMEquation(String, String, String, String, String)}.
	 */
	public MEquation newMEquation(String eType, String knobs, String variable, String relation, String reverseDisplay) {
		return new MEquation(eType,knobs,variable,relation,reverseDisplay);
	}
	/**
	 * Creates a basic container for the information defining an equation. The format for this string 
	 * is: <tt>EquationType:KnobsSpaced:Variable:EqualityRelation:BooleanReverse</tt>.<br/>
	 * For example, to create an instance of TYPE_100, the arguments would be:<br/>
	 * <tt>"TYPE_100:500 32 14:x:=:false"</tt>.
	 * @param data The String used to create this MEquation basics.
	 * @return A basic container for the information defining this Equation.
	 */
	public static MEquation createMEquation(String data) {
		MEquation reval = new MEquation();
		// Blank data gives a container of TYPE_ERROR with the default fields.
		if (!Question.validString(data)) { return reval; }
		String[] criticals = data.split(":");
		// Exactly five parts are required, otherwise an empty container is returned. String.split
		// drops trailing empty strings, so data ending in ":" also gives the empty container. An
		// empty inner part, as in "TYPE_100::x:=:false", is passed on and replaced by its default.
		if (criticals.length!=5) { return reval; }
		reval = new MEquation(criticals[0],criticals[1],criticals[2],criticals[3],criticals[4]);
		return reval;
	}
	/**
	 * Instance version of {@link #createMEquation(String)}.
	 */
	public MEquation newMEquation(String data) {
		return createMEquation(data);
	}
	/**
	 * These are the defaults of an empty container, so toQuestion on one renders TYPE_ERROR.
	 */
	private Equation myType = Equation.TYPE_ERROR;
	private String myKnobs = "1 1 1 1 1 1 1 1 1 1", myVariable = "x", myRelation = "=";
	private boolean myReverse = false;
	/**
	 * Create a new or empty MEquation container.
	 */
	public MEquation() {
	}
	private MEquation(String eType, String knobs, String variable, String relation, String reverseDisplay) {
		try {
			// valueOf throws for a null or unknown name. Since it runs first, such a name leaves
			// every field at its default, including the reverse flag.
			myType = Equation.valueOf(eType);
			myReverse = "true".equalsIgnoreCase(reverseDisplay);
			// Blank knobs are replaced by ten 1s.
			myKnobs = MathEngine.isoKnobs(Question.validString(knobs) ? knobs : "1 1 1 1 1 1 1 1 1 1");
			myVariable = Question.validString(variable) ? variable : "x";
			// Every 'L' and 'G' becomes '<' or '>'. A relation that holds those letters literally
			// does not come back unchanged.
			myRelation = Question.validString(relation) ? unescapeRelation(relation) : "="; 	
		} catch (Exception e) {
			CapCom.debug("Error creating MEquation container.", e);
		}
	}
	private static String escapeRelation(String input) {
		if (!Question.validString(input)) { return "="; }
		// Writes '<' and '>' as 'L' and 'G', which keeps them out of the data attribute built by
		// toXML.
		return input.replaceAll("[<]", "L").replaceAll("[>]", "G");
	}
	private static String unescapeRelation(String input) {
		if (!Question.validString(input)) { return "="; }
		return input.replaceAll("L", "<").replaceAll("G", ">");
	}
	/**
	 * Gets the Equation for a given type code.
	 * @param eType The number of one of the equation types (such as 100 for TYPE_100).
	 * @return The Equation enumerator for a given type code or Equation.TYPE_ERROR.
	 */
	public static Equation getByType(int eType) {
		Equation reval = Equation.TYPE_ERROR;
		try {
			// A code with no matching constant, including -1 ("TYPE_-1"), falls back to TYPE_ERROR
			// instead of throwing.
			reval = Equation.valueOf("TYPE_"+eType);
		} catch (Exception err) {
			CapCom.debug("Error getting TYPE_"+eType);
		}
		return reval;
	}
	/**
	 * Instance version of {@link #getByType(int)}.
	 */
	public Equation getEquationByType(int eType) {
		return getByType(eType);
	}
	/**
	 * Gets the Equation for a given type name (such as: 'TYPE_100').
	 * @param eType One of the Equation type names that represent one of the equation types.
	 * @return The Equation enumerator for a given type name or Equation.TYPE_ERROR.
	 */
	public static Equation getByType(String eType) {
		Equation reval = Equation.TYPE_ERROR;
		try {
			reval = Equation.valueOf(eType);
		} catch (Exception err) {
			CapCom.debug("Error getting "+eType);
		}
		return reval;	
	}
	/**
	 * Instance version of {@link #getByType(String)}.
	 */
	public Equation getEquationByType(String eType) {
		return getByType(eType);
	}
	/**
	 * Returns the format string for the Equation Type and display mode.
	 * @param eType The type code of the Equation. 
	 * @param mode The presentation mode:<br /><ul>
	 * <li>STANDARD - Basic String support</li>
	 * <li>OPEN_OFFICE - Open Office formula format</li>
	 * <li>MATHML - Stylized XML form for webpage display.</li>
	 * <li>LATEX - LaTeX format</li></ul>
	 * @param op The operator (itself or as an escaped symbol) to use in this pose.
	 * @return The template String associated with the Equation type and display mode. This String has
	 * several integer tokens used to place the actual equation values into their positions.
	 */
	public static String getFormat(int eType, int mode, String op) {
		return getByType(eType).getFormat(mode, op);
	}
	/**
	 * Instance version of {@link #getFormat(int, int, String)}.
	 */
	public String get_Format(int eType, int mode, String op) {
		return getByType(eType).getFormat(mode, op);
	}
	/**
	 * Gets a String data version of this MEquation. 
	 * @return A String defining this MEquation, using colons (:) to delimit the various parts. The order
	 * of the parts is:  <tt>EquationType:KnobsSpaced:Variable:EqualityToUse:BooleanReverse</tt><br/>
	 * Example: "TYPE_100:16 2:x:=:false"
	 * @see #createMEquation(String) Note that this data String can be used to create an MEquation
	 * with basic settings.
	 */
	public String dataString() {
		StringBuffer reval = new StringBuffer(myType.toString());
		reval.append(":"); reval.append(MathEngine.isoKnobs(myKnobs));
		// The flag prints as "true" or "false", which the constructor reads back
		// case-insensitively.
		reval.append(":").append(myVariable).append(":").append(escapeRelation(myRelation)).append(":").append(myReverse);
		return reval.toString();
	}
	/**
	 * Gets a (bit more formal) String data version of this MEquation, such as 
	 * <tt>MEquation( "TYPE_100:16 2:x:=:false");</tt>
	 * @return A String defining this MEquation, using colons (:) to delimit the various parts.
	 * @see #dataString()
	 */
	@Override
	public String toString() {
		return "MEquation( \"" + dataString() + "\");";
	}
	/**
	 * Returns an instance of the MEquation as an xml element, such as:<br/>
	 * <tt>&lt;MEquation id="??" data="<i>MEquation dataString()</i>" /&gt;</tt>
	 * @param ident An id String This will be used as the xml id for this MEquation.
	 * If no value is provided then no id will be assigned.
	 * @return The xml String form of this MEquation.
	 */
	public String toXML(String ident) {
		StringBuffer buf = new StringBuffer("<MEquation ");
		if (Question.validString(ident)) { buf.append("id=\""+ident+"\" "); }
		buf.append("data=\"").append(dataString());
		buf.append("\" />");
		return buf.toString();
	}
	/**
	 * Resolves this equation into a Question using the stored type, knobs, variable,
	 * relation and reverse setting.
	 * @param mode The problem format to resolve to:<br />
	 * STANDARD, OPEN_OFFICE, MATHML, or LATEX. Unknown modes use STANDARD.
	 * @return The resolved problem, whose question and answer are defined based on
	 * the type of Equation this is.
	 * @see Equation
	 */
	public Question toQuestion(int mode) {
		return createQuestion(myType, myKnobs, myVariable, myRelation, mode, myReverse);
	}
	/**
	 * Resolves this equation into a Question using the MEquation.STANDARD presentation.
	 * @return The resolved problem, whose question and answer are defined based on
	 * the type of Equation this is.
	 * @see #toQuestion(int)
	 */
	public Question toQuestion() {
		return createQuestion(myType, myKnobs, myVariable, myRelation, STANDARD, myReverse);
	}
	/**
	 * The equation types, each with its formats and the way it turns knobs into values.
	 */
	public static enum Equation {
		/**
		 * This Equation type is returned when an improper Equation type is specified.
		 */
		TYPE_ERROR(-1, "Error", "Error", "<mtext>Error</mtext>", "Error") {
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 4, 0);

				CapCom.debug("Excluding "+knobs[0]+" from ["+knobs[1]+","+knobs[2]+"]: "+Equation._exclude(knobs[0],knobs[1],knobs[2]));
				CapCom.debug("Decorating "+knobs[0]+": "+Equation._decorate(knobs[0]));
				CapCom.debug("Raw preformat: "+Equation._preformat(knobs[3],false,knobs[0],knobs[1],knobs[2]));
				// Holds an answer and values but no reverse part. createQuestion and checkEquation
				// read only the first two parts.
				return "ERROR:0 0";
			}
			public boolean bird() {
				return false;
			}
			public String solveFor(int... knobs) {
				Arithmetic.pad(knobs, 5, 0);
				return "Error!";
			}
		},
		/** 
		 * Poses <tt>x + b = c</tt>. Knobs: K0 is the value of the variable, K1 is b; c is K0+K1.
		 */
		TYPE_100(2," <0> + <1> = <2> ", " <0> + <1> = <2> ", "<mi><0></mi> <mo>+</mo> <mn><1></mn> "
							+"<mo>=</mo> <mn><2></mn>", "<0>+<1>=<2>") {
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				// K0 is the variable's value and K1 is b. The knobs 5 and 3 give "5:3 8:false",
				// posing x + 3 = 8.
				int d0 = knobs[0], d1 = knobs[1];
				return _preformat(d0,false,d1,d0+d1);
			}
			public boolean bird() {
				return false;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 2,0);
				// Here the knobs are the shown numbers b and c, so solveFor(3, 8) gives 5.
				return (knobs[1]-knobs[0])+"";
			}
		},
		/** 
		 * Poses <tt>x - b = c</tt>. Knobs: K0 is the value of the variable, K1 is b; c is K0-K1.
		 */
		TYPE_150(2," <0> - <1> = <2> ", " <0> - <1> = <2> ", "<mi><0></mi> <mo>-</mo> <mn><1></mn> "
							+"<mo>=</mo> <mn><2></mn>", "<0>-<1>=<2>") {
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int d0 = knobs[0], d1 = knobs[1];
				return _preformat(d0,false,d1,d0-d1);
			}
			public boolean bird() {
				return false;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 2, 0);
				// The knobs are b and c. solveFor(3, 2) gives 5, for x - 3 = 2.
				return (knobs[0]+knobs[1])+"";
			}
		},
		/**
		 * Poses <tt>ax = c</tt>. Knobs: K0 is the value of the variable, K1 is a; c is K0*K1.
		 * The answer is reversed when a is negative.
		 */
		TYPE_200(2," <1><0> = <2> ", " <1><0> = <2> ","<mn><1></mn><mi><0></mi> <mo>=</mo> <mn><2></mn>","<1><0>=<2>") {
			// Each enum constant is one shared instance, so this flag is shared by every caller.
			// It holds the outcome of the last preformat call on TYPE_200, and bird() returns it.
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				// A value of 4 with coefficient 3 gives "4:3 12:false", posing 3x = 12. A
				// coefficient of -3 sets the reverse flag.
				int slop = knobs[0], b = knobs[1], c = knobs[0]*knobs[1];
				revAns = (knobs[1]<0);
				return _preformat(slop,revAns,b,c);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 2, 0);
				// The knobs are a and c; (3, 12) gives "12/3 = 4.0". The cast makes the division
				// floating, so an a of 0 yields Infinity or NaN rather than an exception.
				return ""+knobs[1]+"/"+knobs[0]+" = "+(double)(knobs[1])/knobs[0]+(knobs[0]<0?" (REV)":"");
			}
		},
		/** 
		 * Poses <tt>x/a = c</tt>. Knobs: K0 is a (moved out of [-1,1]), K1 is c; the value of
		 * the variable is K0*K1. The answer is reversed when a is negative.
		 */
		TYPE_300(2," <0>/<1> = <2> ", " <0> over <1> = <2> ","<mfrac><mi><0></mi><mn><1></mn></mfrac> "
							+"<mo>=</mo> <mn><2></mn>","\\frac{<0>}{<1>} = <2>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				// _exclude lifts -1, 0 and 1 to 2, so the divisor never lies in [-1, 1]. The knobs
				// 4 and 3 give "12:4 3:false", posing x/4 = 3.
				int A = _exclude(knobs[0],-1,1);
				int B = knobs[1];
				revAns = (A<0);
				return _preformat(A*B,revAns,A,B);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 2,0);
				// The knobs are a and c; (4, 3) gives "12".
				return ""+(knobs[1]*knobs[0])+(knobs[0]<0?" (REV)":"");
			}
		},
		/** 
		 * Poses <tt>x/a + b = c</tt>. Knobs: K0 is a (moved out of [-1,1]), K1 is b, K2 is c;
		 * the value of the variable is K0*(K2-K1). The answer is reversed when a is negative.
		 */
		TYPE_325(3," <0>/<1> + <2> = <3> ", " <0> over <1> + <2> = <3> ","<mfrac><mi><0></mi><mn><1></mn></mfrac> <mo>+</mo> <mn><2></mn> "
								+"<mo>=</mo> <mn><3></mn>","\\frac{<0>}{<1>} + <2> = <3>"){
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = _exclude(knobs[0],-1,1);
				int B = knobs[1];
				int C = knobs[2];
				revAns = (A<0);
				// The knobs 2, 3 and 5 give "4:2 3 5:false", posing x/2 + 3 = 5.
				return _preformat(A*(C-B),revAns,A,B,C);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 3, 0);
				return (knobs[0]*(knobs[2]-knobs[1]))+(knobs[0]<0?" (REV)":"");
			}
		},
		/** 
		 * Poses <tt>x/a - b = c</tt>. Knobs: K0 is a (moved out of [-1,1]), K1 is b, K2 is c;
		 * the value of the variable is K0*(K2+K1). The answer is reversed when a is negative.
		 */
		TYPE_350(3," <0>/<1> - <2> = <3> ", " <0> over <1> - <2> = <3> ","<mfrac><mi><0></mi><mn><1></mn></mfrac> <mo>-</mo> <mn><2></mn> "
								+"<mo>=</mo> <mn><3></mn>","\\frac{<0>}{<1>} - <2> = <3>"){
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = _exclude(knobs[0],-1,1);
				int B = knobs[1];
				int C = knobs[2];
				revAns = (A<0);
				// The knobs 2, 3 and 5 pose x/2 - 3 = 5, with answer 16.
				return _preformat(A*(C+B),revAns,A,B,C);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 3, 0);
				return (knobs[0]*(knobs[2]+knobs[1]))+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>ax + b = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b;
		 * c is K1*K0+K2. The answer is reversed when a is negative.
		 */
		TYPE_400(3," <1><0> + <2> = <3> ", " <1><0> + <2> = <3> ","<mn><1></mn><mi><0></mi> <mo>+</mo> <mn><2></mn> <mo>=</mo> <mn><3></mn>","<1><0>+<2>=<3>") {
			private boolean revAns = false;
			public String preformat(int[] knobs) {
				knobs = Arithmetic.pad(knobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2];
				revAns = (B<0);
				// A value of 4, a of 3 and b of 2 give "4:3 2 14:false", posing 3x + 2 = 14.
				return _preformat(A,revAns,B,C,B*A+C);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 3, 0);
				// The knobs are a, b and c; (3, 2, 14) gives "12/3 = 4.0".
				return ""+(knobs[2]-knobs[1])+"/"+knobs[0]+" = "+((double) (knobs[2]-knobs[1])/knobs[0])+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>ax - b = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b;
		 * c is K1*K0-K2. The answer is reversed when a is negative.
		 */
		TYPE_450(3," <1><0> - <2> = <3> ", " <1><0> - <2> = <3> ","<mn><1></mn><mi><0></mi> <mo>-</mo> <mn><2></mn> <mo>=</mo> <mn><3></mn>","<1><0>-<2>=<3>") {
			private boolean revAns = false;
			public String preformat(int[] knobs) {
				knobs = Arithmetic.pad(knobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,B*A-C);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 3,0);
				return ""+(knobs[2]+knobs[1])+"/"+knobs[0]+" = "+((double) (knobs[2]+knobs[1])/knobs[0])+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>a(x + b) = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b;
		 * c is K1*(K0+K2). The answer is reversed when a is negative.
		 */
		TYPE_500(3," <1>(<0> + <2>) = <3> ", " <1>(<0> + <2>) = <3> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>+</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>=</mo> <mn><3></mn>","<1>(<0>+<2>)=<3>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2];
				revAns = (B<0);
				// A value of 4, a of 3 and b of 2 give c = 3*(4+2) = 18.
				return _preformat(A,revAns,B,C,B*(A+C));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) { // solve Ax+AB=C for x
				int[] knobs = Arithmetic.pad(rawKnobs, 3,0);
				// The knobs are a, b and c; (3, 2, 18) gives "12/3 = 4.0".
				return ""+(knobs[2]-(knobs[0]*knobs[1]))+"/"+knobs[0]+" = "+((double)(knobs[2]-(knobs[0]*knobs[1]))/knobs[0])+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>a(x + b) + d = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b,
		 * K3 is d; c is K1*(K0+K2)+K3. The answer is reversed when a is negative.
		 */
		TYPE_515(4," <1>(<0> + <2>) + <3> = <4> ", " <1>(<0> + <2>) + <3> = <4> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>+</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>+</mo> <mn><3></mn> <mo>=</mo><mn><4></mn>","<1>(<0>+<2>)+<3>=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2], D = knobs[3];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,D,B*(A+C)+D);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) { // find x for Ax+AB+C = D
				int[] knobs = Arithmetic.pad(rawKnobs, 4,0);
				return (knobs[3]-(knobs[0]*knobs[1]+knobs[2]))+"/"+knobs[0]+" = "+(double)(knobs[3]-(knobs[0]*knobs[1]+knobs[2]))/knobs[0]+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>a(x + b) - d = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b,
		 * K3 is d; c is K1*(K0+K2)-K3. The answer is reversed when a is negative.
		 */
		TYPE_530(4," <1>(<0> + <2>) - <3> = <4> ", " <1>(<0> + <2>) - <3> = <4> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>+</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>-</mo> <mn><3></mn> <mo>=</mo><mn><4></mn>","<1>(<0>+<2>)-<3>=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2], D = knobs[3];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,D,B*(A+C)-D);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) { // find x for Ax+AB-C = D
				int[] knobs = Arithmetic.pad(rawKnobs, 4,0);
				return (knobs[3]+knobs[2]-(knobs[0]*knobs[1]))+"/"+knobs[0]+" = "+(double)(knobs[3]+knobs[2]-(knobs[0]*knobs[1]))/knobs[0]+(knobs[0]<0?" (REV)":"");
			
			}
		},
		/**
		 * Poses <tt>a(x - b) = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b;
		 * c is K1*(K0-K2). The answer is reversed when a is negative.
		 */
		TYPE_550(3," <1>(<0> - <2>) = <3> ", " <1>(<0> - <2>) = <3> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>-</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>=</mo> <mn><3></mn>","<1>(<0>-<2>)=<3>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,B*(A-C));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int...rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 3,0);
				return (knobs[2]+(knobs[0]*knobs[1]))+"/"+knobs[0]+" = "+(double)(knobs[2]+(knobs[0]*knobs[1]))/knobs[0]+(knobs[0]<0?" (REV)":"");			
			}
		},
		/**
		 * Poses <tt>a(x - b) + d = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b,
		 * K3 is d; c is K1*(K0-K2)+K3. The answer is reversed when a is negative.
		 */
		TYPE_565(4," <1>(<0> - <2>) + <3> = <4> ", " <1>(<0> - <2>) + <3> = <4> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>-</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>+</mo> <mn><3></mn> <mo>=</mo><mn><4></mn>","<1>(<0>-<2>)+<3>=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2], D = knobs[3];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,D,B*(A-C)+D);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 4,0);
				return (knobs[3]-knobs[2]+(knobs[0]*knobs[1]))+"/"+knobs[0]+" = "+(double)(knobs[3]-knobs[2]+(knobs[0]*knobs[1]))/knobs[0]+(knobs[0]<0?" (REV)":"");

			}
		},
		/**
		 * Poses <tt>a(x - b) - d = c</tt>. Knobs: K0 is the value of the variable, K1 is a, K2 is b,
		 * K3 is d; c is K1*(K0-K2)-K3. The answer is reversed when a is negative.
		 */
		TYPE_580(4," <1>(<0> - <2>) - <3> = <4> ", " <1>(<0> - <2>) - <3> = <4> ","<mn><1></mn><mo>(</mo><mi><0></mi> <mo>-</mo> <mn><2></mn><mo>)</mo> "
								+"<mo>-</mo> <mn><3></mn> <mo>=</mo><mn><4></mn>","<1>(<0>-<2>)-<3>=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = knobs[1], C = knobs[2], D = knobs[3];
				revAns = (B<0);
				return _preformat(A,revAns,B,C,D,B*(A-C)-D);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 4,0);
				return (knobs[3]+knobs[2]+(knobs[0]*knobs[1]))+"/"+knobs[0]+" = "+(double)(knobs[3]+knobs[2]+(knobs[0]*knobs[1]))/knobs[0]+(knobs[0]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>(ax + b)/d = c</tt>. Knobs: K0 is a and K2 is d (both moved out of [-1,1]),
		 * K1 is the value of the variable; b is the smallest positive value that makes the
		 * numerator divisible by d. The answer is reversed when a*d is negative.
		 */
		TYPE_600(3," (<1><0> + <2>)/<3> = <4> ", " { <1><0> + <2> } over <3> = <4> ","<mfrac><mrow><mn><1></mn><mi><0></mi> <mo>+</mo> <mn><2></mn></mrow>"
										+"<mn><3></mn></mfrac> <mo>=</mo> <mn><4></mn>","\\frac{<1><0>+<2>}{<3>}=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = _exclude(knobs[0],-1,1), B = 1; 
				// The knob order differs from TYPE_700: here K0 is a, K1 is the variable's value
				// and K2 is the divisor d.
				int C = _exclude(knobs[2],-1,1), D = knobs[1], E = 0,
					F = A*D;
				// b starts at 1 and grows until d divides a*x+b. Among any |d| consecutive values
				// one is a multiple of d, so the loop ends within |d| steps. For a 3, x 2, d 4: 7
				// fails and 8 works, so b is 2 and c is 2.
				while (((F+B)%C)!=0) { B++; }
				// A zero numerator would make c zero. Adding |d| keeps it divisible and makes it
				// nonzero. For a -2, x 1, d 3 the search stops at b 2 with numerator 0, so b
				// becomes 5, posing (-2x+5)/3 = 1.
				if (F+B==0) {
					B+=Math.abs(C);
				}
				E = (F+B)/C;
				// The flag is taken from the product a*d, so two negative factors cancel.
				revAns = (A*C<0);
				return _preformat(D, revAns, A, B, C, E);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 4,0);
				// The knobs are a, b, d and c; (3, 2, 4, 2) gives "6/3 = 2.0".
				return (knobs[3]*knobs[2]-knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[3]*knobs[2]-knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>(ax - b)/d = c</tt>. Knobs: K0 is a and K2 is d (both moved out of [-1,1]),
		 * K1 is the value of the variable; b is the smallest positive value that makes the
		 * numerator divisible by d. The answer is reversed when a*d is negative.
		 */
		TYPE_650(3," (<1><0> - <2>)/<3> = <4> ", " { <1><0> - <2> } over <3> = <4> ","<mfrac><mrow><mn><1></mn><mi><0></mi> <mo>-</mo> <mn><2></mn></mrow>"
										+"<mn><3></mn></mfrac> <mo>=</mo> <mn><4></mn>","\\frac{<1><0>-<2>}{<3>}=<4>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(), 0);
				int A = _exclude(knobs[0],-1,1), B = 1; 
				int C = _exclude(knobs[2],-1,1), D = knobs[1], E = 0,
					F = A*D;
				// The same search for a*x - b: a 3, x 2 and d 4 give b 2 and c 1.
				while (((F-B)%C)!=0) { B++; }
				// A zero numerator is avoided the same way, by adding |d|.
				if (F-B==0) {
					B+=Math.abs(C);
				}
				E = (F-B)/C;
				revAns = (A*C<0);
				return _preformat(D, revAns, A, B, C, E);
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 4, 0);
				return (knobs[3]*knobs[2]+knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[3]*knobs[2]+knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		},
		/**
		 * Poses <tt>(ax + b)/d + e = c</tt>. Knobs: K0 is the value of the variable, K1 is a and
		 * K2 is d (both moved out of [-1,1]), K3 is e; b is the smallest positive value that makes
		 * the numerator divisible by d. The answer is reversed when a*d is negative.
		 */	
		TYPE_700(4,"(<1><0> + <2>)/<3> + <4> = <5>", "{<1><0> + <2>} over {<3>} + <4> = <5>", "<mfrac><mrow><mn><1></mn><mi><0></mi><mo>+</mo><mn><2></mn></mrow>"
									+"<mn><3></mn></mfrac><mo>+</mo><mn><4></mn><mo>=</mo><mn><5></mn>","\\frac{<1><0>+<2>}{<3>}+<4>=<5>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				// Here K0 is the variable's value and K1 is the coefficient a.
				int A = knobs[0], B = _exclude(knobs[1],-1,1);
				int C = 1, D = _exclude(knobs[2],-1,1), E = knobs[3];
				int F = 0, G = 0;
				// There is no zero adjustment here, and e is added after the division. For x 2, a
				// 3, d 4 and e 5: b is 2 and c is 2 + 5 = 7.
				while (((B*A+C)%D)!=0) { C++; }
				G = ((B*A+C)/D)+E;
				revAns = (B*D<0);
				return(_preformat(A,revAns,B,C,D,E, G));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 5, 0);
				// The knobs are a, b, d, e and c; (3, 2, 4, 5, 7) gives 4*(7-5)-2 = 6, so "6/3 =
				// 2.0".
				return (knobs[2]*(knobs[4]-knobs[3])-knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[2]*(knobs[4]-knobs[3])-knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		}, 
		/**
		 * Poses <tt>(ax + b)/d - e = c</tt>. Knobs: K0 is the value of the variable, K1 is a and
		 * K2 is d (both moved out of [-1,1]), K3 is e; b is the smallest positive value that makes
		 * the numerator divisible by d. The answer is reversed when a*d is negative.
		 */	
		TYPE_725(4,"(<1><0> + <2>)/<3> - <4> = <5>", "{<1><0> + <2>} over {<3>} - <4> = <5>", "<mfrac><mrow><mn><1></mn><mi><0></mi><mo>+</mo><mn><2></mn></mrow>"
									+"<mn><3></mn></mfrac><mo>-</mo><mn><4></mn><mo>=</mo><mn><5></mn>","\\frac{<1><0>+<2>}{<3>}-<4>=<5>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = _exclude(knobs[1],-1,1);
				int C = 1, D = _exclude(knobs[2],-1,1), E = knobs[3];
				int F = 0, G = 0;
				while (((B*A+C)%D)!=0) { C++; }
				// With x 2, a 3, d 4 and e 5: b is 2 and c is 2 - 5 = -3.
				G = ((B*A+C)/D)-E;
				revAns = (B*D<0);
				return(_preformat(A,revAns,B,C,D,E, G));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 5, 0);
				return (knobs[2]*(knobs[4]+knobs[3])-knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[2]*(knobs[4]+knobs[3])-knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		}, 
		/**
		 * Poses <tt>(ax - b)/d + e = c</tt>. Knobs: K0 is the value of the variable, K1 is a and
		 * K2 is d (both moved out of [-1,1]), K3 is e; b is the smallest positive value that makes
		 * the numerator divisible by d. The answer is reversed when a*d is negative.
		 */	
		TYPE_750(4,"(<1><0> - <2>)/<3> + <4> = <5>", "{<1><0> - <2>} over {<3>} + <4> = <5>", "<mfrac><mrow><mn><1></mn><mi><0></mi><mo>-</mo><mn><2></mn></mrow>"
									+"<mn><3></mn></mfrac><mo>+</mo><mn><4></mn><mo>=</mo><mn><5></mn>","\\frac{<1><0>-<2>}{<3>}+<4>=<5>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = _exclude(knobs[1],-1,1);
				int C = 1, D = _exclude(knobs[2],-1,1), E = knobs[3];
				int F = 0, G = 0;
				// For x 2, a 3 and d 4: 5 fails and 4 works, so b is 2 and c is 1 + e.
				while (((B*A-C)%D)!=0) { C++; }
				G = ((B*A-C)/D)+E;
				revAns = (B*D<0);
				return(_preformat(A,revAns,B,C,D,E, G));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 5, 0);
				return  (knobs[2]*(knobs[4]-knobs[3])+knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[2]*(knobs[4]-knobs[3])+knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		}, 
		/**
		 * Poses <tt>(ax - b)/d - e = c</tt>. Knobs: K0 is the value of the variable, K1 is a and
		 * K2 is d (both moved out of [-1,1]), K3 is e; b is the smallest positive value that makes
		 * the numerator divisible by d. The answer is reversed when a*d is negative.
		 */	
		TYPE_775(4,"(<1><0> - <2>)/<3> - <4> = <5>", "{<1><0> - <2>} over {<3>} - <4> = <5>", "<mfrac><mrow><mn><1></mn><mi><0></mi><mo>-</mo><mn><2></mn></mrow>"
									+"<mn><3></mn></mfrac><mo>-</mo><mn><4></mn><mo>=</mo><mn><5></mn>","\\frac{<1><0>-<2>}{<3>}-<4>=<5>") {
			private boolean revAns = false;
			public String preformat(int[] rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, numKnobs(),0);
				int A = knobs[0], B = _exclude(knobs[1],-1,1);
				int C = 1, D = _exclude(knobs[2],-1,1), E = knobs[3];
				int F = 0, G = 0;
				// For x 2, a 3 and d 4: b is 2 and c is 1 - e.
				while (((B*A-C)%D)!=0) { C++; }
				G = ((B*A-C)/D)-E;
				revAns = (B*D<0);
				return(_preformat(A,revAns,B,C,D,E, G));
			}
			public boolean bird() {
				return revAns;
			}
			public String solveFor(int... rawKnobs) {
				int[] knobs = Arithmetic.pad(rawKnobs, 5, 0);
				return  (knobs[2]*(knobs[4]+knobs[3])+knobs[1])+"/"+knobs[0]+" = "+(double)(knobs[2]*(knobs[4]+knobs[3])+knobs[1])/knobs[0]+(knobs[0]*knobs[2]<0?" (REV)":"");
			}
		}; 

		/**
		 * These mirror the outer mode constants with the same values, which index myFormats.
		 */
		public static final int STANDARD = 0;
		public static final int OPEN_OFFICE = 1;
		public static final int MATHML = 2;
		public static final int LATEX = 3;
		private String[] myFormats = {"x = 1"};
		private boolean badBird = false;
		private int myNumberOfKnobs = -1; 
		/**
		 * Moves a value upward until it lies above the range [low, high]; values outside the
		 * range are returned unchanged.
		 */
		private static final int _exclude(int value, int low, int high) {
			if (high < low) {
				int swap = high;
				high = low;
				low = swap;
			}
			// A value inside the range ends at high + 1: _exclude(0, -1, 1) gives 2. The swap
			// above lets the bounds be given in either order.
			for (; low <= value && value <= high; value++) {}
			return value;
		}
		/**
		 * Renders a number, wrapping negative numbers in the configured parentheses.
		 */
		private static final String _decorate(int value) {
			if (value >= 0) {
				return "" + value;
			}
			// The parenthesis strings must contain no space or ':', because the preformat result
			// is later split on both. With setNegativeParentheses("(", ")"), -3 renders as "(-3)".
			// Zero and positive values are never wrapped.
			return (Question.validString(MEquation.myLParen) ? MEquation.myLParen : "") + value
					+ (Question.validString(MEquation.myRParen) ? MEquation.myRParen : "");
		}
		/**
		 * Builds the "answer:value value ...:reverse" form of an equation.
		 */
		private static final String _preformat(int answer, boolean reverse, int... values) {
			if (values != null && values.length >= 1) {
				StringBuffer buf = new StringBuffer();
				buf.append(answer).append(":");
				for (int i = 0; i < values.length; i++) {
					buf.append(_decorate(values[i])).append(" ");
				}
				// The trailing space becomes the ':' before the flag. _preformat(5, false, 3, 8)
				// gives "5:3 8:false". With no values the result is "0:0", with no reverse part.
				buf.setCharAt(buf.length() - 1, ':');
				buf.append(reverse);
				return buf.toString().trim();
			}
			return "0:0";
		}
		private Equation(int numKnobs,String standardFormat, String openOfficeFormat, String mathMLFormat, String latexFormat) {
			// The order must match STANDARD, OPEN_OFFICE, MATHML and LATEX, since getFormat
			// indexes this array by mode.
			myFormats = new String[]{standardFormat, openOfficeFormat, mathMLFormat, latexFormat};
			badBird = false;
			myNumberOfKnobs = numKnobs;
		}
		/**
		 * Returns the number of knobs for this Equation, the number of values
		 * that control generation of the equation itself.
		 * @return The number of knobs for this Equation.
		 */
		public int numKnobs() { return myNumberOfKnobs; }
		/**
		 * Returns the String for a given format type, with every '=' replaced by the operator.
		 * @param type The format to use:<br /><ul>
		 * <li>STANDARD - Basic string support</li>
		 * <li>OPEN_OFFICE - Open Office formula format</li>
		 * <li>MATHML - Stylized XML form for webpage display.</li>
		 * <li>LATEX - LaTeX format</li></ul>
		 * Unknown types use STANDARD.
		 * @param op The operator (itself or as an escaped symbol) to use in this pose.
		 * @return The format for the given format type.
		 */
		public String getFormat(int type, String op) {
			String eq = Question.validString(op) ? op : "=";
			int io = type;
			// A mode outside 0..3 falls back to STANDARD.
			if (io<0 || io>=myFormats.length) { io = 0; }
			// The relation is escaped only for MathML, and only after setEscapeFormat(true).
			if (io == 2 && myFormatEscape) {
				eq = MathXML.escapeXML(eq);
			}
			// replaceAll reads the operator as a replacement string, so '$' and '\' in it have
			// special meaning. Every '=' in the template is replaced.
			return myFormats[io].replaceAll("=", eq);
		}
		/**
		 * Calculates the values of the equation from the provided knobs.
		 * @param knobs The knobs of the equation.
		 * @return The equation as <tt>answer:value value ...:reverse</tt>, where the values fill the
		 * numbered tokens of the format starting at 1 and reverse tells whether the answer is reversed.
		 */
		public abstract String preformat(int[] knobs);
		/**
		 * Calculates the values of the equation from knobs given as a String.
		 * @param rawKnobs A String converted to knobs and passed to preformat(int[]).
		 * @return The equation as <tt>answer:value value ...:reverse</tt>.
		 */
		public String preformat(String rawKnobs) {
			// A blank string is replaced by a fixed default knob string before parsing.
			if (!Question.validString(rawKnobs)) { rawKnobs = "=0 0"; }
			return preformat(MathEngine.setKnobs(rawKnobs));
		}
		/**
		 * Gets the equation pieces as a String array, based on the knobs.
		 * @param rawKnobs The knobs of the equation.
		 * @return An array holding the answer, the values and the reverse flag, in that order.
		 * On error the array holds only "0".
		 */
		public String[] tokens(int[] rawKnobs) {
			String[] reval = {"0"};
			try {
				String[] format = preformat(rawKnobs).split(":");
				String[] knobs = format[1].split(" ");
				// The result is laid out as answer, values, flag. "5:3 8:false" gives {"5", "3",
				// "8", "false"}.
				String[] pieces = new String[knobs.length + 2];
				pieces[0] = format[0]; pieces[pieces.length - 1] = format[2];
				for (int i=0; i<knobs.length; i++) { pieces[i+1] = knobs[i]; }
				reval = pieces;
			} catch (Exception err) {
				CapCom.error("Error forming Equation tokens", err);
			}
			return reval;
		}
		/**
		 * Gets the equation pieces as a String array, based on the knobs.
		 * @param rawKnobs The String to be converted to knobs.
		 * @return An array holding the answer, the values and the reverse flag, in that order.
		 */
		public String[] tokens(String rawKnobs) {
			if (!Question.validString(rawKnobs)) { rawKnobs = "=0 0"; }
			return tokens(MathEngine.setKnobs(rawKnobs));
		}
		/**
		 * Returns true if the answer of the last preformatted equation should be shown reversed.
		 * @return Whether or not the answer is reversed.
		 */
		public abstract boolean bird();
		/**
		 * Returns the solution of this equation for the given values.
		 * @param knobs The values that appear in the equation.
		 * @return The answer, as a String, based on the given values.
		 */
		public abstract String solveFor(int... knobs);
	}
}
