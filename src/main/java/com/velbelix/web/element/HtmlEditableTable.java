package com.velbelix.web.element;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Date;

import javax.swing.table.TableModel;

/**
 * HTML table component renders its contents with HTML input fields and therefore allows editing
 * the cell values. To determine if a cell is editable or not, the TableModel#isCellEditable() method of
 * the tables TableModel is called which fits nicely into the HTML counterpart of the Swing table
 * model. Non-editable cells are rendered as read-only text fields.
 * 
 * @see HtmlTable
 * 
 */
public class HtmlEditableTable extends HtmlTable {

	/**
	 * standard value for row header width
	 */
	public static final int DEFAULT_ROW_HEADER_WIDTH = 50;

	/**
	 * The default value for table border
	 */
	public static final int DEFAULT_TABLE_BORDER = 1;

	/**
	 * The default value for cell padding
	 */
	public static final int DEFAULT_CELL_PADDING = 0;

	/**
	 * The name prefix of the cell input fields
	 */
	public static final String CELL_PREFIX = "cell_";

	/**
	 * The default value for cell spacing
	 */
	public static final int DEFAULT_CELL_SPACING = 0;

	/**
	 * true if the row headers should be rendered as ordinal numbers
	 */
	private boolean bShowRowHeaders = true;

	/**
	 * true if the column header values should be rendered with input tags as buttons
	 */
	private boolean bShowHeaderAsButtons = false;

	/**
	 * Constructs a new HTML editable table with empty model.
	 */
	public HtmlEditableTable() {
		tableBorder = DEFAULT_TABLE_BORDER;
		cellPad = DEFAULT_CELL_PADDING;
		cellSpace = DEFAULT_CELL_SPACING;
	}

	/**
	 * Constructs a new HTML editable table with given table model.
	 * 
	 * @param model
	 *            The table model to be used
	 */
	public HtmlEditableTable(TableModel model) {
		this.model = model;
		tableBorder = DEFAULT_TABLE_BORDER;
		cellPad = DEFAULT_CELL_PADDING;
		cellSpace = DEFAULT_CELL_SPACING;
	}

	/**
	 * @return The table model
	 * @see #HtmlEditableTable(TableModel)
	 */
	public TableModel getModel() {
		return model;
	}

	/**
	 * Set visibility of row headers. If set to <code>false</code>, no row headers will be
	 * displayed. By default, they are visible.
	 * 
	 * @param visible
	 *            <code>true</code> only if row headers should be visible.
	 */
	public void setRowHeadersVisible(boolean visible) {
		bShowRowHeaders = visible;
	}

	/**
	 * Set whether column headers are rendered as buttons. By default, they are rendered as
	 * plain text. Buttons are only rendered if column widths are set.
	 * 
	 * @param showAsButtons
	 *            <code>true</code> only if column headers should be rendered with input tags as
	 *            buttons (compare MS Excel form elements).
	 * @see #setColWidths(int[], boolean)
	 * 
	 */
	public void setShowHeadersAsButtons(boolean showAsButtons) {
		bShowHeaderAsButtons = showAsButtons;
	}
	
    /**
     * Object instantiation utility method. The return value depends on <code>valueClass</code>.
     * 
     * @param value
     *        The value as <code>java.lang.String</code>.
     * @param valueClass
     *        The target parameter class
     */
    public Object getValueObject(String value, Class valueClass) throws ParseException
    {
        if (value == null || value.equals(""))
            return null;

        String className = valueClass.toString();

        if ((className.endsWith("Date")) || (className.endsWith("Timestamp")))
        {
            // use the format that this form uses for rendering
            return formatter.parse(value);
        }
        else if (className.endsWith(".Integer"))
        {
            return new Integer(value);
        }
        else if (className.endsWith("BigDecimal"))
        {
            return new BigDecimal(value);
        }
        else if (className.endsWith("BigInteger"))
        {
            return new BigInteger(value);
        }
        else if (className.endsWith("Byte"))
        {
            return new Byte(value);
        }
        else if (className.endsWith("Double"))
        {
            return new Double(value);
        }
        else if (className.endsWith("Float"))
        {
            return new Float(value);
        }
        else if (className.endsWith("Long"))
        {
            return new Long(value);
        }
        else if (className.endsWith("Short"))
        {
            return new Short(value);
        }
        else
        {
            return value;
        }
    }

	/**
	 * @return The table as formatted HTML string
	 */
	public String toString() {
		writeOpeningTableTag();
		writeColumnHeaders();
		for (int iRow = iRowIndexFrom; iRow < model.getRowCount()
				&& iRow <= iRowIndexTo; iRow++) {
			addLine(rowHeight == -1 ? "  <tr>" : "  <tr height=\"" + rowHeight
					+ "\">");
			if (bShowRowHeaders)
				addLine("    <th"
						+ (cssClass == null ? "" : " class=\"" + cssClass
								+ "\"") + " align=\"center\">&nbsp;"
						+ (iRow + 1) + "&nbsp;</th>");
			for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
				Object value = model.getValueAt(iRow, iCol);
				String toolTip = null;
				if (model instanceof ToolTipTableModel)
					toolTip = ((ToolTipTableModel) model).getToolTipAt(iRow,
							iCol);

				String cellAlign;
				if (colAlignments != null && !colAlignments[iCol].equals(""))
					cellAlign = colAlignments[iCol]; // alignments set by user
				else if ((HtmlEditableTable.isNumber(value, model.getColumnClass(iCol)))
						|| (model.getColumnClass(iCol).toString().endsWith(
								"Date"))
						|| (model.getColumnClass(iCol).toString().endsWith(
								"Timestamp")))
					cellAlign = "right";
				else
					cellAlign = "left";
				String strVal = "";
				if (value != null && !(value.toString().equals("")))
					if (value instanceof Date)
						strVal = formatter.format(value);
					else
						strVal = value.toString();
				String clickHandler = "";
				String mouseOverHandler = "";
				String mouseOutHandler = "";
				if (cellClickHandler != null && value != null
						&& (cellClickColumns == null || cellClickColumns[iCol])) {
					clickHandler = " style=cursor:hand onClick=\""
							+ cellClickHandler + "('" + iRow + "', '" + iCol
							+ "', '" + escapeHtml(escapeJsString(strVal)) + "')\"";
				}
				if (toolTip != null) {
					if (cellMouseOverHandler != null) {
						mouseOverHandler = " onMouseOver=\""
								+ cellMouseOverHandler + mouseOutHandler + "('"
								+ escapeHtml(escapeJsString(toolTip)) + "')\"";
					} else
						mouseOverHandler = " title=\"" + escapeHtml(toolTip) + "\"";
					if (cellMouseOutHandler != null) {
						mouseOutHandler = " onMouseOut=\""
								+ cellMouseOutHandler + "()\"";
					}
				}
				addLine("    <td"
						+ clickHandler
						+ mouseOverHandler
						+ mouseOutHandler
						+ (cssClass == null ? "" : " class=\"" + cssClass
								+ "\"")
						+ ">"
								+ "<input type=\"text\" name=\""
								+ CELL_PREFIX + iRow + "_" + iCol
								+ "\""
								+ (colWidths == null ? "" :
									" size=\"" + colWidths[iCol] + "\"")
								+ " style=\"text-align:"
								+ cellAlign
								+ ";border-style:none\""
								+ " value=\"" 
								+ escapeHtml(strVal) + "\""
								+ (model.isCellEditable(iRow, iCol) ?
										"" : " readonly") + ">"
										+ "</td>");
			}
			addLine("  </tr>");
		}
		addLine("</table>");
		return tableDef.toString();
	}

	/**
	 * @return The table as formatted HTML string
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

	private static String escapeJsString(String text) {
		if (text == null)
			return null;
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\\': buf.append("\\\\"); break;
			case '\'': buf.append("\\'"); break;
			case '"': buf.append("\\\""); break;
			case '\n': buf.append("\\n"); break;
			case '\r': buf.append("\\r"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * The table's column header names are rendered here.
	 * @see #setShowHeadersAsButtons(boolean)
	 */
	protected void writeColumnHeaders() {
		addLine(headerHeight == -1 ? "  <tr>" : "  <tr height=\""
				+ headerHeight + "\">");
		if (bShowRowHeaders)
			addLine("    <th"
					+ (cssClass == null ? "" : " class=\"" + cssClass
							+ "\"") + ">&nbsp;</th>");
		for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
			if ((bShowHeaderAsButtons) && (colWidths != null)) 
				addLine("    <th"
						+ (cssClass == null ? "" : " class=\"" + cssClass
								+ "\"") + ">"
						+ "<input type=\"button\" style=\"width:"
						+ colWidths[iCol] + "\" value=\""
						+ model.getColumnName(iCol) + "\"></th>");
			else
				addLine("    <th"
						+ (cssClass == null ? "" : " class=\"" + cssClass
								+ "\"") + ">" + model.getColumnName(iCol) + "</th>");
		}
		addLine("  </tr>");
	}
	
	/**
	 * Implementation of checking whether a table cell is numeric (right aligned) or not.
	 * 
	 * @param value The cell value
	 * @param columnClass the column value class type
	 */
    public static boolean isNumber(Object value, Class columnClass)
    {
    	// if possible, test the cell value, else use the column class type
    	
        if (value != null)
        {
            if (value instanceof Integer || value instanceof BigDecimal || 
                    value instanceof BigInteger || value instanceof Byte ||
                    value instanceof Double || value instanceof Float ||
                    value instanceof Long || value instanceof Short)
            {
                return true;
            }

        }
        else
        {
            // try by class type as second choice
            if (columnClass == null)
                return false;

            if ((columnClass.toString().endsWith("Integer")) ||
                (columnClass.toString().endsWith("BigDecimal")) ||
                (columnClass.toString().endsWith("BigInteger")) ||
                (columnClass.toString().endsWith("Byte")) ||
                (columnClass.toString().endsWith("Double")) ||
                (columnClass.toString().endsWith("Float")) ||
                (columnClass.toString().endsWith("Long")) ||
                (columnClass.toString().endsWith("Short")))
            {
                return true;
            }
        }
        return false;
    }
}
