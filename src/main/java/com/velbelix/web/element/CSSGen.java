/*
 * Static helpers that build CSS fragments for the HTML element classes. getBounds and getLocation
 * return bare declarations that a caller embeds in a larger style. The getStyle variants wrap a
 * fragment in a complete style="..." attribute with a leading space.
 */
package com.velbelix.web.element;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

///////////////////////////////////////////////////////////
//
// Class with 'Cascading Style Sheet' definitions
//
/////////////////////////////////////////////////////////

public class CSSGen {

    protected static String getStyleTextAlign(int alignment) {
        // Only SwingConstants.LEFT and RIGHT produce an attribute; CENTER or any other value gives
        // an empty string.
        if (alignment == SwingConstants.LEFT || alignment == SwingConstants.RIGHT) {
            return " style=\"text-align:" + (alignment == SwingConstants.LEFT ? "left" : "right") + "\"";
        }
        return "";
    }

    //////////////////////////////////////////////////////////////////////
    // PROTECTED STATIC METHODS
    //////////////////////////////////////////////////////////////////////       
    protected static String getBounds(Rectangle aBounds) {
        // A null rectangle gives an empty string, so getStyleBounds(null) still yields '
        // style=""'.
        if (aBounds == null) {
            return "";
        }
        // For example, Rectangle(10, 10, 20, 100) gives "position:absolute; left:10px; top:10px;
        // width:20px; height:100px; ".
        return "position:absolute; left:" + aBounds.x + "px; top:" + aBounds.y + "px; "
                + "width:" + aBounds.width + "px; height:" + aBounds.height + "px; ";
    }

    protected static String getStyleBounds(Rectangle aBounds) {
        return " style=\"" + CSSGen.getBounds(aBounds) + "\"";
    }

    protected static String getLocation(Point aLocation) {
        if (aLocation == null) {
            return "";
        }
        return "position:absolute; left:" + aLocation.x + "px; top:" + aLocation.y + "px; ";
    }

    protected static String getStyleLocation(Point aLocation) {
        return " style=\"" + CSSGen.getLocation(aLocation) + "\"";
    }

    protected static String getStyleBackgroundColor(String aColor) {
        // A null colour means no attribute at all rather than an empty style.
        if (aColor == null) {
            return "";
        } else {
            return " style=\"background-color:" + aColor + "\"";
        }
    }
}
