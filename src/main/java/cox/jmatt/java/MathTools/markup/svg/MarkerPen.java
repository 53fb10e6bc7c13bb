package cox.jmatt.java.MathTools.markup.svg;

import cox.jmatt.java.MathTools.markup.Tag;

public class MarkerPen extends StylePen
{
	@Override
	public MarkerPen copyOf() {
		_enableCopy();
		return new MarkerPen();
	}

	/**
	 * This allows you to set the markers used
	 * @param url marker location url
	 * @return this
	 */
	public MarkerPen setMarkerStart(String url)
	{
		// A valid url is wrapped as given, so "#arrow" becomes url(#arrow); anything else passes
		// null for the declaration.
		if(Tag.validString(url))
		{ _addDeclaration("marker-start", "url(" + url + ")"); }
		else
		{ _addDeclaration("marker-start", null); }
		return this;
	}

	/**
	 * This allows you to set the markers used
	 * @param url marker location url
	 * @return this
	 */
	public MarkerPen setMarkerMid(String url)
	{
		if(Tag.validString(url))
		{ _addDeclaration("marker-mid", "url(" + url + ")"); }
		else
		{ _addDeclaration("marker-mid", null); }
		return this;
	}

	/**
	 * This allows you to set the markers used
	 * @param url marker location url
	 * @return this
	 */
	public MarkerPen setMarkerEnd(String url)
	{
		if(Tag.validString(url))
		{ _addDeclaration("marker-end", "url(" + url + ")"); }
		else
		{ _addDeclaration("marker-end", null); }
		return this;
	}

	// marker
	/**
	 * This allows you to set the markers used
	 * @param url marker location url
	 * @return this
	 */
	public MarkerPen setMarker(String url)
	{
		// marker is the shorthand that covers the start, mid and end markers together.
		if(Tag.validString(url))
		{ _addDeclaration("marker", "url(" + url + ")"); }
		else
		{ _addDeclaration("marker", null); }
		return this;
	}

}
