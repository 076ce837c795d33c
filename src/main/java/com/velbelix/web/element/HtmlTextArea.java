package com.velbelix.web.element;

import java.awt.Color;

import javax.swing.JTextArea;

/**
 * The Swing component only holds the name, text, bounds and editable state. toString renders them
 * as an HTML textarea.
 */
public class HtmlTextArea extends JTextArea {

    /**
     * This is static, so setColorDisabled changes it for every HtmlTextArea rendered afterwards.
     */
    protected static String bgColorDisabled = "#c0c0c0";

    protected int iMaxLength;


    public HtmlTextArea() {
        super();
    }

    public HtmlTextArea(String text) {
        super(text);
    }

    /**
     * Stores the maximum number of characters; not rendered in the HTML output.
     *
     * @param maxNumberOfChars
     */
    public void setMaxLength(int maxNumberOfChars) {
        iMaxLength = maxNumberOfChars;
    }

    @Override
    public String toString() {
        // Non-editable areas get both readonly and the disabled background. The text is escaped
        // because it is element content.
        return "<textarea" +
            " name=\"" + getName() + "\"" +
            (isEditable() ? "" : " readonly") +
            (isEditable() ? "" : CSSGen.getStyleBackgroundColor(bgColorDisabled)) +
            CSSGen.getStyleBounds(getBounds()) +
            ">" +
            escapeHtml(getText()) +
            "</textarea>";
    }

    /**
     * Null becomes empty. This escapes the five characters that can close a tag or a quoted
     * attribute.
     */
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

    public static void main(String[] args) {
        HtmlTextArea ta = new HtmlTextArea();
        ta.setBounds(100, 100, 300, 200);
        System.out.println(ta.toString());
    }
}
