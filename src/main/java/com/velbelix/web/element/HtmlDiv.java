/*
 * Describes an absolutely positioned HTML div with optional text, icon, border, background,
 * padding, alignment, text colour and z-index. toString gathers only the properties that are set
 * into one style attribute. Bounds take precedence over location. The integer properties use the
 * VALUE_NOT_DEFINED sentinel to mean unset.
 */
package com.velbelix.web.element;

import java.awt.Point;
import java.awt.Rectangle;

//////////////////////////////////////////////////////////////////
//
// Class to represent a html div element
//
//////////////////////////////////////////////////////////////////
public class HtmlDiv {
  ///////////////////////////////////////////////////////////////////////
  // PUBLIC CLASS VARIABLES
  //////////////////////////////////////////////////////////////////////

  public static final String TEXT_ALIGN_LEFT = "left";
  public static final String TEXT_ALIGN_CENTER = "center";
  public static final String TEXT_ALIGN_RIGHT = "right";
  public static final String TEXT_ALIGN_JUSTIFY = "justify";
  ///////////////////////////////////////////////////////////////////////
  // PRIVATE CLASS VARIABLES
  //////////////////////////////////////////////////////////////////////
  private static final int VALUE_NOT_DEFINED = 98465;
  ///////////////////////////////////////////////////////////////////////
  // PROPERTIES
  //////////////////////////////////////////////////////////////////////    
  private String text = "";
  private HtmlImageIcon imageIcon;
  private Rectangle bounds;
  private Point location;
  private String bgColor;
  /**
   * The setBorder field stores the reference itself, and toString reads it at render time, so
   * later changes to that CSSBorder show up in the output.
   */
  private int zIndex = VALUE_NOT_DEFINED;
  private int textPadding = VALUE_NOT_DEFINED;
  private String textAlign;
  private String textColor;
  private CSSBorder border;
  private String bgColorIcon;

  /**
   * The rectangle constructors fix both position and size; the icon constructor fixes only the
   * top-left point.
   */
  public HtmlDiv(Rectangle aBounds) {
    this.bounds = aBounds;
  }

  public HtmlDiv(Rectangle aBounds, String aHtmlString) {
    this.bounds = aBounds;
    this.text = aHtmlString;
  }

  public HtmlDiv(HtmlImageIcon aHtmlImageIcon, Point aLocation) {
    this.imageIcon = aHtmlImageIcon;
    this.location = aLocation;
  }

  ///////////////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  //////////////////////////////////////////////////////////////////////            
  public void setText(String aText) {
    this.text = aText;
  }

  /**
   * Written without a unit, for example "padding:5; ".
   */
  public void setTextPadding(int aPixel) {
    this.textPadding = aPixel;
  }

  public void setTextAlign(String aTextAlign) {
    this.textAlign = aTextAlign;
  }

  public void setTextColor(String aTextColor) {
    this.textColor = aTextColor;
  }

  public void setBackgroundColor(String aColor) {
    this.bgColor = aColor;
  }

  public void setBorder(CSSBorder aBorder) {
    this.border = aBorder;
  }

  public void setZIndex(int aZIndex) {
    this.zIndex = aZIndex;
  }

  public String toString() {
    // For rect2 in main, this starts ' <div style="position:absolute; left:10px; top:110px;
    // width:20px; height:20px;  border-left: blue 1px solid; border-bottom: blue 1px solid;
    // background:#CCCCCC; ">'. Without both bounds and location, no positioning is written. The
    // text is inserted as raw HTML.
    return " <div style=\"" + (zIndex == VALUE_NOT_DEFINED ? "" : "z-index:" + zIndex + "; ")
            + (bounds == null ? CSSGen.getLocation(location) : CSSGen.getBounds(bounds) + " ")
            + (border == null ? "" : border.toString() + " ")
            + (bgColor == null ? "" : "background:" + bgColor + "; ")
            + (textPadding == VALUE_NOT_DEFINED ? "" : "padding:" + textPadding + "; ")
            + (textAlign == null ? "" : "text-align:" + textAlign + "; ")
            + (textColor == null ? "" : "color:" + textColor + "; ")
            + "\">" + text + (imageIcon == null ? "" : "  " + imageIcon.toString()) + "</div>";
  }

  public String toHTML() {
    return toString();
  }

  ///////////////////////////////////////////////////////////////////////
  // MAIN METHOD
  //////////////////////////////////////////////////////////////////////
  public static void main(String[] args) {
    // Draws three boxes that share a border colour, each with a different edge removed so that
    // their outlines join.
    String bgColor = "#CCCCCC";
    String colorBorder = "blue";
    int widthBorder = 1;
    CSSBorder border = new CSSBorder(widthBorder, colorBorder, "solid");
    border.setEdgeBorderWidth(CSSBorder.BOTTOM, 0);

    HtmlDiv rect1 = new HtmlDiv(new Rectangle(10, 10, 20, 100));
    rect1.setBackgroundColor(bgColor);
    rect1.setBorder(border);

    // A fresh CSSBorder is needed for each div, because setBorder keeps the reference; changing
    // the first border here would alter rect1's output, which is printed later.
    border = new CSSBorder(widthBorder, colorBorder, "solid");
    border.setEdgeBorderWidth(CSSBorder.TOP, 0);
    border.setEdgeBorderWidth(CSSBorder.RIGHT, 0);
    HtmlDiv rect2 = new HtmlDiv(new Rectangle(10, 110, 20, 20));
    rect2.setBackgroundColor(bgColor);
    rect2.setBorder(border);

    border = new CSSBorder(widthBorder, colorBorder, "solid");
    border.setEdgeBorderWidth(CSSBorder.LEFT, 0);
    HtmlDiv rect3 = new HtmlDiv(new Rectangle(29, 109, 100, 20));
    rect3.setBackgroundColor(bgColor);
    rect3.setBorder(border);

    System.out.println(rect1.toString());
    System.out.println(rect2.toString());
    System.out.println(rect3.toString());
  }
}
