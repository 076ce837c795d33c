package com.velbelix.web.element;

import javax.swing.JLabel;

/**
 * Wrapper class for HTML output conversion of a swing label component.
 * 
 */
public class HtmlLabel extends JLabel {

	/**
	 * Construct the html label with the given text.
	 * 
	 * @param text The text of the label as plain text
	 */
    public HtmlLabel(String text) {
        super(text);
    }

	/**
	 * @return The label as HTML string
	 */
    public String toString() {
     return "<label " +
               CSSGen.getStyleLocation(getLocation()) +
               ">" +
               HtmlHelper.replaceSpecialCharacters(getText()) +
               "</label>";
    }
	
	/**
	 * @return The label as HTML string
	 */
  public String toHTML()
  {
    return toString();
  }
}
