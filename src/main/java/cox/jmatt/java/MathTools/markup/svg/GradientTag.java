package cox.jmatt.java.MathTools.markup.svg;

/**
 * A simple implementation of the svg linear and radial gradients.
 */
public class GradientTag extends StyleTag
{
	/**
	 * Static hand-off that carries the radial flag into copyOf; it is cleared to false right after
	 * use.
	 */
	private static boolean copyRadial = false;

	/**
	 * Storage for gradient definitions. Has no initializer: the StyleTag constructor fills it
	 * through _setContent, with a copy's stops, and an initializer would run after that.
	 */
	private StringBuffer sbContent;
	private boolean amIRadial = false;

	public GradientTag() { super(TagKeys.GRADIENT_TAG); }

	public GradientTag setAsRadial(boolean state)
	{
		// The element name and the flag change together; a new GradientTag starts as non-radial.
		myTagName = (state)?"radialGradient":"linearGradient";
		amIRadial = state;
		return this;
	}

	@Override
	protected String _content() { return sbContent.toString(); }

	@Override
	protected void _setContent(String content)
	{
		// Replaces every stop added so far; null or empty input leaves no stops.
		if(validString(content)) { sbContent = new StringBuffer(content); }
		else { sbContent = new StringBuffer(); }
	}

	public final GradientTag copyOf()
	{
		copyRadial = amIRadial;
		_enableCopy();
		GradientTag tag = new GradientTag();
		tag.setAsRadial(copyRadial);
		copyRadial = false;
		return tag;
	}

	/**
	 * Adds a stop to the gradient.
	 *
	 * @param offset stop offset in percent
	 * @param color stop color; nothing is added if it isn't valid
	 * @param opacity stop opacity, clamped to 0..1; may be null
	 * @return this thing due to chaining needs
	 */
	public GradientTag addStop(double offset, String color, Double opacity)
	{
		if(!validString(color))
		{ return this; }
		// addStop(50, "red", 1.5) appends <stop offset="50.0%" style="stop-color: red;
		// stop-opacity: 1.0;" />.
		sbContent.append("<stop offset=\"").append(offset);
		sbContent.append("%\" style=\"stop-color: ").append(color).append(";");
		if(opacity != null)
		{
			double o = opacity;
			if(o < 0) { o = 0.0d; }
			if(o > 1) { o = 1.0d; }
			sbContent.append(" stop-opacity: ").append(o).append(";");
		}
		sbContent.append("\" />\n");
		return this;
	}

	/**
	 * Sets the spread method to be used: e for repeat, f for reflect,
	 * anything else for pad.
	 */
	public GradientTag setSpreadMethod(char method)
	{
		switch(method)
		{
			case 'e':case 'E': _addAttribute("spreadMethod", "repeat"); break;
			case 'f': case 'F': _addAttribute("spreadMethod", "reflect"); break;
			// Any character other than e or f falls through to pad.
			case 'p':case 'P': default: _addAttribute("spreadMethod", "pad"); break;
		}
		return this;
	}

	public GradientTag setTransitionLine(Double x1, Double y1, Double x2, Double y2)
	{
		// Line attributes are ignored on radial gradients, and setCircle and setFocus are ignored
		// on linear ones, so call setAsRadial first.
		if(amIRadial) // this stuff is useless for rads
		{ return this; }
		_addNAttribute("x1", x1);
		_addNAttribute("x2", x2);
		_addNAttribute("y1", y1);
		_addNAttribute("y2", y2);
		return this;
	}

	public GradientTag setCircle(Double cx, Double cy, Double r)
	{
		if(!amIRadial)
		{ return this; }
		_addNAttribute("cx", cx);
		_addNAttribute("cy", cy);
		_addNAttribute("r", r);
		return this;
	}

	public GradientTag setFocus(Double fx, Double fy)
	{
		if(!amIRadial)
		{ return this; }
		_addNAttribute("fx", fx);
		_addNAttribute("fy", fy);
		return this;
	}
}
