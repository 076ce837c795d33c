package com.velbelix.web.element;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A factory that generates HTML code for basic channel-based shapes to reside in the <code>HtmlContainer</code>.
 *
 */
public class HtmlShapeFactory {

    private HtmlShapeFactory() {
    }

    /**
     * Builds a vertical-horizontal-vertical channel made of three bordered rectangles.
     *
     * @param channelWidth width of the channel including its borders
     * @param startAt Point(x, y)
     * @param endAt   Point(x, y)
     * @param connectY y coordinate of the middle of the horizontal connecting part
     * @return HTML code of the three channel parts, one per line
     */
    public static String getVHVChannel(int channelWidth, Point startAt, Point endAt,
                                       int connectY, int baseZIndex, boolean isOpen, String bgColor, String borderStyle,
                                       int borderWidth, String borderColor) {
        // Equal x values make both pLeft and pRight refer to endAt.
        Point pLeft = startAt.x < endAt.x ? startAt : endAt;
        Point pRight = startAt.x > endAt.x ? startAt : endAt;
        // This is the top edge of the horizontal part. With main's values, channelWidth 8 and
        // connectY 25 give 21.
        int connectYTop = connectY - (int) Math.ceil(channelWidth / 2);

        StringBuilder buf = new StringBuilder();

        // Left part
        Rectangle rLeft = new Rectangle(pLeft);
        // This is the inner width. The two borders bring the outer width back to channelWidth,
        // e.g. 8 - 2*2 = 4.
        rLeft.width = channelWidth - 2 * borderWidth;
        // A part above the connector runs down through it, and a part below starts at its top. A
        // closed end moves in by one border width.
        if (pLeft.y < connectYTop) {
            rLeft.y += isOpen ? 0 : borderWidth;
            rLeft.height = Math.abs(pLeft.y - connectYTop) + channelWidth - borderWidth - (isOpen ? 0 : borderWidth);
        } else {
            rLeft.y = connectYTop;
            rLeft.height = Math.abs(pLeft.y - connectYTop) - borderWidth - (isOpen ? 0 : borderWidth);
        }
        HtmlRectangle channelPart = new HtmlRectangle(rLeft, bgColor);
        channelPart.setZIndex(baseZIndex);
        CSSBorder border = new CSSBorder(borderWidth, borderColor, borderStyle);
        // When open, only the end away from the connector loses its border.
        if (isOpen) {
            if (rLeft.y < connectYTop) {
                border.setEdgeBorderWidth(CSSBorder.TOP, 0);
            } else {
                border.setEdgeBorderWidth(CSSBorder.BOTTOM, 0);
            }
        }
        channelPart.setBorder(border);
        buf.append(channelPart.toString() + "\n");


        // Center part
        Rectangle rConnect = new Rectangle();
        // This overlaps the left part's right border and the right part's left border by one border
        // width each. The connector is drawn one z level higher, so the joints show no border.
        rConnect.x = rLeft.x + channelWidth - borderWidth;
        rConnect.y = connectYTop;
        // With main's values: left part y 21, height 17; connector x 216, width 26, height 4;
        // right part y 10, height 17.
        rConnect.width = pRight.x - pLeft.x - channelWidth + 2 * borderWidth;
        rConnect.height = channelWidth - 2 * borderWidth;
        border = new CSSBorder(borderWidth, borderColor, borderStyle);
        border.setEdgeBorderWidth(CSSBorder.LEFT, 0);
        border.setEdgeBorderWidth(CSSBorder.RIGHT, 0);
        channelPart = new HtmlRectangle(rConnect, bgColor);
        channelPart.setZIndex(baseZIndex + 1);
        channelPart.setBorder(border);
        buf.append(channelPart.toString() + "\n");


        // Right part
        Rectangle rRight = new Rectangle();
        rRight.width = channelWidth - 2 * borderWidth;
        rRight.x = pRight.x;
        if (pRight.y < connectYTop) {
            rRight.y = pRight.y + (isOpen ? 0 : borderWidth);
            rRight.height = Math.abs(pRight.y - connectYTop) + channelWidth - borderWidth - (isOpen ? 0 : borderWidth);
        } else {
            rRight.y = rConnect.y;
            rRight.height = Math.abs(pRight.y - connectYTop) - borderWidth - (isOpen ? 0 : borderWidth);
        }
        border = new CSSBorder(borderWidth, borderColor, borderStyle);
        if (isOpen) {
            if (rRight.y < connectYTop) {
                border.setEdgeBorderWidth(CSSBorder.TOP, 0);
            } else {
                border.setEdgeBorderWidth(CSSBorder.BOTTOM, 0);
            }
        }
        channelPart = new HtmlRectangle(rRight, bgColor);
        channelPart.setZIndex(baseZIndex);
        channelPart.setBorder(border);
        buf.append(channelPart.toString() + "\n");

        return buf.toString();
    }

    public static void main(String[] args) {
        System.out.println(getVHVChannel(8, new Point(210, 40), new Point(240, 10), 25, 10, true, "images/red.gif", "outset", 2, "red"));
    }
}
