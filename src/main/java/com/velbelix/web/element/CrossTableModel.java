/*
 * The data source read by HtmlCrossTable: column and row counts, a header name for each column and
 * row, and a string value per cell addressed row first.
 */
package com.velbelix.web.element;

public interface CrossTableModel {
  
  public int getColumnCount();
  
  public int getRowCount();
  
  public String getColumnName(int colIndex);
  
  public String getRowName(int rowIndex);

  public String getValueAt(int rowIndex, int colIndex);
  
}
