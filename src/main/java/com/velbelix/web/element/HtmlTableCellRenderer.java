package com.velbelix.web.element;

/**
 * These are per-cell hooks for HTML table output. Every method gets the table and the cell
 * coordinates, so text, click handler, CSS class, weight, colour and icon can differ per cell.
 * Where a method documents it, null selects the default.
 */
public interface HtmlTableCellRenderer {

	/**
	 * Formats the value to be presented as HTML.
	 * 
	 * template <font size="+1" color="red">abc</font> or any Javascript
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @param value
	 *            the original value
	 */
	Object formatValue(HtmlTable table, int row, int col, Object value);

	/**
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @param value
	 *            the original value of the cell
	 * @return JavaScript OnClick handler (valid javascript code); null if not
	 *         specified
	 */
	String getCellClickHandler(HtmlTable table, int row, int col,
			Object value);

	/**
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @param value
	 *            the original value of the cell
	 * @return the CSS style class, i.e. "cssTableHeader;" or null to use
	 *         default (specified in CSS)
	 */
	String getCSSClass(HtmlTable table, int row, int col, Object value);

	/**
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @return true if the cell text has to be bold
	 */
	boolean isBold(HtmlTable table, int row, int col);

	/**
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @return the color of the text to be displayed (HTML color or null for
	 *         default )
	 */
	String getTextColor(HtmlTable table, int row, int col);

	/**
	 * 
	 * @param table
	 * @param row
	 * @param col
	 * @return path to the icon image file
	 */
	String getIcon(HtmlTable table, int row, int col);
}
