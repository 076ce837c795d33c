/*
 * Checks the HtmlScheduleTable month calendar: weekday headers from Monday to Sunday with the
 * weekend in red, one row per week, and events from a ScheduleModel listed per day. It also checks
 * click handlers and stepping months across a year boundary. Each test sets the default locale to
 * English and restores it afterwards, because the names follow the default locale.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HtmlScheduleTableTest {

	private Locale locale;

	@BeforeEach
	void english() {
		locale = Locale.getDefault();
		Locale.setDefault(Locale.ENGLISH);
	}

	@AfterEach
	void restore() {
		Locale.setDefault(locale);
	}

	@Test
	void monthWithEventsAndClickHandler() {
		HtmlScheduleTable table = new HtmlScheduleTable(2026, 2,
				(year, month, day) -> day == 1 ? new String[] { "Ski", "Fondue" } : day == 18 ? new String[] { "Review" } : null);
		// All seven columns are enabled, yet only two onClick are expected, one for each of the
		// two days that have events.
		boolean[] columns = new boolean[7];
		Arrays.fill(columns, true);
		table.setCellClickHandler("f", columns);

		String html = table.toHTML();
		assertTrue(html.contains("<tr>\n    <th>Monday</th>\n    <th>Tuesday</th>"), html);
		assertTrue(html.contains("<th><font color=\"#FF0000\">Saturday</font></th>\n    <th><font color=\"#FF0000\">Sunday</font></th>"), html);
		String[] rows = html.split("<tr>");
		// February 2026 starts on a Sunday, so 6 empty cells plus 28 days make 34 cells, which
		// fill five weeks. Splitting on <tr> gives the text before the table, the header and those
		// five weeks.
		assertEquals(1 + 1 + 5, rows.length, "header and five weeks");
		// Six empty cells, Monday to Saturday, come before Sunday the 1st.
		assertEquals(6, rows[2].split("<td>").length - 1, "Monday to Saturday before the 1st");
		// Sunday's number is red, and the day's events are joined with <br>.
		assertTrue(rows[2].contains("<td valign=\"top\" style=cursor:hand onClick=\"f('2026', '2', '1')\">\n"
				+ "      <p align=\"center\"><b><font color=\"#FF0000\">1</font></b>\n      <p align=\"left\">Ski<br>\n      Fondue"), rows[2]);
		assertTrue(rows[5].contains("f('2026', '2', '18')\">\n      <p align=\"center\"><b>18</b>\n      <p align=\"left\">Review"), rows[5]);
		// The last week runs from Monday the 23rd to Saturday the 28th in red, and an empty Sunday
		// cell ends the table.
		assertTrue(rows[6].contains("<b>23</b>") && rows[6].contains("<b><font color=\"#FF0000\">28</font></b>")
				&& rows[6].endsWith("    <td>\n    </td>\n  </tr>\n</table>"), rows[6]);
		assertEquals(2, html.split("onClick").length - 1, html);
		assertEquals("February", table.getMonthName());
	}

	@Test
	void monthsStepAcrossTheYear() {
		HtmlScheduleTable table = new HtmlScheduleTable(2026, 12, (year, month, day) -> null);
		// One month on from December 2026 is January 2027, and substractMonth steps back across
		// the same boundary.
		table.addMonth();
		assertEquals(2027, table.getYear());
		assertEquals(1, table.getMonth());
		assertEquals("January", table.getMonthName());
		assertTrue(table.toHTML().contains(">31<"));
		table.substractMonth();
		assertEquals(2026, table.getYear());
		assertEquals(12, table.getMonth());

		// The month is given as a yyyymm string; 2026 is not a leap year, so February ends at 28.
		table.setMonth("202602");
		String html = table.toHTML();
		assertTrue(html.contains(">28<") && !html.contains(">29<"), html);
		assertFalse(html.contains("Firstname"), html);
	}

	@Test
	void calendarWithoutScheduleModel() {
		// Without a schedule model, days show their numbers but no event paragraphs.
		String html = new HtmlScheduleTable().toHTML();
		assertTrue(html.contains("<b>1</b>") && !html.contains("<p align=\"left\">"), html);
	}
}
