package com.velbelix.web.element;

import java.util.Vector;

/**
 * Class for HTML output of a selection list.
 * 
 */
public class HtmlList {

	/**
	 * Single selection mode
	 * 
	 * @see #setSelectionMode(int)
	 */
	public static final int SINGLE_SELECTION = 10;

	/**
	 * Multiple selection mode
	 * 
	 * @see #setSelectionMode(int)
	 */
	public static final int MULTIPLE_SELECTION = 20;

	/**
	 * The default list size
	 */
	public static final int DEFAULT_SIZE = 8;

	/**
	 * Construct an empty list.
	 */
	public HtmlList() {
	}

	/**
	 * Construct the list with the given list data.
	 * 
	 * @param listData
	 *            The list data fed into the list
	 */
	public HtmlList(Object[] listData) {
		setListData(listData);
	}

	/**
	 * Construct the list with the given list data.
	 * 
	 * @param listData
	 *            The list data fed into the list
	 */
	public HtmlList(Vector listData) {
		dataVector = listData;
	}

	/**
	 * Define the elements that will be handled by the lists components
	 * 
	 * @param listData
	 *            The list of tuples as an object array
	 */
	public void setListData(Object[] listData) {
		dataVector = new Vector<Object>();
		for (int i = 0; i < listData.length; i++)
			dataVector.add(listData[i]);
	}

	/**
	 * Define the elements that will be handled by the lists components
	 * 
	 * @param dataVector
	 *            The list of tuples as a vector
	 */
	public void setListData(Vector dataVector) {
		this.dataVector = dataVector;
	}

	/**
	 * Select this single element within the list
	 * 
	 * @param index
	 *            The index to be selected
	 */
	public void setSelectedIndex(int index) {
		indexSelection = new boolean[dataVector.size()];
		for (int i = 0; i < indexSelection.length; i++)
			indexSelection[i] = (index == i);
	}

	/**
	 * Select these elements within the list
	 * 
	 * @param indices
	 *            The indices to be selected
	 */
	public void setSelectedIndices(int[] indices) {
		indexSelection = new boolean[dataVector.size()];
		for (int i = 0; i < indexSelection.length; i++) {
			int ii;
			for (ii = 0; ii < indices.length && indices[ii] != i; ii++);
			indexSelection[i] = (ii < indices.length);
		}
	}

	/**
	 * Define the size of this list in terms of row count to be visible in HTML page
	 * 
	 * @param numberOfRows
	 *            The amount of rows
	 */
	public void setSize(int numberOfRows) {
		size = numberOfRows;
	}

	/**
	 * Define the width value (nearly the same as the maximum row width)
	 * 
	 * @param width
	 *            The value of the width property of CSS definition
	 */
	public void setWidth(int width) {
		iWidth = width;
	}

	/**
	 * Set selection mode of the list component. Default is {@link #SINGLE_SELECTION}.
	 * 
	 * @param selectionMode
	 *            {@link #SINGLE_SELECTION} | {@link #MULTIPLE_SELECTION}
	 * @see #HtmlList
	 */
	public void setSelectionMode(int selectionMode) {
		this.selectionMode = selectionMode;
	}

	/**
	 * Set the list name for form data exchange between client and HTTP server.
	 * 
	 * @param name
	 *            The name of the select field within the form
	 */
	public void setListName(String name) {
		listName = name;
	}

	/**
	 * @return The list as HTML stringvalue
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("<select "
				+ (selectionMode == SINGLE_SELECTION ? "" : "multiple ")
				+ "size=\"" + size + "\" name=\"" + listName + "\" "
				+ (iWidth == -1 ? "" : "style=\"width:" + iWidth + "px\" ")
				+ ">\n");
		for (int i = 0; i < dataVector.size(); i++) {
			String value = escapeHtml(dataVector.elementAt(i).toString());
			buf.append("  <option "
					+ (indexSelection != null && i < indexSelection.length && indexSelection[i] ? "selected "
							: "") + "value=\"" + value + "\">" + value
					+ "</option>\n");
		}
		buf.append("</select>\n");
		return buf.toString();
	}

	/**
	 * @return The list as HTML stringvalue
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

	private Vector dataVector = new Vector();
	private String listName = "list";
	private boolean[] indexSelection = null;
	private int iWidth = -1;
	private int selectionMode = SINGLE_SELECTION;
	private int size = DEFAULT_SIZE;

	public static void main(String[] args) {
		HtmlList list = new HtmlList(new String[] { "eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht",
				"neun", "zehn" });
		list.setSize(5);
		list.setWidth(150);
		list.setSelectionMode(MULTIPLE_SELECTION);
		list.setSelectedIndices(new int[] { 0, 2, 4 });
		System.out.println(list.toString());
	}
}
