package cox.jmatt.java.MathTools.graphing;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This engine basically keeps track of objects that are to be rendered and
 * collects the results when asked to do so.  Thus it is as segregated as it
 * can be away from the actual rendering process.
 */
public class RenderEngine
{
    /**
     * Insertion order is kept and duplicates are allowed, so an object added twice is rendered
     * twice.
     */
    private ArrayList<Renderable> myStuff = new ArrayList<Renderable>();
    /**
     * Default constructor.  This does absolutely nothing.
     */
    public RenderEngine()
    {}
    
    /**
     * Adds a Renderable object to the list of objects to be collectively 
     * rendered.
     * @param renderable The Renderable object to add.
     * @return True if the object was added successfully, False otherwise.
     */
    public boolean addRenderable( Renderable renderable )
    {
        // Null is refused, so every entry can be rendered and the result length equals the number
        // of successful adds.
        if( renderable == null )
            return false;
        else
        {
            this.myStuff.add(renderable);
            
            return true;
        }
    }
    
    /**
     * Renders all added Renderable objects with the single input parameter.
     * Outputs an Array (in order of addRenderable() calls) of results.
     * @param input The input handed to each of the Renderable objects that 
     * will be rendered.
     * @return An array (of Object) containing all of the outputs.
     */
    public Object[] render( Object input )
    {
        // An engine with nothing added returns an empty array, never null.
        Object[] results = new Object[0];
        
        if( this.myStuff.size() == 0 )
            return results;
        else
        {
            results = new Object[this.myStuff.size()];
            
            int i = 0;
            // Each result lands at the index of its add call. A null returned by an object's
            // render is stored as is.
            for( Iterator it = this.myStuff.iterator(); it.hasNext(); )
            {
                // NOTE that generic input is handed to each object and this is 
                // left up to the objects to resolve
                results[i] = ((Renderable)it.next()).render(input);
                
                ++i;
            }
        }
        
        return results;
    }
}
