/*
 * Tests file tree nodes built over a temporary folder, covering sort orders, hidden extensions,
 * empty-folder filtering, folder icons, tooltips, detail views and a customizer that overrides all
 * of these. Sort type, extension display, empty-folder inclusion and folder icons are static
 * settings on FileTreeNode, shared by every node and every test. For that reason each test changes
 * them freely and the after-each method puts them back. Each listing comes from a fresh root node
 * with a null parent, and its children are joined by their toString text.
 */
package com.velbelix.web.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTreeNodeTest {

	@TempDir
	Path dir;

	/** b.txt, a.pdf, c.html, empty folder z and folder d with one file */
	@BeforeEach
	void folder() throws Exception {
		// "C.html" is upper case so the sort checks show that names compare without regard to
		// case. Each file holds 1500 bytes, which the tooltip check expects to read as 2KB.
		for (String name : new String[] { "b.txt", "a.pdf", "C.html", "d/e.txt" }) {
			Files.createDirectories(dir.resolve(name).getParent());
			Files.writeString(dir.resolve(name), "x".repeat(1500));
		}
		Files.createDirectory(dir.resolve("z"));
	}

	@AfterEach
	void defaults() {
		// These setters are static, so without the reset a changed setting would carry into
		// whichever test runs next.
		FileTreeNode.setSortType(FileTreeNode.SORT_DIR_FILE_NAME);
		FileTreeNode.setIncludeEmptyDirectories(true);
		FileTreeNode.setShowExtension(true);
		FileTreeNode.setIconOpenFolder(null);
		FileTreeNode.setIconClosedFolder(null);
	}

	private String children() throws Exception {
		return Arrays.stream(new FileTreeNode(null, dir.toFile()).getChildren()).map(Object::toString)
				.collect(Collectors.joining(","));
	}

	@Test
	void sortTypes() throws Exception {
		// By default folders come first, then files by name ignoring case: a, b, C.
		assertEquals("d,z,a.pdf,b.txt,C.html", children());
		FileTreeNode.setSortType(FileTreeNode.SORT_DIR_FILE_TYPE);
		// Sorting by type orders files by extension (html, pdf, txt) while folders stay first.
		assertEquals("d,z,C.html,a.pdf,b.txt", children());
		FileTreeNode.setSortType(FileTreeNode.SORT_DIR_FILE_TYPE_DESC);
		assertEquals("d,z,b.txt,a.pdf,C.html", children());
		FileTreeNode.setSortType(FileTreeNode.SORT_FILE_DIR_TYPE_DESC);
		// Files come before folders here, and both groups are in descending order.
		assertEquals("b.txt,a.pdf,C.html,z,d", children());
		FileTreeNode.setSortType(FileTreeNode.SORT_NAME_DESC);
		// Descending name order mixes folders and files into one list.
		assertEquals("z,d,C.html,b.txt,a.pdf", children());
	}

	@Test
	void hiddenExtensionsEmptyFoldersAndFolderIcons() throws Exception {
		FileTreeNode.setShowExtension(false);
		FileTreeNode.setIncludeEmptyDirectories(false);
		FileTreeNode.setIconOpenFolder("open.gif");
		FileTreeNode.setIconClosedFolder("closed.gif");
		// Empty folder z is dropped and the extensions are hidden from the names.
		assertEquals("d,a,b,C", children());

		FileTreeNode folder = new FileTreeNode(null, dir.resolve("d").toFile());
		FileTreeNode file = (FileTreeNode) folder.getChildren()[0];
		assertEquals("open.gif", folder.getNodeImage(true));
		assertEquals("closed.gif", folder.getNodeImage(false));
		// A file's image is its extension followed by ".gif".
		assertEquals("txt.gif", file.getNodeImage(false));
		assertEquals(null, folder.getDetailView());
		// Only files get a detail view, a path that begins with the root folder's name.
		assertEquals("d/e.txt", file.getDetailView());
		assertEquals(true, file.getToolTipText().startsWith("Size 2KB / Modified "));
		assertEquals(true, folder.getToolTipText().startsWith("Modified "));
	}

	@Test
	void customizerDecidesWhatIsShown() throws Exception {
		FileTreeNodeCustomizer customizer = new FileTreeNodeCustomizer() {
			public boolean isIncluded(File fileOrDir) {
				return !fileOrDir.getName().endsWith(".pdf");
			}

			public String toString(FileTreeNode node) {
				return node.getFile().getName().toUpperCase();
			}

			public String getNodeImage(FileTreeNode node, boolean isExpanded) {
				return node.isDirectory() ? "dir.gif" : null;
			}

			public String getToolTipText(FileTreeNode node) {
				return "tip";
			}

			public String getDetailView(FileTreeNode node) {
				return "show?file=" + node.getPath();
			}
		};
		FileTreeNode root = new FileTreeNode(null, dir.toFile(), customizer);
		TreeMenuNode[] children = root.getChildren();
		// The customizer set on the root also governs the children: the pdf is excluded, names are
		// upper-cased, and folders still sort first.
		assertEquals("D,Z,B.TXT,C.HTML", Arrays.stream(children).map(Object::toString).collect(Collectors.joining(",")));
		assertEquals("show?file=" + dir.getFileName() + "/d/e.txt", children[0].getChildren()[0].getDetailView());
		assertEquals("dir.gif", children[0].getNodeImage(true));
		assertEquals("tip", children[2].getToolTipText());
	}

	@Test
	void missingFolderThrows() {
		// Building a node on a folder that does not exist throws.
		assertThrows(Exception.class, () -> new FileTreeNode(null, dir.resolve("missing").toFile()));
	}
}
