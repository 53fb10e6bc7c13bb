/*
 * Builds an SVG line tag from two endpoints stored as numeric attributes.
 */
package cox.jmatt.java.MathTools.markup.svg;

public class LineTag extends StyleTag
{
	public LineTag() { super(TagKeys.LINE_TAG); }

	public LineTag copyOf()
	{
		// Must precede the constructor so the new tag can copy this one.
		_enableCopy();
		return new LineTag();
	}

	public LineTag(Double x1, Double y1, Double x2, Double y2)
	{
		super(TagKeys.LINE_TAG);
		setData(x1, y1, x2, y2);
	}

	public LineTag setData(Double x1, Double y1, Double x2, Double y2)
	{
		_addNAttribute("x1", x1);
		_addNAttribute("y1", y1);
		_addNAttribute("x2", x2);
		_addNAttribute("y2", y2);
		return this;
	}
}
