/*
 * Renders HtmlCrossTable over a 2 x 2 model that has row names, column names and tool tips. It
 * checks the header cells, the row header width and tool tips both as title and as mouse handlers.
 * It also checks apostrophe escaping and how column flags limit cell click handlers.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HtmlCrossTableTest {

	/** a caller's 2 x 2 model with tool tips */
	private static class Sales implements CrossTableModel, ToolTipTableModel {
		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return 2;
		}

		public String getColumnName(int colIndex) {
			return "Q" + (colIndex + 1);
		}

		public String getRowName(int rowIndex) {
			return rowIndex == 0 ? "North" : "South";
		}

		public String getValueAt(int rowIndex, int colIndex) {
			// Cell (1, 1) is null, so it is expected to render as &nbsp; and to get no click
			// handler.
			return rowIndex == 1 && colIndex == 1 ? null : "it's " + rowIndex + colIndex;
		}

		public String getToolTipAt(int row, int column) {
			return "tip " + row + column;
		}
	}

	@Test
	void rowAndColumnHeadersToolTipsAndCellClick() {
		HtmlCrossTable table = new HtmlCrossTable(new Sales());
		table.setRowHeaderWidth(80);
		// The flag array makes only column 1 clickable.
		table.setCellClickHandler("cell", -1, new boolean[] { false, true }, false);

		String html = table.toHTML();
		assertTrue(html.contains("<th width=80 bgcolor=\"#FFFFFF\""), html);
		assertTrue(html.contains("<th>Q1</th>\n    <th>Q2</th>\n  </tr>"), html);
		assertTrue(html.contains("<th align=\"left\" width=\"80\">South</th>"), html);
		assertTrue(html.contains("<td title=\"tip 00\" align=\"left\">it&#39;s 00</td>"), html);
		// The apostrophe becomes &#39;, and inside the handler's string argument it is also
		// escaped with a backslash.
		assertTrue(html.contains("<td style=cursor:hand onClick=\"cell('0', '1', 'it\\&#39;s 01')\" title=\"tip 01\" align=\"left\">"), html);
		assertTrue(html.contains("<td title=\"tip 11\" align=\"left\">&nbsp;</td>"), html);

		// Once a tool tip handler is set, the title attribute gives way to onMouseOver and
		// onMouseOut calls.
		table.setToolTipHandler("tip", "untip");
		assertTrue(table.toHTML().contains("<td onMouseOver=\"tip('tip 00')\" onMouseOut=\"untip()\" align=\"left\">"));

		table.setCellClickHandler("cell", -1, null, false);
		// With null flags every column is clickable, but the null cell still gets no handler:
		// three of four cells, so three onClick.
		assertEquals(3, table.toHTML().split("onClick").length - 1, "every non-empty cell");
	}
}
