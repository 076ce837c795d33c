/*
 * A JButton subclass that serves as a description of an HTML button. toString renders its enabled
 * state, name, value, bounds, icons, text and a JavaScript onClick command into a button element,
 * and toHTML delegates to it. Unless setCommand replaces it, clicking submits the page's first
 * form.
 */
package com.velbelix.web.element;

import javax.swing.JButton;

//////////////////////////////////////////////////////////////////
//
// Class to represent a html button element
//
//////////////////////////////////////////////////////////////////

public class HtmlButton extends JButton {
  ///////////////////////////////////////////////////////////////////////
  // PROTECTED PROPERTIES
  //////////////////////////////////////////////////////////////////////    
  protected String value;
  /**
   * Written into the onClick attribute exactly as given.
   */
  protected String command = "document.forms[0].submit();";
  protected HtmlImageIcon icon;
  protected HtmlImageIcon iconDisabled;

  ///////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  //////////////////////////////////////////////////////////////////////      
  public HtmlButton(String text) {
    super(text);
  }

  /**
   * The icon also goes to JButton; iconDisabled is read only when rendering a disabled button.
   */
  public HtmlButton(HtmlImageIcon icon, HtmlImageIcon iconDisabled) {
    super(icon);
    this.icon = icon;
    this.iconDisabled = iconDisabled;
  }

  ///////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  //////////////////////////////////////////////////////////////////////            

  public void setToolTipText(String text) {
    // Keeps the rendered image's tooltip in step with the button's own tooltip.
    super.setToolTipText(text);
    if (icon != null) {
      icon.setTooltipText(text);
    }
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public String toString() {
    String imageDef = icon == null ? "" : icon.toString();
    // A disabled button without a disabled icon keeps showing the normal icon.
    if (isEnabled()==false) {
      imageDef = iconDisabled==null ? imageDef : iconDisabled.toString();
    }

    String text = getText() == null || getText().equals("") ? ""
      : getText();

    // A <br> is added only when there is both an image and text, which stacks the image above the
    // text.
    String separator = imageDef.equals("") || text.equals("") ? ""
      : "<br>";


    // Traced for an enabled button named "ok" with text "OK", no icon and bounds (0,0,80,20):
    // '<button type="button" name="ok" style="position:absolute; left:0px; top:0px; width:80px;
    // height:20px; " onClick="document.forms[0].submit();">OK</button>'. Only the value attribute
    // is escaped.
    return "<button type=\"button\"" + (isEnabled() ? "" : " disabled ")
      + (getName() == null ? "" : " name=\"" + getName() + "\"")
      + (value == null ? "" : " value=\"" + escapeAttribute(value) + "\"")
      + CSSGen.getStyleBounds(getBounds())
      + " onClick=\""
      + command + "\">"
      + imageDef
      + separator
      + text
      + "</button>";

  }

  public String toHTML() {
    return toString();
  }

  /**
   * The ampersand is replaced first so that the entities added by the later replacements are not
   * escaped again.
   */
  private static String escapeAttribute(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&#39;");
  }

}
