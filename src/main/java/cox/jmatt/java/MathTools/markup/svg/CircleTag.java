package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

import java.util.Properties;

/**
 * An svg circle tag, which can also plot points.
 *
 */
public class CircleTag extends StyleTag
{
	public static final double DEFAULT_POINT_RADIUS = 1.0d;

	private final static String DEFAULT_POINT =
		"stroke-width:1.0; stroke: black; fill: black;";

	/**
	 * Radius and style are static, so they are shared by every CircleTag, by getPoint and by
	 * drawPoint; a change through any instance affects all later points.
	 */
	private static double pointRadius = DEFAULT_POINT_RADIUS;
	private static String pointStyle = DEFAULT_POINT;

	public CircleTag() { super(TagKeys.CIRCLE_TAG); }

	public CircleTag(Double cx, Double cy, Double r)
	{
		super(TagKeys.CIRCLE_TAG);
		setData(cx, cy, r);
	}

	public CircleTag setData(Double cx, Double cy, Double r)
	{
		_addNAttribute("cx", cx);
		_addNAttribute("cy", cy);
		_addNAttribute("r", r);
		return this;
	}

	@Override
	public void reset()
	{
		super.reset();
		// Resetting any one CircleTag also restores the shared point defaults for all of them.
		pointRadius = DEFAULT_POINT_RADIUS;
		pointStyle = DEFAULT_POINT;
	}

	public CircleTag copyOf()
	{
		_enableCopy();
		return new CircleTag();
	}

	@Override
	public void configureTag(String key, Properties settings)
	{
		if(badPizza(settings))
		{ return; }

		key = _fixKey(key, "markup.svg.circle");

		Double cx = null;
		Double cy = null;
		Double r = null;

		String ptc = null;

		// -1 means no size was configured; only pts >= 0 or a valid color triggers setPointData.
		double pts = -1;

		_configureTag(key, settings);

		if(settings.containsKey(key  + ".cx"))
		{ cx = _asDouble(settings, key + ".cx", null, cx); }
		if(settings.containsKey(key + ".cy"))
		{ cy = _asDouble(settings, key + ".cy", null, cy); }
		if(settings.containsKey(key +   ".radius"))
		{ r = _asDouble(settings, key + ".radius", null, r);}

		if(settings.containsKey(key + ".point.size"))
		{ pts = _asDouble(settings, key + ".point.size", null, pts); }
		if(settings.containsKey(key + ".point.color"))
		{ ptc = settings.getProperty(key + ".point.color", ptc); }

		// setPointData replaces both values. A color with no size passes -1, which resets the
		// radius to 1.0, and a size with no color resets the style to black.
		if(validString(ptc) || pts >= 0)
		{ setPointData(pts, ptc); }
		// Missing coordinates are passed to setData as null.
		if( cx != null || cy != null || r != null)
		{ setData(cx, cy, r); }
	}

	/**
	 * Changes the default points radius and adds fill color too
	 *
	 * @param pts point radius, at least 1
	 * @param color for stroke and fill of the circle
	 */
	public static final void setPointData(double pts, String color)
	{
		// Sizes below 1, including the -1 sentinel, fall back to 1.0; for example 0.5 becomes 1.0
		// and 2.5 stays 2.5.
		pointRadius = (pts < 1)?DEFAULT_POINT_RADIUS:pts;
		if(Tag.validString(color))
		{ pointStyle = ("stroke-width:1.0; stroke:" +
			color.trim() + "; fill:" + color.trim() + ";"); }
		else
		{ pointStyle = DEFAULT_POINT; }
	}

	/**
	 * Changes the default points radius and adds fill color too.  Instance
	 * call for CircleTag.setPointData
	 *
	 * @param pts point radius, at least 1
	 * @param color for stroke and fill of the circle
	 */
	public void setNewPointData(double pts, String color)
	{ setPointData(pts, color); }

	/**
	 * Get a point plot as a prebuilt fragment of svg
	 *
	 * @param cx as plot x position
	 * @param cy as plot y position
	 * @return the point as an svg circle fragment
	 */
	public static String getPoint(double cx, double cy)
	{
		// With defaults, getPoint(3, 4) yields <circle cx="3.0" cy="4.0" r="1.0"
		// style="stroke-width:1.0; stroke: black; fill: black;" />.
		StringBuffer sb =
			(new StringBuffer("<circle cx=\"").append(cx).append('\"'));
		sb.append(" cy=\"").append(cy).append("\" ");
		sb.append("r=\"").append(pointRadius).append("\" ");
		// insert the style data
		sb.append("style=\"").append(pointStyle).append("\" ");
		sb.append("/>");
		return sb.toString();
	}

	/**
	 * Get a point plot as a prebuilt fragment of svg.  Instance method for
	 * CircleTag.getPoint
	 *
	 * @param cx as plot x position
	 * @param cy as plot y position
	 * @return the point as an svg circle fragment
	 */
	public String getNewPoint(double cx, double cy)
	{ return getPoint(cx, cy); }
}
