/*
 * Exercises HtmlTable over Swing table models. It covers header and cell markup, widths and
 * alignment, the row count footer, filtering and paging with navigation links. It also covers row
 * and cell click handlers, tool tips, row actions, renderers, editable inputs, radio groups, row
 * spans, row classes and sortable headers. Most checks look for exact fragments of the output, so
 * they fix attribute order and spacing.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class HtmlTableTest {

	private static DefaultTableModel model(Object[]... rows) {
		// Each row must supply three values to match the ID, Name and City columns.
		return new DefaultTableModel(rows, new Object[] { "ID", "Name", "City" });
	}

	private static DefaultTableModel people() {
		// The names let "Jo*" match John and Johann but not Bojo, and let "a.c" match differently
		// as literal text and as a regex (abc).
		return model(new Object[] { 1, "John", "Bern" }, new Object[] { 2, "Johann", "Basel" },
				new Object[] { 3, "Bojo", "Chur" }, new Object[] { 4, "a.c", "Aarau" }, new Object[] { 5, "abc", "Genf" });
	}

	@Test
	void rendersHeadersRowsAndRowCount() {
		HtmlTable table = new HtmlTable(model(new Object[] { 7, "Ann", null }));
		table.setShowRowCount(true, "cnt");
		// The true flag writes the widths as percentages; -1 leaves City without a width.
		table.setColWidths(new int[] { 10, 50, -1 }, true);
		// ALIGN_DEFAULT puts the Integer ID on the right, and the null City cell also comes out
		// right-aligned.
		table.setColAlignment(new int[] { HtmlTable.ALIGN_DEFAULT, HtmlTable.ALIGN_CENTER, HtmlTable.ALIGN_RIGHT }, false);

		String html = table.toHTML(true);
		assertTrue(html.startsWith("\n<table align=\"center\" border=\"1\" cellpadding=\"1\" >\n  <tr>\n"
				+ "    <th width=\"10%\" >ID</th>\n    <th width=\"50%\" >Name</th>\n    <th>City</th>\n  </tr>"), html);
		assertTrue(html.contains("<td width=\"10%\" align=\"right\">7</td>"), html);
		assertTrue(html.contains("<td width=\"50%\" align=\"center\">Ann</td>"), html);
		assertTrue(html.contains("<td align=\"right\">&nbsp;</td>"), html);
		// The footer row uses the class cnt and the singular "1 Row".
		assertTrue(html.endsWith("<tr><td class=\"cnt\" align=\"left\">1 Row</td></tr>\n</table>"), html);
		assertEquals(1, table.getVisibleRowCount());
	}

	@Test
	void filterWithWildcardRegexpAndClear() {
		HtmlTable table = new HtmlTable(people());
		table.setShowRowCount(true, null);

		// Column 1 is Name. The wildcard must match the whole value, so Bojo is left out, and the
		// footer reads "2 of 5 Rows".
		table.setFilter("Jo*", false, 1);
		String html = table.toHTML(true);
		assertTrue(html.contains(">John<") && html.contains(">Johann<"), html);
		assertFalse(html.contains("Bojo"), html);
		assertTrue(html.contains("2 of 5 Rows"), html);

		// As a wildcard the dot is literal and matches only a.c; as a regex it matches any
		// character, so abc is shown too.
		table.setFilter("a.c", false, 1);
		html = table.toHTML(true);
		assertTrue(html.contains(">a.c<") && !html.contains(">abc<"), html);

		table.setFilter("a.c", true, 1);
		html = table.toHTML(true);
		assertTrue(html.contains(">a.c<") && html.contains(">abc<"), html);
		assertTrue(html.contains("2 of 5 Rows"), html);

		// clearFilter brings back all five rows.
		table.clearFilter();
		assertTrue(table.toHTML(true).contains(">5 Rows<"), table.toHTML(true));
	}

	@Test
	void lineBreaksAndLeadingSpaces() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "  a b\nc", null }));
		String html = table.toHTML(false, true);
		// Each leading space becomes &nbsp;, the newline becomes <br>, and the null cell becomes
		// &nbsp;.
		assertTrue(html.contains(">&nbsp;&nbsp;a b<br>c</td>"), html);
		assertTrue(html.contains(">&nbsp;</td>"), html);
	}

	@Test
	void singleRowCellIsCutToTheFontWidth() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "A rather long name for a narrow column", "x" }));
		table.setColWidths(new int[] { 40, 40, -1 }, false);
		table.setSingleRowCell(HtmlTable.DEF_TD_FONT);
		String html = table.toHTML(true);
		// The text is cut to fit 40 px in the given font and ends in "..." with nowrap. The
		// pattern allows up to ten characters because the cut depends on font metrics.
		assertTrue(html.matches("(?s).*<td nowrap width=\"40\" align=\"left\">A[^<]{0,10}\\.\\.\\.</td>.*"), html);
		assertTrue(html.contains("<td align=\"left\">x</td>"), html);
	}

	@Test
	void pagedTableNavigatesBetweenBlocks() {
		DefaultTableModel model = model();
		for (int i = 1; i <= 7; i++) {
			model.addRow(new Object[] { i, "n" + i, "c" });
		}
		HtmlTable table = new HtmlTable(model);
		// A block size of 3 over 7 rows gives the blocks 1-3, 4-6 and 7. The current block number
		// is bold, and each other block is a link whose navBlockIdx is zero-based.
		table.setRowBlockSize(3, "list.jsp", "nav");

		String html = table.toHTML(true);
		assertTrue(html.contains("    <td colspan=\"3\" style="), html);
		assertFalse(html.contains("<img"), html);
		assertTrue(html.contains("Row 1 - 3 of 7"), html);
		assertTrue(html.contains(" <b>1</b> <a href=\"list.jsp?navAction=5&navBlockIdx=1\">2</a>"
				+ " <a href=\"list.jsp?navAction=5&navBlockIdx=2\">3</a>&nbsp;<a href=\"list.jsp?navAction=3\">></a>"), html);

		table.navigate(HtmlTable.NAVIGATE_TO_NEXT_BLOCK);
		html = table.toHTML(true);
		assertTrue(html.contains("Row 4 - 6 of 7") && html.contains("<a href=\"list.jsp?navAction=2\"><</a>"), html);
		assertTrue(html.contains(" <b>2</b>"), html);

		table.navigate(HtmlTable.NAVIGATE_TO_LAST_BLOCK);
		html = table.toHTML(true);
		assertTrue(html.contains("Row 7 - 7 of 7") && html.contains(" <b>3</b>"), html);
		assertTrue(html.contains("<a href=\"list.jsp?navAction=1\"><<</a>"), html);
		// The last block begins with the seventh row, index 6.
		assertEquals(6, table.getFirstVisibleRowIndex());

		// Block indices are zero-based, so block 1 is rows 4 to 6.
		table.navigateToBlock(1);
		assertTrue(table.toHTML(true).contains("Row 4 - 6 of 7"));

		table.setRowBlockSize(3, "list.jsp?x=1", "nav", "plus.gif", "minus.gif");
		// The URL already has a query, so the expand parameter is appended with &; once expanded,
		// all 7 rows show with the minus icon.
		assertTrue(table.toHTML(true).contains(" <a href=\"list.jsp?x=1&tableExpand=true\"><img src=\"plus.gif\""));
		table.setExpanded(true);
		html = table.toHTML(true);
		assertTrue(html.contains("<img src=\"minus.gif\"") && html.contains("7 Rows"), html);
	}

	@Test
	void visibleRowIntervalWithoutBlocks() {
		HtmlTable table = new HtmlTable(people());
		table.setShowRowCount(true, null);
		// Only the rows at indices 1 and 2 are shown, and the footer still counts all five rows.
		table.setVisibleRowInterval(1, 2);
		String html = table.toHTML(true);
		assertTrue(html.contains(">Johann<") && html.contains(">Bojo<") && !html.contains(">John<") && !html.contains(">abc<"), html);
		assertTrue(html.contains("2 of 5 Rows"), html);
	}

	@Test
	void hiddenColumnsAreLeftOut() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "Ann", "Bern" }));
		// Hiding ID removes both its header and its values.
		table.setHiddenColumns(new boolean[] { true, false, false });
		String html = table.toHTML(true);
		assertFalse(html.contains(">ID<") || html.contains(">1<"), html);
		assertTrue(html.contains(">Name<") && html.contains(">Bern<"), html);
	}

	@Test
	void rowClickAsLinkOrScript() {
		/** a caller's model that switches the row click off for every row but the first */
		class RowClickModel extends DefaultTableModel implements RowClickHandlerModel {
			RowClickModel() {
				super(new Object[][] { { 1, "O'Hara & Co", null }, { 2, "x", null } }, new Object[] { "ID", "Full name", "Note" });
			}

			public boolean isRowClickHandlerEnabled(int row) {
				return row == 0;
			}
		}
		HtmlTable table = new HtmlTable(new RowClickModel());
		// In link mode, columns 0 and 1 become URL parameters named after the columns and
		// URL-encoded: space is +, ' is %27 and & is %26. The model switches the click off for the
		// second row.
		table.setRowClickHandler("detail.jsp", true, new int[] { 0, 1 });
		String html = table.toHTML(true);
		assertTrue(html.contains("onClick=\"location.href='detail.jsp?ID=1&Full+name=O%27Hara+%26+Co';\""), html);
		assertEquals(1, html.split("onClick").length - 1, "row 2 has its click switched off");

		// In script mode, the Integer goes in unquoted, strings are quoted with ' escaped and & as
		// an entity, and null is written as null.
		table.setRowClickHandler("show", false, new int[] { 0, 1, 2 });
		assertTrue(table.toHTML(true).contains("onClick=\"show(1, 'O\\'Hara &amp; Co', null);\""), table.toHTML(true));
	}

	@Test
	void cellClickWithFixedColumn() {
		HtmlTable table = new HtmlTable(model(new Object[] { 7, "Ann", "Bern" }));
		table.setCellClickHandler("pick", 0, new boolean[] { false, true, false }, true);
		String html = table.toHTML(true);
		// The expected call starts with 7, the ID from column 0, followed by row 0, column 1 and
		// the value.
		assertTrue(html.contains("<td style=\"cursor:hand\" onClick=\"pick(7, 0, 1, 'Ann')\" align=\"left\">Ann</td>"), html);
		assertEquals(1, html.split("onClick").length - 1, html);

		// -1 with null flags makes all three columns clickable.
		table.setCellClickHandler("pick", -1, null, false);
		assertEquals(3, table.toHTML(true).split("onClick").length - 1, "every column");
	}

	@Test
	void toolTipsWithAndWithoutHandler() {
		class TipModel extends DefaultTableModel implements ToolTipTableModel {
			TipModel() {
				super(new Object[][] { { "a" } }, new Object[] { "A" });
			}

			public String getToolTipAt(int row, int column) {
				return "it's <b>";
			}
		}
		HtmlTable table = new HtmlTable(new TipModel());
		// Without a handler, the tool tip goes into the title attribute, escaped.
		assertTrue(table.toHTML(true).contains("<td title=\"it's &lt;b&gt;\" align=\"left\">a</td>"));

		table.setToolTipHandler("tip", "untip");
		// With a handler, the apostrophe is backslash-escaped inside the JavaScript string.
		assertTrue(table.toHTML(true).contains("<td onMouseOver=\"tip('it\\'s &lt;b&gt;')\" onMouseOut=\"untip()\" align=\"left\">"));
	}

	@Test
	void rowActionsEnabledPerRow() {
		class ActionModel extends DefaultTableModel implements RowActionTableModel {
			ActionModel() {
				super(new Object[][] { { 1, "a" }, { 2, "b" } }, new Object[] { "ID", "N" });
			}

			public boolean isRowActionEnabled(String action, int row) {
				return row == 0;
			}
		}
		HtmlTable table = new HtmlTable(new ActionModel());
		// The action column gets an empty header with class act. The enabled row links to edit
		// with the values of columns 0 and 1, and the disabled row shows the off icon.
		table.setRowAction("edit", "edit.gif", "edit_off.gif", "edit", "Edit", new int[] { 0, 1 }, "act");
		String html = table.toHTML(true);
		assertTrue(html.contains("<th class=\"act\"></th>"), html);
		assertTrue(html.contains("<td class=\"act\"><a href=\"javascript:edit(1, 'a');\"><img src=\"edit.gif\""), html);
		assertTrue(html.contains("<td class=\"act\"><img src=\"edit_off.gif\" border=\"0\"  align=\"left\" alt=\"Edit\"></td>"), html);

		// Passing null icons is expected to throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
				() -> table.setRowAction("view", null, null, "view", null, new int[] { 0 }, null));
	}

	@Test
	void rendererSetsColourBoldIconAndClass() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "Ann", "Bern" }));
		table.setRenderer(new AbstractHtmlTableCellRenderer() {
			public Object formatValue(HtmlTable t, int row, int column, Object value) {
				return column == 1 ? "<i>" + value + "</i>" : value;
			}

			public String getTextColor(HtmlTable t, int row, int column) {
				return column == 1 ? "red" : null;
			}

			public boolean isBold(HtmlTable t, int row, int column) {
				return column == 1;
			}

			public String getIcon(HtmlTable t, int row, int column) {
				return column == 1 ? "i.gif" : null;
			}

			public String getCSSClass(HtmlTable t, int row, int column, Object value) {
				return column == 1 ? "hot" : null;
			}

			public String getCellClickHandler(HtmlTable t, int row, int column, Object value) {
				return column == 2 ? "go('" + value + "')" : null;
			}
		});
		String html = table.toHTML(true);
		// The renderer's parts nest as class, icon, bold, font colour and then the formatted
		// value, which is inserted without escaping, so <i> stays markup.
		assertTrue(html.contains("<td class=\"hot\"  align=\"left\"><img src=\"i.gif\" align=\"left\"><b><font color=\"red\"><i>Ann</i></font></b></td>"), html);
		// The renderer's click handler becomes the cell's onClick with a hand cursor.
		assertTrue(html.contains("<td style=\"cursor:hand\" onClick=\"go('Bern')\" align=\"left\">Bern</td>"), html);
	}

	@Test
	void editableCellsAndRadioGroup() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { true, "a", "x" }, { false, "b", "y" } },
				new Object[] { "On", "Name", "Pick" }) {
			public boolean isCellEditable(int row, int column) {
				return row == 0;
			}
		};
		HtmlTable table = new HtmlTable(model);
		// Boolean cells become checkboxes and other cells text inputs; cells in the non-editable
		// row 1 come out disabled or readonly.
		table.setEditable(true, true);
		// Column 2 becomes radio buttons named choice, and row index 1 (y) is checked; that row is
		// not editable, so its button is also disabled.
		table.setRadioGroup(2, "choice", 1);
		String html = table.toHTML(true);
		assertTrue(html.contains("<input class=\"tableInputCheckbox\" type=\"checkbox\" name=\"cell_0_0\" value=\"true\" checked>"), html);
		assertTrue(html.contains("name=\"cell_1_0\" value=\"true\" disabled>"), html);
		assertTrue(html.contains("<input class=\"tableInputText\" type=\"text\" name=\"cell_0_1\" style=\"text-align:left;border-style:none\" value=\"a\">"), html);
		assertTrue(html.contains("name=\"cell_1_1\" style=\"text-align:left;border-style:none\" value=\"b\" readonly>"), html);
		assertTrue(html.contains("<input class=\"tableInputRadio\" type=\"radio\" name=\"choice\" value=\"x\">"), html);
		assertTrue(html.contains("<input class=\"tableInputRadio\" type=\"radio\" name=\"choice\" value=\"y\" checked disabled>"), html);
	}

	@Test
	void automaticRowSpan() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "A", "x" }, new Object[] { 2, "A", "y" }, new Object[] { 3, "B", "z" }));
		// Adjacent equal values in column 1 merge: A gets rowspan 2 and is written once, so
		// splitting on >A< gives two parts.
		table.setAutomaticRowSpanEnabled(new boolean[] { false, true, false }, "span");
		String html = table.toHTML(true);
		assertTrue(html.contains("<td class=\"span\"  rowspan=\"2\"  align=\"left\">A</td>"), html);
		assertEquals(2, html.split(">A<").length, html);
		assertTrue(html.contains("<td align=\"left\">B</td>"), html);
	}

	@Test
	void selectedRowGetsClassAndAnchor() {
		HtmlTable table = new HtmlTable(model(new Object[] { 1, "a", "x" }, new Object[] { 2, "b", "y" }));
		table.setCSSClassOddRows("odd");
		table.setCSSClassEvenRows("even");
		// Row 1 gets the class sel in place of the even class plus an anchor, and row 0 keeps the
		// class odd.
		table.setSelectedRow(1, "sel", true);
		String html = table.toHTML(true);
		assertTrue(html.contains("  <tr class=\"odd\" >"), html);
		assertTrue(html.contains("  <tr class=\"sel\" >\n    <a name=\"selRowAnchor\">\n    <td"), html);
	}

	@Test
	void sortableHeadersOverSortedModel() {
		Vector<Object> rows = new Vector<>();
		rows.add(new Object[] { "b", "x" });
		rows.add(new Object[] { "a", "y" });
		// The subclass reads cells from the model's data rows; only column 0 is sortable.
		SortedTableModel model = new SortedTableModel(rows, 0) {
			public int getColumnCount() {
				return 2;
			}

			public boolean isColumnSortable(int column) {
				return column == 0;
			}

			public Object getValueAt(int row, int column) {
				return ((Object[]) data.get(row))[column];
			}
		};
		HtmlTable table = new HtmlTable(model, "sortBy", "up.gif", "down.gif");
		String html = table.toHTML(true);
		// The data starts out sorted ascending with the up icon, and the title offers a descending
		// sort. After sortByColumn(0) on the same column the order reverses and the down icon
		// shows.
		assertTrue(html.contains("<th style=\"cursor:hand\" onClick=\"sortBy('0')\" title=\"Sort descending\">A&nbsp;&nbsp;<img border=\"0\" src=\"up.gif\"></th>"), html);
		assertTrue(html.indexOf(">a<") < html.indexOf(">b<"), html);
		assertTrue(html.contains("<th>B</th>"), "column B is not sortable: " + html);

		model.sortByColumn(0);
		html = table.toHTML(true);
		assertTrue(html.contains("title=\"Sort ascending\">A&nbsp;&nbsp;<img border=\"0\" src=\"down.gif\">"), html);
		assertTrue(html.indexOf(">b<") < html.indexOf(">a<"), html);
	}
}
