package cox.jmatt.java.MathTools.markup.svg;

/**
 * This is the base tag that is used by other tags that may start other tags.
 * Static tags like line and image can't do this, but groups and the like can.
 *
 *
 */
public abstract class
DrawableContainerTag extends StyleTag
{
	/**
	 * This is a container for css declarations of this tag or any children
	 */
	private StringBuffer myCSS = new StringBuffer();
	/**
	 * This is here for any definitions such as gradients, clips, or plain commons
	 */
	private StringBuffer myDefs = new StringBuffer();
	private StringBuffer myContent = new StringBuffer();

	private String myTitle = null;
	private String myDescription = null;

	/**
	 *
	 * @param tk the key of this tag
	 */
	protected DrawableContainerTag(TagKeys tk) { super(tk); }

	/**
	 * Clears all content when given a null or empty string; a valid string is
	 * ignored.
	 */
	@Override
	protected void _setContent(String content)
	{
		// The sense is inverted: only null or empty input clears the buffers, title and
		// description, and valid content does nothing.
		if(validString(content))
		{ return; }
		myCSS = new StringBuffer();
		myDefs = new StringBuffer();
		myContent = new StringBuffer();
		myTitle = null;
		myDescription = null;
	}

	@Override
	protected String _content()
	{
		StringBuffer sb = new StringBuffer();
		if(validString(myTitle))
		{ sb.append("<title>").append(myTitle).append("</title>\n"); }
		if(validString(myDescription))
		{ sb.append("<desc>").append(myDescription).append("</desc>\n"); }
		// When canHaveDefs is true, the defs block is written even if both CSS and defs are empty.
		if(canHaveDefs())
		{
			// lets tack on the defs too
			sb.append("\n<!-- Definitions block -->\n<defs>\n");
			// we can have sub-css definitions.
			if(myCSS.length() > 0)
			{
				sb.append("<style type=\"text/css\" >");
				// CDATA keeps characters such as < and & in the CSS from being parsed as XML.
				sb.append("<![CDATA[\n").append(myCSS.toString()).append("]]>");
				sb.append("</style>\n");
			}
			// we can also have non-css definitions, such as gradients
			if(myDefs.length() > 0)
			{ sb.append(myDefs.toString()); }
			sb.append("</defs>\n<!-- Tag content -->");
		}
		// simplest case; just lay down the content.
		sb.append(myContent.toString()).append("\n");
		return sb.toString();
	}

	protected void _setTitle(String title)
	{ myTitle = title; }

	protected void _setDesc(String desc)
	{ myDescription = desc; }

	protected void _setViewBox(String box)
	{ _addAttribute("viewBox", box); }

	/**
	 * Sets the preserveAspectRatio attribute.
	 *
	 * @param par a string of option characters to turn into a reasonable value.
	 * A null or empty value leaves the attribute unchanged.
	 * These are the options that can be used
	 * align:
	 * 		n - align left; x - align right; d - align to center in width
	 * 		N - align top; X - align bottom; D - center vertically
	 * scaling:
	 * 		m - meet; s - slice; 0 - none
	 * put an n and an N, and you have the upper left corner as the point
	 * for alignment.
	 */
	protected void _setPAR(String par)
	{
		if(!validString(par))
		{ return; }
		// With no letters that set them, the result is xMid, YMid and meet. "ns" gives "xMinYMin
		// slice" and "x" gives "xMaxYMax meet". Lowercase letters set the y part only if it is
		// still unset; uppercase letters always replace it.
		String xa = "xMid";
		String ya = null;
		String s = " meet";
		for(int i = 0; i < par.length(); i++)
		{
			switch(par.charAt(i))
			{
				case 'n': xa = "xMin"; ya = validString(ya)?ya:"YMin"; break;
				case 'N': ya = "YMin"; break;
				case 'x': xa = "xMax"; ya = validString(ya)?ya:"YMax"; break;
				case 'X': ya = "YMax"; break;
				case 'd': xa = "xMid"; ya = validString(ya)?ya:"YMid"; break;
				case 'D': ya = "YMid"; break;
				case 'm': s = " meet"; break;
				case 'M': s = " meet"; break;
				case 's': s = " slice"; break;
				case 'S': s = " slice"; break;
				case '0': s = " none"; break;
				// Unrecognised characters are ignored.
				default:
			}
		}
		ya = validString(ya)?ya:"YMid";
		_addAttribute("preserveAspectRatio", (xa+ya+s));
	}

	/**
	 * Sets a units attribute.
	 *
	 * @param attribute the name of the attribute, e.g. maskUnits.
	 * @param objectBoundingBox true for objectBoundingBox, false for userSpaceOnUse.
	 */
	protected void _setOBUS(String attribute, boolean objectBoundingBox)
	{ _addAttribute(attribute, objectBoundingBox ? "objectBoundingBox" : "userSpaceOnUse"); }

	protected void _addCSS(String css)
	{
		if(validString(css))
		{ myCSS.append(css).append("\n"); }
	}

	protected void _addDef(String def)
	{
		if(validString(def))
		{ myDefs.append(def).append("\n"); }
	}

	protected void _addContent(String content)
	{
		if(validString(content))
		{ myContent.append(content); }
	}

	public DrawableContainerTag add(StyleTag tag)
	{
		if(tag == null)
		{ return this; }
		// Tags marked as defs are dropped without notice when this container cannot have defs.
		if(tag.isInDefs())
		{ if(canHaveDefs()) { _addDef(tag.toString()); } }
		else
		{ _addContent(tag.toString()); }
		return this;
	}

	/**
	 * Simply adds a raw bit of a tag to this guy
	 * @param tag a fully cooked tag as a string
	 * @return this thing
	 */
	public DrawableContainerTag addRaw(String tag)
	{ _addContent(tag); return this; }

	/**
	 * Creates a LineTag and adds it to this tag.
	 *
	 * @return this thing
	 */
	public DrawableContainerTag drawLine(Double x1, Double y1, Double x2, Double y2)
	{ add(new LineTag(x1, y1, x2, y2)); return this; }
	public DrawableContainerTag drawCircle(Double cx, Double cy, Double r)
	{ add(new CircleTag(cx, cy, r)); return this; }
	/**
	 * The point uses CircleTag's shared static radius and style, not this container's style.
	 */
	public DrawableContainerTag drawPoint(double cx, double cy)
	{ _addContent(CircleTag.getPoint(cx, cy)); return this; }
	public DrawableContainerTag drawEllipse(Double cx, Double cy, Double rx, Double ry)
	{ add(new EllipseTag(cx, cy, rx, ry)); return this; }
	public DrawableContainerTag drawRectangle(Double x, Double y, Double w, Double h)
	{ add(new RectangleTag(x, y, w, h)); return this; }
	public DrawableContainerTag drawRectangle(Double x, Double y, Double w, Double h,
			Double rx, Double ry)
	{ add(new RectangleTag(x, y, w, h, rx, ry)); return this; }
	/**
	 * Null or empty text, paths or point lists add nothing.
	 */
	public DrawableContainerTag drawText(Double x, Double y, String text)
	{ if(validString(text)) { add(new TextTag(x, y, text)); } return this;}
	public DrawableContainerTag drawPath(String path)
	{ if(validString(path)) { add(new PathTag().setPath(path)); } return this; }
	public DrawableContainerTag drawPolygon(String points)
	{
		if(validString(points))
		{ add(new PolygonTag().setPolygon(true).addPoints(points)); }
		return this;
	}
	public DrawableContainerTag drawPolyline(String points)
	{
		if(validString(points))
		{ add(new PolygonTag().setPolygon(false).addPoints(points)); }
		return this;
	}
};
