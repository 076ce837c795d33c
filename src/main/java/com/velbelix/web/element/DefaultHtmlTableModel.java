/*
 * A sample SortedTableModel holding five people in four columns: ID, first name, name and city.
 * Each row is stored as an Object array in the inherited data list. getValueAt indexes that array
 * by column.
 */
package com.velbelix.web.element;

import java.util.Comparator;

class DefaultHtmlTableModel extends SortedTableModel {

  protected DefaultHtmlTableModel() {
    // Ranks every pair of rows as equal.
    setComparator(new Comparator() {
      public int compare(Object o1, Object o2) {
        return 0;
      }

      public boolean equals(Object obj) {
        return true;
      }
    });
    // Column 0 holds an Integer and the other columns hold strings, in the order that
    // getColumnName labels them.
    addRow(new Object[]{new Integer(5),"John", "Miller", "Portland"});
    addRow(new Object[]{new Integer(2),"Claudine", "Jaquet", "Toulouse"});
    addRow(new Object[]{new Integer(1),"Fabio", "Capra", "Firenze"});
    addRow(new Object[]{new Integer(4),"Johann", "Sommer", "Freiburg"});
    addRow(new Object[]{new Integer(3),"Carlos", "Herrera", "Valencia"});
  }

  @Override
  public int getColumnCount() {
    return 4;
  }

  @Override
  public String getColumnName(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return "ID";
      case 1:
        return "Firstname";
      case 2:
        return "Name";
      // Any index other than 0 to 2, including an out-of-range one, is labelled "City".
      default:
        return "City";
    }
  }

  @Override
  public Object getValueAt(int row, int column) {
    // A column index of 4 or more throws ArrayIndexOutOfBoundsException.
    return ((Object[])data.get(row))[column];
  }

}
