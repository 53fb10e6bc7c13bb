package cox.jmatt.java.MathTools.graphing;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.util.Stack;

/** Represents some constraint on a quantity or set of quantities.  The value
 may itself be a nested constraint.
 */
public class Constraint {
  /**
   * Each requirement has a short designation. match() looks it up by designation, while
   * findRequirementByName uses the enum name.
   */
  public static enum Requirement {
    UNKNOWN("??"),
    LESS_THAN("<"),
    LESS_OR_EQUAL("<="),
    GREATER_THAN(">"),
    GREATER_OR_EQUAL(">="),
    NOT_EQUAL("!="),
    EQUAL("=="),
    AND("&&"),
    OR("||"),
    NOT("!"),
    INFINITY("<-->"),
    NEGATIVE_INFINITY("<--"),
    POSITIVE_INFINITY("-->"),
    POSITIVE(">0"),
    NEGATIVE("<0"),
    EXIST("!{}"),
    EMPTY("{}"),
    MINIMUM("min"),
    MAXIMUM("max"),
    INTERVAL("[]"),
    TEXT("$"),
    COMPLEX("(C)"),
    REAL("(R)"),
    RATIONAL("(Q)"),
    INTEGER("(Z)"),
    WHOLE("(W)"),
    NATURAL("(N)");
    private final String myID;
    Requirement(String my_id){
      myID = my_id;
    }
    /** Test if the given string's value is equal to this condition's ID.  The
     * ID's are case insensitive.
     * @param text The string to test.
     * @return True if the test string has the same ID value.
     * */
    public boolean matches(String text){ return myID.equalsIgnoreCase(text); }
    /** Get the String designation of this condition.
     * @return The designation of the instance.
     * */
    public String designation() { return myID; }
  }
  /**
   * A null condition given to the constructor keeps this UNKNOWN.
   */
  private Requirement myCondition = Requirement.UNKNOWN;
  /** The value to apply a condition on.  Is another Constraint or an Object. */
  private Object myValue = null;


  public Constraint() {
  }

  public Constraint(Requirement condition, Object value) {
    if (condition != null) myCondition = condition;
    myValue = value;
  }

  /**
   * A designation such as ">=". Anything unmatched gives UNKNOWN.
   */
  public Constraint(String condition, Object value) {
    this(match(condition), value);
  }

  public Requirement requirement() {
    return myCondition;
  }

  public Object value() {
    return myValue;
  }

  /** Find a condition by its enum name.
   * @param condition_id The name of a condition.
   * @return The condition, or UNKNOWN if none exists with the given name.
   * */
  public static Requirement findRequirementByName(String condition_id){
    Requirement result = Requirement.UNKNOWN;
    try {
      // valueOf is case sensitive and throws for an unknown or null name; that is logged and
      // UNKNOWN is returned.
      result = Requirement.valueOf(condition_id);
    } catch (Exception e) {
      CapCom.debug("Error finding Condition "+condition_id, e);
    }
    return result;
  }
  /** Alias for findRequirementByName to make things more readable.
   * @param condition_id The name of a condition.
   * @return The condition, or UNKNOWN if none exists with the given name.
   * */
  public Requirement getRequirementByName(String condition_id){
    return findRequirementByName(condition_id);
  }
  /** Find the instance of Requirement that matches the design ID token.
   * @param designation A token used to represent this requirement.
   * @return The requirement that matches the given string.
   * */
  public static Requirement match(String designation) {
    Requirement match = Requirement.UNKNOWN;
    // There is no break, so the last match would win. A null designation matches nothing, because
    // equalsIgnoreCase(null) is false.
    for ( Requirement req : Requirement.values() ) {
      if ( req.matches(designation) ) match = req;
    }
    return match;
  }
  /** Alias for Requirement.match(designation).  Returns the requirement that
   * matches the designation.
   * @param designation A token used to represent this requirement.
   * @return The requirement that matches the given string.
   * */
  public Requirement matchRequirement(String designation) {
    return match(designation);
  }

  /** Create a string representing this constraint in a human-readable form.
   * @return This constraint as a String.
   * */
  public String toString() {
    StringBuffer result = new StringBuffer();
    // Uses the enum name, not the designation, which is the form parseFromString reads back.
    result.append(myCondition.toString());
    if ( myValue != null ) {
      // Add the value as well:
      result.append(" ").append(myValue.toString()).append(" ");
    }
    return result.toString().trim();
  }

  /** Create a constraint from a standard String format.
   * @param str_rep The String representation of a constraint.
   * @return A constraint to be used in analysis routines.
   * */
  public static final Constraint parseFromString(String str_rep) {
    // Leading tokens that are enum names become nested requirements, outermost first. The
    // remaining tokens, each followed by a space, form the raw value. "NOT GREATER_THAN 5" gives
    // NOT wrapping GREATER_THAN with value "5 ".
    Constraint result = new Constraint();
    if (!Question.validString(str_rep)) return result;
    String raw_value = null;
    Requirement top_req = Requirement.UNKNOWN;
    Stack<Requirement> stack = new Stack<Requirement>();
    // Splits on single spaces, so two spaces yield an empty token. An empty token is not a name
    // and starts the raw value.
    String[] tokens = str_rep.split(" ");
    int i = 0;
    for ( i=0; i<tokens.length; i++ ) {
      Requirement temp_req = findRequirementByName(tokens[i]);
      CapCom.debug("Requirement: "+temp_req.toString());
      if ( temp_req != Requirement.UNKNOWN ) // Matched a condition:
        stack.push(temp_req);
      else // Assume that this must be the raw value start:
        break;
    }
    // Save the last value as a string:
    if ( i<tokens.length ) {
      raw_value = "";
      // There are extra tokens.  Combine them into a string:
      while ( i < tokens.length )
        raw_value += tokens[i++]+" ";
      CapCom.debug("Last value: "+raw_value);
    }
    if ( !stack.isEmpty() ) {
      result = new Constraint(stack.pop(), raw_value);  // Innermost value object:
      // Finished parsing.  Create a series of nested Constraint data members:
      // NOTE:  There's no way to know if the raw value is supposed to be a nested data member or not!
      while ( !stack.isEmpty() )
        result = new Constraint(stack.pop(), result);
    } else {
      // With no requirement tokens, the whole text becomes the value of an UNKNOWN constraint.
      result = new Constraint(Requirement.UNKNOWN, raw_value);
    }
    return result;
  }



}
