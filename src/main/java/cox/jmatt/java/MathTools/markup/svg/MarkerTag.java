package cox.jmatt.java.MathTools.markup.svg;

/**
 * A container tag for Drawables, similar to the group tag. However, a marker
 * tag is not drawn within the file body. The markers are used with paths,
 * polygons, lines, and polylines to mark vertices using an id and a url
 * reference. Most attributes are optional. The id attribute should be used to
 * specify the marker icon to all.
 * 
 * Markers can be defined these ways in the SVG file:
 * 
 * myMarker.setPAR(par).setViewBox(viewBox)
 *          .setUnits(strokeWidthUnits).setOrient(orient).setRererencePoint(x, y);
 * 
 * myMarker.reset();
 * 
 */
public class MarkerTag extends DrawableContainerTag {

    /**
     * Keeps the last id that passed validString so reset() can put it back after the superclass
     * reset.
     */
    private String myID = null;

    /**
     * Sets the element name to "marker".
     */
    private MarkerTag() {
        super(StyleTag.TagKeys.MARKER_TAG);
    }

    /**
     * Returns a new instance of MarkerTag. Null is returned if the data is
     * invalid.
     * 
     * @param id
     * @return
     */
    public static MarkerTag newInstance(String id) {
        // An id failing validString means no marker is built at all, so callers must check for a
        // null result.
        if (!validString(id))
            return null;
        MarkerTag tag = new MarkerTag();
        tag.setID(id);
        return tag;
    }

    /**
     * Overridden to specify id. Invalid ids are ignored.
     */
    @Override
    public void setID(String id) {
        // An invalid id changes nothing: neither myID nor the superclass id is touched.
        if (!validString(id))
            return;
        // Stored before delegating so a later reset() reapplies the same id.
        myID = id;
        super.setID(id);
    }

    @Override
    public void reset() {
        // Superclass reset runs first, then the stored id is reapplied, so a reset marker can
        // still be referenced by its url.
        super.reset();
        setID(myID);
    }

    public void reset(String id) {
        // If this id fails validString it is ignored, and myID keeps its earlier value instead of
        // the new one.
        super.reset();
        setID(id);
    }

    /**
     * Sets where the marker should be place in reference to a "marked" vertex.
     * 
     * @param refX
     *            The reference x-coordinate.
     * @param refY
     *            The reference y-coordinate.
     * @return
     */
    public MarkerTag setRererencePoint(Double refX, Double refY) {
        // refX and refY are always sent together, in that order, each as a boxed Double.
        _addNAttribute("refX", refX);
        _addNAttribute("refY", refY);
        return this;
    }

    /**
     * Sets the orientation of the marker within the path.
     * 
     * @param orient
     *            The degrees of orientation or "auto".
     * @return
     */
    public MarkerTag setOrient(String orient) {
        // The value is passed through unchecked, e.g. "45" or "auto".
        _addAttribute("orient", orient);
        return this;
    }

    /**
     * Sets the markerUnits attribute; you cannot combine strokewidth and
     * userSpaceOnUse in here. Pick one of the two.
     * 
     * @param strokeWidthUnits
     *            If true, then units = strokeWidth. If false, then units =
     *            userSpaceOnUse.
     * @return
     */
    public MarkerTag setUnits(boolean strokeWidthUnits) {
        // The boolean selects exactly one of the two markerUnits keywords, so both can never be
        // set at once.
        _addAttribute("markerUnits", (strokeWidthUnits ? "strokeWidth"
                : "userSpaceOnUse"));
        return this;
    }

    /**
     * Sets the viewBox reference.
     * 
     * @param viewBox
     * @return
     */
    public MarkerTag setViewBox(String viewBox) {
        _setViewBox(viewBox);
        return this;
    }

    /**
     * Sets the preserveAspectRatio attribute.
     * 
     * @param par
     * @return
     */
    public MarkerTag setPAR(String par) {
        _setPAR(par);
        return this;
    }
}
