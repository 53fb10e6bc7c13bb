package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

/**
 * The tool used to explicity draw a path inside an SVG file.
 * 
 * Usage: <code>
 * PathTag myX = mathDrawSVG.getPathTag();
 * myX.MoveTo(x, y).lineTo(width, height);
 *   
 * myX.copyOf();
 * </code>
 */
public class PathTag extends StyleTag {

    /**
     * Path commands build up here and are copied into the "d" attribute only by toString or
     * copyOf, so "d" can lag behind this buffer until one of those runs.
     */
    private StringBuffer myPath /* element: d */= new StringBuffer();

    /**
     * The constructor for PathTag. The d attribute is only added to the tag
     * when path data has been set.
     */
    public PathTag() {
        super(StyleTag.TagKeys.PATH_TAG);
    }

    @Override
    public void reset() {
        super.reset();
        // A fresh buffer makes sure no path text from before the reset is written into "d" later.
        myPath = new StringBuffer();
    }

    /**
     * The current path is written to "d" before _enableCopy, so the copy state includes it. The
     * returned tag is new and empty.
     */
    public PathTag copyOf() {
        if (myPath.length() > 0)
            _addAttribute("d", myPath.toString());
        _enableCopy();
        return new PathTag();
    }

    @Override
    public String toString() {
        // "d" is rewritten on every call, so commands appended after an earlier toString still
        // appear. An empty buffer leaves "d" unset here.
        if (myPath.length() > 0)
            _addAttribute("d", myPath.toString());
        return super.toString();
    }

    /**
     * Sets the path data. Values must be separated by spaces.
     * @param data Input data that represents the path elements.
     * @return
     */
    public PathTag setPath(String data) {
        // Replaces the buffer rather than appending to it; data failing validString leaves an
        // empty path.
        myPath = new StringBuffer(Tag.validString(data) ? data : "");
        return this;
    }

    /**
     * Closes the path by continuing from the end point to the starting point.
     * @return
     */
    public PathTag closePath() {
        // Appended with no separator; the letter itself divides it from the previous command's
        // numbers.
        myPath.append("z");
        return this;
    }

    /**
     * Sets the next point of the path to (x, y) relative the current location.
     * @param x
     * @param y
     * @return
     */
    public PathTag moveTo(double x, double y) {
        // Lowercase letters are relative commands and uppercase absolute, per SVG path syntax.
        // Numbers come from Double.toString with single spaces between them, so moveTo(1,
        // 2).lineTo(3, 4) gives "m1.0 2.0l3.0 4.0". NaN or infinite values are appended as text
        // unchecked.
        myPath.append("m").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Sets the next point of the path to (x, y) according to the origin
     * (position "(0,0)").
     * @param x
     * @param y
     * @return
     */
    public PathTag MoveTo(double x, double y) {
        myPath.append("M").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Connects the next point of the path to (x, y) with a straight line
     * relative the current location.
     * @param x
     * @param y
     * @return
     */
    public PathTag lineTo(double x, double y) {
        myPath.append("l").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Connects the next point of the path to (x, y) with a straight line
     * according to the origin (position "(0,0)").
     * @param x
     * @param y
     * @return
     */
    public PathTag LineTo(double x, double y) {
        myPath.append("L").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a horizontal line, continuing the current line returned by the last
     * input. No information regarding the y-coordinate is collected.
     * @param x
     * @return
     */
    public PathTag hLineTo(double x) {
        myPath.append("h").append(x);
        return this;
    }

    /**
     * Draws a horizontal line, continuing the current line returned by the last
     * input. No information regarding the y-coordinate is collected.
     * @param x
     * @return
     */
    public PathTag HLineTo(double x) {
        myPath.append("H").append(x);
        return this;
    }

    /**
     * Draws a vertical line, continuing the current line returned by the last
     * input. No information regarding the x-coordinate is collected.
     * @param y
     * @return
     */
    public PathTag vLineTo(double y) {
        myPath.append("v").append(y);
        return this;
    }

    /**
     * Draws a vertical line, continuing the current line returned by the last
     * input. No information regarding the x-coordinate is collected.
     * @param y
     * @return
     */
    public PathTag VLineTo(double y) {
        myPath.append("V").append(y);
        return this;
    }

    /**
     * Draws an elliptical arc from the current point to (x, y).
     * @param rx
     * @param ry
     * @param xAxisRotation
     * @param largeArcFlag
     * @param sweepFlag
     * @param x
     * @param y
     * @return
     */
    public PathTag arcTo(double rx, double ry, double xAxisRotation,
            boolean largeArcFlag, boolean sweepFlag, double x, double y) {
        myPath.append("a").append(rx).append(" ").append(ry).append(" ").append(
                xAxisRotation).append(" ");
        // Each flag becomes "1 " or "0 ", so arcTo(5, 5, 0, true, false, 10, 0) gives "a5.0 5.0
        // 0.0 1 0 10.0 0.0".
        myPath.append(largeArcFlag ? "1 " : "0 ").append(
                sweepFlag ? "1 " : "0 ").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws an elliptical arc from the current point to (x, y).
     * @param rx
     * @param ry
     * @param xAxisRotation The rotation of the x ellipse radius.
     * @param largeArcFlag Whether to draw the small or large arc. (0/1)
     * @param sweepFlag Controls whether or not the arcs should be
     * drawn as increasing/decreasing angles from the center point.
     * @param x
     * @param y
     * @return
     */
    public PathTag ArcTo(double rx, double ry, double xAxisRotation,
            boolean largeArcFlag, boolean sweepFlag, double x, double y) {
        myPath.append("A").append(rx).append(" ").append(ry).append(" ").append(
                xAxisRotation).append(" ");
        myPath.append(largeArcFlag ? "1 " : "0 ").append(
                sweepFlag ? "1 " : "0 ").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a quadratic Bézier curve from the current point to (x, y) using
     * (x1, y1) as the control point.
     * @param x1 The x-coordinate of the control point.
     * @param y1 The y-coordinate of the control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag qCurveTo(double x1, double y1, double x, double y) {
        myPath.append("q").append(x1).append(" ").append(y1).append(" ")
                .append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a quadratic Bézier curve from the current point to (x, y) using
     * (x1, y1) as the control point.
     * @param x1 The x-coordinate of the control point.
     * @param y1 The y-coordinate of the control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag QCurveTo(double x1, double y1, double x, double y) {
        myPath.append("Q").append(x1).append(" ").append(y1).append(" ")
                .append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a quadratic Bézier curve from the current point to (x, y), using
     * the reflection of the last control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag tCurveTo(double x, double y) {
        // Under SVG rules the control point is reflected from the previous q/Q/t/T command; after
        // any other command it equals the current point.
        myPath.append("t").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a quadratic Bézier curve from the current point to (x, y), using
     * the reflection of the last control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag TCurveTo(double x, double y) {
        myPath.append("T").append(x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a cubic Bézier curve from the current point to (x, y) using (x1,
     * y1) as the control point at the beginning of the curve and (x2, y2) as
     * the control point at the end of the curve.
     * @param x1 The x-coordinate of the starting control point.
     * @param y1 The y-coordinate of the starting control point.
     * @param x2 The x-coordinate of the ending control point.
     * @param y2 The y-coordinate of the ending control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag cCurveTo(double x1, double y1, double x2, double y2,
            double x, double y) {
        // The order is x1 y1 x2 y2 x y, each separated by one space, with no trailing space.
        myPath.append("c").append(x1).append(" ").append(y1).append(" ")
                .append(x2).append(" ").append(y2).append(" ").append(x).append(
                        " ").append(y);
        return this;
    }

    /**
     * Draws a cubic Bézier curve from the current point to (x, y) using (x1,
     * y1) as the control point at the beginning of the curve and (x2, y2) as
     * the control point at the end of the curve.
     * @param x1 The x-coordinate of the starting control point.
     * @param y1 The y-coordinate of the starting control point.
     * @param x2 The x-coordinate of the ending control point.
     * @param y2 The y-coordinate of the ending control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag CCurveTo(double x1, double y1, double x2, double y2,
            double x, double y) {
        myPath.append("C").append(x1).append(" ").append(y1).append(" ")
                .append(x2).append(" ").append(y2).append(" ").append(x).append(
                        " ").append(y);
        return this;
    }

    /**
     * Draws a cubic Bézier curve from the current point to (x, y), using the
     * reflection of the control point from the previous curve to determine the
     * beginning control point.
     * @param x2 The x-coordinate of the ending control point.
     * @param y2 The y-coordinate of the ending control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag sCurveTo(double x2, double y2, double x, double y) {
        // Under SVG rules the first control point is reflected from the previous c/C/s/S command;
        // after any other command it equals the current point.
        myPath.append("s").append(x2).append(" ").append(y2).append(" ").append(
                x).append(" ").append(y);
        return this;
    }

    /**
     * Draws a cubic Bézier curve from the current point to (x, y), using the
     * reflection of the control point from the previous curve to determine the
     * beginning control point.
     * @param x2 The x-coordinate of the ending control point.
     * @param y2 The y-coordinate of the ending control point.
     * @param x The x-coordinate of the final end point.
     * @param y The y-coordinate of the final end point.
     * @return
     */
    public PathTag SCurveTo(double x2, double y2, double x, double y) {
        myPath.append("S").append(x2).append(" ").append(y2).append(" ").append(
                x).append(" ").append(y);
        return this;
    }
}
