package com.velbelix.web.menu;

/**
 *  Tree model for menus, similar to javax.swing.tree.TreeModel but not
 *  dependent on Swing.
 */
public interface TreeMenuModel {
	/**
	 * Nodes are opaque objects; every query hands the node back to the model.
	 */
	Object getRoot();
	Object getChild(Object parent, int index);
	int getChildCount(Object parent);
	boolean isLeaf(Object node);
	int getIndexOfChild(Object parent, Object child);
	String getNodeImage(Object node, boolean open);
	String getToolTipText(Object node);
	String getDetailView(Object node);
	String getTarget( Object node);
}
