/*
 * Pins the exact HTML that HtmlDiv writes for a bordered box and for a box holding an icon. Also
 * pins the three images that HtmlShapeFactory.getVHVChannel writes for a vertical, horizontal,
 * vertical channel. The comparisons are whole strings, so any change in spacing or in the order of
 * style properties breaks them.
 */
package com.velbelix.web.element;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class BoxesTest {

	@Test
	void divWithBorderMissingAnEdge() {
		CSSBorder border = new CSSBorder(1, "blue", CSSBorder.STYLE_SOLID);
		// A bottom width of 0 drops border-bottom from the style. The left edge then overrides
		// width, colour and style for that edge only.
		border.setEdgeBorderWidth(CSSBorder.BOTTOM, 0);
		border.setEdgeBorder(CSSBorder.LEFT, 2, "red", CSSBorder.STYLE_DOTTED);
		HtmlDiv div = new HtmlDiv(new Rectangle(10, 20, 30, 40), "Hi");
		div.setBorder(border);
		div.setBackgroundColor("#ccc");
		div.setZIndex(3);

		// Expected order: z-index, then position and size from the rectangle, then the borders
		// top, left and right, then the background.
		assertEquals(" <div style=\"z-index:3; position:absolute; left:10px; top:20px; width:30px; height:40px;  "
				+ "border-top: blue 1px solid; border-left: red 2px dotted; border-right: blue 1px solid; "
				+ "background:#ccc; \">Hi</div>", div.toHTML());
	}

	@Test
	void divWithIconIsPlacedAtItsLocation() {
		HtmlDiv div = new HtmlDiv(new HtmlImageIcon("i.gif", new Rectangle(0, 0, 5, 6)), new Point(1, 2));
		assertEquals(" <div style=\"position:absolute; left:1px; top:2px; \">   <img src=\"i.gif\" width=\"5\" height=\"6\""
				+ " border=\"0\"  style=\"position:absolute; left:0px; top:0px; width:5px; height:6px; \"></div>", div.toHTML());
	}

	@Test
	void vhvChannelGeometry() {
		// Splitting on newlines gives one image per segment. The first segment stands at the start
		// x of 210 and the last at the end point (240, 10).
		String[] parts = HtmlShapeFactory.getVHVChannel(8, new Point(210, 40), new Point(240, 10), 25, 10, true,
				"red.gif", "outset", 2, "red").split("\n");

		// Each segment lacks the border on the side where it meets its neighbour, and the middle
		// segment's z-index is one above the other two, 11 against 10.
		assertEquals(" <img src=\"red.gif\" style=\"z-index:10; position:absolute; left:210px; top:21px; width:4px; height:17px;  "
				+ "border-top: red 2px outset; border-left: red 2px outset; border-right: red 2px outset;\"/>", parts[0]);
		assertEquals(" <img src=\"red.gif\" style=\"z-index:11; position:absolute; left:216px; top:21px; width:26px; height:4px;  "
				+ "border-top: red 2px outset; border-bottom: red 2px outset; \"/>", parts[1]);
		assertEquals(" <img src=\"red.gif\" style=\"z-index:10; position:absolute; left:240px; top:10px; width:4px; height:17px;  "
				+ "border-left: red 2px outset; border-bottom: red 2px outset; border-right: red 2px outset;\"/>", parts[2]);
	}
}
