package com.velbelix.web.element;

/**
 * Supplies per-cell tooltip text for a table; an implementation must never return null.
 */
public interface ToolTipTableModel {

    /**
     * Returns <b>tool tip</b> text to be used for cell at specified coordinates.
     *
     * @param row    row index.
     * @param column column index.
     * @return <b>tool tip</b> text to be used for cell at specified coordinates. Must <b>NOT</b> be <b>null</b>.
     */
    String getToolTipAt(int row, int column);
}
