/*
 * Checks HtmlEditableTable, where each cell is a text input named cell_<row>_<column>. Cells the
 * model marks not editable come out readonly. The tests also cover date formatting, header buttons
 * and 1-based row numbers, and cell click handlers. Last, getValueObject must turn submitted text
 * back into a value of the requested class.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class HtmlEditableTableTest {

	@Test
	void cellsAreInputsNamedByRowAndColumn() throws Exception {
		Date date = new SimpleDateFormat("dd.MM.yyyy").parse("03.02.2026");
		// Only column 0 is editable, so the date cell is expected to carry readonly.
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a\"b", date } }, new Object[] { "Text", "Day" }) {
			public boolean isCellEditable(int row, int column) {
				return column == 0;
			}
		};
		HtmlEditableTable table = new HtmlEditableTable(model);
		table.setDateFormat(HtmlTable.DDMMYYYY);
		// The column widths 80 and 60 become the size attributes of the inputs.
		table.setColWidths(new int[] { 80, 60 }, false);
		table.setShowHeadersAsButtons(true);

		String html = table.toHTML();
		assertTrue(html.contains("<th>&nbsp;</th>\n    <th><input type=\"button\" style=\"width:80\" value=\"Text\"></th>"), html);
		// The row header shows 1-based numbers, so row 0 reads 1.
		assertTrue(html.contains("<th align=\"center\">&nbsp;1&nbsp;</th>"), html);
		assertTrue(html.contains("<td><input type=\"text\" name=\"cell_0_0\" size=\"80\" style=\"text-align:left;border-style:none\" value=\"a&quot;b\"></td>"), html);
		// DDMMYYYY formats the date as 03.02.2026 in the value attribute.
		assertTrue(html.contains("<td><input type=\"text\" name=\"cell_0_1\" size=\"60\" style=\"text-align:left;border-style:none\" value=\"03.02.2026\" readonly></td>"), html);

		table.setRowHeadersVisible(false);
		table.setShowHeadersAsButtons(false);
		// With row headers and header buttons off, the header row starts directly with a plain
		// Text cell.
		assertTrue(table.toHTML().contains("<tr>\n    <th>Text</th>"), table.toHTML());
	}

	@Test
	void cellClickWithoutColumnsReachesEveryCell() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "Bolt", 40 }, { "Nut", 3 } }, new Object[] { "Item", "Qty" });
		HtmlEditableTable table = new HtmlEditableTable(model);

		// With null flags every cell is clickable; the arguments are row, column and value, so
		// Nut's quantity gives pick('1', '1', '3').
		table.setCellClickHandler("pick", 0, null, false);
		assertTrue(table.toHTML().contains("<td style=cursor:hand onClick=\"pick('1', '1', '3')\">"), table.toHTML());

		// These flags limit the handler to column 0, so no Qty cell gets one.
		table.setCellClickHandler("pick", 0, new boolean[] { true, false }, false);
		String html = table.toHTML();
		assertTrue(html.contains("<td style=cursor:hand onClick=\"pick('0', '0', 'Bolt')\">"), html);
		assertFalse(html.contains("pick('0', '1'"), html);
	}

	@Test
	void valueObjectTakesTheColumnType() throws Exception {
		HtmlEditableTable table = new HtmlEditableTable();
		table.setDateFormat(HtmlTable.DDMMYYYY);

		// The target class picks the parser: BigInteger keeps 20 digits beyond the range of long,
		// and BigDecimal keeps the scale of 1.50. Empty text gives null.
		assertEquals(Integer.valueOf(12), table.getValueObject("12", Integer.class));
		assertEquals(new BigInteger("12345678901234567890"), table.getValueObject("12345678901234567890", BigInteger.class));
		assertEquals(new BigDecimal("1.50"), table.getValueObject("1.50", BigDecimal.class));
		assertEquals(new SimpleDateFormat("dd.MM.yyyy").parse("03.02.2026"), table.getValueObject("03.02.2026", Date.class));
		assertEquals("x", table.getValueObject("x", String.class));
		assertNull(table.getValueObject("", Integer.class));
	}
}
