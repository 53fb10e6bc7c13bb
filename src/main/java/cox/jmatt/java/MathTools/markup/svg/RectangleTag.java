package cox.jmatt.java.MathTools.markup.svg;

/**
 * The container for rectangles (and rounded rectangles). Implemented as a SVG
 * dialect element.
 * 
 * Usage: <code>
 * RectangleTag myX = mathDrawSVG.getRectangleTag();
 * myX.setData(x, y, width, height, rx, ry);
 * myX.setTransform(TransformPen);
 *   
 * myX.copyOf();
 * </code>
 */
public class RectangleTag extends StyleTag {

    /**
     * The constructor for RectangleTag. All attributes need to be generated
     * using the get/set methods.
     */
    public RectangleTag() {
        super(StyleTag.TagKeys.RECTANGLE_TAG);
    }

    /**
     * The constructor for RectangleTag. This sets x, y, width, and height.
     * Rounded attributes must be set using setData(...).
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public RectangleTag(Double x, Double y, Double width, Double height) {
        super(StyleTag.TagKeys.RECTANGLE_TAG);
        // rx and ry are passed as null, so this constructor always sends those attributes too.
        setData(x, y, width, height, null, null);
    }

    /**
     * The constructor for RectangleTag. This sets the x, y, width, height, and
     * roundings (rx and ry).
     * @param x The x-position of the upper left corner.
     * @param y The y-position of the upper left corner.
     * @param width
     * @param height
     * @param rx The x-radius of a single rounded corner of the rectangle.
     * @param ry The y-radius of a single rounded corner of the rectangle.
     */
    public RectangleTag(Double x, Double y, Double width, Double height,
            Double rx, Double ry) {
        super(StyleTag.TagKeys.RECTANGLE_TAG);
        setData(x, y, width, height, rx, ry);
    }

    /**
     * Sets the x, y, width and height values of the rectangle; rx and ry are
     * set to null.
     * @param x The x-position of the upper left corner.
     * @param y The y-position of the upper left corner.
     * @param width
     * @param height
     * @return
     */
    public RectangleTag setData(Double x, Double y, Double width, Double height) {
        // Passes null for rx and ry, so a call after a rounded setData resends both with null
        // instead of leaving them as they were.
        return setData(x, y, width, height, null, null);
    }

    /**
     * Sets the x, y, width, height, and roundings (rx and ry) of the
     * rectangle.
     * @param x The x-position of the upper left corner.
     * @param y The y-position of the upper left corner.
     * @param width
     * @param height
     * @param rx The x-radius of a single rounded corner of the rectangle.
     * @param ry The y-radius of a single rounded corner of the rectangle.
     * @return
     */
    public RectangleTag setData(Double x, Double y, Double width, Double height,
            Double rx, Double ry) {
        // All six attributes are sent on every call, in this fixed order, whatever the values are.
        _addNAttribute("x", x);
        _addNAttribute("y", y);
        _addNAttribute("width", width);
        _addNAttribute("height", height);
        _addNAttribute("rx", rx);
        _addNAttribute("ry", ry);
        return this;
    }

    /**
     * Returns a new, empty RectangleTag.
     */
    public RectangleTag copyOf() {
        // _enableCopy runs on this tag first; the returned rectangle is new and carries none of
        // this tag's attributes.
        _enableCopy();
        return new RectangleTag();
    }
}
