package com.velbelix.swing.table;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of one month: 7 columns from Monday to Sunday, one row per week, each cell the day
 * of the month as Integer, or null outside the month. Names follow the default locale.
 */
public class MonthTableModel extends AbstractTableModel {

	private int year;
	private int month;
	private boolean variableRowNumber;
	private boolean dayAbbrevation = true;

	/**
	 * Creates the model of the current month.
	 */
	public MonthTableModel() {
		this(LocalDate.now().getYear(), LocalDate.now().getMonthValue());
	}

	/**
	 * @param year YYYY format
	 * @param month 1 = JAN, 2 = FEB, etc.
	 */
	public MonthTableModel(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
		fireTableDataChanged();
	}

	/**
	 * @return month where 1 = JAN, 2 = FEB, etc.
	 */
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
		fireTableDataChanged();
	}

	/**
	 * @return the full name of this month
	 */
	public String getMonthName() {
		return new DateFormatSymbols().getMonths()[month - 1];
	}

	/**
	 * @param variable true: only the weeks that the month touches are rows, false: always 6 rows
	 */
	public void setVariableRowNumber(boolean variable) {
		variableRowNumber = variable;
		fireTableStructureChanged();
	}

	/**
	 * @param abbreviate true: short weekday names as column names, false: full names
	 */
	public void setDayAbbrevation(boolean abbreviate) {
		dayAbbrevation = abbreviate;
		fireTableStructureChanged();
	}

	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int col) {
		DateFormatSymbols symbols = new DateFormatSymbols();
		// the symbols run from Sunday (1) to Saturday (7), the columns from Monday to Sunday
		int day = (col + 1) % 7 + 1;
		return dayAbbrevation ? symbols.getShortWeekdays()[day] : symbols.getWeekdays()[day];
	}

	public int getRowCount() {
		return variableRowNumber ? (leadingCells() + YearMonth.of(year, month).lengthOfMonth() + 6) / 7 : 6;
	}

	public Object getValueAt(int row, int col) {
		int day = row * 7 + col - leadingCells() + 1;
		return day < 1 || day > YearMonth.of(year, month).lengthOfMonth() ? null : Integer.valueOf(day);
	}

	/**
	 * @return the number of cells in the first week before the 1st of the month
	 */
	private int leadingCells() {
		return LocalDate.of(year, month, 1).getDayOfWeek().getValue() - 1;
	}
}
