package com.velbelix.web.element;

import com.velbelix.swing.table.MonthTableModel;

/**
 * Special HTML output for generating monthly calendars. Because of the fact that these calendars can be used
 * within search mask forms, the listeners here are only capable of directly performing javascript actions like
 * filling in the day, month and year. You can bind only javascript functions onto the day entries.
 * 
 * @see HtmlTable
 * @see com.velbelix.swing.table.MonthTableModel
 * @see com.velbelix.web.element.ScheduleModel
 */
public class HtmlScheduleTable extends HtmlTable {

	/**
	 * Creates a empty calendar table without a schedule model.
	 */
	public HtmlScheduleTable() {
		model = monthModel = new MonthTableModel();
		monthModel.setVariableRowNumber(true);
		monthModel.setDayAbbrevation(false);
	}
	/**
	 * Creates a calendar table with the given schedule model.
	 * 
	 * @param scheduleModel
	 *            The Schedule model as callback strategy for getting the event texts of this month.
	 * @see ScheduleModel
	 */
	public HtmlScheduleTable(ScheduleModel scheduleModel) {
		model = monthModel = new MonthTableModel();
		schedModel = scheduleModel;
		monthModel.setVariableRowNumber(true);
		monthModel.setDayAbbrevation(false);
	}

	/**
	 * Creates pre-initialized calendar sheet.
	 * 
	 * @param year
	 *            YYYY format
	 * @param month
	 *            1 = JAN, 2 = FEB, etc.
	 * @param scheduleModel
	 *            The Schedule model as callback strategy for getting the event texts of this month.
	 * @see ScheduleModel
	 */
	public HtmlScheduleTable(int year, int month, ScheduleModel scheduleModel) {
		model = monthModel = new MonthTableModel(year, month);
		schedModel = scheduleModel;
		monthModel.setVariableRowNumber(true);
		monthModel.setDayAbbrevation(false);
	}
	
	/**
	 * Use this method if you would like to instantiate another schedule model after constructing this object
	 * 
	 * @param scheduleModel
	 *            The Schedule model as callback strategy for getting the event texts of this month.
	 * @see ScheduleModel
	 */
	public void setScheduleModel(ScheduleModel scheduleModel) {
		schedModel = scheduleModel;
	}

	/**
	 * Use this method if you would like to instantiate this calendar sheet with the chosen month.
	 * 
	 * @param YYYYMM
	 *            YearMonth value as string YYYYMM
	 */
	public void setMonth(String YYYYMM) {
		int year = Integer.parseInt(YYYYMM.substring(0, 4));
		int month = Integer.parseInt(YYYYMM.substring(4));
		model = monthModel = new MonthTableModel(year, month);
		monthModel.setVariableRowNumber(true);
		monthModel.setDayAbbrevation(false);
	}

	/**
	 * @return The name of this month
	 */
	public String getMonthName() {
		return monthModel.getMonthName();
	}

	/**
	 * @return month year as YYYY
	 */
	public int getYear() {
		return monthModel.getYear();
	}

	/**
	 * @return month where 1 = JAN, 2 = FEB, etc.
	 */
	public int getMonth() {
		return monthModel.getMonth();
	}

	/**
	 * Adds one month to the current calendar view
	 */
	public void addMonth() {
		int currMonth = monthModel.getMonth();
		if (currMonth == 12) {
			monthModel.setYear(monthModel.getYear() + 1);
			monthModel.setMonth(1);
		} else
			monthModel.setMonth(monthModel.getMonth() + 1);
	}

	/**
	 * Substracts one month from the current calendar view
	 */
	public void substractMonth() {
		int currMonth = monthModel.getMonth();
		if (currMonth == 1) {
			monthModel.setYear(monthModel.getYear() - 1);
			monthModel.setMonth(12);
		} else
			monthModel.setMonth(monthModel.getMonth() - 1);
	}

	/**
	 * Sets a cell click handler which passes <code>funcName('year', 'month', 'day')</code> to the callback
	 * handler for days with events.
	 * 
	 * @param javaScriptFunction
	 *            The <b>full</b> function name
	 * @param columns
	 *            A boolean mask for the table's columns which indicates if the command shall be supported
	 *            for this column.
	 */
	public void setCellClickHandler(String javaScriptFunction, boolean[] columns) {
		this.cellClickHandler = javaScriptFunction;
		this.cellClickColumns = columns;
	}

	/**
	 * @return The calendar as HTML string
	 */
	public String toString() {
		writeOpeningTableTag();
		writeColumnHeaders();
		int year = monthModel.getYear();
		int month = monthModel.getMonth();
		for (int iRow = iRowIndexFrom; iRow < monthModel.getRowCount()
				&& iRow <= iRowIndexTo; iRow++) {
			addLine(rowHeight == -1 ? "  <tr>" : "  <tr height=\"" + rowHeight
					+ "\">");
			for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
				Integer day = (Integer) monthModel.getValueAt(iRow, iCol);
				String[] eventNames = null;
				String toolTip = null;
				String clickHandler = "";
				String mouseOverHandler = "";
				String mouseOutHandler = "";
				if (day == null) {
					addLine("    <td"
							+ (cssClass == null ? "" : " class=\"" + cssClass
									+ "\" ")
							+ (colWidths == null ? ""
									: " width=\"" + colWidths[iCol] + "\"")
							+ ">");
				} else {
					if (model instanceof ToolTipTableModel)
						toolTip = ((ToolTipTableModel) model).getToolTipAt(
								iRow, iCol);
					String cellAlign;
					if (colAlignments != null && !colAlignments[iCol].equals(""))
						cellAlign = colAlignments[iCol]; // alignments set by
															// user
					else
						cellAlign = "left";
					eventNames = schedModel == null ? null : schedModel.getEventNames(year, month, day
							.intValue());
					if (cellClickHandler != null && eventNames != null
							&& (cellClickColumns == null || cellClickColumns[iCol])) {
						clickHandler = " style=cursor:hand onClick=\""
								+ cellClickHandler + "('" + year + "', '"
								+ month + "', '" + day.intValue() + "')\"";
					}
					if (toolTip != null) {
						if (cellMouseOverHandler != null) {
							mouseOverHandler = " onMouseOver=\""
									+ cellMouseOverHandler + mouseOutHandler
									+ "('" + escapeHtml(escapeJsString(toolTip)) + "')\"";
						} else
							mouseOverHandler = " title=\"" + escapeHtml(toolTip) + "\"";
						if (cellMouseOutHandler != null) {
							mouseOutHandler = " onMouseOut=\""
									+ cellMouseOutHandler + "()\"";
						}
					}
					addLine("    <td valign=\"top\"" + clickHandler
							+ mouseOverHandler + mouseOutHandler
							+ (cssClass == null ? "" : " class=\"" + cssClass
									+ "\" ")
							+ (colWidths == null ? "" : " width=\""
									+ colWidths[iCol] + "\"") + ">");
					if (iCol < 5)
						addLine("      <p align=\"center\"><b>"
								+ day.intValue() + "</b>");
					else
						addLine("      <p align=\"center\"><b><font color=\""
								+ weekEndDayColor + "\">" + day.intValue() 
								+ "</font></b>");
					if (eventNames != null) {
						for (int iEv = 0; iEv < eventNames.length; iEv++) {
							String lineEnd = (iEv + 1 < eventNames.length ? "<br>"
									: "");
							if (iEv == 0)
								addLine("      <p align=\"" + cellAlign + "\">"
										+ eventNames[iEv] + lineEnd);
							else
								addLine("      " + eventNames[iEv] + lineEnd);
						}
					}
				}
				addLine("    </td>");
			}
			addLine("  </tr>");
		}
		addLine("</table>");
		return tableDef.toString();
	}

	/**
	 * @return The calendar as HTML string
	 */
	public String toHTML() {
		return toString();
	}

	/**
	 * Write weekday names of this calendar sheet.
	 */
	protected void writeColumnHeaders() {
		addLine(headerHeight == -1 ? "  <tr>" : "  <tr height=\""
				+ headerHeight + "\">");
		for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
			addLine("    <th"
					+ (cssClass == null ? "" : " class=\"" + cssClass + "\" ")
					+ (colWidths == null ? "" : " width=\"" + colWidths[iCol]
							+ "\"")
					+ ">"
					+ (iCol < 5 ? 
							model.getColumnName(iCol)
							+ "</th>" :
							"<font color=\""
							+ weekEndDayColor + "\">"
							+ model.getColumnName(iCol)
							+ "</font></th>"));
		}
		addLine("  </tr>");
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

	private MonthTableModel monthModel;
	private ScheduleModel schedModel;
	private String weekEndDayColor = "#FF0000";
	
	public static void main(String[] args)
	{
		try
		{
			ScheduleModel schModel = new ScheduleModel()
			{
				public String[] getEventNames(int year, int month, int day)
				{
					if (day == 2 || day == 9 || day == 16 || day == 23 || day == 30)
						return new String[]
						{ "Teammeeting", "Mittagessen Abruzzese" };
					else if (day == 10)
						return new String[]
						{ "Review Konzept" };
					else
						return null;
				}
			};
			HtmlScheduleTable table = new HtmlScheduleTable(schModel);
			table.setColWidths(new int[]{100, 100, 100, 100, 100, 100, 100}, false);
			System.out.println(table.toString());		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
