/*
 * A fixed four-by-four sample model. HtmlCrossTable's no-argument constructor and its main use it.
 * Because it also implements ToolTipTableModel, every cell gets a tooltip.
 */
package com.velbelix.web.element;

/**
 * Help class for testing purpose.
 */
class CrossTableTestModel implements CrossTableModel, ToolTipTableModel {
  
  public int getColumnCount() {
    return 4;
  }

  public int getRowCount() {
    return 4;
  }

  public String getColumnName(int colIndex) {
    return "Column " + colIndex;
  }

  public String getRowName(int rowIndex) {
    return "Row " + rowIndex;
  }

  public String getValueAt(int rowIndex, int colIndex) {
    // The text puts the column before the row, so getValueAt(1, 2) gives "Column/Row (2/1)".
    return "Column/Row (" + colIndex + "/" + rowIndex + ")";
  }

  public String getToolTipAt(int row, int column) {
    return "Row: " + row + " / Column: " + column;
  }

}
