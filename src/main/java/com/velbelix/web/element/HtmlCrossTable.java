/*
 * Renders a CrossTableModel as an HTML table into HtmlTable's shared buffer: writeOpeningTableTag
 * starts it, addLine appends each line and tableDef holds the result. The header row has an empty
 * corner cell followed by the column names. Each body row has a row-name header followed by its
 * cells. The inherited colWidths, colAlignments and cellClickColumns arrays are indexed by column,
 * so each needs at least getColumnCount entries. Tooltips appear only when the model also
 * implements ToolTipTableModel.
 */
package com.velbelix.web.element;

/**
 * An HtmlCrossTable.
 * 
 */
public class HtmlCrossTable extends HtmlTable {

  private CrossTableModel model;
  /**
   * Used for both the corner cell and every row-name header, so the first column lines up.
   */
  private int rowHeaderWidth = 150;
  /**
   * Set as the background and every border colour of the corner cell so that it blends into the
   * page.
   */
  private String colorUpperLeftCell = "#FFFFFF";

  public HtmlCrossTable() {
    this.model = new CrossTableTestModel();
  }

  public HtmlCrossTable(CrossTableModel model) {
    this.model = model;
  }

  public void setModel(CrossTableModel model) {
    this.model = model;
  }

  public void setRowHeaderWidth(int width) {
    this.rowHeaderWidth = width;
  }

  public void setColorUpperLeftCell(String color) {
    this.colorUpperLeftCell = color;
  }

  public String toString() {
    writeOpeningTableTag();

    // ------- BEGIN OF HEADER ----------

    addLine(headerHeight == -1 ? "  <tr>" : 
      "  <tr height=\""+headerHeight+"\">");
    // The corner cell's width is written without quotes, unlike the row headers' width.
    addLine("    <th width="+rowHeaderWidth+" bgcolor=\""+colorUpperLeftCell+"\" bordercolor=\""+colorUpperLeftCell+
      "\" bordercolorlight=\""+colorUpperLeftCell+"\" bordercolordark=\""+colorUpperLeftCell+"\"></th>");
    
    // Column names are written as given, while cell values are escaped.
    for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
      addLine("    <th" 
          + (cssClass == null ? "" : " class=\"" + cssClass + "\" ") 
          + (colWidths == null ? ">" : " width=\"" + colWidths[iCol] + "\">"
          ) 
          + model.getColumnName(iCol) + "</th>");
    }
    addLine("  </tr>");
    // ------- END OF HEADER ----------

    for (int iRow = iRowIndexFrom; iRow < model.getRowCount() && iRow <= iRowIndexTo; iRow++) {

      addLine(rowHeight == -1 ? "  <tr>" : 
        "  <tr height=\""+rowHeight+"\">");
      
      addLine("    <th align=\"left\" width=\""+rowHeaderWidth+"\">" 
              + model.getRowName(iRow)
              + "</th>");
      
      for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
        Object value = model.getValueAt(iRow, iCol);
        String toolTip = null;
        if (model instanceof ToolTipTableModel) {
          toolTip = ((ToolTipTableModel) model).getToolTipAt(iRow, iCol);
        }

        String cellAlign;
        // An empty alignment entry falls back to automatic alignment; since getValueAt returns
        // String, that fallback gives "left".
        if (colAlignments != null && !colAlignments[iCol].equals("")) {
          cellAlign = colAlignments[iCol];
        } else {
          cellAlign = value instanceof Number ? "right" : "left";
        }
        String strVal = value == null ? "&nbsp;" : value.toString();
        String clickHandler = "";
        String mouseOverHandler = "";
        String mouseOutHandler = "";
        // The handler is attached only to non-null cells in flagged columns. Without
        // cellClickColumns every column is flagged.
        if (cellClickHandler != null
            && value != null
            && (cellClickColumns == null || cellClickColumns[iCol])) {
          // The text is escaped for a JavaScript string first and then for the attribute, because
          // the browser decodes the attribute before the script runs; for example, it's becomes
          // it\'s and then it\&#39;s.
          clickHandler = " style=cursor:hand onClick=\"" + cellClickHandler
              + "('" + iRow + "', '" + iCol + "', '" + escapeAttribute(escapeScript(strVal)) + "')\"";
        }
        if (toolTip != null) {
          if (cellMouseOverHandler != null) {
            // mouseOutHandler is still empty at this point, so concatenating it adds nothing.
            mouseOverHandler = " onMouseOver=\"" + cellMouseOverHandler
                + mouseOutHandler
                + "('" + escapeAttribute(escapeScript(toolTip)) + "')\"";
          } else {
            // Without a mouse-over handler, the tooltip becomes a native title attribute.
            mouseOverHandler = " title=\"" + escapeAttribute(toolTip) + "\"";
          }

          if (cellMouseOutHandler != null) {
            mouseOutHandler = " onMouseOut=\"" + cellMouseOutHandler + "()\"";
          }
        }
        addLine("    <td"
            + clickHandler
            + mouseOverHandler
            + mouseOutHandler
            + (cssClass == null ? "" : " class=\"" + cssClass + "\" ") 
            + (colWidths == null ? "" : " width=\"" + colWidths[iCol] + "\"") 
            + " align=\"" + cellAlign + "\">"
            + (value == null ? strVal : escapeAttribute(strVal))
            + "</td>");
      }
      addLine("  </tr>");
    }
    addLine("</table>");
    
    return tableDef.toString();
  }

  public String toHTML() {
    return toString();
  }

  private static String escapeAttribute(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&#39;");
  }

  private static String escapeScript(String s) {
    return s.replace("\\", "\\\\").replace("'", "\\'")
      .replace("\n", "\\n").replace("\r", "\\r");
  }

  /**
   * Prints the sample model with overlib and nd as the tooltip handlers and a cell padding of 10.
   */
  public static void main(String[] args) {
    try {
      HtmlCrossTable table = new HtmlCrossTable(new CrossTableTestModel());
      table.setToolTipHandler("overlib", "nd");
      table.setCellPadding(10);
      System.out.println(table.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
