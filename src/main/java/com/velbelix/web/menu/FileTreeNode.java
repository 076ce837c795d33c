package com.velbelix.web.menu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Usage example <p>
 * <pre>
 * FileTreeNode.setShowExtension(false);
 * FileTreeNode root = new FileTreeNode(null, new File("c:/data/aliento/help"));
 * DTreeMenu menu = new DTreeMenu(root, "detailView", true);
 * System.out.println(menu.toString());
 * </pre>
 */
public class FileTreeNode implements TreeMenuNode {


  /** sort type. Sort with directories first, files afterwards.
    * Each directorylevel is sorted with the filename.
    * This is default sort property.
    */
  public final static int SORT_DIR_FILE_NAME  = 10;

  /** Sort type. Sort with directories first, files afterwards.
    * Directories are sorted with the name, files with the extensions name.
    */
  public final static int SORT_DIR_FILE_TYPE  = 20;

  /** sort type. Sort with directories first, files afterwards.
    * Directories are sorted with the name, files with the extensions name
    * in descending order.
    */
  public final static int SORT_DIR_FILE_TYPE_DESC  = 30;

  /** sort type. Sort with files first and directories afterwards.
    * Directories are sorted with the name, files with the extensions name,
    * both in descending order.
    */
  public final static int SORT_FILE_DIR_TYPE_DESC  = 40;

  /** sort object. Sort with modification date.
    * Each directorylevel is sorted equally.
    */
  public final static int SORT_MODIFY_DATE    = 100;

  /** sort object. Sort with modification date in descending order.
    * Each directorylevel is sorted equally.
    */
  public final static int SORT_MODIFY_DATE_DESC  = 110;

  /** sort object. Sort with filename.
    * Each directorylevel is sorted equally.
    */
  public final static int SORT_NAME           = 150;

  /** sort object. Sort with filename in descending order.
    * Each directorylevel is sorted equally.
    */
  public final static int SORT_NAME_DESC      = 160;

  /**
   * These settings are shared by every instance. Sort type and empty-directory filtering are read
   * while building, the rest when rendering, so set them before construction.
   */
  private static int iSortType                = SORT_DIR_FILE_NAME;
  private static boolean bIncludeEmptyDirs    = true;
  private static boolean bShowExtension       = true;
  private static String  iconOpenFolder       = null;
  private static String  iconClosedFolder     = null;

  private FileTreeNode parent                 = null;
  private File file;
  private String icon                         = null;
  private Vector children                     = new Vector();
  /**
   * One formatter per node: two-digit day, month and year, then hours and minutes.
   */
  private SimpleDateFormat formatter          = new SimpleDateFormat("dd.MM.yy HH:mm");
  private FileTreeNodeCustomizer customizer;



  /**
   * Creates a new FileTreeNode.
   *
   * @param parent parent node. typically null for creating
   *               a menu for the system.
   * @param file   file or directory object.
   */
  public FileTreeNode(FileTreeNode parent, File file) throws Exception {
    this(parent, file, null);
  }


  /**
   * Creates a new FileTreeNode.
   *
   * @param parent     parent node. typically null for creating
   *                   a menu for the system.
   * @param file       file or directory object.
   * @param customizer customizer to modify the behaviour of the object.
   */
  public FileTreeNode(FileTreeNode parent, File file, FileTreeNodeCustomizer customizer) throws Exception {
    this.parent     = parent;
    this.file       = file;
    this.customizer = customizer;

    // The whole subtree is read from disk here, recursing once per directory level.
    if (file != null && file.exists()) {

      String extension = getExtension(file);
      if (extension != null) {
        // The icon name keeps the extension's case, e.g. "Report.PDF" gives "PDF.gif"; files
        // without an extension get no icon.
        icon = extension + ".gif";
      }

      // listFiles returns null for plain files, so files end up with no children.
      File[] dependents = file.listFiles();
      if (dependents != null && dependents.length > 0) {
        // Sorting happens before filtering, and filtering keeps the sorted order.
        Arrays.sort(dependents, new FileComparator());

        for (int i = 0; i < dependents.length; i++) {
          // A directory counts as empty when it has no entries at all or cannot be read; one
          // holding only entries the customizer excludes is still kept.
          if (!bIncludeEmptyDirs && dependents[i].isDirectory() && (dependents[i].listFiles() == null || dependents[i].listFiles().length == 0)) {
            continue;
          }
          if (customizer != null && !customizer.isIncluded(dependents[i])) {
            continue;
          }
          FileTreeNode menuItem = new FileTreeNode(this, dependents[i], customizer);
          children.add(menuItem);
        }
      }
    }
    else {
      String error = "directory or file \"" + file.getPath() + "\" doesn't exist";
      System.out.println(error);
      throw new Exception(error);
    }
  }
  

  /**
   * Is the current object a directory.
   */
  public boolean isDirectory() {
    return file.isDirectory();
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getParent.
   */
  public TreeMenuNode getParent() {
    return parent;
  }


  /**
   * Get file.
   *
   * @return file for this node.
   */
  public File getFile() {
    return file;
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#isLeaf.
   */
  public boolean isLeaf() {
    return file.isFile();
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getDetailView.
   */
  public String getDetailView() {
    if (customizer == null) {
      // Without a customizer directories get no link, and files link to their path starting at the
      // root's name.
      return (file.isDirectory() ? null : getPath());
    }
    return customizer.getDetailView(this);
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getTarget.
   */
  public String getTarget() {
    return null;
  }


  /**
   * Returns the rekursive path to the file or directory.
   * Example: WEB-INF/conf/file.xml
   *
   * @return path of the file or directory
   */
  public String getPath() {
    // Example: root "help", directory "a", file "b.html" gives "help/a/b.html"; the directories
    // above the root are never included.
    if (parent == null) {
      return file.getName();
    }
    return parent.getPath() + '/' + file.getName();
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getToolTipText.
   */
  public String getToolTipText() {
    if (customizer == null) {
      String modified = formatter.format(new Date(file.lastModified()));

      if (file.isDirectory()) {
        return "Modified " + modified;
      }
      else {
        // Integer division plus one: 0 bytes gives 1KB, 1500 gives 2KB, 2048 gives 3KB.
        return "Size " + ((file.length() / 1024) + 1) + "KB / Modified " + modified;
      }
    }
    return customizer.getToolTipText(this);
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getNodeImage.
   */
  public String getNodeImage(boolean isExpanded)  {
    if (customizer == null) {
      if (file.isDirectory()) {
        return (isExpanded ? iconOpenFolder : iconClosedFolder);
      }
      return icon;
    }
    return customizer.getNodeImage(this, isExpanded);
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#toString.
   */
  public String toString() {
    if (customizer == null) {
      String fileName = file.getName();

      if (bShowExtension) {
        return fileName;
      }
      String extension = getExtension(file);
      // Plus one strips the dot too: "readme.txt" becomes "readme". A name ending in a dot has no
      // extension and stays whole.
      int iExtensionLength = (extension == null ? 0 : extension.length() + 1);

      return fileName.substring(0, fileName.length() - iExtensionLength);
    }
    return customizer.toString(this);
  }


  /**
   * @see com.velbelix.web.menu.TreeMenuNode#getChildren.
   */
  public TreeMenuNode[] getChildren() {
    TreeMenuNode[] items = new TreeMenuNode[children.size()];
    for (int i = 0; i < children.size(); i++) {
      items[i] = (TreeMenuNode) children.elementAt(i);
    }
    return items;
  }


  /**
   * Set sort type.
   *
   * @param sortType sort type.
   */
  public static void setSortType(int sortType) {
    FileTreeNode.iSortType = sortType;
  }


  /**
   * Include or exclude empty directories.
   *
   * @param b <code>true</code> includes empty directories.
   *          Default <code>true</code>.
   */
  public static void setIncludeEmptyDirectories(boolean b) {
    FileTreeNode.bIncludeEmptyDirs = b;
  }


  /**
   * Show or hide file extension.
   *
   * @param b <code>true</code> shows extension. Default <code>true</code>.
   */
  public static void setShowExtension(boolean b) {
    FileTreeNode.bShowExtension = b;
  }


  /**
   * Set icon for open folders.
   *
   * @param icon name of the open folder icon.
   */
  public static void setIconOpenFolder(String icon) {
    FileTreeNode.iconOpenFolder = icon;
  }


  /**
   * Set icon for closed folders.
   *
   * @param icon name of the closed folder icon.
   */
  public static void setIconClosedFolder(String icon) {
    FileTreeNode.iconClosedFolder = icon;
  }


  /**
   * Get extension of a file.
   */
  public static String getExtension(File file) {
    String fileName = file.getName();
    StringBuilder extension = new StringBuilder();

    if (fileName.indexOf('.') != -1) {
      // Scans back to the last dot: "a.tar.gz" gives "gz", ".profile" gives "profile", "name."
      // gives null.
      for (int i = fileName.length() - 1; i >= 0 && fileName.charAt(i) != '.'; i--) {
        extension.insert(0, fileName.charAt(i));
      }
    }
    return (extension.length() == 0 ? null : extension.toString());
  }


  /**
   * Reads the static sort type on every compare, so the setting must not change during one sort.
   */
  class FileComparator implements Comparator {

    /**
     * @see java.util.Comparator#compare.
     */
    public int compare(Object o1, Object o2) {
      File f1 = (File) o1;
      File f2 = (File) o2;

      // Unknown sort types compare equal; Arrays.sort is stable for objects, so the order from
      // listFiles is kept.
      switch (iSortType) {

        case SORT_DIR_FILE_NAME: {
          int iDirFile = compareDirFile(f1, f2);
          if (iDirFile != 0) {
            return iDirFile;
          }
          return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
        }

        // Handled after the switch by the shared type comparison.
        case SORT_DIR_FILE_TYPE:
          break;

        case SORT_DIR_FILE_TYPE_DESC: {
          int iDirFile = compareDirFile(f1, f2);
          if (iDirFile != 0) {
            return iDirFile;
          }
          if (f1.isDirectory()) {
            return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
          }
          else {
            // Files with equal extensions compare equal and keep their listing order.
            return lowerCaseExtension(f1).compareTo(lowerCaseExtension(f2)) * -1;
          }
        }

        // Swapping reverses the shared comparison below: files first, directories by name
        // descending, files by extension descending.
        case SORT_FILE_DIR_TYPE_DESC: {
          File fileTemp = f1;
          f1 = f2;
          f2 = fileTemp;
          break;
        }

        // Falls through to SORT_MODIFY_DATE with the files swapped, giving newest first.
        case SORT_MODIFY_DATE_DESC: {
          File fileTemp = f1;
          f1 = f2;
          f2 = fileTemp;
        }
          
        case SORT_MODIFY_DATE:
          return new Date(f1.lastModified()).compareTo(new Date(f2.lastModified()));

        // Falls through to SORT_NAME with the files swapped, giving descending names.
        case SORT_NAME_DESC: {
          File fileTemp = f1;
          f1 = f2;
          f2 = fileTemp;
        }
          
        case SORT_NAME:
          return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());

        default:
          return 0;
      }

      // sort by type; SORT_FILE_DIR_TYPE_DESC arrives here with swapped files
      int iDirFile = compareDirFile(f1, f2);
      if (iDirFile != 0) {
        return iDirFile;
      }
      if (f1.isDirectory()) {
        return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
      }
      else {
        return lowerCaseExtension(f1).compareTo(lowerCaseExtension(f2));
      }
    }


    /**
     * Extension in lower case, empty for files without extension.
     */
    private String lowerCaseExtension(File file) {
      String extension = getExtension(file);
      return (extension == null ? "" : extension.toLowerCase());
    }


    /**
     * Directory before file gives -1, file before directory 1; two of the same kind compare equal.
     */
    private int compareDirFile(File f1, File f2) {
      if (f1.isDirectory()) {
        if (f2.isFile()) {
          return -1;
        }
      }
      else if (f2.isDirectory()) {
        return 1;
      }
      return 0;
    }

  }
}
