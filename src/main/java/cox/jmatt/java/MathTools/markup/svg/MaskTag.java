package cox.jmatt.java.MathTools.markup.svg;

/**
 * A container tag for Drawables. A mask tag is used to specify two dimensional
 * alpha channel values for elements which reference the mask. Each pixel of a
 * masked element is multiplied by the value of the alpha channel at the
 * corresponding coordinate. The mask's sub-elements maintain their transparency
 * value.
 * 
 * Usage: <code>
 * MaskTag myX = mathDrawSVG.getMaskTag("MyMask");
 * myX.setSize(x, y, width, height);
 *   
 * myX.reset();
 * </code>
 */
public class MaskTag extends DrawableContainerTag {

    /**
     * Keeps the last id that passed validString so reset() can restore it after the superclass
     * reset.
     */
    private String myID = null;

    /**
     * Sets the element name to "mask".
     */
    private MaskTag() {
        super(StyleTag.TagKeys.MASK_TAG);
    }

    /**
     * Returns a new instance of MaskTag. Null is returned if the data is
     * invalid.
     * 
     * @param id
     * @return
     */
    public static MaskTag newInstance(String id) {
        // An id failing validString yields null instead of a mask, so callers must check the
        // result.
        if (!validString(id))
            return null;
        MaskTag tag = new MaskTag();
        tag.setID(id);
        return tag;
    }

    /**
     * Overridden to specify id. Invalid ids are ignored.
     */
    @Override
    public void setID(String id) {
        // Invalid ids leave both myID and the superclass id unchanged.
        if (!validString(id))
            return;
        myID = id;
        super.setID(id);
    }

    @Override
    public void reset() {
        // Superclass reset first, then the stored id, so elements referencing the mask by id still
        // find it.
        super.reset();
        setID(myID);
    }

    public void reset(String id) {
        // An id failing validString is ignored here, and myID keeps its earlier value.
        super.reset();
        setID(id);
    }

    /**
     * Sets the size of the mask.
     * 
     * @param x
     *            The x-coordinate of the upper left corner of the mask.
     * @param y
     *            The y-coordinate of the upper left corner of the mask.
     * @param width
     *            The width of the mask.
     * @param height
     *            The height of the mask.
     * @return
     */
    public MaskTag setSize(Double x, Double y, Double width, Double height) {
        // All four bounds are sent on every call, in the order x, y, width, height.
        _addNAttribute("x", x);
        _addNAttribute("y", y);
        _addNAttribute("width", width);
        _addNAttribute("height", height);
        return this;
    }

    /**
     * Sets whether the size attributes of this mask are defined in ratio with
     * the size of the object it is to be applied to.
     * 
     * @param objectBoundingBox
     *            If true, then maskUnits="objectBoundingBox". If false,
     *            then maskUnits="userSpaceOnUse".
     * @return
     */
    public MaskTag setMaskUnits(boolean objectBoundingBox) {
        // The same boolean helper serves both maskUnits and maskContentUnits; only the attribute
        // name differs.
        _setOBUS("maskUnits", objectBoundingBox);
        return this;
    }

    /**
     * Sets whether the content of this mask is defined in ratio with the size
     * of the object it is to be applied to.
     * 
     * @param objectBoundingBox
     *            If true, then maskContentUnits="objectBoundingBox". If
     *            false, then maskContentUnits="userSpaceOnUse".
     * @return
     */
    public MaskTag setMaskContentUnits(boolean objectBoundingBox) {
        _setOBUS("maskContentUnits", objectBoundingBox);
        return this;
    }
}
