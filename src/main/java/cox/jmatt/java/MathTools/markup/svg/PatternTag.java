package cox.jmatt.java.MathTools.markup.svg;

/**
 * A container tag for Drawables, similar to the group tag. A pattern tag is
 * not drawn within the file; it is used instead to specify fill patterns.
 * 
 * Usage: <code>
 * PatternTag myX = mathDrawSVG.getPatternTag("MyPattern");
 * 
 * myX.setPatternUnits(objectBoundingBox)
 *   .setPatternContentUnits(objectBoundingBox)
 *   .setSize(x, y, width, height)
 *   .setTransform(transform);
 * myX.reset();
 * </code>
 */
public class PatternTag extends DrawableContainerTag {

    /**
     * Keeps the last id that passed validString so reset() can put it back.
     */
    private String myID = null;

    /**
     * Sets the tag name to "pattern" and adds attributes "patternTransform" and
     * "transform" so that the values can be set.
     * @see TransformPen
     */
    private PatternTag() {
        super(StyleTag.TagKeys.PATTERN_TAG);
        // The enum default is read once here, so later changes to the PATTERN_TAG default affect
        // only patterns built afterwards.
        _addAttribute("patternTransform", StyleTag.TagKeys.PATTERN_TAG
                .getDefaultTransforms());
        // Added with a null value only so that the attribute can be set later.
        _addAttribute("transform", null);
    }

    /**
     * Returns a new instance of PatternTag. Null is returned if the data is
     * invalid.
     * @param id
     * @return
     */
    public static PatternTag newInstance(String id) {
        // An id failing validString yields null, never a pattern without an id.
        if (!validString(id))
            return null;
        PatternTag tag = new PatternTag();
        tag.setID(id);
        return tag;
    }

    /**
     * Overridden to specify id. Invalid ids are ignored.
     */
    @Override
    public void setID(String id) {
        if (!validString(id))
            return;
        myID = id;
        super.setID(id);
    }

    @Override
    public void reset() {
        super.reset();
        // Superclass reset first, then the stored id is reapplied so fill references still
        // resolve.
        setID(myID);
    }

    public void reset(String id) {
        super.reset();
        // An invalid id is ignored, and myID keeps its earlier value.
        setID(id);
    }

    /**
     * Sets whether the size attributes of the pattern use percentages
     * (objectBoundingBox) or the user's coordinate system (userSpaceOnUse).
     * @param objectBoundingBox True sets patternUnits=objectBoundingBox. False
     * sets patternUnits=userSpaceOnUse.
     * @return
     */
    public PatternTag setPatternUnits(boolean objectBoundingBox) {
        _setOBUS("patternUnits", objectBoundingBox);
        return this;
    }

    /**
     * Sets whether the content of the pattern uses percentages
     * (objectBoundingBox) or the user's coordinate system (userSpaceOnUse).
     * @param objectBoundingBox True sets patternContentUnits=objectBoundingBox.
     * False sets patternContentUnits=userSpaceOnUse.
     * @return
     */
    public PatternTag setPatternContentUnits(boolean objectBoundingBox) {
        _setOBUS("patternContentUnits", objectBoundingBox);
        return this;
    }

    /**
     * Sets the size of the pattern.
     * @param x The x-coordinate of the upper left corner of the pattern.
     * @param y The y-coordinate of the upper left corner of the pattern.
     * @param width
     * @param height
     * @return
     */
    public PatternTag setSize(Double x, Double y, Double width, Double height) {
        _addNAttribute("x", x);
        _addNAttribute("y", y);
        _addNAttribute("width", width);
        _addNAttribute("height", height);
        return this;
    }

    /**
     * Overridden to add data to the patternTransform attribute.
     */
    @Override
    public void setTransform(TransformPen pen) {
        // Transforms on a pattern go to patternTransform instead of the inherited target. A null
        // pen passes null for patternTransform; otherwise pen.toString(false) supplies the value.
        if (pen == null)
            _addAttribute("patternTransform", null);
        else
            _addAttribute("patternTransform", pen.toString(false));
    }
}
