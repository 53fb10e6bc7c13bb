package cox.jmatt.java.MathTools.graphing;

/**
 * Provides an API by which an object can have a "render()" call made to it.
 * The object can have parameters set representing details in the rendering
 * or the details can be given within the input when the render method is called.
 */
public interface Renderable
{
    /**
     * This method properly calculates the values and creates a
     * representation of it.
     * @param input An Object (such as a callback or other object)
     * containing whatever is necessary to call this method.
     * @return The representation of the object (this could be something
     * like a String or data in a numeric form) or null if there is an error.
     * @see #setType(Object) The type can be set with setType to determine what
     * the exact format of the input and output will be.
     */
    public Object render( Object input );
    
    /**
     * Sets the type of output desired.  Generally it is up to the user to 
     * know what is understood, but things like class types, integers, and
     * string description should all be allowed.
     * @param type An object representing the type of output.
     * @return A flag whose meaning is up to the implementation.
     */
    public boolean setType( Object type );
    
    /**
     * Sets a parameter allowed by the receiving object.  This 
     * behavior is up to the renderable object to resolve and thus while
     * properties exist between objects, their use need not be guaranteed
     * between them.
     * @param name The String key of the properties.
     * @param object An object that is to be associated with this key.
     * @return True if successful and false otherwise.
     */
    public boolean setParameter( String name, Object object );
    
    /**
     * Tests a condition on the object to see if it passes.  Note that
     * this method may not contain anything (i.e. nothing may exist in the
     * method).
     * @param first The first object to perform the test on (could be the String 
     * representation it could be some other object, its up to the user to 
     * resolve).
     * @param second The second object to perform the test on.
     * @return True if the test passes, false otherwise.
     */
    public boolean testCondition( Object first, Object second );
}
