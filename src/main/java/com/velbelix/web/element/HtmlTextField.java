package com.velbelix.web.element;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * The Swing text field only holds state, and toString renders it as an HTML text input.
 */
public class HtmlTextField extends JTextField {

    /**
     * This is shared by all text fields and is separate from the HtmlTextArea setting.
     */
    protected static String bgColorDisabled = "#c0c0c0";

    protected int iMaxLength;


    public HtmlTextField() {
        super();
    }

    public HtmlTextField(String text) {
        super(text);
    }

    /**
     * Sets the value rendered as the size attribute; 0 omits it.
     *
     * @param maxNumberOfChars
     */
    public void setMaxLength(int maxNumberOfChars) {
        iMaxLength = maxNumberOfChars;
    }

    @Override
    public String toString() {
        // iMaxLength is written as size, not maxlength, and 0 omits it. The text goes inside a
        // quoted value attribute, so it is escaped.
        return "<input type=\"text\"" +
            " name=\"" + getName() + "\"" +
            (isEditable() ? "" : " readonly") +
            (iMaxLength == 0 ? "" : " size=\"" + iMaxLength + "\" ") +
            (isEditable() ? "" : CSSGen.getStyleBackgroundColor(bgColorDisabled)) +
            CSSGen.getStyleTextAlign(getHorizontalAlignment()) +
            CSSGen.getStyleBounds(getBounds()) +
            " value=\"" + escapeHtml(getText()) + "\"" +
            ">";
    }

    private static String escapeHtml(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public String toHTML() {
        return toString();
    }


    /**
     * Sets the background color for the 'disabled' state (e.g. '#c0c0c0' for grey).
     *
     * @param color a String representation of the color, e.g. '#c0c0c0'
     */
    public static void setColorDisabled(String color) {
        bgColorDisabled = color;
    }

    /**
     * Sets the background color for the 'disabled' state.
     */
    public static void setColorDisabled(Color color) {
        bgColorDisabled = HtmlHelper.getColorHtmlHexString(color);
    }


}
