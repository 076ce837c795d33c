/*
 * Callback reporting, for each row index, whether its row click handler is enabled.
 */
package com.velbelix.web.element;

public interface RowClickHandlerModel {

	boolean isRowClickHandlerEnabled(int row);
}
