/*
 * Keeps a width, colour and style for each of the four edges of a CSS border and renders them as
 * inline style declarations. The constructor gives all edges the same values, and the setEdge
 * methods change one edge. toString writes one declaration per edge whose width is not zero. Edges
 * are picked by reference comparison against the TOP, LEFT, BOTTOM and RIGHT constants, so a
 * direction string built at runtime with equal text matches no edge and the call changes nothing.
 */
package com.velbelix.web.element;

///////////////////////////////////////////////////////////////////
//
// Class to generate border definitions for different types of html
// elements, specified by CSS (Cascading Style Sheet).
//
//////////////////////////////////////////////////////////////////

public class CSSBorder {
    /**
     * Edge selectors for the setEdge methods; their text matches the property names that toString
     * writes.
     */
    public static final String TOP = "border-top";
    public static final String LEFT = "border-left";
    public static final String BOTTOM = "border-bottom";
    public static final String RIGHT = "border-right";
    /**
     * Style words for the constructor and setEdgeBorderStyle; the setters do not check them, and
     * any string is written as given.
     */
    public static final String STYLE_NONE = "none";
    public static final String STYLE_HIDDEN = "hidden";
    public static final String STYLE_DOTTED = "dotted";
    public static final String STYLE_DASHED = "dashed";
    public static final String STYLE_SOLID = "solid";
    public static final String STYLE_DOUBLE = "double";
    public static final String STYLE_GROOVE = "groove";
    public static final String STYLE_RIDGE = "ridge";
    public static final String STYLE_INSET = "inset";
    public static final String STYLE_OUTSET = "outset";
    ///////////////////////////////////////////////////////////////////////
    // PROTECTED VARIABLES
    //////////////////////////////////////////////////////////////////////    
    protected int widthTop;
    protected int widthLeft;
    protected int widthBottom;
    protected int widthRight;
    protected String colorTop;
    protected String colorLeft;
    protected String colorBottom;
    protected String colorRight;
    protected String styleTop;
    protected String styleLeft;
    protected String styleBottom;
    protected String styleRight;

    ///////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    //////////////////////////////////////////////////////////////////////    
    public CSSBorder(int width, String color, String style) {
        this.widthTop = width;
        this.widthLeft = width;
        this.widthBottom = width;
        this.widthRight = width;
        this.colorTop = color;
        this.colorLeft = color;
        this.colorBottom = color;
        this.colorRight = color;
        this.styleTop = style;
        this.styleLeft = style;
        this.styleBottom = style;
        this.styleRight = style;
    }

    ///////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////            

    // Attention: We must use an identical instance of aBorderDirection
    // to identify the border direction
    public void setEdgeBorder(String aBorderDirection, int aWidth, String aColor, String aStyle) {
        // Uses ==, not equals; a direction matching none of the four constants leaves all fields
        // unchanged.
        if (aBorderDirection == TOP) {
            widthTop = aWidth;
            colorTop = aColor;
            styleTop = aStyle;
        } else if (aBorderDirection == LEFT) {
            widthLeft = aWidth;
            colorLeft = aColor;
            styleLeft = aStyle;
        } else if (aBorderDirection == BOTTOM) {
            widthBottom = aWidth;
            colorBottom = aColor;
            styleBottom = aStyle;
        } else if (aBorderDirection == RIGHT) {
            widthRight = aWidth;
            colorRight = aColor;
            styleRight = aStyle;
        }
    }

    // Attention: We must use an identical instance of aBorderDirection
    // to identify the border direction
    public void setEdgeBorderWidth(String aBorderDirection, int aWidth) {
        // Setting a width to 0 is how an edge is hidden, as HtmlDiv.main does to open one side of
        // a box.
        if (aBorderDirection == TOP) {
            widthTop = aWidth;
        } else if (aBorderDirection == LEFT) {
            widthLeft = aWidth;
        } else if (aBorderDirection == BOTTOM) {
            widthBottom = aWidth;
        } else if (aBorderDirection == RIGHT) {
            widthRight = aWidth;
        }
    }

    // Attention: We must use an identical instance of aBorderDirection
    // to identify the border direction
    public void setEdgeBorderColor(String aBorderDirection, String aColor) {
        if (aBorderDirection == TOP) {
            colorTop = aColor;
        } else if (aBorderDirection == LEFT) {
            colorLeft = aColor;
        } else if (aBorderDirection == BOTTOM) {
            colorBottom = aColor;
        } else if (aBorderDirection == RIGHT) {
            colorRight = aColor;
        }
    }

    // Attention: We must use an identical instance of aBorderDirection
    // to identify the border direction
    public void setEdgeBorderStyle(String aBorderDirection, String aStyle) {
        if (aBorderDirection == TOP) {
            styleTop = aStyle;
        } else if (aBorderDirection == LEFT) {
            styleLeft = aStyle;
        } else if (aBorderDirection == BOTTOM) {
            styleBottom = aStyle;
        } else if (aBorderDirection == RIGHT) {
            styleRight = aStyle;
        }
    }

    public String toString() {
        // Traced with width 1, blue, solid and bottom width 0, this gives "border-top: blue 1px
        // solid; border-left: blue 1px solid; border-right: blue 1px solid;". Each edge but the
        // right ends with "; ". A null colour or style is written as the text "null".
        return (widthTop == 0 ? "" : "border-top: " + colorTop + " " + widthTop + "px " + styleTop + "; ")
                + (widthLeft == 0 ? "" : "border-left: " + colorLeft + " " + widthLeft + "px " + styleLeft + "; ")
                + (widthBottom == 0 ? "" : "border-bottom: " + colorBottom + " " + widthBottom + "px " + styleBottom + "; ")
                + (widthRight == 0 ? "" : "border-right: " + colorRight + " " + widthRight + "px " + styleRight + ";");
    }
}
