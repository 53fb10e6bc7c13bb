package cox.jmatt.java.MathTools.markup.svg;

import java.util.Properties;

/**
 * The bare minimum group tag object.
 *
 */
public class GroupTag extends DrawableContainerTag
{
	/**
	 * The id is kept here so reset() can apply it again after super.reset().
	 */
	private String myID = null;

	/**
	 * Left protected so subclasses may use their own tag key.
	 * @param tk the key of this tag
	 */
	protected GroupTag(TagKeys tk) { super(tk); }

	/**
	 * The public route is newInstance, which returns null for an invalid id; subclasses use the
	 * protected constructor.
	 */
	private GroupTag() { super(TagKeys.GROUP_TAG); }

	public static GroupTag newInstance(String id)
	{
		if(!validString(id))
		{ return null; }
		GroupTag gt = new GroupTag();
		gt.setID(id);
		return gt;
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
	 * Sets the title
	 * @param title for the group
	 * @return this thing
	 */
	public GroupTag setTitle(String title)
	{
		_setTitle(title);
		return this;
	}

	/**
	 * Sets the desc.
	 *
	 * @param desc your non-visible xml description of what the group is doing.
	 * @return this thing for chaining and stuff
	 */
	public GroupTag setDesc(String desc)
	{
		super._setDesc(desc);
		return this;
	}

	@Override
	public void configureTag(String key, Properties settings)
	{
		if(badPizza(settings))
		{ return; }
		key = _fixKey(key, "svg.markup.Group");

		// The title and desc keys are read before the inherited keys under the same fixed key.
		if(settings.containsKey(key + ".title"))
		{ setTitle( settings.getProperty(key + ".title")); }
		if(settings.containsKey(key + ".desc"))
		{ setDesc( settings.getProperty(key + ".desc")); }

		super.configureTag(key, settings);
	}

};
