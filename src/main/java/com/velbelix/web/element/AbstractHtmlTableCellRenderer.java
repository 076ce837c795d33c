/*
 * A do-nothing HtmlTableCellRenderer. It passes the value through unchanged, returns null for the
 * click handler, CSS class, text colour and icon, and returns false for bold. A subclass overrides
 * only the parts it needs.
 */
package com.velbelix.web.element;

public class AbstractHtmlTableCellRenderer implements HtmlTableCellRenderer {

  @Override
  public Object formatValue(HtmlTable table, int row, int column, Object value) {
    return value;
  }

  @Override
  public String getCellClickHandler(HtmlTable table, int row, int column, Object value) {
    return null;
  }


  @Override
  public String getCSSClass(HtmlTable table, int row, int column, Object value) {
    return null;
  }
  
  @Override
  public boolean isBold(HtmlTable table, int row, int column) {
    return false;
  }
  
  @Override
  public String getTextColor(HtmlTable table, int row, int column) {
    return null;
  }
  
  @Override
  public String getIcon(HtmlTable table, int row, int column) {
    return null;
  }

}
