package com.velbelix.web.menu;

import java.io.File;

/**
 * With this facility the representation of files can be customized.
 *
 */
public interface FileTreeNodeCustomizer {


  /**
   * Exclude or include directory or file.
   *
   * @param fileOrDir file or directory to in- or exclude.
   * @return true to include the file or directory.
   */
  public boolean isIncluded(File fileOrDir);


  /**
   * String representation of a directory or file.
   *
   * @param node file or directory TreeNode.
   * @return the representation.
   */
  public String toString(FileTreeNode node);


  /**
   * Icon representation of opened and closed folders.
   *
   * @param node       file or directory TreeNode.
   * @param isExpanded <code>true</code> get the open icon.
   * @return name of the icon or null for invisible icon.
   */
  public String getNodeImage(FileTreeNode node, boolean isExpanded);


  /**
   * Tooltip text representation of a directory or file.
   *
   * @param node file or directory TreeNode.
   * @return the tooltip text. null for not tooltip.
   */
  public String getToolTipText(FileTreeNode node);


  /**
   * Detailview URL for the file or directory.
   *
   * @param node file or directory TreeNode.
   * @return URL to detailview. null for not hyperlink.
   */
  public String getDetailView(FileTreeNode node);
}
