package cox.jmatt.java.MathTools.graphing;

import cox.jmatt.java.MathTools.Question;

import java.util.Hashtable;

/**
 * Provides some general implementation components that should be useful for 
 * the child classes.
 */
public abstract class RenderableImpl implements Renderable
{
    protected String myName = null;
    protected Object myType = null;
    protected Hashtable<String, Object> myParameters = 
            new Hashtable<String, Object>();
    
    /**
     * Constructor that does nothing in addition to the super constructor
     * with only that call implicitly done.
     */
    public RenderableImpl()
    {
        // does nothing
    }
    
    /**
     * Constructor that allows for a name to be set for this object.
     * @param name The name of this object.
     */
    public RenderableImpl( String name )
    {
        this.myName = name;
    }
    
    /**
     * {@inheritDoc}
     * @param type An object consisting of the type to use, most likely a
     * String description.
     * @return True if the type is NULL and false otherwise.
     */
    public boolean setType(Object type) 
    {
        this.myType = type;
        
        // The return only reports whether the type was cleared: true for null, false for any real
        // type.
        return myType == null;
    }
    
    /**
     * {@inheritDoc}
     * @return Always returns false to function as a No-Op.
     */
    public boolean testCondition(Object first, Object second)
    {
        return false;
    }
    
    /**
     * {@inheritDoc}
     * Note that if the name is not valid as per Question.validString the 
     * function returns immediately with False.
     * This will perform an add if the object does not exist under the given
     * name or it will perform a replace operation if the name already exists.
     * A null object removes the name.
     * @param name A String representation of the name to use.
     * @param object An object that is to be associated with this key.
     * @return True if a previous value existed under the name, false
     * otherwise.
     */
    public boolean setParameter(String name, Object object) 
    {
        // Names rejected by Question.validString leave the table untouched.
        if( !Question.validString(name) )
            return false;
        else
        {
            Object old = null;
            // Hashtable does not accept null values, so a null object is treated as a request to
            // remove the name rather than stored.
            if( object == null )
                old = this.myParameters.remove(name);
            else
                old = this.myParameters.put(name, object);
            
            // the previous value must not be null for an overwrite or removal
            // to have occured
            return !(old == null);
        }
    }
}
