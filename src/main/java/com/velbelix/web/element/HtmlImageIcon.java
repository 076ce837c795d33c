package com.velbelix.web.element;

import java.awt.Rectangle;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Extension of Swing ImageIcon component. Can render images for HTML (a nice usage for rendering
 * bar charts by using color fill images that are sized precisely according to the charts fill
 * metric data).
 */
public class HtmlImageIcon extends ImageIcon {

	/**
	 * Indicates that the z-index was not defined
	 * 
	 * @see #setZIndex(int)
	 */
	private static final int Z_INDEX_NOT_DEFINED = 98465;

	/**
	 * Constructor for image component without bounds. Use this constructor to refer to the URL from
	 * where the image is loaded. The JSP where your HTML is embedded can handle this image in any
	 * other way.
	 * 
	 * @param location
	 *            True location of the image
	 */
	public HtmlImageIcon(URL location) {
		super(location);
		path = location.getPath();
	}

	/**
	 * Constructor for image component without bounds. Use this constructor to refer to the image
	 * location itself (e.g. when you are rendering small pictures that are included with the JSP
	 * under relative URLs).
	 * 
	 * @param filename
	 *            relative or absolute path of the image file
	 */
	public HtmlImageIcon(String filename) {
		super(HtmlImageIcon.class.getResource(filename));
		path = filename;
	}

	/**
	 * Constructor with specified bounds. The image itself is not loaded, only its path is rendered.
	 * 
	 * @param filename
	 *            The resolved URL (has to be resolved beforehand) a.k.a. the new filename
	 * @param bounds
	 *            The bounds of the image
	 */
	public HtmlImageIcon(String filename, Rectangle bounds) {
		path = filename;
		this.bounds = bounds;
	}

	/**
	 * Defines the text which will appear when hovering over the image
	 * 
	 * @param text
	 *            Any string
	 */
	public void setTooltipText(String text) {
		toolTip = text;
	}

	/**
	 * Defines the image area in the HTML page
	 * 
	 * @param r
	 *            The rectangle that defines the location and spatial extensions of the image the
	 *            HTML page
	 */
	public void setBounds(Rectangle r) {
		bounds = r;
	}

	/** @see javax.swing.ImageIcon#getIconWidth() */
	public int getIconWidth()
	{
		return bounds == null ? super.getIconWidth() : bounds.width;
	}
	
	/** @see javax.swing.ImageIcon#getIconHeight() */
	public int getIconHeight()
	{
		return bounds == null ? super.getIconHeight() : bounds.height;
	}
	
	/**
	 * Defines the z-index (&gt;= 0) of this image (important if you want to layer it by other
	 * images). By default, the z-index is not specified.
	 * 
	 * @param zIndex
	 *            The z-index to be applied to this image
	 */
	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	/**
	 * @return The image as HTML stringvalue
	 */
	public String toString() {
		String style = "";
		if (zIndex != Z_INDEX_NOT_DEFINED || bounds != null)
			style = " style=\""
					+ (zIndex == Z_INDEX_NOT_DEFINED ? "" : "z-index:" + zIndex + ";")
					+ (bounds == null ? "" : CSSGen.getBounds(bounds)) + "\"";
		return " <img src=\"" + path + "\" width=\"" + getIconWidth()
				+ "\"" + " height=\"" + getIconHeight()
				+ "\" border=\"0\" " + style
				+ (toolTip == null ? "" : "alt=\"" + escapeHtml(toolTip) + "\" title=\"" + escapeHtml(toolTip) + "\" ") + ">";
	}

	/**
	 * @return The image as HTML stringvalue
	 */
	public String toHTML() {
		return toString();
	}

	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}

	private String path;
	private String toolTip;
	private Rectangle bounds;
	private int zIndex = Z_INDEX_NOT_DEFINED;
}
