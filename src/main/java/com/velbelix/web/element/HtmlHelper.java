package com.velbelix.web.element;

import java.awt.Color;

/**
 * Contains static utility methods to simplify HTML generation.
 */
public class HtmlHelper {
	
	private HtmlHelper() {}

	/**
	 * Returns color as hexadecimal HTML color string.
	 * 
	 * @param color
	 *            The color for which we want the HTML string representation
	 */
	public static String getColorHtmlHexString(Color color) {
		int iColor = color.getRGB();
		// getRGB is ARGB; with the alpha byte set there are always eight hex digits, and dropping
		// the first two removes alpha, so opaque red gives #ff0000.
		return "#" + Integer.toHexString(iColor | 0xFF000000).substring(2);
	}

    /**
     * Creates an unnumbered list out of given strings.
     *
     * @param listItems
     *            A string array that contains each line of the list.
     */
    public static String getEnumeration(String[] listItems) {
    	return getList(listItems, "ul", "li");
    }
   
    /**
     * Creates a numbered list out of given strings.
     *
     * @param listItems
     *            A string array that contains each line of the list.
     */
    public static String getNumberedList(String[] listItems) {
    	 return getList(listItems, "ol", "li");
   }

	/**
	 * Creates a list out of given strings.
	 *
	 * @param listItems
	 *            A string array that contains each line of the list.
	 */
	private static String getList(String[] listItems, String enclosingTag, String listItemTag) {
		if (listItems == null || listItems.length == 0)
			return "";
		StringBuilder buf = new StringBuilder("<" + enclosingTag + ">");
		for (int i = 0; i < listItems.length; i++) {
			buf.append("<" + listItemTag + ">" + (listItems[i] == null ? "" : listItems[i]) + "</" + listItemTag + ">");
		}
		buf.append("</" + enclosingTag + ">");
		return buf.toString();
	}
    	
    /**
     * Replace HTML meaning characters '&lt;' or '&gt;' with their entity
     * representation (e.g. '&lt;' by '&amp;lt;').
     * It is very important to use this method whenever displaying any content
     * which could contain HTML tags. Especially, any external data (e.g. from a
     * text field in a HTML form) should be processed by this method before
     * writing it into the HTML document. This also prevents the HTML renderer
     * from applying HTML tags from external data.
     * <p>
     * This method also handles German umlauts and converts them into HTML
     * entitities according to the following table:
     * <table border="0" cellpadding="0" cellspacing="0" width="490">
     * <tr valign="top">
     * <td width="140">&nbsp;</td>
     * <td width="105">&auml;</td>
     * <td width="105">&ouml;</td>
     * <td width="105">&uuml;</td>
     * <td width="105">&szlig;</td>
     * </tr>
     * <tr>
     * <td width="140">ASCII Code</td>
     * <td width="105">Hex 0xE4 / Decimal 228</td>
     * <td width="105">Hex 0xF6 / Decimal 246</td>
     * <td width="105">Hex 0xFC / Decimal 252</td>
     * <td width="105">Hex 0xDF / Decimal 223</td>
     * </tr>
     * <tr>
     * <td width="140">HTML Entity</td>
     * <td width="105">&amp;auml;</td>
     * <td width="105">&amp;ouml;</td>
     * <td width="105">&amp;uuml;</td>
     * <td width="105">&amp;szlig;</td>
     * </tr>
     * </table>
     * 
     * @param input
     *            The string to be processed
     * @return A new string which is identical to the input string but HTML
     *         meaning characters '&lt;' or '&gt;' are replaced by their entity
     *         representation
     */
    public static String replaceSpecialCharacters(String input) {
        if (input == null)
            return null;
        int length = input.length();
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            switch (c) {
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '&':
                buf.append("&amp;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            /* ae */
            case (char) 0xE4:
                buf.append("&auml;");
                break;
            /* oe */
            case (char) 0xF6:
                buf.append("&ouml;");
                break;
            /* ue */
            case (char) 0xFC:
                buf.append("&uuml;");
                break;
            /* sz */
            case (char) 0xDF:
                buf.append("&szlig;");
                break;
            /* AE */
            case (char) 0xC4:
                buf.append("&Auml;");
                break;
            /* OE */
            case (char) 0xD6:
                buf.append("&Ouml;");
                break;
            /* UE */
            case (char) 0xDC:
                buf.append("&Uuml;");
                break;
            /* linefeed */
            case (char) 0xA:
                buf.append("<br>");
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
