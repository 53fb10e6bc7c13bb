package cox.jmatt.java.MathTools.markup.html;

/**
 * This is a Horizontal-Rule tag. It has no content; the only attribute it
 * offers is width. This is basically an open-only tag that emulates a self
 * closing tag.
 *
 * @see cox.jmatt.java.MathTools.markup.html.BaseHTag
 */
public class HRTag extends SimpleDecorationTag
{
    public HRTag(){ super(TagKeys.HR_TAG); }

    /**
     * Create a horizontal rule with the given width.
     *
     * @param width The width, see {@code setWidth(double)}.
     */
    public HRTag(double width)
    {
           super(TagKeys.HR_TAG);
           setWidth(width);
    }

    /**
     * Set the width of this element. Values of 1.0 and above are used as whole
     * numbers, values below 1.0 are converted to "&lt;value * 100&gt;%".
     * Negative values are used by their absolute value.
     * 
     * @param width The size of the width.
     * @return A reference to this tag.
     */
    public HRTag setWidth(double width)
   {
      // Example: -0.5 gives "50%", 0.755 gives "75%" (truncated), and 640.9 gives "640". 1.0 gives
      // "1", not "100%".
      double finder = width < 0 ? width*-1 : width;
      if(finder < 1.0){ _addAttribute("width", ((int)(finder * 100)) + "%"); }
      else{ _addAttribute("width", "" + (int)finder); }
      return this;
   }
    /**
     * Duplicate this object.
     *
     * @return A new HRTag.
     */
    public HRTag copyOf(){ _enableCopy(); return new HRTag(); }

   /**
    * Content is always null, so makeTag renders a self-closing hr.
    */
   protected String _content(){ return null; }
   /**
    * Ignores the text, so an hr never gains content, not even from copy data.
    */
   protected void _setContent(String txt){ super._setContent(null); } 
}
