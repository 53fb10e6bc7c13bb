package cox.jmatt.java.MathTools.markup.svg;

import java.util.Properties;

/**
 * A clip path container tag.
 *
 */
public class
ClipTag extends DrawableContainerTag
{
	/**
	 * The id is kept here so reset() can apply it again after super.reset().
	 */
	private String myID = null;

	/**
	 * Private, so instances come only from newInstance, which requires a valid id.
	 */
	private ClipTag() { super(TagKeys.CLIP_TAG); }

	/**
	 * Get a new instance of the ClipTag with the specified ID
	 *
	 * @param id to set to the ClipTag
	 * @return a new ClipTag or null if the id isn't valid
	 */
	public static ClipTag newInstance(String id)
	{
		if(!validString(id))
		{ return null; }
		ClipTag ct = new ClipTag();
		ct.setID(id);
		return ct;
	}

	@Override
	public void setID(String id)
	{
		// Invalid ids are ignored and the previous id is kept.
		if(!validString(id))
		{ return; }
		myID = id;
		super.setID(myID);
	}

	@Override
	public void reset()
	{
		super.reset();
		setID(myID);
	}

	/**
	 * Resets everything and sets a new ID
	 * @param id to set
	 */
	public void reset(String id)
	{
		// If id is invalid, it is ignored and the stored myID is not applied again.
		super.reset();
		setID(id);
	}

	/**
	 * Sets the clipPathUnits to userSpaceOnUse or objectBoundingBox
	 * @param on true for objectBoundingBox, false for userSpaceOnUse
	 * @return this
	 */
	public ClipTag setClipPathUnits(boolean on)
	{
		_setOBUS("clipPathUnits", on);
		return this;
	}

	@Override
	public void configureTag(String key, Properties settings)
	{
		if(badPizza(settings))
		{ return; }
		key = _fixKey(key, "svg.Clip");

		if(settings.containsKey(key + ".pathUnits"))
		{ setClipPathUnits(_asBoolean(settings, key, "pathUnits")); }

		// Clip-specific keys are read first, then the same fixed key is passed up.
		super.configureTag(key, settings);
	}
};
