package cox.jmatt.java.MathTools.graphing;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

/**
 * This is the factory class for getting instances of GraphEngine.  Engines are
 * loaded by class name, so different GraphEngine implementations may be used.
 */
public class GraphEngineFactory {
  /**
   * Class names to pass to getGraphEngine.
   */
  public static final String XML_ENGINE = "cox.jmatt.java.MathTools.graphing.xml.GraphEngineXML";
  public static final String GRAPH_ENGINE = "cox.jmatt.java.MathTools.graphing.Graph.GraphEnginePDK";
  public static final String NO_ENGINE = "cox.jmatt.java.MathTools.graphing.noop.NOGraphEngine";
  /** The classloader used to load engines.  If none is set, the loader of
   * this class is used. */
  private ClassLoader myClassLoader = null;
  /** The singleton instance to be used by all modules. */
  private static GraphEngineFactory myFactory = null;
  
  /**
   * Creates a new instance of GraphEngineFactory.
   */
  private GraphEngineFactory() {
    myClassLoader = null;
  }
  /**
   * Return the shared GraphEngineFactory, creating it if needed.
   * 
   * @return The GraphEngineFactory for the current environment.
   */
  public static GraphEngineFactory newInstance() {
    // Created on the first call. Later calls return the same instance until reset().
    if (myFactory == null) myFactory = new GraphEngineFactory();
    return myFactory;
  }
  /**
   * Do we use the MathClassLoader
   * @param use True to use the MathClassLoader
   * 
   */
  public void setMathClassLoader(boolean use) {
    myClassLoader = use ? CapCom.getMathClassLoader() : null;
  }
  public void reset() {
    myClassLoader = null;
    // Drops the shared instance, so the next newInstance() builds a new factory. This object still
    // works afterwards.
    myFactory = null;
  }
  /**
   * Load and instantiate the named GraphEngine class.
   * @param engine_class The fully qualified class name of the engine.
   * @return The new engine, or null if it could not be created.
   */
  public GraphEngine getGraphEngine(String engine_class) {
    GraphEngine engine = null;
    if (!Question.validString(engine_class) ) return engine;
    // Use the loader of this class if none exists:
    if (myClassLoader == null) myClassLoader = this.getClass().getClassLoader();
    try {
      // The class is initialized and built through its no-argument constructor. Any failure,
      // including a class that is not a GraphEngine, is logged and null is returned.
      engine = (GraphEngine) 
      Class.forName(engine_class, true, myClassLoader).newInstance();
    } catch (Exception e) {
      CapCom.error("Error getting GraphEngine", e);
    }
    return engine;
  }

  /**
   * Return a new RenderEngine.
   * @return a new RenderEngine.
   */
  public RenderEngine getRenderEngine() {
    return new RenderEngine();
  }
  
  /**
   * Create a Constraint from the given requirement designation and value.
   * @param source A requirement designation such as ">=".
   * @param target The value the requirement applies to.
   * @return A Constraint representing the requirement.
   */
  public Constraint getConstraint(String source, Object target) {
    return new Constraint(source, target);
  }
}
