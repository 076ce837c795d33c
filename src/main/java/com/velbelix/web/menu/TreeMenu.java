package com.velbelix.web.menu;

/** Base class for producing Javascript code for the whole menu that can be included
 * in your web page.
 * Subclassed by concrete menu creators such as MortensTreeMenu.
 */
public class TreeMenu  {
	/**
	 * target is the default frame for links whose node names none. iconDir also locates icons for
	 * existence checks.
	 */
	protected TreeMenuNode root;
	protected String target;
	protected String iconDir;
	
	public TreeMenu(TreeMenuNode root, String target, String iconDir) {
		this.root = root;
		this.target = target;
		this.iconDir = iconDir;
	}

}
