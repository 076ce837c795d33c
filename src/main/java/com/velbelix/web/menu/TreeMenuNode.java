/*
 * One menu tree node, which the script generator walks recursively through its children.
 */
package com.velbelix.web.menu;

public interface TreeMenuNode {
	String getNodeImage(boolean open);
	String getToolTipText();
	String toString();
	String getDetailView();
	/**
	 * When this returns null, the generator uses the menu-wide target instead.
	 */
	String getTarget();
	TreeMenuNode getParent();
	boolean isLeaf();
	TreeMenuNode[] getChildren();	
}
