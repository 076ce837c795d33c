package com.velbelix.web.element;

/**
 * Lets a table model enable or disable each named action per row.
 */
public interface RowActionTableModel {

	/**
	 * 
	 * @param action
	 *            defined by CSSHtmlElementBuilder.RA_DETAILS
	 *            CSSHtmlElementBuilder.RA_EDIT, etc.
	 * @param row
	 * @return if the action with the specified name is enabled for the
	 *         specified row
	 */
	boolean isRowActionEnabled(String action, int row);
}
