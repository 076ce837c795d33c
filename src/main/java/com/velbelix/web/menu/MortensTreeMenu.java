package com.velbelix.web.menu;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Produces the corresponding Javascript code for the menu.
 * Note: This class produces Morten's menu ver 2.3.2 script.
 */
public class MortensTreeMenu extends TreeMenu {
	/**
	 * Values must be String, Boolean or Integer. Hashtable rejects null, so passing null to any
	 * setter throws NullPointerException. Its key order is unspecified, so the emitted var lines
	 * come out in no fixed order.
	 */
	private Hashtable jsVariables = new Hashtable(); 	
	/**
	 * Rebuilt by each getJavaScriptCode call and appended to by addMenuCode. Together with
	 * lastGroupID, this allows only one generation at a time per instance.
	 */
	private StringBuilder buf = new StringBuilder();
	protected boolean bCheckIconFiles = true;	
	/**
	 * Numbers the submenu variables. It is reset on each generation, so repeated calls give the
	 * same names.
	 */
	private int lastGroupID = 0;

	
	public MortensTreeMenu(TreeMenuModel model, String target, String iconDir) throws Exception {
		// Wraps the model's root so the rest of the class works only with TreeMenuNode.
		this(new ConverterTreeNode(null, model.getRoot(), model), target, iconDir);
	}
	
	public MortensTreeMenu(TreeMenuNode root, String target, String iconDir) throws Exception {
		super(root, target, iconDir);

		// Initlize Morten's Java Script variables ------------
		jsVariables.put("MTMTableWidth", 			new String("100%") );		// Sets the overall width of the menu table in pixels or percent ("90%")
		jsVariables.put("MTMenuFrame", 				new String("menu") );		// Name of the frame in which to display your menu
		jsVariables.put("MTMSubsGetPlus", 			new String("Always") );	// Available values are "Always", "SProject" and "All", this tells the menu engine whether to display [+]'s next to subs
		jsVariables.put("MTMEmulateWE", 			new Boolean(false) );		// If set to false MTMTrackColor and MTMSubExpandColor will be ignored
		// The trailing slash is added here, e.g. "tag/icons" becomes "tag/icons/".
		jsVariables.put("MTMenuImageDirectory", 	new String(iconDir+"/") );// Where to get images for initial tree, relative to document directory.
		jsVariables.put("MTMBGColor", 				new String("#ffffff") );	// Background-color for the menu
		jsVariables.put("MTMBackground", 			new String("") );			// A background image for the menu
		jsVariables.put("MTMTextColor", 			new String("black") );	// Text-color for menu items
		jsVariables.put("MTMLinkColor", 			new String("black") );	// Link-color for menu items
		jsVariables.put("MTMAhoverColor", 			new String("blue") );		// Color for hover effect on links
		jsVariables.put("MTMTrackColor", 			new String("#000033") );	// hover background-color
		jsVariables.put("MTMSubExpandColor",		new String("red") ); 		// "+" color when a branch is closed
		jsVariables.put("MTMSubClosedColor", 		new String("red") ); 		// "-" color when a branch is expanded
		jsVariables.put("MTMRootIcon", 				new String("") ); 			// icon in front of the root item	
		// Taken once at construction, so later label changes need setMenuText.
		jsVariables.put("MTMenuText", 				new String(root.toString()) ); 		// text of the root item 
		jsVariables.put("MTMRootColor", 			new String("black") ); 	// font color of the root item
		jsVariables.put("MTMRootFont", 				new String("Arial, Helvetica, sans-serif") ); 	// font family for the root item
		jsVariables.put("MTMRootCSSize", 			new String("84%") ); 		// font size of the root item, for CSS
		jsVariables.put("MTMRootFontSize", 			new String("-1") ); 		// font size of the root item, for <FONT> tag
		jsVariables.put("MTMenuFont", 				new String("Arial, Helvetica, sans-serif") ); 	// font family for all but the root item...
		jsVariables.put("MTMenuCSSize", 			new String("84%") ); 		// font size of items in the menu, for CSS
		jsVariables.put("MTMenuFontSize", 			new String("-1") ); 		// font size of items in the menu, for <FONT> tag
		jsVariables.put("MTMLinkedSS", 				new Boolean(false) ); 		// whether to use an external StyleSheet for the menu
		jsVariables.put("MTMSSHREF", 				new String("styles/menu.css") ); // CSS file to use if MTMLinkedSS is true
		jsVariables.put("MTMHeader", 				new String("") ); 			// html source to put above the menu
		jsVariables.put("MTMFooter", 				new String("") ); 			// html source to put below the menu
		jsVariables.put("MTMSubsAutoClose", 		new Boolean(false) ); 		// if set will auto-close the menu on mouse-out
		jsVariables.put("MTMTimeOut", 				new Integer(20) ); 			// time to wait before autoclosing the branch, in tenth of a second
		jsVariables.put("MTMUseCookies", 			new Boolean(true) );		// whether or not to remember expanded entries
		jsVariables.put("MTMCookieName", 			new String("MTMCookie") ); 	// what name to use for cookies
		jsVariables.put("MTMCookieDays", 			new Integer(3) ); 			// the number of days to remember expanded entries
		jsVariables.put("MTMUseToolTips", 			new Boolean(true) ); 		// tooltips or not to show, that is the question...
	}
	
	/**
	 *	If you don't want to verify if icon is present or not (good idea if you
	 *	create menu before publishing)
     *	@param checkIconFiles
	 */ 
	public void setCheckIconFiles( boolean checkIconFiles ) {
		this.bCheckIconFiles = checkIconFiles;
	}
	
	/**
	 * Returns a complete script block: the config vars, the icon list, then the menu items in
	 * depth-first order.
	 */
	public String getJavaScriptCode() {
		lastGroupID = 0;

		buf = new StringBuilder("<script type=\"text/javascript\">\n\n");
		buf.append("// Morten's JavaScript Tree Menu\n// version 2.3.2-macfriendly, dated 2002-06-10\n// http://www.treemenu.com/\n\n// Copyright (c) 2001-2002, Jane Example & contributors\n// All rights reserved.\n\n// This software is released under the BSD License which should accompany\n// it in the file \"COPYING\".  If you do not have this file you can access\n// the license through the WWW at http://www.treemenu.com/license.txt\n\n");
		Enumeration keys = jsVariables.keys();
			
		while(keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			Object value = jsVariables.get(key);
			// An empty root icon is resolved at output time from the closed image, then the open
			// image, then "menu_root.gif". The stored value stays "".
			if(key.equals("MTMRootIcon")&&value.equals("") ) {
				value = root.getNodeImage(false);
				if( null == value ) {
					value = root.getNodeImage(true);
				}
				if( null == value ) {
					value = "menu_root.gif";
				}
			}
			// Booleans and Integers are written bare; everything else is written as an escaped
			// string in double quotes.
			if( value instanceof java.lang.Boolean 
				|| value instanceof java.lang.Integer) {		// written unquoted as JavaScript literals
				buf.append("var " + key + " = " + value.toString() + ";\n" );
			}
			else {
				buf.append("var " + key + " = \"" + escapeJs(value.toString()) + "\";\n" );
			}
		}

		buf.append("var MTMIconList = null;\n");
		buf.append("MTMIconList = new IconList();\n" ); 
		buf.append("MTMIconList.addIcon(new MTMIcon(\"menu_link_external.gif\", \"http://\", \"pre\"));\n");
		buf.append("MTMIconList.addIcon(new MTMIcon(\"menu_link_pdf.gif\", \".pdf\", \"post\"));\n" );

		buf.append("\nvar menu = null;\nmenu = new MTMenu();\n" );
		
		// The root itself is not an item. It appears only through MTMenuText and MTMRootIcon.
		for( int i = 0; i < root.getChildren().length; i++ ) {
			addMenuCode(root.getChildren()[i], "menu"); 
		}
		buf.append("</script>\n");
		return buf.toString();
	}	
	
	/**
	 * Emits one addItem call for node. For a branch it also emits a new MTMenu holding its
	 * children, attached to node's item.
	 */
	private void addMenuCode(TreeMenuNode node, String parentMenu) { 
		// A node's own target overrides the menu-wide one. It is written only when the node has a
		// detail view.
		String theTarget = (node.getTarget()==null ? target : node.getTarget());
		buf.append(parentMenu + ".addItem(\"" + escapeJs(node.toString()) + "\"" + 
				(node.getDetailView()==null ? ", null, null" : (", \"" + escapeJs(node.getDetailView()) + "\", \"" + escapeJs(theTarget) + "\"")) + 
				(node.getToolTipText()==null ? ", null" : (", \"" + escapeJs(node.getToolTipText()) + "\"")) 
					);
		// Only leaves get an icon argument. Branch images go to makeLastSubmenu instead and are
		// not checked for existence.
		if(node.isLeaf()==true) {
			if( iconExists(node.getNodeImage(false))==true ) { 
				buf.append(", \"" + escapeJs(node.getNodeImage(false)) + "\"");
			}
			else {
				buf.append( ", null" );
			}
			buf.append(");\n");
		}
		else {
			// The item must be added to parentMenu before the submenu is built. makeLastSubmenu
			// attaches to parentMenu's last item, and the children go only into newMenu, so that
			// last item is still this node's.
			buf.append(");\n" );		
			// Post-increment, so the first branch gets menuGroup0, the next menuGroup1, and so on.
			String newMenu = "menuGroup" + (lastGroupID++);
			buf.append("var " + newMenu + " = null;\n" + newMenu + " = new MTMenu();\n" );
			TreeMenuNode[] children = node.getChildren();
			for(int i=0; i<children.length;i++) {
				addMenuCode(children[i], newMenu); 
			}
			// Arguments are the closed image, then the open image. A missing one is written as
			// bare null.
			buf.append( parentMenu + ".makeLastSubmenu(" + newMenu + ", false, " + 
							(node.getNodeImage(false)==null ? " null" : ("'"+escapeJs(node.getNodeImage(false))+"'")) + ", " +
							(node.getNodeImage(true)==null ? " null" : ("'"+escapeJs(node.getNodeImage(true))+"'")) + ");\n" );
		}
	}

	/**
	 * Makes s safe inside a quoted JavaScript string. For null it returns the text "null", which
	 * inside quotes becomes the string "null", not JavaScript null.
	 */
	private static String escapeJs(String s) {
		if( null == s ) {
			return( "null" );
		}
		StringBuilder sb = new StringBuilder(s.length());
		for( int i = 0; i < s.length(); i++ ) {
			char c = s.charAt(i);
			switch( c ) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					// Remaining control chars and U+2028/U+2029 would break the string literal.
					// Escaping < > & keeps a label like "</script>" from closing the script block.
					if( c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029 ) {
						sb.append(String.format("\\u%04x", (int) c));
					}
					else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * With checking off this returns true for any name, but false for null or empty.
	 */
	protected boolean iconExists(String icon) {
		if( this.bCheckIconFiles==false && null!=icon && !icon.equals("") ) {
			return( true );	// verification disabled: assume every named icon exists
		}
		if( null==icon || icon.equals("") ) { 
			return( false );
		}

		try {
			StringBuilder path = new StringBuilder();
			// A relative iconDir resolves against the process working directory, not the web
			// document directory.
			path.append(iconDir + "/" + icon);
			File iconFile = new File( path.toString() );
			if( iconFile.exists()==false )
			{
				return( false );
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return( false );
		}
		return( true );	
	}
	
	public static void main(String[] args) {
		try {
			FileTreeNode.setShowExtension(false);
			FileTreeNode root = new FileTreeNode(null, new File("C:/data/aliento/sample"));
			MortensTreeMenu menu = new MortensTreeMenu(root, "detailView", "tag/icons");

			System.out.println(menu.getJavaScriptCode());
		
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// ------- Java API for Menu Edit --------------------------------------------
	
	public void setTableWidth( int percentage ) {
		// Always appends "%", e.g. 90 becomes "90%". A pixel width cannot be set through this
		// method.
		jsVariables.put("MTMTableWidth", 			percentage + "%" );
	}

		
	/**
	 * Sets only the menu's frame name. Link targets come from the constructor target or each node.
	 */
	public void setTargetName( String targetName ) {
		jsVariables.put("MTMenuFrame", 				targetName );		 
	}	
	
	public void setSubsGetPlus( String value ) {	// Available values are "Always", "SProject" and "All", this tells the menu engine whether to display [+]'s next to subs
		jsVariables.put("MTMSubsGetPlus", 			value );	
	}	
	
	public void setEmulateWE( boolean enabled ) {	// If set to false MTMTrackColor and MTMSubExpandColor will be ignored
		jsVariables.put("MTMEmulateWE", 			new Boolean(enabled) );		 
	}
	
	public void setIconDir( String dir ) {	// Where to get images for initial tree, relative to document directory.
	  // Changes only the emitted directory. iconExists still checks against the iconDir given to
	  // the constructor.
	  jsVariables.put("MTMenuImageDirectory", 	dir+"/" );
	}
	
	public void setBackgroundColor( String color ) {	// Background-color for the menu
		jsVariables.put("MTMBGColor", 				color );	
	}
	
	public void setBackgroundImage( String image ) {	// A background image for the menu
		jsVariables.put("MTMBackground", 			image );		
	}
	
	public void setTextColor( String color ) {	// Text-color for menu items
		jsVariables.put("MTMTextColor", 			color );
	}
	
	public void setLinkColor( String color ) {	// Link-color for menu items
		jsVariables.put("MTMLinkColor", 			color );	
	}
	
	public void setHoverColor( String color ) {	// Color for hover effect on links
		jsVariables.put("MTMAhoverColor", 			color );		
	}
	
	public void setTrackColor( String color ) {	// hover background-color
		jsVariables.put("MTMTrackColor", 			color );
	}
	
	public void setSubExpandColor( String color ) { // "+" color when a branch is closed
		jsVariables.put("MTMSubExpandColor",		color ); 	
	}
	
	public void setSubClosedColor( String color ) { // "-" color when a branch is expanded
		jsVariables.put("MTMSubClosedColor", 		color ); 		
	}
	
	public void setRootIcon( String icon ) { // icon in front of the root item	
		// Passing "" restores the fallback chosen at output time.
		jsVariables.put("MTMRootIcon", 				icon ); 			
	}
	
	public void setMenuText( String text ) { // text of the root item 
		jsVariables.put("MTMenuText", 				text ); 		 
	}
	
	public void setRootColor( String color ) { // font color of the root item
		jsVariables.put("MTMRootColor", 			color ); 	
	}
	
	public void setRootFont( String font ) { // font family for the root item
		jsVariables.put("MTMRootFont", 				font ); 	
	}
	
	public void setRootCSSize( String size ) { // font size of the root item, for CSS
		jsVariables.put("MTMRootCSSize", 			size ); 		
	}
	
	public void setRootFontSize( String fontSize ) { // font size of the root item, for <FONT> tag
		jsVariables.put("MTMRootFontSize", 			fontSize ); 		
	}
	
	public void setMenuFont( String font ) { // font family for all but the root item...
		jsVariables.put("MTMenuFont", 				font ); 	
	}
	
	public void setMenuCSSize( String size ) { // font size of items in the menu, for CSS
		jsVariables.put("MTMenuCSSize", 			size ); 		
	}
	
	public void setMenuFontSize( String fontSize ) { // font size of items in the menu, for <FONT> tag
		jsVariables.put("MTMenuFontSize", 			fontSize ); 		
	}
	
	public void setLinkedSS( boolean linked ) { // whether to use an external StyleSheet for the menu
		jsVariables.put("MTMLinkedSS", 				new Boolean(linked) ); 	
	}
	
	public void setSSHREF( String url ) { // CSS file to use if MTMLinkedSS is true
		jsVariables.put("MTMSSHREF", 				url ); 		
	}
	
	public void setHeader( String html ) { // html source to put above the menu
		jsVariables.put("MTMHeader", 				html ); 		
	}

	public void setFooter( String html ) { // html source to put below the menu
		jsVariables.put("MTMFooter", 				html ); 	
	}
	
	public void setSubsAutoClose( boolean autoClose ) { // if set will auto-close the menu on mouse-out
		jsVariables.put("MTMSubsAutoClose", 		new Boolean(autoClose) );		 
	}
	
	public void setTimeOut( int tenthOfSeconds ) { // time to wait before autoclosing the branch, in tenth of a second
		// Written as a bare number; 20 means two seconds.
		jsVariables.put("MTMTimeOut", 				new Integer(tenthOfSeconds) ); 			
	}
	
	public void setUseCookies( boolean useCookies ) { // whether or not to remember expanded entries
		jsVariables.put("MTMUseCookies", new Boolean(useCookies) );		
	}
	
	public void setCookieName( String name ) { // what name to use for cookies
		jsVariables.put("MTMCookieName", 			name ); 	
	}		
	
	public void setCookieDays( int days ) { // the number of days to remember expanded entries
		jsVariables.put("MTMCookieDays", 			new Integer(days) ); 			
	}
	
	public void setUseToolTips( boolean useToolTips ) { // tooltips or not to show, that is the question...
		jsVariables.put("MTMUseToolTips", 			new Boolean(useToolTips) ); 		
	}
}
