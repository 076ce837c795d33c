package com.velbelix.web.element;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * An abstract implementation of a <code>TableModel</code> to contain data sorted according to the <code>Comparator</code>
 * specified by the model user.
 *
 */
public abstract class SortedTableModel extends AbstractTableModel {

    /**
     * DefaultComparator treats any direction other than ASCENDING as descending.
     */
    public static final int NONE = 0;
    public static final int ASCENDING = 1;
    public static final int DESCENDING = 2;

    /**
     * Rows are kept in display order. DefaultComparator expects each row to be an Object[] indexed
     * by column.
     */
    protected Vector data;

    protected Comparator comparator;

    /**
     * A sortColumnIndex of -1 together with NONE means unsorted.
     */
    protected int sortColumnIndex = -1;
    protected int sortDirection = NONE;

    /**
     * Without a comparator, sortByColumn does nothing. addRow and remove then sort with a null
     * comparator, which is natural ordering, so rows must be Comparable once there are two.
     */
    public SortedTableModel() {
        data = new Vector();
    }

    /**
     * The delegated constructor cannot sort because its comparator is null. setComparator then
     * installs DefaultComparator and sorts ascending. Null data becomes an empty Vector.
     */
    public SortedTableModel(Vector data, int sortByColumn) {
        this(data == null ? new Vector() : data, null, sortByColumn);
        setComparator(new DefaultComparator(), sortByColumn, ASCENDING);
    }

    /**
     * data is stored as given. Sorting starts here, so a subclass's getColumnCount may run before
     * that subclass's own fields are initialized.
     */
    public SortedTableModel(Vector data, Comparator comparator, int sortByColumn) {
        this.data = data;
        this.comparator = comparator;
        sortByColumn(sortByColumn);
    }

    /**
     * Specifies the <code>Comparator</code> to be used to sort data elements. No default comparator is provided by
     * this class.
     *
     * @param comparator a <code>Comparator</code> to be used to sort data elements
     */
    public void setComparator(Comparator comparator) {
        // This does not re-sort and keeps sortColumnIndex. Resetting the direction to NONE makes
        // the next sortByColumn on the same column sort ascending.
        this.comparator = comparator;
        sortDirection = NONE;
    }

    /**
     * Specifies the comparator to be used to sort data elements. In addition, specifies the sort column and direction
     * to match the comparator's implementation. To disable the sort, pass <code>null</code> in the <code>comparator</code>
     * parameter, <code>-1</code> in the <code>sortColumnIndex</code> parameter and <b>anything</b> (it is ignored) in
     * the <code>sortDirection</code> parameter.
     *
     * @param comparator      a <code>Comparator</code> to be used to sort data elements
     * @param sortColumnIndex index of the column by which the model is to be sorted
     * @param sortDirection   sort direction declared as <code>SortedTableModel.ASCENDING</code> or <code>SortedTableModel.DESCENDING</code>
     */
    public void setComparator(Comparator comparator, int sortColumnIndex, int sortDirection) {
        this.comparator = comparator;
        // The direction is reset first, so an early return from sortByColumn leaves it NONE.
        this.sortDirection = NONE;
        sortByColumn(sortColumnIndex, sortDirection);
    }


    /**
     * Checks if this data model contains the specified element.
     *
     * @param dataElement the element to look for
     * @return <code>true</code> if the model contains the element, <code>false</code> otherwise
     */
    public boolean contains(Object dataElement) {
        return data.contains(dataElement);
    }

    /**
     * Adds the specified data element to the model (of <code>null</code> also).
     *
     * @param dataElement the element to be added to the model
     */
    public void addRow(Object dataElement) {
        data.add(dataElement);
        // The whole vector is re-sorted on every add, so row indexes of existing elements can
        // change.
        if (data.size() > 1) {
            Collections.sort(data, comparator);
        } // of if
    }

    /**
     * Removes the spcified element from the model.
     *
     * @param dataElement the element to be removed from the model
     */
    public void remove(Object dataElement) {
        // Vector.remove drops only the first equal element.
        data.remove(dataElement);
        if (data.size() > 1) {
            Collections.sort(data, comparator);
        } // of if
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRowCount() {
        return data.size();
    }

    /**
     * Returns the row index of the object specified as the parameter (not to be confused with the index of the column
     * defined by this model). Returns -1, if the element is not in the model.
     *
     * @param o object to be matched against the elements of this model
     * @return row index of <code>o</code> in the model, or -1 if it is not there
     * @see SortedTableModel#getRowCount()
     */
    public int getRowIndex(Object o) {
        return data.indexOf(o);
    }

    /**
     * Returns whether the specified column can be sorted; every column is sortable by default.
     */
    public boolean isColumnSortable(int columnIndex) {
        return true;
    }

    /**
     * Returns the index of the column the model is sorted by, or -1 if it is not sorted.
     */
    public int getSortedColumnIndex() {
        return sortColumnIndex;
    }

    /**
     * Sorts the data in the model by the specified column index, in the ascending order first, then in the descending
     * order with all consequent calls for the column switching between the two orders. Does nothing if the column index
     * is negative or exceeds <code>columnCount()</code>.
     *
     * @param columnIndex index of the column to sort by
     */
    public void sortByColumn(int columnIndex) {
        // columnIndex + 1 > count is the same as columnIndex >= count. These early returns leave
        // the sort state unchanged.
        if (comparator == null || columnIndex < 0 || columnIndex + 1 > getColumnCount()) {
            return;
        } // of if

        // no use to sort an empty vector or a vector containing one element only; the sort state
        // is kept, so rows added later are sorted by this column
        if (getRowCount() < 2) {
            sortDirection = sortColumnIndex == columnIndex && sortDirection == ASCENDING ? DESCENDING : ASCENDING;
            sortColumnIndex = columnIndex;
            return;
        } // of if

        // if sorted for the first time - sort ascending, else - switch from ascending to descending and back
        if (sortColumnIndex != columnIndex) {
            sortDirection = ASCENDING;
        } else {
            sortDirection = sortDirection == ASCENDING ? DESCENDING : ASCENDING;
        } // of if

        // Both fields must be set before sorting, because the comparator reads them rather than
        // taking arguments.
        sortColumnIndex = columnIndex;
        Collections.sort(data, comparator);
    }


    /**
     * Sorts the data in the model by the specified column index, in the supplied order. Does nothing if the column
     * index is negative or exceeds <code>columnCount()</code>.
     *
     * @param columnIndex index of the column to sort by
     * @param sortDirection the order to sort in
     */
    public void sortByColumn(int columnIndex, int sortDirection) {
        if (comparator == null || columnIndex < 0 || columnIndex + 1 > getColumnCount()) {
            return;
        } // of if

        // no use to sort an empty vector or a vector containing one element only; the sort state
        // is kept, so rows added later are sorted by this column
        if (getRowCount() < 2) {
            sortColumnIndex = columnIndex;
            this.sortDirection = sortDirection;
            return;
        } // of if

        // The direction is not checked here.
        this.sortDirection = sortDirection;
        sortColumnIndex = columnIndex;
        Collections.sort(data, comparator);
    }

    /**
     * Returns the current sort direction.
     */
    public int getSortDirection() {
        return sortDirection;
    }

    /**
     * Returns the sort direction of the specified column, or <code>NONE</code> if the model is not sorted by it.
     */
    public int getSortDirection(int columnIndex) {
        return sortColumnIndex == columnIndex ? sortDirection : NONE;
    }

    /**
     * This inner class reads the outer sort fields on every compare, so it follows later
     * sortByColumn calls. Cells compare by toString, with null as empty, so numbers sort as text:
     * "10" comes before "9".
     */
    class DefaultComparator implements Comparator {

        /**
         * Compares its two arguments for order.  Returns a negative integer,
         * zero, or a positive integer as the first argument is less than, equal
         * to, or greater than the second.<p>
         * The implementor must
         * ensure that <tt>sgn(compare(x, y)) &equals; -sgn(compare(y, x))</tt>
         * for all <tt>x</tt> and <tt>y</tt>.  (This
         * implies that <tt>compare(x, y)</tt> must throw an exception if and
         * only if <tt>compare(y, x)</tt> throws an exception.)
         * <p>
         * The implementor must also ensure that the relation is transitive:
         * <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt> implies
         * <tt>compare(x, z)&gt;0</tt>.<p>
         * Finally, the implementer must ensure that <tt>compare(x, y)==0</tt>
         * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
         * <tt>z</tt>.<p>
         * It is generally the case, but <i>not</i> strictly required that
         * <tt> (compare(x, y) == 0)  ==  (x.equals(y))</tt>.  Generally speaking,
         * any comparator that violates this condition should clearly indicate
         * this fact.  The recommended language is "Note: this comparator
         * imposes orderings that are inconsistent with equals."<p>
         * In the foregoing description, the notation <tt>sgn(</tt><i>expression</i><tt>)</tt>
         * designates the mathematical <i>signum</i> function, which is defined
         * to return one of <tt>-1</tt>, <tt>0</tt>, or <tt>1</tt> according to
         * whether the value of <i>expression</i> is negative, zero or positive.
         *
         * @param o1 the first object to be compared.
         * @param o2 the second object to be compared.
         * @return a negative integer, zero, or a positive integer as the
         *         first argument is less than, equal to, or greater than the
         *         second.
         */
        @Override
        public int compare(Object o1, Object o2) {
            // Returning 0 keeps rows with an invalid column or non-array rows in their current
            // order, because Collections.sort is stable.
            if (sortColumnIndex < 0 || sortColumnIndex + 1 > getColumnCount()
                    || !(o1 instanceof Object[]) || !(o2 instanceof Object[])) {
                return 0;
            } // of if

            // Descending order swaps the operands rather than negating the result.
            Object cellValue1 = ((Object[]) (sortDirection == ASCENDING ? o1 : o2))[sortColumnIndex];
            Object cellValue2 = ((Object[]) (sortDirection == ASCENDING ? o2 : o1))[sortColumnIndex];

            if (cellValue1 == null) {
                cellValue1 = "";
            } // of if
            if (cellValue2 == null) {
                cellValue2 = "";
            } // of if

            return cellValue1.toString().compareTo(cellValue2.toString());
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    }
}
