/*
 * Checks the HTML of the form controls: button, text field, text area, date field, combo box, list
 * and label. The tests cover disabled and read-only states, the escaping of text into attributes
 * and element content, and the markup for selected entries.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class FormControlsTest {

	@Test
	void disabledButtonShowsItsDisabledIconAndEscapedValue() {
		// The first icon is for the enabled state and the second for the disabled one; a disabled
		// button is expected to show only off.gif.
		HtmlButton button = new HtmlButton(new HtmlImageIcon("on.gif", new Rectangle(0, 0, 16, 16)),
				new HtmlImageIcon("off.gif", new Rectangle(0, 0, 16, 16)));
		button.setText("Save");
		// The quote must come out as &quot; so that it cannot close the value attribute.
		button.setValue("a\"b");
		button.setCommand("save()");
		button.setEnabled(false);

		String html = button.toHTML();
		assertTrue(html.startsWith("<button type=\"button\" disabled "), html);
		assertTrue(html.contains(" value=\"a&quot;b\""), html);
		assertTrue(html.contains("onClick=\"save()\"> <img src=\"off.gif\" width=\"16\" height=\"16\""), html);
		// The button text follows the icon after a <br>.
		assertTrue(html.endsWith("<br>Save</button>"), html);
		assertFalse(html.contains("on.gif"), html);
	}

	@Test
	void textButtonSubmitsTheForm() {
		// Without a command, the expected onClick submits the first form on the page; without
		// bounds, position and size are zero.
		assertEquals("<button type=\"button\" style=\"position:absolute; left:0px; top:0px; width:0px; height:0px; \""
				+ " onClick=\"document.forms[0].submit();\">OK</button>", new HtmlButton("OK").toHTML());
	}

	@Test
	void readOnlyTextFieldAndTextAreaEscapeTheirText() {
		HtmlTextField field = new HtmlTextField("<a & b>");
		field.setName("f");
		// Read-only adds readonly and a grey #c0c0c0 background, and the maximum length becomes
		// the size attribute.
		field.setEditable(false);
		field.setMaxLength(20);
		String html = field.toHTML();
		assertTrue(html.startsWith("<input type=\"text\" name=\"f\" readonly size=\"20\"  style=\"background-color:#c0c0c0\""), html);
		assertTrue(html.endsWith(" value=\"&lt;a &amp; b&gt;\">"), html);

		// A closing tag inside the content must be escaped, or it would end the textarea early.
		HtmlTextArea area = new HtmlTextArea("x</textarea>");
		area.setName("t");
		assertTrue(area.toHTML().startsWith("<textarea name=\"t\" style="), area.toHTML());
		assertTrue(area.toHTML().endsWith(">x&lt;/textarea&gt;</textarea>"), area.toHTML());
	}

	@Test
	void dateFieldIsReadOnlyUntilMadeEditable() {
		HtmlDateField date = new HtmlDateField("dd.mm.yyyy");
		date.setName("d");
		date.setText("01.02.2026");
		// A new date field starts out read-only; its size of 10 equals the length of the pattern
		// dd.mm.yyyy.
		assertTrue(date.toHTML().contains(" readonly size=\"10\" "), date.toHTML());
		date.setIsEditable(true);
		assertFalse(date.toHTML().contains("readonly"), date.toHTML());
		assertTrue(date.toHTML().contains(" value=\"01.02.2026\""), date.toHTML());
	}

	@Test
	void comboBoxFromMapSortsByValueWithKeysAsOptionValues() {
		// The TreeMap iterates by key 1, 2, 3, yet the expected options run Aarau, Bern, Zurich.
		// So the combo box sorts by value and writes the keys as option values.
		Map<String, String> content = new TreeMap<>(Map.of("1", "Zurich", "2", "Bern", "3", "Aarau"));
		HtmlComboBox combo = new HtmlComboBox(content);
		combo.setName("city");
		combo.setSelectedKey("2");

		assertEquals("2", combo.getSelectedKey());
		assertTrue(combo.toHTML().contains("  <option value=\"3\">Aarau</option>\n"
				+ "  <option value=\"2\" selected>Bern</option>\n"
				+ "  <option value=\"1\">Zurich</option>\n</select>"), combo.toHTML());
	}

	@Test
	void comboBoxFromItemsWritesNoValues() {
		// A plain item array gives options without value attributes, and the first item is
		// selected by default; getSelectedKey returns null because there are no keys.
		HtmlComboBox combo = new HtmlComboBox(new Object[] { "a", "b" });
		// A disabled combo box is expected to render readonly with the grey background.
		combo.setEnabled(false);
		assertTrue(combo.toHTML().contains(" readonly style=\"background-color:#c0c0c0\""), combo.toHTML());
		assertTrue(combo.toHTML().contains("  <option  selected>a</option>\n  <option>b</option>\n"), combo.toHTML());
		assertEquals(null, combo.getSelectedKey());
	}

	@Test
	void listWithSeveralSelected() {
		HtmlList list = new HtmlList(new String[] { "a", "b&c", "d" });
		list.setListName("l");
		list.setSelectionMode(HtmlList.MULTIPLE_SELECTION);
		// In multiple selection mode, indices 0 and 2 are both marked selected, and with no size
		// set the select gets size 8.
		list.setSelectedIndices(new int[] { 0, 2 });
		assertEquals("<select multiple size=\"8\" name=\"l\" >\n"
				+ "  <option selected value=\"a\">a</option>\n"
				+ "  <option value=\"b&amp;c\">b&amp;c</option>\n"
				+ "  <option selected value=\"d\">d</option>\n</select>\n", list.toHTML());

		// Back in single selection mode, the multiple attribute goes, and setSelectedIndex(1)
		// leaves only b&c selected.
		list.setSelectionMode(HtmlList.SINGLE_SELECTION);
		list.setSelectedIndex(1);
		assertTrue(list.toHTML().startsWith("<select size=\"8\""), list.toHTML());
		assertTrue(list.toHTML().contains("<option selected value=\"b&amp;c\">"), list.toHTML());
		assertTrue(list.toHTML().contains("<option value=\"a\">"), list.toHTML());

		// New list data replaces the options; d comes out unselected.
		list.setListData(new Object[] { "a", "b", "c", "d" });
		assertTrue(list.toHTML().contains("<option value=\"d\">"), list.toHTML());
	}

	@Test
	void labelAtItsLocation() {
		HtmlLabel label = new HtmlLabel("Name <b> & Co");
		// The label text is escaped and the position comes from setLocation.
		label.setLocation(5, 7);
		assertEquals("<label  style=\"position:absolute; left:5px; top:7px; \">Name &lt;b&gt; &amp; Co</label>", label.toHTML());
	}
}
