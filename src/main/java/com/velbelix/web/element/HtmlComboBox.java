package com.velbelix.web.element;

import java.awt.Color;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComboBox;

/**
 * An HtmlComboBox.
 */
public
class HtmlComboBox extends JComboBox 
{
  private static String bgColorDisabled = "#c0c0c0";
  private Object [] keys;

  /**
   * Creates a new HtmlComboBox.
   */
  public HtmlComboBox() {
    super();
  }
  
  /**
   * Creates a new HtmlComboBox.
   * 
   * @param items the items to be used in the ComboBox
   */
  public HtmlComboBox(Object[] items) {
    super(items);
  }
  
  
  /**
   * Creates a new HtmlComboBox.
   * 
   * @param content A key/value map with the values to be used in the ComboBox
   */
  public HtmlComboBox(Map content) {
    // Entries sort by value and are compared as Strings. A non-String value throws
    // ClassCastException, and a null value throws NullPointerException. Entries whose value equals
    // an earlier one compare as 0, so the TreeSet keeps only one of them and the other keys
    // vanish.
    TreeSet sortedEntries = new TreeSet (new Comparator() {
      public int compare (Object o1, Object o2) {
        String o1Value = (String) ((Map.Entry) o1).getValue();
        String o2Value = (String) ((Map.Entry) o2).getValue();
        return o1Value.compareTo(o2Value);
      }

      public boolean equals (Object o) {
        return false;
      }
    });

    sortedEntries.addAll(content.entrySet());
    
    // keys[i] belongs to item i. Items added or removed later break that pairing.
    this.keys = new Object [sortedEntries.size ()];
    
    Iterator iterator = sortedEntries.iterator ();
    int i = 0;
    
    while (iterator.hasNext ()) {
      Map.Entry entry = (Map.Entry) iterator.next ();
      super.addItem (entry.getValue ());
      this.keys[i] = entry.getKey ();
      i++;
    }
  }
  
  /**
   * Sets the selected key in the ComboBox. The corresponding value will be selected.
   * 
   * @param key The selected key which will be selected.
   */
  public void setSelectedKey(String key) {
    // Keys are matched through toString. A null or unmatched key leaves the selection unchanged.
    for (int i = 0; this.keys != null && i < this.keys.length; i++) {
      if (key != null && key.equals(this.keys[i].toString())) {
        setSelectedIndex(i);
        return;
      }
    }
  }

  /**
   * Returns the currently selected key
   */
  public Object getSelectedKey() {
    // Null when built without a map, or when nothing is selected.
    return this.keys == null || getSelectedIndex() < 0 ? null : this.keys[getSelectedIndex()];
  }

  public String toString() 
  {
    return "<select name=\"" + getName () + "\" size=\"1\" " 
      + ( isEnabled() ? "" : " readonly" )
      + ( isEnabled() ? "" : CSSGen.getStyleBackgroundColor(bgColorDisabled) )
      + CSSGen.getStyleBounds(getBounds()) + ">\n" 
      + getOptions () + "</select>";
  }


  public String toHTML() 
  {
    return toString();
  }
  
  private String getOptions () {
    StringBuilder buf = new StringBuilder ();
    
    for (int i = 0; i < super.getItemCount (); i++) {
      
      // Without keys no value attribute is written, so the form submits the option text.
      if (i == super.getSelectedIndex ())
        buf.append ("  <option" + ((this.keys == null) ? " " : " value=\"" + escapeHtml (String.valueOf (this.keys[i])) + "\"") + " selected>" + escapeHtml (String.valueOf (super.getItemAt (i))) + "</option>\n");
      else
        buf.append ("  <option" + ((this.keys == null) ? "" : " value=\"" + escapeHtml (String.valueOf (this.keys[i])) + "\"") + ">" + escapeHtml (String.valueOf (super.getItemAt (i))) + "</option>\n");
    }       

    return buf.toString ();
  }

  private static String escapeHtml (String s) {
    return s.replace ("&", "&amp;").replace ("<", "&lt;").replace (">", "&gt;")
      .replace ("\"", "&quot;").replace ("'", "&#39;");
  }

  /**
   * Sets the background color used for disabled ComboBoxes.
   * 
   * @param color The color of the disabled ComboBox.
   */
  public static void setColorDisabled(String color) {
    bgColorDisabled = color;
  }
  
  /**
   * Sets the background color used for disabled ComboBoxes.
   * 
   * @param color The color of the disabled ComboBox.
   */
  public static void setColorDisabled(Color color) {
    bgColorDisabled = HtmlHelper.getColorHtmlHexString(color);
  }

}
