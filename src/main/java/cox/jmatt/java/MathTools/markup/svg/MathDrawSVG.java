package cox.jmatt.java.MathTools.markup.svg;

import java.util.Properties;

/**
 * The general interface to creation of most other SVG tags.
 */
public class MathDrawSVG {
    
    /**
     * Both fields stay null until setConfigPizza is called; every factory below checks myPizza for
     * null and emptiness before configuring, so an unconfigured instance hands out plain tags.
     */
    private Properties myPizza = null;
    private String myPrefix = null;
    
    /**
     * Sets configuration data for all the elements which can be created by an
     * instance of this class.
     * @param prefixKey The key prefix used when configuring created tags.
     * @param configuration The set of properties for configuration.
     */
    public void setConfigPizza(String prefixKey, Properties configuration) {
        // Only the references are stored, so later changes to the Properties object are seen by
        // tags created afterwards. The prefix is not checked and may be null.
        myPrefix = prefixKey;
        myPizza = configuration;
    }

    /**
     * Returns a new instance of LineTag.
     * @return
     */
    public LineTag getLineTag() {
        LineTag tag = new LineTag();
        // Configuration runs after construction and is skipped when no Properties were set or the
        // set is empty.
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of LineTag with the specified starting and ending
     * coordinates.
     * @param xStart
     * @param yStart
     * @param xEnd
     * @param yEnd
     * @return
     */
    public LineTag getLineTag(Double xStart, Double yStart, Double xEnd,
            Double yEnd) {
        // The coordinates are applied by the constructor, before configureTag runs.
        LineTag tag = new LineTag(xStart, yStart, xEnd, yEnd);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the line tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setLinePen(int pen) {
        // Unlike myPizza, which belongs to this instance, the pen, style and transform setters in
        // this class all write to enum constants. Every MathDrawSVG instance in the JVM shares
        // them.
        StyleTag.TagKeys.LINE_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the line tag. This will not alter
     * the current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setLineStyle(StylePen pen) {
        StyleTag.TagKeys.LINE_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the line tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setLineTransform(TransformPen pen) {
        StyleTag.TagKeys.LINE_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of CircleTag.
     * @return
     */
    public CircleTag getCircleTag() {
        CircleTag tag = new CircleTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of CircleTag with the specified data.
     * @param x
     * @param y
     * @param r
     * @return
     */
    public CircleTag getCircleTag(Double x, Double y, Double r) {
        CircleTag tag = new CircleTag(x, y, r);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the circle tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setCirclePen(int pen) {
        StyleTag.TagKeys.CIRCLE_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the circle tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setCircleStyle(StylePen pen) {
        StyleTag.TagKeys.CIRCLE_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the circle tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setCircleTransform(TransformPen pen) {
        StyleTag.TagKeys.CIRCLE_TAG.setDefaultTransforms(pen);
    }
    
    /**
     * Delegates to a static CircleTag method, so it ignores this instance's configuration and
     * affects every caller of CircleTag.
     */
    public void setPointData(double error, String units){
        CircleTag.setPointData(error, units);
    }
    
    /**
     * A plain string from CircleTag; no configuration is applied to it.
     */
    public String getPoint(double x, double y){
        return CircleTag.getPoint(x, y);
    }
    
    /**
     * Returns a new instance of EllipseTag.
     * @return
     */
    public EllipseTag getEllipseTag() {
        EllipseTag tag = new EllipseTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of EllipseTag with the specified data.
     * @param cx
     * @param cy
     * @param rx
     * @param ry
     * @return
     */
    public EllipseTag getEllipseTag(Double cx, Double cy, Double rx, Double ry) {
        EllipseTag tag = new EllipseTag(cx, cy, rx, ry);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the ellipse tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setEllipsePen(int pen) {
        StyleTag.TagKeys.ELLIPSE_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the ellipse tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setEllipseStyle(StylePen pen) {
        StyleTag.TagKeys.ELLIPSE_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the ellipse tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setEllipseTransform(TransformPen pen) {
        StyleTag.TagKeys.ELLIPSE_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of RectangleTag.
     * @return
     */
    public RectangleTag getRectangleTag() {
        RectangleTag tag = new RectangleTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of RectangleTag with the specified data.
     * @param xBounding
     * @param yBounding
     * @param width
     * @param height
     * @return
     */
    public RectangleTag getRectangleTag(Double xBounding, Double yBounding,
            Double width, Double height) {
        RectangleTag tag = new RectangleTag(xBounding, yBounding, width, height);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of RectangleTag with the specified data.
     * @param xBounding
     * @param yBounding
     * @param width
     * @param height
     * @param rx
     * @param ry
     * @return
     */
    public RectangleTag getRectangleTag(Double xBounding, Double yBounding,
            Double width, Double height, Double rx, Double ry) {
        RectangleTag tag = new RectangleTag(xBounding, yBounding, width, height,
                rx, ry);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the rectangle tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setRectanglePen(int pen) {
        StyleTag.TagKeys.RECTANGLE_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the rectangle tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setRectangleStyle(StylePen pen) {
        StyleTag.TagKeys.RECTANGLE_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the rectangle tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setRectangleTransform(TransformPen pen) {
        StyleTag.TagKeys.RECTANGLE_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of PolygonTag set as a polygon by default.
     * @return
     */
    public PolygonTag getPolygonTag() {
        PolygonTag tag = new PolygonTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of PolygonTag set as a polyline.
     * @return
     */
    public PolygonTag getPolylineTag() {
        // setPolygon returns the same tag, so the chain yields this tag already named "polyline"
        // before configuration is applied.
        PolygonTag tag = new PolygonTag().setPolygon(false);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the polygon tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPolygonPen(int pen) {
        StyleTag.TagKeys.POLYGON_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the polygon tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPolygonStyle(StylePen pen) {
        StyleTag.TagKeys.POLYGON_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the polygon tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPolygonTransform(TransformPen pen) {
        StyleTag.TagKeys.POLYGON_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of TextTag.
     * @return
     */
    public TextTag getTextTag() {
        TextTag tag = new TextTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of TextTag with the specified data.
     * @param x
     * @param y
     * @param text
     * @return
     */
    public TextTag getTextTag(Double x, Double y, String text) {
        TextTag tag = new TextTag(x, y, text);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the text tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setTextPen(int pen) {
        StyleTag.TagKeys.TEXT_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the text tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setTextStyle(StylePen pen) {
        StyleTag.TagKeys.TEXT_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the text tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setTextTransform(TransformPen pen) {
        StyleTag.TagKeys.TEXT_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of a TSpanTag.
     * @return
     */
    public TSpanTag getTSpanTag() {
        TSpanTag tag = new TSpanTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new TSpanTag with the specified text.
     * @param text
     * @return
     */
    public TSpanTag getTSpanTag(String text) {
        TSpanTag tag = new TSpanTag(text);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Returns a new instance of UseTag for the specified id; null is returned
     * if the id is not valid.
     * @param id String matching the "id" of an element in the file.
     * @return
     */
    public UseTag getUseTag(String id) {
        UseTag tag = UseTag.newInstance(id);
        // newInstance can return null for an invalid id; the null check avoids calling
        // configureTag on it, and the null is passed back to the caller.
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the use tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setUseTagPen(int pen) {
        StyleTag.TagKeys.USE_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the use tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setUseTagStyle(StylePen pen) {
        StyleTag.TagKeys.USE_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the use tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setUseTagTransform(TransformPen pen) {
        StyleTag.TagKeys.USE_TAG.setDefaultTransforms(pen);
    }

    /**
     * Returns a new instance of PathTag.
     * @return
     */
    public PathTag getPathTag() {
        PathTag tag = new PathTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }

    /**
     * Sets the default pen to use for the path tag. This will not alter the
     * current style pen. This method modifies an enum field with
     * global scope, it is not recommended to implement unique pens unless the
     * only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPathPen(int pen) {
        StyleTag.TagKeys.PATH_TAG.setDefaultPen(pen);
    }

    /**
     * Sets the default style pen to use for the path tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPathStyle(StylePen pen) {
        StyleTag.TagKeys.PATH_TAG.setDefaultStyle(pen);
    }

    /**
     * Sets the default transform pen to use for the path tag. This will not
     * alter the current style pen. This method modifies an enum
     * field with global scope, it is not recommended to implement unique pens
     * unless the only one type of pen is needed for all lines used.
     * @param pen
     */
    public void setPathTransform(TransformPen pen) {
        StyleTag.TagKeys.PATH_TAG.setDefaultTransforms(pen);
    }
    
    /**
     * Returns a new ClipTag with the specified id.
     * @param id The id of the tag.
     * @return
     */
    public ClipTag getClipTag(String id){
        // Same rule as getUseTag: a null from newInstance is returned unconfigured.
        ClipTag tag = ClipTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new MaskTag with the specified id.
     * @param id The id of the tag.
     * @return
     */
    public MaskTag getMaskTag(String id){
        // MaskTag.newInstance returns null when the id fails validString.
        MaskTag tag = MaskTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new MarkerTag with the specified id.
     * @param id The id of the tag.
     * @return
     */
    public MarkerTag getMarkerTag(String id){
        // MarkerTag.newInstance returns null when the id fails validString.
        MarkerTag tag = MarkerTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new PatternTag with the specified id.
     * @param id
     * @return
     */
    public PatternTag getPatternTag(String id){
        // The tag is checked for null before configuration, so a null from newInstance is passed
        // straight back.
        PatternTag tag = PatternTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new GroupTag with the specified id.
     * @param id
     * @return
     */
    public GroupTag getGroupTag(String id){
        // The tag is checked for null before configuration, so a null from newInstance is passed
        // straight back.
        GroupTag tag = GroupTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new SymbolTag with the specified id.
     * @param id
     * @return
     */
    public SymbolTag getSymbolTag(String id){
        // The tag is checked for null before configuration, so a null from newInstance is passed
        // straight back.
        SymbolTag tag = SymbolTag.newInstance(id);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new GradientTag set as a linear gradient.
     * @return
     */
    public GradientTag getLinearGradient(){
        GradientTag tag = new GradientTag();
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new GradientTag set as a radial gradient.
     * @return
     */
    public GradientTag getRadialGradient(){
        // Radial mode is set before configuration is applied.
        GradientTag tag = new GradientTag().setAsRadial(true);
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new SVGTag with the specified dimensions.
     * @param width SVG unit data.
     * @param height SVG unit data.
     * @return
     */
    public SVGTag getSVGTag(String width, String height){
        // Width and height are unit strings passed as given, e.g. "8.5in"; a null tag from
        // newInstance is returned unconfigured.
        SVGTag tag = SVGTag.newInstance(width, height);
        if (myPizza != null && tag != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new SVGTag set for 8 1/2" x 11".
     * @return
     */
    public SVGTag getLetter(){
        // Physical size is 8.5 by 11 inches; together with the viewBox below this gives 100 user
        // units per inch.
        SVGTag tag = SVGTag.newInstance("8.5in", "11in");
        // With 850 by 1100 user units over 8.5 by 11 inches, x = 425 is the horizontal centre and
        // y = 100 lies one inch below the top. The viewBox is set before configuration runs.
        tag.setViewBox("0 0 850 1100");
        if (myPizza != null && !myPizza.isEmpty())
            tag.configureTag(myPrefix, myPizza);
        return tag;
    }
    
    /**
     * Returns a new StylePen with no style set.
     * @return
     */
    public StylePen getStylePen(){
        StylePen pen = new StylePen();
        // Pens are configured from myPizza alone; myPrefix is never passed to configurate.
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }

    /**
     * Returns a new StylePen with the specified pen set.
     * @param styleID The pen to set.
     * @return
     */
    public StylePen getStylePen(int styleID) {
        // The pen id is set before configuration, so configurate sees a pen that already has its
        // id.
        StylePen pen = new StylePen().setPen(styleID);
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }
    
    /**
     * Returns a new MarkerPen with no pen set.
     * @return
     */
    public MarkerPen getMarkerPen(){
        MarkerPen pen = new MarkerPen();
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }
    
    /**
     * Returns a new MarkerPen with the specified pen set.
     * @param penID The pen to set.
     * @return
     */
    public MarkerPen getMarkerPen(int penID){
        // The cast relies on setPen returning this same MarkerPen; any other object would raise
        // ClassCastException here.
        MarkerPen pen = (MarkerPen) new MarkerPen().setPen(penID);
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }
    
    /**
     * Returns a new TextPen with no pen set.
     * @return
     */
    public TextPen getTextPen(){
        TextPen pen = new TextPen();
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }
    
    /**
     * Returns a new TextPen with the specified pen set.
     * @param penID The pen to set.
     * @return
     */
    public TextPen getTextPen(int penID){
        // Same cast rule as getMarkerPen: setPen must hand back this TextPen.
        TextPen pen = (TextPen) new TextPen().setPen(penID);
        if (myPizza != null && !myPizza.isEmpty())
            pen.configurate(myPizza);
        return pen;
    }
    
    /**
     * Returns a new TransformPen.
     * @return
     */
    public TransformPen getTransformPen(){
        // The only factory that never applies myPizza; transform pens are always returned
        // unconfigured.
        return new TransformPen();
    }
}
