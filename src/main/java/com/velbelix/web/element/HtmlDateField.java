package com.velbelix.web.element;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * An HtmlDateField.
 * 
 */
public class HtmlDateField extends JTextField
{
    private static String bgColorDisabled = "#c0c0c0";
    private String format;
    /**
     * This flag, not JTextField's editable property, controls the output. It defaults to false, so
     * the field renders readonly until setIsEditable(true) is called.
     */
    private boolean isEditable;
    
    /**
     * Creates a new HtmlDateField for the given date format
     * like "mm/dd/yyyy", "yyyy/mm/dd" or "dd.mm.yyyy".
     */
    public HtmlDateField(String format) 
    {
        this.format = format;
    }
    
    /**
     * Returns the html version of the text field.
     * @return String
     */
    public String toString() 
    {
        // The input width comes from the format length, so "dd.mm.yyyy" gives size 10.
        return "<input type=\"text\" name=\"" + getName() + "\"" + ( isEditable ? "" : " readonly" ) 
                + " size=\"" + format.length() 
                + "\" " + ( isEditable ? "" : CSSGen.getStyleBackgroundColor(bgColorDisabled) )
                + CSSGen.getStyleBounds(getBounds()) 
                + " value=\"" + escapeAttribute(String.valueOf(getText())) + "\">";
    }

    /**
     * The ampersand is replaced first, so the entities produced next are not escaped again.
     */
    private static String escapeAttribute(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
    
    /**
     * Returns the html version of the text field.
     * @return String
     */
    public String toHTML() 
    {
        return toString();
    }
    
    /**
     * Sets the background color used for non-editable HtmlDateFields.
     * 
     * @param color The color of the disabled HtmlDateField.
     */
    public static void setColorDisabled(String color) 
    {
        bgColorDisabled = color;
    }
    
    /**
     * Sets the background color used for non-editable HtmlDateFields.
     * 
     * @param color The color of the disabled HtmlDateField.
     */
    public static void setColorDisabled(Color color) 
    {
        bgColorDisabled = HtmlHelper.getColorHtmlHexString(color);
    }

    /**
     * Returns <code>true</code> if the HtmlDateField is editable
     */
    public boolean isIsEditable() {
      return isEditable;
    }
  
    /**
     * If set to <code>true</code> the HtmlDateField can be edited.
     */
    public void setIsEditable(boolean isEditable) {
      this.isEditable = isEditable;
    }
    
}
