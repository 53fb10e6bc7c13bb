package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

/**
 * The generic container for simple polygons and polylines; implemented as a
 * SVG Dialect tag.
 * 
 * Usage: <code>
 * PolygonTag myX = mathDrawSVG.getPolygonTag();
 * myX.setPolygon(polygon);
 * myX.setTransform(TransformPen);
 * 
 * myX.addPoints(data).copyOf();
 * myX.addVertex(x, y);
 * </code>
 */
public class PolygonTag extends StyleTag {

    /**
     * Points build up here and are written to the "points" attribute only in toString.
     */
    private StringBuffer myPoints = new StringBuffer();

    /**
     * The constructor for PolygonTag. All configurations need to be made using
     * get/set methods.
     */
    public PolygonTag() {
        super(StyleTag.TagKeys.POLYGON_TAG);
    }

    /**
     * Sets whether the polygon (closed path) or polyline (no closing path) is to
     * be drawn.
     * @param polygon Whether to draw a polygon.
     * @return
     */
    public PolygonTag setPolygon(boolean polygon) {
        // Only the element name changes; points already added are kept, so the kind can be
        // switched at any time.
        myTagName = polygon ? "polygon" : "polyline";
        return this;
    }

    /**
     * Adds a single vertex to the current set of points.
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @return
     */
    public PolygonTag addVertex(double x, double y) {
        // Every vertex ends with a space, which toString trims, so addVertex(1, 2).addVertex(3, 4)
        // gives "1.0 2.0 3.0 4.0".
        myPoints.append(x).append(" ").append(y).append(" ");
        return this;
    }

    /**
     * The easy, lazy way to set points; must be input in pattern
     * "x-comp y-comp".
     * @param points Set of points for path.
     * @return
     */
    public PolygonTag addPoints(String points) {
        // Text is trimmed but not parsed; input failing validString is ignored, and a malformed
        // pair goes into the output as given.
        if (Tag.validString(points))
            myPoints.append(points.trim()).append(" ");
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        myPoints = new StringBuffer();
    }

    /**
     * Returns a new, empty tag drawn as the same kind (polygon or polyline) as
     * this one.
     */
    public PolygonTag copyOf() {
        // The kind is read before _enableCopy runs; the new tag gets only the kind, with no
        // points.
        boolean equals = "polygon".equals(myTagName);
        _enableCopy();
        PolygonTag tag = new PolygonTag();
        tag.setPolygon(equals);
        return tag;
    }

    @Override
    public String toString() {
        // An empty buffer leaves "points" unset; otherwise the trailing space is trimmed before
        // output.
        if (myPoints.length() > 0)
            _addAttribute("points", myPoints.toString().trim());
        return super.toString();
    }
}
