/*
 * Builds an SVG ellipse tag whose center and two radii are stored as numeric attributes.
 */
package cox.jmatt.java.MathTools.markup.svg;

public class EllipseTag extends StyleTag
{
	public EllipseTag() { super(TagKeys.ELLIPSE_TAG); }

	public EllipseTag copyOf()
	{
		// Must run before the constructor so the new tag can copy this one.
		_enableCopy();
		return new EllipseTag();
	}

	public EllipseTag(Double cx, Double cy, Double rx, Double ry)
	{
		super(TagKeys.ELLIPSE_TAG);
		setData(cx, cy, rx, ry);
	}

	public EllipseTag setData(Double cx, Double cy, Double rx, Double ry)
	{
		_addNAttribute("cx", cx);
		_addNAttribute("cy", cy);
		_addNAttribute("rx", rx);
		_addNAttribute("ry", ry);
		return this;
	}
}
