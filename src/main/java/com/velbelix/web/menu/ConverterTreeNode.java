package com.velbelix.web.menu;

import java.util.Vector;

/**
 * Converts an arbitrary object tree into TreeMenuItems.
 * The converter is controlled through an implementation
 * of TreeMenuModel.
 */
class ConverterTreeNode implements TreeMenuNode {

  ConverterTreeNode parent;
  Object            object;
  String            iconClosed;
  String            iconOpen;
  String            detailView;
  String            target;
  String            toolTipText;
  Vector            children = new Vector();
  TreeMenuModel     model;
  boolean           bIsLeaf;


  /**
   * Creates new ConverterTreeNode.
   *
   * @param parent parent.
   * @param object object which should be converted.
   * @param model  model to controll this.
   */
  public ConverterTreeNode(ConverterTreeNode parent, Object object, TreeMenuModel model) throws Exception {
    this.parent      = parent;
    this.object      = object;
    this.model       = model;
    iconClosed       = model.getNodeImage(object, false);
    iconOpen         = model.getNodeImage(object, true);
    detailView       = model.getDetailView(object);
    target           = model.getTarget(object);
    toolTipText      = model.getToolTipText(object);
    // Leaf state comes from the model and does not depend on the child count, so a node can report
    // leaf and still hold children.
    bIsLeaf          = model.isLeaf(object);

    // getChildCount is evaluated again on every pass; an exception from the model aborts the whole
    // conversion, including the parents' constructors.
    for (int i=0; i< model.getChildCount(object); i++) {
      ConverterTreeNode menuItem = new ConverterTreeNode(this,
                                                         model.getChild(object, i),
                                                         model);
      children.add(menuItem);
    }
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getParent.
   */
  public TreeMenuNode getParent() {
    return parent;
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#isLeaf.
   */
  public boolean isLeaf() {
    return bIsLeaf;
  }



  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getDetailView.
   */
  public String getDetailView() {
    return detailView;
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getTarget.
   */
  public String getTarget() {
    return target;
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getToolTipText.
   */
  public String getToolTipText() {
    return toolTipText;
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getNodeImage.
   */
  public String getNodeImage(boolean isExpanded) {
    return (isExpanded ? iconOpen : iconClosed);
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#toString.
   */
  public String toString() {
    return object.toString();
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getChildren.
   */
  public TreeMenuNode[] getChildren() {
    // Returns a fresh array on each call; changing it does not alter this node.
    TreeMenuNode[] items = new TreeMenuNode[children.size()];
    for (int i = 0; i < children.size(); i++) {
      items[i] = (TreeMenuNode) children.elementAt(i);
    }
    return items;
  }
}
