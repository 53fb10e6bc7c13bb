package cox.jmatt.java.MathTools;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

/**
  * MathSet represents a Set for the purpose of answering questions about their
  * relationships.  They can be saved as Java Properties, or can be imported
  * from various files with some pre-defined characteristics.
  *<br><br>
  * MathSet builds superset and subset relationships and answers questions 
  * regarding those relationships.  Differing from other set utilities is the 
  * ability to have multiple symbol expressions for the same set and the ability 
  * to utilize set information outside an arithmetic context.  
  *
  */
public class MathSet {

    /** Set String */
    public static final String EMPTY                    = "{}";
    /** Default format, the first symbol of the selected set. */
    public static final String DEFAULT_FORMAT           = "<0>";

    /** Shelf key. */
    public static final String SHELF_KEY                = "MathSet_SHELF_KEY";

    /** Number set symbol */
    public static final String SYM_COMPLEX              = "COMPLEX_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_IMAGINARY            = "IMAGINARY_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_REAL                 = "REAL_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_RATIONAL             = "RATIONAL_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_INTEGER              = "INTEGER_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_WHOLE                = "WHOLE_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_NATURAL              = "NATURAL_SYMBOL_TOKEN";
    /** Number set symbol */
    public static final String SYM_IRRATIONAL           = "IRRATIONAL_SYMBOL_TOKEN";

    /** Debug problem format */
    public static final String DEBUG_PROBLEM_FORMAT     = "<2> hasSuper(<3>): <4>, hasSub(<3>): <6>, randSuper: <8>, randSub: <10>, format(): <0>, randSet: <12>";
    /** Debug answer format */
    public static final String DEBUG_ANSWER_FORMAT      = "<3> hasSuper(<2>): <5>, hasSub(<2>): <7>, randSuper: <9>, randSub: <11>, format(): <1>, randSet: <13>";
    /** Question format debug */
    public static final String DEBUG_QUESTION_FORMAT    = "Main Set:\t<1>\nClone Set:\t<2>";

    /** Simple superset problem format */
    public static final String SIMPLE_SUPER_PROB        = "Is the set of <0> a superset of the set of <1>?";
    /** Simple superset answer format */
    public static final String SIMPLE_SUPER_ANS         = "It <20>.";
    /** Simple subset problem format */
    public static final String SIMPLE_SUB_PROB          = "Is the set of <0> a subset of the set of <1>?";
    /** Simple subset answer format */
    public static final String SIMPLE_SUB_ANS           = "It <22>";

    /** Delimiter for data string input reading. */
    public static final String DATA_STRING_DELIMITER    = ":@:";



    /**
     * Shared by all instances; setFormat() falls back to whatever value is current at that call.
     */
    private static String defaultFormat                 = DEFAULT_FORMAT;

    /** Safety valve for the number of chain iterations. */
    private static long safetyValve             = 10000;

    //Ivars
    private String      myUSet                  = null;
    private String      myCurrentSet            = null;
    /**
     * Read when the instance is built, so a later setDefaultFormat() does not change instances
     * that already exist.
     */
    private String      myFormat                = defaultFormat;
    private String      myName                  = null;
    private String      myDesc                  = null;
    private String      mySupersets             = "";
    private String      myCurrentSymbolString   = "";

    /**
     * Keys kept here are "MathSet.name", "MathSet.description", "MathSet.universalSet" and
     * "MathSet.contents", plus "<set>.symbols", "<set>.subsets" and "<set>.supersets" for each
     * set. For the real numbers, "Integer.supersets" is "Real:Rational" and "Integer.subsets"
     * holds Whole and Natural in hash order.
     */
    private Properties  mySets                  = null;

    private boolean     amIClosed               = false;

    /**
     * Set names only, without symbols. contains() checks this set, and closeSet() writes it out as
     * "MathSet.contents".
     */
    private HashSet<String> mySetList               = new HashSet<String>();
    
    private String[]    myCurrentSymbols        = new String[0];
    private String[]    mySubsets               = new String[0];
    private String[]    mySetArray              = new String[0];
    /**
     * Holds adjacent "A:B" pairs while the set is open, fused chains during closeSet(), and null
     * once closed.
     */
    private HashSet<String> hsSource                = new HashSet<String>();
    /**
     * A separate copy that serves as the second set in every two-set question.
     */
    private MathSet	myOwnClone		= null;

//***************************************************************************
// CONSTRUCTORS
//***************************************************************************

    private MathSet() {
        mySets = new Properties();
    }

    private MathSet(String phrase) {
        // The phrase becomes the universal set without entering mySetList, so contains() does not
        // see it. select() still falls back to it.
        String myPhrase = Question.validString(phrase) ? phrase : EMPTY;

        mySets = new Properties();
        this.setUSet(myPhrase);
    }

    private MathSet(Properties thePizza) {
        mySets = new Properties();

        String[] myTopping = thePizza.stringPropertyNames().toArray(new String[0]);

        for (String sTemp : myTopping)
            this.mySets.setProperty(sTemp, thePizza.getProperty(sTemp));

        mySetList = new HashSet<String>();
        // A missing "MathSet.contents" key gives the one-element array {""}.
        mySetArray = mySets.getProperty("MathSet.contents", "").split(":");

        for (String sTemp : mySetArray)
            this.mySetList.add(sTemp);

        // The flag is set directly instead of calling closeSet, so the chain calculations never
        // run for a loaded set. Subsets, supersets and symbols come from the stored
        // "<set>.subsets", "<set>.supersets" and "<set>.symbols" keys. The flag must be set before
        // select(), which calls closeSet().
        this.amIClosed = true;
        this.getName();
        this.getDescription();
        // getUSet() reads "MathSet.universalSet" from the copied properties.
        this.select( this.getUSet() );
    }

//***************************************************************************
// STATIC CREATION METHODS
//***************************************************************************

    /**
      * Create a new instance of a MathSet from a full or partial universal set 
      * expression where the expression is expressed as super:sub:sub:sub ... 
      * etc.  Each instance of the input String must be seperated by a ':'.  
      * Returns an open set, which can still be managed by the creation class 
      * by using the closeSet() or isClosed() methods on the resulting MathSet 
      * class.  An invalid phrase gives a closed empty set.
     */
    public static final MathSet createInstance(String phrase) {
        // Unlike emptySet(), this set gets no name or description, so getName() generates one.
        if (! Question.validString(phrase) )
            return (( new MathSet(EMPTY)) .closeSet() );

        MathSet result = new MathSet();
        // The result stays open so more chains can be added. The first method that calls
        // closeSet() locks it.
        result .addSets(phrase);
        return result;
    }

    /** @see createInstance */
    public final MathSet newInstance(String phrase)     { return createInstance(phrase); }


    /**
      * Creates a MathSet from a java.io.Properties (pizza) object.
      *<br><br>
      * The isStream boolean is telling the processor if the phrase String is a 
      * literal field of information, or, if it is a file handle and needs 
      * treated as such.  If the isStream flag is true, isResource is also 
      * checked to determine if it's a JAR resource or fully file qualified 
      * name. 
      * @see createFromGlobalPizza
      * @see getResourceAsStream
      * @see FileInputStream
      * @param phrase The file descriptor, a resource name, or the contents.
      * @param isStream This is a flag, true it represents a file or resource.
      * @param isResource This is a modifier for isStream, meaning it's a 
      * resource name and must be loaded through getResourceAsStream.
      *@return If there are no problems, returns a MathSet represented by the 
      * Properties object.  If there is an error, returns a stock empty 
      * MathSet rather than a NULL object.
     */
    public static final MathSet createFromPizza(String phrase, boolean isStream, boolean isResource) {
        // Starting from emptySet() means any failure, a missing file or resource included, returns
        // a closed empty set rather than null.
        MathSet  topping = emptySet();
        Properties lukeWasntKidding = new Properties();
        InputStream crust = null;

        try {
            if (isStream) {
                if (isResource)
                    crust = MathSet.class.getResourceAsStream(phrase);
                else
                    crust = new FileInputStream(phrase);

                lukeWasntKidding.load(crust);
                crust.close();
            }
            else {
                StringReader mooseTracks = new StringReader(phrase);
                lukeWasntKidding.load(mooseTracks);
                mooseTracks.close();
            }

            topping = new MathSet(lukeWasntKidding);
        } catch (Exception e) {
            CapCom.error("Error creating MathSet from pizza.", e);
            try { if (crust != null) crust.close(); } catch (Exception ignored) { }
        }   //End catch

        return topping;
    }

    /** @see createFromPizza */
    public MathSet fromPizza(String phrase, boolean isStream, boolean isResource) { return createFromPizza(phrase, isStream, isResource); }


    /**
      * This method retrieves a saved MathSet that has been saved to the 
      * MathEngine global environment.  The MathSets are stored as a 
      * properties file, (pizza), within the MathEngine, (global). 
      * The phrase argument must be the global shelf key for the MathSet to be 
      * loaded and retrieved.
      * 
      * @param phrase A global shelf key naming which MathSet to get.
      * @return A MathSet specified by the given global shelf name.
     */
    public static final MathSet createFromGlobalPizza(String phrase) {
        MathSet result = emptySet();
        if (! Question.validString(phrase) ) return result;

        // The fetched text is parsed as properties content, not as a file or resource name.
        result = createFromPizza(MathEngine.bread(phrase, "\n"), false, false);
        return result;
    }

    /** @see createFromGlobalPizza */
    public final MathSet fromGlobalPizza(String phrase)   { return createFromGlobalPizza(phrase); }

    /** 
      * Creates a MathSet containing the expressions for real numbers. 
      * Where possible, the alternate expressions are provided for the 
      * parallel sets, (for example Integer@Integers@integer@integers@Z).  The 
      * collection of <b>this</b> and subsequent static methods defined in the 
      * MathSet class are the built in set definitions.
      *@return A MathSet that represents the set of real numbers.
     */
    public static final MathSet realNumbers() {
        MathSet bingo = new MathSet();

        // The first valid set name added becomes the universal set, so this chain fixes it as
        // Real; in complexNumbers the Complex chain does the same.
        bingo.addSets("Real:Rational:Integer:Whole:Natural");
        bingo.addSets("Real:Irrational");

        addNumberSets(bingo, false);

        // Name and description must be set before closeSet(), which makes later calls ignore them.
        bingo.setName("Real Numbers");
        bingo.setDescription("The set of real numbers.");

        bingo.closeSet();
        return bingo;
    }

    /** @see realNumbers */
    public MathSet getRealNumbers()     { return realNumbers(); }

    /**
      * Creates a MathSet containing the expressions for complex numbers. 
      * Where possible, the alternate expressions are provided for the 
      * parallel sets, (for example Integer@Integers@integer@integers@Z).
      *@return A MathSet that represents the set of complex numbers.
     */
    public static final MathSet complexNumbers() {
        MathSet bingo = new MathSet();

        bingo.addSets("Complex:Real:Rational:Integer:Whole:Natural");
        bingo.addSets("Complex:Real:Irrational");
        bingo.addSets("Complex:Imaginary");

        addNumberSets(bingo, true);

        bingo.setName("Complex Numbers");
        bingo.setDescription("The set of complex numbers.");

        bingo.closeSet();
        return bingo;
    }

    /** @see complexNumbers */
    public MathSet getComplexNumbers()      { return complexNumbers(); }


    /** 
      * Calling this method will create an empty MathSet.  The returned set is 
      * already closed, so no further sets, name or description can be added.
      * 
      *@return A MathSet that represents the empty set.
     */
    public static final MathSet emptySet() {
        MathSet bingo = new MathSet(EMPTY);

        bingo.setName("EMPTY");
        bingo.setDescription("This set contains nothing!");
        bingo.closeSet();

        return bingo;
    }

    /** @see emptySet */
    public MathSet getEmptySet()    { return emptySet(); }

//***************************************************************************
// STATIC PRIVATE METHODS
//***************************************************************************

    /** 
      * Add a set of predefined symbols to a MathSet.  This includes Natural, 
      * Whole, Integer, Rational, Irrational, Real, and, if complex is true, 
      * Complex and Imaginary. 
      */
    private static final void addNumberSets(MathSet bingo, boolean complex) {
        if (bingo == null) return;

        if (complex) {
            bingo.addSets("Complex@Complex@complex@complex@C@${" +  SYM_COMPLEX     + "}");
            bingo.addSets("Imaginary@Imaginaries@imaginary@imaginaries@I@${" +  SYM_IMAGINARY   + "}");
        }

        // With these lists, "<0>" is "Real", "<1>" is "Reals", "<4>" is "R" and "<5>" is
        // "${REAL_SYMBOL_TOKEN}".
        bingo.addSets("Real@Reals@real@reals@R@${" + SYM_REAL + "}");
        bingo.addSets("Rational@Rationals@rational@rationals@Q@${" + SYM_RATIONAL   + "}");
        bingo.addSets("Integer@Integers@integer@integers@Z@${" + SYM_INTEGER + "}");
        bingo.addSets("Whole@Wholes@whole@wholes@W@${" + SYM_WHOLE + "}");
        bingo.addSets("Natural@Naturals@natural@naturals@N@${" + SYM_NATURAL + "}");
        bingo.addSets("Irrational@Irrationals@irrational@irrationals@~Q@${" + SYM_IRRATIONAL    + "}");

    }

//***************************************************************************
// INSTANCE SETTER METHODS
//***************************************************************************

    /**
      * Adds a set or chain of sets to THIS MathSet.  The syntax for the 
      * string can be as simple as a singular set name, or it can be a chain 
      * of set descriptors seperated by colons, (:).  Each element in the 
      * chain represents a subset of the set that preceeds it. 
      * Example: "Real:Rational:Integer:Whole:Natural"
      *<br><br>
      * Several chains can be passed at once, seperated by DATA_STRING_DELIMITER.
      * A part starting with "#N" sets the name, a part starting with "#D" sets 
      * the description, and any other part starting with "#" is ignored.
      *<br><br>
      * A set can also be given symbols, seperated by '@'.  The first token is 
      * the set name, the rest are its symbols, for example:
      *<br><br>
      * Real@Reals@real@reals@R@${REAL_SYMBOL_TOKEN}
      *<br><br>
      * Combining symbol declarations with subset chains is acceptable:
      *<br><br>
      * "Real@Reals@real@reals@R@${REAL_SYMBOL_TOKEN}:Rational:Integer:Whole:Natural"
      *
      *@return false if the set is closed or the phrase is invalid.
      */
    public boolean addSets(String phrase) {
        if ((amIClosed) || (! Question.validString(phrase)) ) return false;

        boolean result = true;

        // The ":@:" delimiter is split off first because it contains ':', which _addSets then uses
        // to split each chain. "#NReals:@:Real:Rational" gives the name "Reals" and the chain
        // "Real:Rational".
        String[] sets = phrase.split(DATA_STRING_DELIMITER);

        for (int i = 0; (result) && (i < sets.length); i++)
            result &= _addSets(sets[i]);

        return result;
    }

    /** Processes a single chain or a '#' token line. */
    private final boolean _addSets(String sTemp) {
        //Process data string tokens
        //#Name
        if ((sTemp.trim().length() > 2) && ((sTemp.trim().startsWith("#N")) || (sTemp.trim().startsWith("#n"))) ) {
            // The name is everything after the two marker characters, with no trim at its start,
            // so "#N Real" passes " Real" on. A bare "#N" or "#D" is too short for this test and
            // is skipped as a comment below.
            this.setName(sTemp.trim().substring(2));
            return true;
        }

        //#Description
        if ((sTemp.trim().length() > 2) && ((sTemp.trim().startsWith("#D")) || (sTemp.trim().startsWith("#d"))) ) {
            this.setDescription(sTemp.trim().substring(2));
            return true;
        }

        if (sTemp.trim().startsWith("#")) return true;


        CapCom.debug("Raw set string: " + sTemp);

        String[] setChain = sTemp.split(":");

        String cleanChain = "";
        for (int i = 0; i < setChain.length; i++) {
            CapCom.debug("Adding set: " + setChain[i]);
            setChain[i] = addSymbols(setChain[i]);
            // Only the first valid set name ever added becomes the universal set; later calls
            // leave it alone.
            this.setUSet(setChain[i]);
            mySetList .add(setChain[i]);

            // Pieces that fail validString are left out of cleanChain, so their neighbours become
            // adjacent.
            if (Question.validString( setChain[i] ))
                cleanChain += ":" + setChain[i];
            CapCom.debug("Added set: " + setChain[i]);
        }   //Next subset relation

        //Remove the leading colon...
        if (cleanChain.length() > 1)
            cleanChain = cleanChain.substring(1);

        cleanChain = cleanChain.trim();
        CapCom.debug("Set chain: " + cleanChain);

        setChain = cleanChain.split(":");
        // A single set yields no pair. Longer chains are stored as adjacent pairs, "A:B:C" as
        // "A:B" and "B:C", which calculateSupersetChains later fuses back together.
        switch (setChain.length) {
            case (0):       // @fall-through@
            case (1):
                break;
            case (2):
                hsSource.add(cleanChain);
                break;

            default:
                for (int i = 0; i < (setChain.length - 1); i++) {
                    hsSource .add(setChain[i] + ":" + setChain[i + 1]);
                }   //End for each adjacent pair

                break;
        }   //End chain length switch

        return true;
    }   //End _addSets()

    /** Format code symbols and add them to the properties. */
    private String addSymbols(String sTemp) {
        if (! Question.validString(sTemp)) return "";

        //---------------------------
        String[] set = sTemp.split("@");

        // A list with symbols always replaces the stored one. A bare name records itself only when
        // nothing is stored yet, so mentioning a set in a later chain never replaces symbols
        // declared earlier.
        if (set.length > 1) {
            String   symbolString  = "";

            for (String symbols : set) {
                if (! Question.validString(symbols))
                    continue;
                symbolString += ("@" + symbols);
            }   //Next Symbol

            // The name token is kept as the first symbol, so "<0>" in a format gives the set name.
            // Tokens that fail validString are left out, which shifts later indexes down.
            // "Real@Reals@R" stores "Real@Reals@R", and "<2>" renders R.
            if (symbolString.length() > 1) {
                symbolString = symbolString.substring(1);
                if (Question.validString(symbolString))
                    this.mySets.setProperty(set[0].trim() + ".symbols", symbolString);
                CapCom.debug("" + set[0] + ".symbols: " + symbolString);
            }   //End if
        }   //End if more than 1 token
        else if ((this.mySets .getProperty(set[0].trim() + ".symbols", null)) == null)
            this.mySets.setProperty(set[0].trim() + ".symbols", set[0].trim());

        return (set[0].trim());
    }   //End addSymbols()

    /**
      * After Sets have been added, call this method to process all the 
      * knowledge that the MathSet holds.  This makes the adding of sets 
      * relatively painless, (at least locally) and consolidates all the hard 
      * work into one spot.
      * Once closed, MathSets cannot be opened!
      */
    public final MathSet closeSet() {
        //STATE CHECK
        if (this .amIClosed) return this;   //Do nothing, repeated call...

        // The flag is set before any work. From here on setUSet, setName, setDescription and
        // addSets do nothing, and later closeSet calls return at once.
        this.amIClosed = true;

        StringBuffer theBread = new StringBuffer();

        for (String topping : this.mySetList)
            theBread .append(":").append(topping);

        if ((theBread.length() > 0) && (theBread .charAt(0) == ':'))
            theBread .deleteCharAt(0);

        if (theBread .length() > 0)
            this.mySets.setProperty("MathSet.contents", theBread.toString());

        this.mySetArray = theBread .toString() .split(":");
        // This sets the selection and its symbols but not mySubsets or mySupersets. Those are
        // filled by the select() call at the end, once the chains are worked out.
        this.myCurrentSet = this.myUSet;

        this.myCurrentSymbolString  = this.mySets.getProperty(this.myUSet + ".symbols", this.myUSet);
        this.myCurrentSymbols       = this.myCurrentSymbolString.split("@");

        // These must run in this order, because the subset and superset records are read from the
        // fused chains that calculateSupersetChains leaves in hsSource. hsSource is set to null
        // afterwards, so only the closed-flag check keeps these from running a second time.
        this.calculateSupersetChains();
        this.calculateSubsets();
        this.calculateSupersets();

        //HOUSE KEEPING 
        this.hsSource = null;
        this.select(this.myUSet);

        return this;
    }   //End closeSet()


    /** 
      * This method calculates the longest inheritance chains possible for 
      * each set in this set by repeatedly fusing chains whose ends match.
      *<br><br>
      * The loop stops after safetyValve passes, or once the number of chains 
      * has stayed the same on 1000 passes.
      */
    private final void calculateSupersetChains() {
        //SETUP
        HashSet<String> holder;
        String[] chains;
        String[] codes;
        String headI = "", longestChainI = "", tailI = "";
        int a = 0;
        int i = 0;
        // Passes stop at safetyValve (10000). Each pass compares every chain with every other.
        long safetyGauge = 0;

        int stallCounter = 0;
        
        //DEBUG 
        CapCom.debug("Source size: " + hsSource.size());

        //MAIN LOOP
        while ((safetyGauge < safetyValve) && (stallCounter < 1000)) {
            holder = new HashSet<String>();

            i = 0;
            chains = new String[hsSource.size()];

            //Copy the current chains into an array
            for (String sourceElements : hsSource) {
                chains[i] = sourceElements;
                i++;
            }   //Next Chain set

            //LEFT WING
            for (i = 0; i < chains.length; i++) {
                // headI and tailI follow the growing chain, so one pass can extend a chain at both
                // ends. From "Real:Rational", "Rational:Integer" and "Integer:Whole", the chain
                // "Rational:Integer" can fuse with "Real:Rational" into "Real:Rational:Integer",
                // and then with "Integer:Whole" into "Real:Rational:Integer:Whole".
                codes = breakString(chains[i]);
                headI = codes[0];
                longestChainI = codes[1];
                tailI = codes[2];

                //RIGHT WING
                for (a = 0; a < chains.length; a++) {
                    if (i == a)
                        continue;

                    // Chains are matched by whole set names, so "Cat" does not match the end of
                    // "Catalog". When a partner matches at both the head and the tail, only the
                    // head fusion runs for it.
                    if (chains[a].endsWith(":" + headI) || chains[a].equals(headI)) {
                        codes = breakString( fuseChains(chains[a], longestChainI));
                        headI = codes[0];
                        longestChainI = codes[1];
                        tailI = codes[2];
                    }   //End if head matched
                    else if (chains[a].startsWith(tailI + ":") || chains[a].equals(tailI)) {
                        codes = breakString( fuseChains(longestChainI, chains[a]) );
                        headI = codes[0];
                        longestChainI = codes[1];
                        tailI = codes[2];
                    }   //End else if tail matched

                    // Every intermediate chain is kept, not only the longest. hsSource therefore
                    // ends up holding the partial chains too, and calculateSubsets and
                    // calculateSupersets read all of them.
                    holder.add(longestChainI);
                }   //Next chain set component

                //A lone chain has no partner, keep it as well
                holder.add(longestChainI);
            }   //Next left wing

            //BOOKKEEPING 
            safetyGauge ++;

            // stallCounter is never reset, so it counts the passes with an unchanged chain count
            // in total, not in a row. An empty hsSource still runs 1000 empty passes before the
            // loop ends.
            if (holder.size() == hsSource.size()) stallCounter ++;
            this.hsSource = holder;
        }   //End safe chain build

        CapCom.debug("--- Dumping final set chains ---");
        for (String chain : hsSource)
            CapCom.debug(chain);

        CapCom.debug("Safety gauge: " + safetyGauge);
    }   //End calculateSupersetChains()

    /** Deconstruct a chain String into head, whole chain and tail. */
    private final String[] breakString(String codeString) {
        String[] result = new String[3];
        String[] code = new String[0];
        code = codeString.split(":");

        result[0] = code[0]; //The left-most set
        result[1] = codeString;
        result[2] = code[ code.length - 1];  //The right-most set

        return result;
    }   //End breakString()

    /** Join 2 chains, dropping the last set of the left chain. */
    private final String fuseChains(String chainLeft, String chainRight) {
        // The last set of the left chain is taken to be the first set of the right chain, so it is
        // dropped to avoid listing it twice. "Real:Rational" with "Rational:Integer" gives
        // "Real:Rational:Integer".
        String[] left_array = chainLeft.split(":");
        String[] right_array = chainRight.split(":");
        StringBuffer mend = new StringBuffer();

        //GLUE
        for (int i = 0; i < (left_array.length - 1); i++)
            mend.append(":").append(left_array[i]);

        for (int i = 0; i < right_array.length; i++)
            mend.append(":").append(right_array[i]);

        if (mend.charAt(0) == ':')
            mend = mend.deleteCharAt(0);
        return mend.toString();
    }   //End fuseChains()

    /**
      * Records, for each set, every set that follows it in any chain as one 
      * of its subsets.
      */
    private final void calculateSubsets() {
        //Setup
        String[] temp = null;
        StringBuffer black = new StringBuffer();
        Hashtable<String, HashSet<String>> table = new Hashtable<String, HashSet<String>>();

        //WALK
        for (String chain : this.hsSource) {
            temp = chain.split(":");

            // Each set gets every set after it in every chain. Table entries therefore always hold
            // at least one subset, and black is never empty at the dump. A set that is last in
            // every chain, such as Natural, gets no ".subsets" key, and select() then lists the
            // set itself as its only subset.
            for (int i = 0; i < (temp.length - 1); i++) {
                if (! table.containsKey( temp[i] ))
                    table.put( temp[i], new HashSet<String>() );

                for (int j = (i + 1); j < temp.length; j++)
                    table.get( temp[i] ) .add( temp[j] );
            }   //End 2nd for each code
        }   //End for each Chain

        //DUMP
        for (String head : table.keySet()) {
            for (String tail : table.get(head))
                black .append(":").append(tail);

            if (black.charAt(0) == ':')
                black.deleteCharAt(0);
            this.mySets.setProperty(head + ".subsets", black.toString() );

            black = new StringBuffer();
        }   //End for each head

    }   //End calculateSubsets()


    /** Stores, for every set, the longest chain of its supersets. */
    private final void calculateSupersets() {
        //Setup
        int a = 0;
        String code = "";
        String temp = "";
        Hashtable<String, HashSet<String>> table = new Hashtable<String, HashSet<String>>();

        //DEBUG
        CapCom.debug("--- Calculating subsets ---");

        //WALK 
        for (String chain : this.hsSource) {
            // Walks the chain from the right, recording each set with everything to its left. For
            // "Real:Rational:Integer", Integer gets "Real:Rational" and Rational gets "Real". The
            // first set of a chain gets nothing.
            a = chain.lastIndexOf(":");
            temp = chain;

            while (a > 0) {
                code = (temp + " ").substring(a + 1).trim(); 
                temp = temp.substring(0, a);

                //DEBUG 
                CapCom.debug("Set: " + code + "\tSupersets: " + temp);

                if (! table.containsKey(code) )
                    table.put(code, new HashSet<String>());

                table.get(code).add(temp);

                a = temp.lastIndexOf(":");
            }   //Next link
        }   //Next Chain

        // Only the longest chain string is kept; among equal lengths, the first one met in hash
        // order stays. A set that never follows another, such as the universal set, gets no
        // ".supersets" key, and select() then uses the set itself.
        for (String head : table.keySet()) {
            temp = "";
            for (String body : table.get(head))
                if (body.length() > temp.length())
                    temp = body;
            
            this.mySets.setProperty(head + ".supersets", temp);
        }   //Next StringChain

    }   //End calculateSupersets()



    public final boolean isClosed()     { return this.amIClosed; }

    /** If NULL or invalid, refresh the internal value from the pizza */
    public String getUSet() {
        // Filled lazily, so a set loaded from properties reports the stored universal set.
        if (! Question.validString(this.myUSet) )
            this.myUSet = this.mySets.getProperty("MathSet.universalSet");

        return this.myUSet;
    }   //End getUSet()

    /** Will only set the universal set if another is not already set */
    private void setUSet(String sTemp) {
        if ((!this.amIClosed) &&
            (! Question.validString(this.myUSet)) ) {

            this.myUSet = sTemp;

            if (Question.validString(this.myUSet))
                this.mySets.setProperty("MathSet.universalSet", this.myUSet);

            return;
        }   //End if not closed and not set
    }   //End setUSet(String)



    /** Set a default description for the MathSet */
    public void setDescription(String sTemp) {
        if ( (amIClosed) ||
             (! Question.validString(sTemp) ) ) return;

        this.mySets.setProperty("MathSet.description", sTemp);
        this.myDesc = sTemp;
    }   //End setDescription(String)

    /** Returns the String description, may be any length */
    public String getDescription() {
        if (this.myDesc == null)
            this.myDesc = this.mySets.getProperty("MathSet.description", "");

        return this.myDesc;
    }   //End getDescription()



    /** Process and format the incoming String as a set name. */
    public void setName(String sTemp) {
        if ( (amIClosed) ||
             (! Question.validString(sTemp) ) ) return;

        this.mySets.setProperty("MathSet.name", sTemp);
        this.myName = sTemp;
    }   //End setName(String)

    /** Returns a user-friendly name for this set, usually a title */
    public String getName() {
        if (this.myName == null)
            this.myName = this.mySets.getProperty("MathSet.name", null);

        // The generated name is cached in myName only and never written to the properties, so
        // toPizza() and dumpInfo() do not show it.
        if (myName == null)
            this.myName = "__MathSet__" + CapCom.hitCount();

        return this.myName;
    }   //End getName()


    /**
      * Calling the contains method on the instance will search for a 
      * particular element.  The search is done in an equal-same manner.  If 
      * found, you will return true.  If the set hasn't been closed, this 
      * method will call closeSet() forcing the set to be locked, immutable.
      */
    public final boolean contains(String sSearch) {
        // Matching is exact and case-sensitive, and only set names are checked. For the real
        // numbers contains("Real") is true, but contains("R") and contains("real") are false even
        // though both are symbols of Real.
        this.closeSet();

        if (      (! Question.validString(sSearch)) || 
                (! this.mySetList.contains(sSearch)) )

            return false;
        
        return true;
    }   //End contains(String)



    //FUNCTIONAL SETTERS( fancy word for stateful methods )
    /**
      * All fuctions that reference a particular subset of an instance use a 
      * selector.  The method stores the selected set in the instance and 
      * returns itself for chaining.  If the set is not contained, the 
      * universal set is selected.  Use getSelectedSet() to read the current 
      * selection.
      */
    public MathSet select(String sSelect) {
        // Any name that is not contained, null included, selects the universal set; dataString
        // relies on this. A set with no stored ".subsets" or ".supersets" gets itself as the only
        // entry.
        this.closeSet();

        if (this.contains(sSelect))
            this.myCurrentSet = sSelect; 
        else
            this.myCurrentSet =this.myUSet;

        this.myCurrentSymbolString  = this.mySets.getProperty(this.myCurrentSet + ".symbols", this.myCurrentSet);
        this.myCurrentSymbols       = this.myCurrentSymbolString.split("@");
        this.mySubsets              = this.mySets.getProperty(this.myCurrentSet + ".subsets", this.myCurrentSet).split(":");
        this.mySupersets            = this.mySets.getProperty(this.myCurrentSet + ".supersets", this.myCurrentSet);

        return this;
    }   //End select()


    /** Instead of finding on instance, find on the clone, leave instance alone*/
    public MathSet selectInCopy(String sSelect) {
        this.closeSet();
        // The clone is made on first use as a copyOf() snapshot, taking this set's selection and
        // format at that moment. Later calls reuse it until unClone().
        this.makeClone();

        this.myOwnClone.select(sSelect);
        return this;
    }
    
    //FUNCTIONAL GETTERS
    /** Returns the currently selected set. */
    public String getSelectedSet()        { this.closeSet(); return myCurrentSet; }

    /** Return an array of strings representing the supersets of the selected set. */
    public String[] getSupersets()        { this.closeSet(); return this.mySupersets.split(":"); }

    /** Return a chain of supersets seperated by colons. */
    public String getSupersetString()       { this.closeSet(); return this.mySupersets; }


    /**
      * Using the symbol getters will access the stored symbols for the 
      * selected set. 
      */
    public String getSymbolString() {
        this.closeSet();
        return this.myCurrentSymbolString;
    }   //End getSymbolString()


    /**
      * Returns an array of the symbol tokens associated with this 
      * MathSet. Note: This is a copy of the internal structure, so 
      * disposing of it will not adversly effect the MathSet.
      */
    public String[] getSymbols(){
        this.closeSet();
        String[] result = new String[this.myCurrentSymbols.length];

        for (int i = 0; i < this.myCurrentSymbols.length; i++)
            result[i] = this.myCurrentSymbols[i];

        return result;
    }   //End getSymbols();


    /**
      * Returns the actual subset records for the set. 
      * This returns an array of Strings, where each cell in the array 
      * represents a subset of the current set object.
      */
    public String[] getSubsets() {
        this.closeSet();
        String[] result = new String[this.mySubsets.length];

        for (int i = 0; i < this.mySubsets.length; i++)
            result[i] = this.mySubsets[i];

        return result;
    }   //End getSubsets()


//----------
    private final boolean arrayHasElement(String sSearch, String[] stack) {
        if ((! Question.validString(sSearch)) ||
            (stack == null) ||
            (stack.length < 1) ) return false;

        boolean result = false;
        int i = 0;

        while ((i < stack.length) && (! result)) {
            result = sSearch.equals(stack[i]);
            i ++;
        }   //Next cell until find or no more cells

        return result;
    }   //End arrayHasElement(*2)


    /**
      * Returns true if sSearch is a superset of the selected set, or is the 
      * selected set itself, else false.
      * @see select
      * @see getSelectedSet
      * @param sSearch The super set to search for.
      */
    public boolean hasSuperset(String sSearch) {
        this.closeSet();

        // A set counts as its own superset and subset, so equal selections answer true both ways.
        // With Integer selected in the real numbers, hasSuperset("Rational") is true and
        // hasSuperset("Irrational") is false.
        return (this.arrayHasElement(sSearch, this.mySupersets.split(":")) ||
                (this.myCurrentSet.equals(sSearch)) );
    }   //End hasSuperset(String)


    /**
      * Selects sSuperSet in the clone and returns whether sSearch is a 
      * superset of it there.
      * @see select
      * @see selectInCopy
      * @see getSelectedSet
      * @param sSuperSet The set to select in the clone.
      * @param sSearch The super set to search for.
      */
    public boolean hasSuperset(String sSuperSet, String sSearch) {
        this.selectInCopy(sSuperSet);

        return this.myOwnClone.hasSuperset(sSearch);
    }   //End hasSuperset(String, String)


    /**
      * Returns true if sSearch is a subset of the selected set, or is the 
      * selected set itself, else false.
      * @see select
      * @see getSelectedSet
      * @param sSearch The subset to search for.
      */
    public boolean hasSubset(String sSearch) {
        this.closeSet();

        return (this.arrayHasElement(sSearch, this.mySubsets) ||
                (this.myCurrentSet.equals(sSearch)) );
    }   //End hasSubset(String)


    /**
      * Selects sSuperSet in the clone and returns whether sSearch is a 
      * subset of it there.
      * @see select
      * @see selectInCopy
      * @see getSelectedSet
      * @param sSuperSet The set to select in the clone.
      * @param sSearch The subset to search for.
      */
    public boolean hasSubset(String sSuperSet, String sSearch) {
        this.selectInCopy(sSuperSet);

        return this.myOwnClone.hasSubset(sSearch);
    }   //End hasSubset(String, String)


    /**
      * Randomly selects a superset from the current set.  This method does not 
      * change the selection of the hosting object.
      *@return A randomly selected String choice that will be one of the 
      * results of the getSupersets() methods.
     * @see getSupersets
     * @see randomSubset
     */
    public String randomSuperset() {
        this.closeSet();
        String[] hat = this.mySupersets.split(":");

        return hat[ MathEngine.random(0, hat.length) ];
    }   //End randomSuperset()


    /** Get a random superset and select it in the clone. */
    public MathSet randomSupersetToClone() {
        this.makeClone();
        this.myOwnClone.select( this.randomSuperset() );
        return this;
    }   //End randomSupersetToClone()


    /** Select a random superset of the clone's selection in this set. */
    public MathSet randomSupersetFromClone() { 
        this.makeClone();
        this.select( this.myOwnClone.randomSuperset() );
        return this;
    }   //End randomSupersetFromClone()


    /**
      * Randomly selects a subset from the current set.  This method does not 
      * change the selection of the hosting object.
      *@return A randomly selected String choice that will be one of the 
      * results of the getSubsets() methods.
     * @see getSubsets
     * @see randomSuperset
     */
    public String randomSubset() {
        this.closeSet();
        return this.mySubsets[ MathEngine.random(0, this.mySubsets.length) ];
    }   //End randomSubset()


    /** Get a random subset and select it in the clone. */
    public MathSet randomSubsetToClone() {
        this.makeClone();
        this.myOwnClone.select( this.randomSubset() );
        return this;
    }   //End randomSubsetToClone()


    /** Select a random subset of the clone's selection in this set. */
    public MathSet randomSubsetFromClone() { 
        this.makeClone();
        this.select( this.myOwnClone.randomSubset() );
        return this;
    }   //End randomSubsetFromClone()


    /**
      * Take a full random step-around and change the host and the clone.
      *@param theFlip Flag indicating step order.  If true, a random superset 
      * goes to the clone and then a random subset of it is selected here.  If 
      * false, a random subset goes to the clone and then a random superset of 
      * it is selected here.
      *@return this MathSet.
     */
    public MathSet shakeShakeShake(boolean theFlip) {
        this.makeClone();

        // With Integer selected, the clone might take Real as a random superset, and the host
        // might then take Irrational as a random subset of Real.
        if (theFlip) {
            this.randomSupersetToClone();
            this.randomSubsetFromClone();
        }   //End if flipFirst
        else {
            this.randomSubsetToClone();
            this.randomSupersetFromClone();
        }   //End else if subFirst

        return this;
    }   //End shakeShakeShake(boolean)
    

    /** Return a random set from the sets contained in this MathSet */
    public String randomSet() {
        // mySetArray is filled only by closeSet() or the Properties constructor, so the set is
        // closed first.
        this.closeSet();
        return this.mySetArray [ MathEngine.random(0, this.mySetArray .length) ];
    }   //End randomSet()


    /** Produces a several String output used in debug mostly. */
    public final String dumpInfo() {
        // This does not close the set. On an open set, "Set contents" shows "Not set", because
        // only closeSet() or the Properties constructor puts that key in place.
        StringBuffer bleed = new StringBuffer("--- MathSet Meta-Information ---\n");

        bleed.append("MathSet name:\t").append(this.mySets.getProperty("MathSet.name", "Not set")).append("\n");
        bleed.append("Description:\t").append(this.mySets.getProperty("MathSet.description", "Not set")).append("\n");
        bleed.append("Universal set:\t").append(this.mySets.getProperty("MathSet.universalSet", "Not set")).append("\n");
        bleed.append("Set contents:\t").append(this.mySets.getProperty("MathSet.contents", "Not set")).append("\n");

        return bleed.toString();
    }   //End dumpInfo()

 
    /** Returns the Properties of this MathSet as a properties-format string */
    public String toPizza() {
        // Closing first writes "MathSet.contents" and the derived keys, so the text holds what
        // createFromPizza(text, false, false) reads to rebuild the set.
        this.closeSet(); 

        StringWriter mooseTracks = new StringWriter();

        try {
            this.mySets.store(mooseTracks, "MathSet Pizza");
            mooseTracks.flush();
            mooseTracks.close();
        } catch (Exception e) {
            CapCom.error("Error creating MSet pizza.", e);
        }   //End catch

        return mooseTracks.toString();
    }   //End toPizza()


    /**
      * Returns a new MathSet that is a *copy* of the original!
      *@return possesses the exact same qualities as this Set, including the 
      * current set selection, format and closeSet status.
     * @see closeSet
     * @see isClosed
     */
    public final MathSet copyOf() {
        this.closeSet();

        // The constructor copies every property into a new Properties object, so the copy does not
        // share mySets with this set. The copy starts with no clone of its own.
        MathSet reincarnation = new MathSet(this.mySets);
        reincarnation.select(this.getSelectedSet());
        reincarnation.setFormat(this.myFormat);

        return reincarnation;
    }   //End copyOf()


    /** Sets the static default format for the class */
    public static final void setDefaultFormat(String formatString) {
        // Invalid input resets the class default to DEFAULT_FORMAT.
        defaultFormat = (Question.validString(formatString) ? formatString : DEFAULT_FORMAT);
    }   //End setDefaultFormat()


    /** Sets the static default format for the class */
    public final void setNewDefaultFormat(String formatString) {
        setDefaultFormat(formatString);
    }   //End setNewDefaultFormat()


    /** Sets the format for the current instance */
    public final void setFormat(String formatString) {
        this.myFormat = ((Question.validString(formatString)) ? formatString : defaultFormat);
    }   //End setFormat()


    /** Set the output format in the clone */
    public final void setFormatInCopy(String myFormat) {
        this.closeSet(); this.makeClone();
        this.myOwnClone.setFormat(myFormat);
    }   //End setFormatInCopy()


    /** Use the same format for both the instances */
    public final void setFormatInBoth(String myFormat) {
        this.setFormatInCopy(myFormat);
        this.setFormat(myFormat);
    }   //End setFormatInBoth()


    /** If not already set, clone the copy of this MathSet */
    private final void makeClone() {
        if (this.myOwnClone == null)
            this.myOwnClone = this.copyOf();
    }   //End makeClone()


    /** full kill-off of the clone to reclaim resources */
    public void unClone() { this.myOwnClone = null; }


    //FORMATTING AND RENDERING
    /** All rendering/formatting is done through the Question.fillTemplate method */
    public String format(String setSelection, String asThis) {
        // This changes this set's selection before formatting.
        this.select(setSelection);
        return Question.fillTemplate((Question.validString(asThis) ? asThis : this.myFormat), this.myCurrentSymbols);
    }   //End format(String, String)


    /** All rendering/formatting is done through the Question.fillTemplate method */
    public String format(String asThis) {
        return Question.fillTemplate((Question.validString(asThis) ? asThis : this.myFormat), this.myCurrentSymbols);
    }   //End format(String)


    /** All rendering/formatting is done through the Question.fillTemplate method */
    public String format() {
        return Question.fillTemplate(this.myFormat, this.myCurrentSymbols);
    }   //End format()


    /**
      * Generates a question object from the MathSet after selecting mainSet 
      * in this set and copySet in the clone.
      *<br><br>
      * Format tokens:<br>
      * &lt;0&gt;, &lt;1&gt;: The formatted selection of this set and of the clone.<br>
      * &lt;2&gt;, &lt;3&gt;: The selected set of this set and of the clone.<br>
      * &lt;4&gt;, &lt;5&gt;: Whether &lt;3&gt; is a superset of &lt;2&gt;, and the reverse.<br>
      * &lt;6&gt;, &lt;7&gt;: Whether &lt;3&gt; is a subset of &lt;2&gt;, and the reverse.<br>
      * &lt;8&gt;, &lt;9&gt;: A random superset from this set and from the clone.<br>
      * &lt;10&gt;, &lt;11&gt;: A random subset from this set and from the clone.<br>
      * &lt;12&gt;, &lt;13&gt;: A random set from this set and from the clone.<br>
      * &lt;14&gt;, &lt;15&gt;: &lt;12&gt; and &lt;13&gt; formatted by the clone, 
      * which changes the clone's selection.<br>
      * &lt;16&gt; to &lt;19&gt;: Superset and subset tests between &lt;12&gt; 
      * and &lt;13&gt;.<br>
      * &lt;20&gt; to &lt;27&gt;: "is"/"is not" a superset/subset phrases for 
      * &lt;5&gt;, &lt;4&gt;, &lt;7&gt;, &lt;6&gt;, &lt;17&gt;, &lt;16&gt;, 
      * &lt;19&gt; and &lt;18&gt;.<br>
      * &lt;28&gt;: The universal set.<br>
      * &lt;29&gt;: The name.<br>
      * &lt;30&gt;: The description.<br>
      *
      * @param problem If set to NULL, or invalid, uses DEBUG format.
      * @param answer If set to NULL, or invalid, uses DEBUG format.
     */
    public Question createQuestion(String mainSet, String copySet, String problem, String answer) {
        Question masterpiece = new Question();

        this.selectInCopy(copySet);
        this.select(mainSet);

        problem = (Question.validString(problem) ? problem : DEBUG_PROBLEM_FORMAT);
        answer = (Question.validString(answer) ? answer : DEBUG_ANSWER_FORMAT);

        String[] codes = _makeFormatTokens();

        masterpiece .setProblem( Question.fillTemplate(problem, codes) );
        masterpiece .setAnswer( Question.fillTemplate(answer, codes) );

        return masterpiece;
    }   //End createQuestion(4)


    /**
      * Generates a Question from the clone and host using their current 
      * selections, bypassing the selects and selectInCopies.
      */
    public Question createQuestion(String problem, String answer) {
        Question masterpiece = new Question();

        problem = (Question.validString(problem) ? problem : DEBUG_PROBLEM_FORMAT);
        answer = (Question.validString(answer) ? answer : DEBUG_ANSWER_FORMAT);

        String[] codes = _makeFormatTokens();

        masterpiece .setProblem( Question.fillTemplate(problem, codes) );
        masterpiece .setAnswer( Question.fillTemplate(answer, codes) );

        return  masterpiece;
    }   //End createQuestion(2)


    /** Produce the massive format array. */
    private final String[] _makeFormatTokens() {
        // One slot for each token from <0> to <30>.
        String[] codes = new String[31];

        String selectSet = this.getSelectedSet();
        // The clone must already exist. createQuestion(problem, answer) does not create it, so a
        // selectInCopy() or another clone call has to come first.
        String selectSet2 = this.myOwnClone.getSelectedSet();

        codes[0] = this.format();
        codes[1] = this.myOwnClone.format();

        codes[2] = selectSet;
        codes[3] = selectSet2;

        codes[4] = "" + this.hasSuperset(selectSet2);
        codes[5] = "" + this.myOwnClone.hasSuperset(selectSet);

        codes[6] = "" + this.hasSubset(selectSet2);
        codes[7] = "" + this.myOwnClone.hasSubset(selectSet);

        codes[8] = this.randomSuperset();
        codes[9] = this.myOwnClone.randomSuperset();

        codes[10] = this.randomSubset();
        codes[11] = this.myOwnClone.randomSubset();

        codes[12] = this.randomSet();
        codes[13] = this.myOwnClone.randomSet();

        // These lines change the clone's selection, so every token that reads the clone's own
        // selection (<1>, <3>, <5>, <7>, <9>, <11>) must be computed before them. The tests for
        // <16> to <19> reselect in the clone as well and leave codes[13] selected there.
        codes[14] = this.myOwnClone.select(codes[12]).format();
        codes[15] = this.myOwnClone.select(codes[13]).format();

        // hasSuperset(a, b) selects a in the clone and asks whether b is its superset. So <16> is
        // true when <13> is a superset of <12>, and <17> tests the reverse.
        codes[16] = "" + this.hasSuperset(codes[12], codes[13]);
        codes[17] = "" + this.hasSuperset(codes[13], codes[12]);

        codes[18] = "" + this.hasSubset(codes[12], codes[13]);
        codes[19] = "" + this.hasSubset(codes[13], codes[12]);

        //Answer phrases
        codes[20] = ((codes[5] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a superset";
        // Each phrase is worded from the host's side. <20> comes from <5>, which is true when the
        // host's selection is a superset of the clone's, matching what SIMPLE_SUPER_PROB asks
        // about <0> and <1>. <21> comes from <4> and gives the reverse. <22> to <27> pair up the
        // same way.
        codes[21] = ((codes[4] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a superset";

        codes[22] = ((codes[7] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a subset";
        codes[23] = ((codes[6] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a subset";
        codes[24] = ((codes[17] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a superset";
        codes[25] = ((codes[16] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a superset";
        codes[26] = ((codes[19] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a subset";
        codes[27] = ((codes[18] .equalsIgnoreCase("true")) ? "is " : "is not ") + "a subset";

        codes[28] = this.getUSet();
        codes[29] = this.getName();
        codes[30] = this.getDescription();

        return codes;
    }   //End _makeFormatTokens()


    /** Generate a superset or subset question between two randomly chosen sets. */
    public Question createRandomQuestion(boolean answerOutcome) {
        // <14> and <15> are random sets formatted through the clone, so the clone's format decides
        // how both appear.
        String problemFormat = "Is the set of <14> a subset of the set of <15>?";
        String answerFormat = "It <26>";

        if (answerOutcome) {
            problemFormat = "Is the set of <14> a superset of the set of <15>?";
            answerFormat = "It <24>.";
        }   //End if superset

        // Passing null for the clone's set makes it fall back to the universal set. The host keeps
        // its current selection.
        return this.createQuestion(this.getSelectedSet(), null, problemFormat, answerFormat);
    }   //End createRandomQuestion()


    /** 
      * Construct a simple superset question if answerOutcome is true, else a 
      * simple subset question.
      */
    public Question createSimpleQuestion(String mainSet, String copySet, boolean answerOutcome) {
        Question yeahYeah = null;

        if (answerOutcome)
            yeahYeah = this.createQuestion(mainSet, copySet, SIMPLE_SUPER_PROB, SIMPLE_SUPER_ANS);

        else
            yeahYeah = this.createQuestion(mainSet, copySet, SIMPLE_SUB_PROB, SIMPLE_SUB_ANS);

        return yeahYeah;
    }   //End createSimpleQuestion(2, boolean)


    public String dataString(boolean delimited) {
        this.closeSet();

        StringBuffer bread = new StringBuffer();

        this.select(null);  //Selects the universal set

        // addSets() splits its input only on ":@:", so only the delimited form reads back in one
        // call.
        String div = (( delimited) ? DATA_STRING_DELIMITER : "\n");

        //NAME
        String temp = this.mySets.getProperty("MathSet.name", null);
        if (temp != null)
            bread .append("#N").append(temp).append(div);

        //DESCRIPTION
        temp = this.mySets.getProperty("MathSet.description", null);
        if (temp != null)
            bread .append("#D").append(temp) .append(div);

        bread .append( this.getSymbolString() ).append(div);

        // The entry for Integer in the real numbers is "Real:Rational" + ":" +
        // "Integer@Integers@integer@integers@Z@${INTEGER_SYMBOL_TOKEN}", which addSets reads back
        // as both the chain and the symbols. The loop leaves the last listed subset selected.
        String[] paths = this.getSubsets();

        for (int i = 0; i < paths.length; i++) {
            this.select( paths[i] );
            bread .append( this.getSupersetString() ).append(":").append( this.getSymbolString() ).append(div);
        }   //End forEach chain

        return bread.toString();
    }   //End dataString()


}   //End class MathSet
