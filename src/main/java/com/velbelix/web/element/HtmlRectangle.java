package com.velbelix.web.element;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Creates a small rectangle with color fill. If you apply also
 * {@link com.velbelix.web.element.CSSBorder} on that rectangle, HTML boxes will be
 * rendered.
 * 
 * @see com.velbelix.web.element.CSSBorder
 */
public class HtmlRectangle {

	/**
	 * Indicates that the z-index was not defined
	 * 
	 * @see #setZIndex(int)
	 */
	private static final int Z_INDEX_NOT_DEFINED = 98465;
	
	/**
	 * Creates a rectangle with filling by specified file (the file which is specified by this path
	 * e.g. is a GIF image with 1 pixel uniformly filled with color to be rendered).
	 * <p>
	 * You have to inialize the border specification separately via {@link #setBorder(CSSBorder)}.
	 * 
	 * @param bounds
	 *            Bounds for this rectangle
	 * @param bgColorIcon
	 *            The filled icon path
	 */
	public HtmlRectangle(Rectangle bounds, String bgColorIcon) {
		this.bounds = bounds;
		this.bgColorIcon = bgColorIcon;
	}

	/**
	 * Set CSS border for the box
	 * 
	 * @param border
	 *            The border configuration
	 */
	public void setBorder(CSSBorder border) {
		this.border = border;
	}

	/**
	 * Defines the z-index (&gt;= 0) of this rectangle (important if you want to layer it by other
	 * images and/or rectangles). By default, the z-index is not specified.
	 * 
	 * @param zIndex
	 *            The z-index to be applied to this rectangle
	 */
	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/**
	 * @return The rectangle as HTML string
	 */
	public String toString() {
		return " <img src=\"" + bgColorIcon + "\" style=\""
				+ (zIndex == Z_INDEX_NOT_DEFINED ? "" : "z-index:" + zIndex + "; ")
				+ (bounds == null ? CSSGen.getLocation(location) : CSSGen.getBounds(bounds) + " ")
				+ (border == null ? "" : border.toString()) + "\"/>";
	}

	/**
	 * @return The rectangle as HTML string
	 */
	public String toHTML() {
		return toString();
	}

	private Rectangle bounds;
	private Point location;
	private int zIndex = Z_INDEX_NOT_DEFINED;
	private CSSBorder border;
	private String bgColorIcon;
}
