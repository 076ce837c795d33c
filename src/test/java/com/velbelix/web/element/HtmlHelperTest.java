/*
 * Checks HtmlHelper's hex colour string, its list builders and its escaping of special characters.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class HtmlHelperTest {

	@Test
	void colourAsHex() {
		// Each channel becomes two lowercase hex digits: 255 is ff, 128 is 80 and 0 is 00.
		assertEquals("#ff8000", HtmlHelper.getColorHtmlHexString(new Color(255, 128, 0)));
	}

	@Test
	void lists() {
		// A null item becomes an empty <li>; an empty array gives an empty string rather than an
		// empty <ul>.
		assertEquals("<ul><li>a</li><li></li></ul>", HtmlHelper.getEnumeration(new String[] { "a", null }));
		assertEquals("<ol><li>a</li></ol>", HtmlHelper.getNumberedList(new String[] { "a" }));
		assertEquals("", HtmlHelper.getEnumeration(new String[0]));
	}

	@Test
	void escapesSpecialCharactersUmlautsAndLineBreaks() {
		// Umlauts and ß become named entities, and the newline becomes <br>.
		assertEquals("&lt;b&gt; &quot;M&uuml;ller&quot; &amp; &Auml;&szlig;<br>x",
				HtmlHelper.replaceSpecialCharacters("<b> \"Müller\" & Äß\nx"));
	}
}
