package com.velbelix.web.menu;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class builds the HTML/JavaScript code for displaying a TreeMenu
 * with the package dTree.js.
 * toString() returns the  HTML/JavaScript code.
 */
public class DTreeMenu extends TreeMenu {


  /**
   * Milliseconds passed to window.setTimeout; not final, so a change only affects menus created
   * afterwards.
   */
  public static int         DEF_SELNODE_TIMEOUT = 300;

  private Properties        props               = new Properties();
  private TreeMenuNode      selNode;
  private int               selNodeId           = -1;
  private int               selNodeTimeout      = DEF_SELNODE_TIMEOUT;
  private int               lastId;
  private boolean           addNodeParam;
  private boolean           showHeaderActions   = true;


  /**
   * Creates new DTreeMenu.
   *
   * @param root         the root of the TreeMenuNodes.
   * @param target       default for target window to display detail view.
   * @param addNodeParam <code>true</code> appends the node id as parameter
   *                     "nodeID" to the detail view URLs.
   */
  public DTreeMenu(TreeMenuNode root, String target, boolean addNodeParam) throws Exception {
    super(root, target,"img");
    this.addNodeParam = addNodeParam;
    if (target != null) {
      setTarget(target);
    }
    // Every entry is written verbatim as a JavaScript expression, so string values must carry
    // their own quotes, as setTarget does.
    props.setProperty("inOrder", "true");
  }


  /**
   * Enable the header/footer menu actions.
   * Default: true.
   */
  public void setHeaderActionsEnabled(boolean b) {
    this.showHeaderActions = b;
  }


  /**
   * Sets the dTree option target.
   */
  public void setTarget(String target) {
    // Quoted here because the value is emitted as a JavaScript string literal, while the boolean
    // options stay unquoted.
    props.setProperty("target", "\"" + target + "\"");
  }


  /**
   * Sets the dTree option folderLinks.
   */
  public void setFolderLinks(boolean b) {
    props.setProperty("folderLinks", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option useSelection.
   */
  public void setUseSelection(boolean b) {
    props.setProperty("useSelection", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option useCookies.
   */
  public void setUseCookies(boolean b) {
    props.setProperty("useCookies", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option useLines.
   */
  public void setUseLines(boolean b) {
    props.setProperty("useLines", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option useIcons.
   */
  public void setuseIcons(boolean b) {
    props.setProperty("useIcons", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option useStatusText.
   */
  public void setUseStatusText(boolean b) {
    props.setProperty("useStatusText", (b ? "true" : "false"));
  }


  /**
   * Sets the dTree option closeSameLevel.
   */
  public void setCloseSameLevel(boolean b) {
    props.setProperty("closeSameLevel", (b ? "true" : "false"));
  }


  /**
   * Sets the node to open and select.
   */
  public void setSelected(TreeMenuNode node) {
    this.selNode = node;
  }


  /**
   * Sets the node to open and select after the given timeout.
   */
  public void setSelected(TreeMenuNode node, int timeout) {
    this.selNode = node;
    selNodeTimeout = timeout;
  }


  /**
   * Returns the HTML/JavaScript code of this menu.
   *
   * @return HTML/JavaScript code.
   */
  public String toString() {
    StringBuilder buf = new StringBuilder(
      "<div class=\"dtree\">\n");
    if (showHeaderActions) {
      buf.append("  <p><a href=\"javascript: d.openAll();\">expand all</a> | " +
                 "<a href=\"javascript: d.closeAll();\">collapse all</a></p>\n");
    }
    buf.append("  <script type=\"text/javascript\">\n    <!--\n    d = new dTree('d');\n");

    // Properties is hash based, so the config lines come out in no fixed order.
    Enumeration keys = props.keys();
    while (keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      buf.append("    d.config." + key + " = " + props.getProperty(key) + ";\n");
    }
    // Ids and the selection are recomputed on every call, so repeated calls give identical ids and
    // getSelectedNodeID is only meaningful after toString.
    lastId = 0;
    selNodeId = -1;

    addNodeWithDependents(root, -1, buf);

    buf.append("    document.write(d);\n");
    buf.append("    //-->\n");
    buf.append("  </script>\n");
    buf.append("</div>\n");
    // The selection script is only written when the selected node was reached during the walk.
    if (selNodeId != -1) {
      buf.append("<script type=\"text/javascript\">\n");
      buf.append("  <!--\n");
      buf.append("  function selectNode() {\n");
      buf.append("    d.openTo(" + selNodeId + ", true);\n");
      buf.append("  }\n");
      buf.append("  window.setTimeout(\"selectNode()\", " + selNodeTimeout + ");\n");
      buf.append("  //-->\n");
      buf.append("</script>\n");
    }
    return buf.toString();

  }


  /**
   * Assigns ids in depth-first pre-order starting at 1, the root having parent id -1. Example:
   * root 1, its first child 2, that child's child 3, the root's second child 4.
   */
  private void addNodeWithDependents(TreeMenuNode node, int parentId,
                                     StringBuilder buf) {

    lastId++;
    int thisId = lastId;
    // Identity comparison: an equal but distinct node is not selected.
    if (selNode != null && selNode == node) {
      selNodeId = thisId;
    }

    String url = node.getDetailView();
    if (url == null) {
      url = "";
    }
    else if (addNodeParam){
      // lastId still equals thisId here because the children are visited afterwards. Example:
      // "a.html" becomes "a.html?nodeID=5", "a.html?x=1" becomes "a.html?x=1&nodeID=5".
      url = url + (url.indexOf('?') > 0 ? "&" : "?") + "nodeID=" + lastId;
    }

    // Single quotes in the name, the URL and the icons are escaped because each sits inside a
    // single-quoted JavaScript string.
    buf.append("    d.add(" + lastId + "," + parentId + ",'" +
               node.toString().replace("'", "\\'") + "','" +
               url.replace("'", "\\'") + "'");

    if (node.getNodeImage(false) != null) {
      // The two empty arguments come before the closed icon; without a closed icon no icon
      // arguments are written at all.
      buf.append(",'','','" + (iconDir + "/" + node.getNodeImage(false)).replace("'", "\\'") + "'");
      // Only non-leaf nodes get an open icon.
      if (!node.isLeaf()) {
        buf.append(",'" + (iconDir + "/" + node.getNodeImage(true)).replace("'", "\\'") + "'");
      }
    }

    buf.append(");\n");

    // recursive in all subbranches...
    TreeMenuNode[] childNodes = node.getChildren();
    for (int i = 0; childNodes != null && i < childNodes.length; i++) {
      addNodeWithDependents(childNodes[i], thisId, buf);
    }
  }


  /**
   * Returns the id of the selected node.
   * Return value -1 indicates no selected node.
   */
  public int getSelectedNodeID() {
    // Also -1 before the first toString call.
    return selNodeId;
  }


  /**
   * Test routine.
   *
   * @param args command line args.
   */
  public static void main(String[] args) {
    try
    {
      FileTreeNode.setShowExtension(false);
      FileTreeNode root = new FileTreeNode(null, new File("C:/data/aliento/help"));
      DTreeMenu menu = new DTreeMenu(root, "detailView", true);
      menu.setSelected(root.getChildren()[0].getChildren()[12]);
      menu.setuseIcons(false);
      System.out.println(menu.toString());
    }
    catch (Exception e) { e.printStackTrace(); }
  }
}
