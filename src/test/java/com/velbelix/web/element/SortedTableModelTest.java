/*
 * Tests a sortable table model whose rows are two-cell arrays. The checks cover four behaviours:
 * the model starts sorted ascending by column 0, and sorting the same column twice flips the
 * direction. Added rows land in their sorted place, and an out-of-range column leaves the order
 * alone. The model() helper builds the model and cells() flattens it to one string, so each order
 * can be compared in a single assertion.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SortedTableModelTest {

	private static SortedTableModel model(Object[]... rows) {
		// The anonymous subclass supplies the column count and cell access, reading each row as an
		// Object[] from the inherited data vector.
		return new SortedTableModel(new Vector<Object>(List.of(rows)), 0) {
			public int getColumnCount() {
				return 2;
			}

			public Object getValueAt(int row, int column) {
				return ((Object[]) data.get(row))[column];
			}
		};
	}

	/** @return the cells row by row */
	private static String cells(SortedTableModel model) {
		StringBuilder cells = new StringBuilder();
		for (int row = 0; row < model.getRowCount(); row++) {
			// Both cells of each row are joined, so rows (b,1) and (a,2) in that order read
			// "b1a2".
			cells.append(model.getValueAt(row, 0)).append(model.getValueAt(row, 1));
		}
		return cells.toString();
	}

	@Test
	void sortingTogglesAndAddedRowsKeepTheOrder() {
		SortedTableModel model = model(new Object[] { "b", "1" }, new Object[] { "c", "3" }, new Object[] { "a", "2" });
		assertEquals("a2b1c3", cells(model));
		assertEquals(SortedTableModel.ASCENDING, model.getSortDirection(0));

		// A new sort column starts ascending: "1" < "2" < "3" gives rows b, a, c.
		model.sortByColumn(1);
		assertEquals("b1a2c3", cells(model));
		// Sorting the already sorted column again reverses it.
		model.sortByColumn(1);
		assertEquals("c3a2b1", cells(model));
		assertEquals(SortedTableModel.DESCENDING, model.getSortDirection(1));
		assertEquals(SortedTableModel.NONE, model.getSortDirection(0));

		Object[] added = { "d", "25" };
		model.addRow(added);
		// In descending text order "25" falls between "3" and "2", because it is longer than "2"
		// with the same first character.
		assertEquals("c3d25a2b1", cells(model), "cells compare as text");

		model.sortByColumn(0, SortedTableModel.DESCENDING);
		assertEquals("d25c3b1a2", cells(model));
		// The row is removed by passing the same array that was added.
		model.remove(added);
		assertEquals("c3b1a2", cells(model));
	}

	@Test
	void rowsAddedToAnEmptyModelAreSortedByItsColumn() {
		SortedTableModel model = model();
		model.addRow(new Object[] { "b", "1" });
		model.addRow(new Object[] { "a", "2" });
		assertEquals("a2b1", cells(model));
		assertEquals(SortedTableModel.ASCENDING, model.getSortDirection(0));
	}

	@Test
	void columnOutOfRangeLeavesTheOrder() {
		SortedTableModel model = model(new Object[] { "b", "1" }, new Object[] { "a", "2" });
		// Column 2 lies past the last column index 1 of a two-column model.
		model.sortByColumn(2);
		assertEquals("a2b1", cells(model));
		assertEquals(0, model.getSortedColumnIndex());
	}
}
