/*
 * Tests two JavaScript menu generators that read the same FileTreeNode tree over a help folder.
 * DTreeMenu emits d.add calls that number nodes depth first and pass each parent's number. It can
 * add a link target, a nodeID query on links, header actions and a delayed selection of one node.
 * MortensTreeMenu emits addItem calls, wraps each folder's children in an MTMenu attached by
 * makeLastSubmenu, and can drop icons that are not in a given icon folder. It can also read a
 * caller's TreeMenuModel in place of file nodes.
 */
package com.velbelix.web.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeMenuTest {

	@TempDir
	Path dir;
	FileTreeNode root;

	/** help/a/x.html, help/b.txt and icons/txt.gif */
	@BeforeEach
	void folder() throws Exception {
		Files.createDirectories(dir.resolve("help/a"));
		Files.createFile(dir.resolve("help/a/x.html"));
		Files.createFile(dir.resolve("help/b.txt"));
		// The icon folder holds only txt.gif, so the icon check has one file it keeps and one it
		// drops.
		Files.createDirectories(dir.resolve("icons"));
		Files.createFile(dir.resolve("icons/txt.gif"));
		root = new FileTreeNode(null, dir.resolve("help").toFile());
	}

	@Test
	void dTreeNumbersNodesWithTheirParents() throws Exception {
		DTreeMenu menu = new DTreeMenu(root, "detail", true);
		menu.setUseLines(false);
		// Selects x.html, the first child of folder a, with a 50 ms delay.
		menu.setSelected(root.getChildren()[0].getChildren()[0], 50);

		String js = menu.toString();
		assertTrue(js.contains("    d.config.useLines = false;\n"), js);
		assertTrue(js.contains("    d.config.target = \"detail\";\n"), js);
		// Numbering starts at 1 and the root's parent is -1. Folders get an empty link, while
		// files link to their path plus a nodeID query carrying their own number, with an img/
		// icon.
		assertTrue(js.contains("    d.add(1,-1,'help','');\n    d.add(2,1,'a','');\n"
				+ "    d.add(3,2,'x.html','help/a/x.html?nodeID=3','','','img/html.gif');\n"
				+ "    d.add(4,1,'b.txt','help/b.txt?nodeID=4','','','img/txt.gif');\n    document.write(d);"), js);
		// The selected node's number 3 is opened, and selectNode runs after the given 50 ms delay.
		assertTrue(js.contains("    d.openTo(3, true);\n  }\n  window.setTimeout(\"selectNode()\", 50);"), js);
		assertEquals(3, menu.getSelectedNodeID());

		// With a null target and false as the third argument, links carry no nodeID query and the
		// config line is left out.
		menu = new DTreeMenu(root, null, false);
		menu.setHeaderActionsEnabled(false);
		js = menu.toString();
		assertTrue(js.contains("'help/a/x.html','','','img/html.gif');"), js);
		assertFalse(js.contains("expand all") || js.contains("selectNode") || js.contains("config.target"), js);
		// No selection was made, so the selected node ID is -1.
		assertEquals(-1, menu.getSelectedNodeID());

		Files.createDirectories(dir.resolve("q"));
		// The apostrophe must be escaped with a backslash because the generated strings use single
		// quotes.
		Files.createFile(dir.resolve("q/it's.html"));
		js = new DTreeMenu(new FileTreeNode(null, dir.resolve("q").toFile()), null, false).toString();
		assertTrue(js.contains("d.add(2,1,'it\\'s.html','q/it\\'s.html','','','img/html.gif');"), js);
	}

	@Test
	void mortensMenuHasSubmenusAndChecksIcons() throws Exception {
		// The third argument is the folder in which icon files are looked up.
		MortensTreeMenu menu = new MortensTreeMenu(root, "main", dir.resolve("icons").toString());
		menu.setTimeOut(5);

		String js = menu.getJavaScriptCode();
		assertTrue(js.contains("var MTMTimeOut = 5;\n"), js);
		assertTrue(js.contains("var MTMenuText = \"help\";\n"), js);
		assertTrue(js.contains("var MTMRootIcon = \"menu_root.gif\";\n"), js);
		assertTrue(js.contains("menu.addItem(\"a\", null, null, \"Modified "), js);
		// Folder a's children go into menuGroup0, which is then attached as the submenu of the
		// item just added.
		assertTrue(js.contains("\");\nvar menuGroup0 = null;\nmenuGroup0 = new MTMenu();\n"
				+ "menuGroup0.addItem(\"x.html\", \"help/a/x.html\", \"main\", \"Size 1KB / Modified "), js);
		// The x.html item ends in null because html.gif is missing from the icon folder.
		assertTrue(js.contains("\", null);\nmenu.makeLastSubmenu(menuGroup0, false,  null,  null);\n"
				+ "menu.addItem(\"b.txt\", \"help/b.txt\", \"main\", \"Size 1KB / Modified "), js);
		// b.txt keeps txt.gif because that file exists in the icon folder.
		assertTrue(js.endsWith("\", \"txt.gif\");\n</script>\n"), js);

		menu.setCheckIconFiles(false);
		// With checking off, the icon name is passed through even though the file is missing.
		assertTrue(menu.getJavaScriptCode().contains("\", \"html.gif\");\nmenu.makeLastSubmenu"));
	}

	@Test
	void mortensMenuFromACallersModel() throws Exception {
		// Start has children Docs and FAQ, and Docs has child Intro; any name that is not a key
		// counts as a leaf.
		Map<String, List<String>> tree = Map.of("Start", List.of("Docs", "FAQ"), "Docs", List.of("Intro"));
		TreeMenuModel model = new TreeMenuModel() {
			public Object getRoot() {
				return "Start";
			}

			public Object getChild(Object parent, int index) {
				return tree.get(parent).get(index);
			}

			public int getChildCount(Object parent) {
				return tree.getOrDefault(parent, List.of()).size();
			}

			public boolean isLeaf(Object node) {
				return !tree.containsKey(node);
			}

			public int getIndexOfChild(Object parent, Object child) {
				return tree.get(parent).indexOf(child);
			}

			public String getNodeImage(Object node, boolean open) {
				// FAQ has no icon, leaves show a page icon, and folders switch between the open
				// and closed icons.
				return node.equals("FAQ") ? null : isLeaf(node) ? "page.gif" : open ? "open.gif" : "closed.gif";
			}

			public String getToolTipText(Object node) {
				return null;
			}

			public String getDetailView(Object node) {
				return isLeaf(node) ? node + ".html" : null;
			}

			public String getTarget(Object node) {
				return node.equals("FAQ") ? "_blank" : null;
			}
		};
		MortensTreeMenu menu = new MortensTreeMenu(model, "main", "icons");
		menu.setCheckIconFiles(false);

		String js = menu.getJavaScriptCode();
		// The root icon is the root's closed image.
		assertTrue(js.contains("var MTMRootIcon = \"closed.gif\";\n"), js);
		// Docs passes its closed and open icons to makeLastSubmenu. Intro has a null target, so it
		// falls back to "main", while FAQ's own target "_blank" is used in place of "main".
		assertTrue(js.contains("menu.addItem(\"Docs\", null, null, null);\nvar menuGroup0 = null;\nmenuGroup0 = new MTMenu();\n"
				+ "menuGroup0.addItem(\"Intro\", \"Intro.html\", \"main\", null, \"page.gif\");\n"
				+ "menu.makeLastSubmenu(menuGroup0, false, 'closed.gif', 'open.gif');\n"
				+ "menu.addItem(\"FAQ\", \"FAQ.html\", \"_blank\", null, null);\n</script>"), js);
	}
}
