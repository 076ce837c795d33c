package com.velbelix.web.element;

import com.velbelix.util.RegexHelper;
import com.velbelix.util.XString;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

/**
 * HTML representation of a table model
 */
public class HtmlTable {

	/** default table cell font */
	public static final Font DEF_TD_FONT = new Font("Helvetica", Font.PLAIN, 10);

	/** constant for default alignment */
	public static final int ALIGN_DEFAULT = 1000;

	/** constant for alignment LEFT */
	public static final int ALIGN_LEFT = 1001;

	/** constant for alignment CENTER */
	public static final int ALIGN_CENTER = 1002;

	/** constant for alignment RIGHT */
	public static final int ALIGN_RIGHT = 1003;

	/** constant for vertical alignment TOP */
	public static final int VALIGN_TOP = 2000;

	/** constant for vertical alignment MIDDLE */
	public static final int VALIGN_MIDDLE = 2001;

	/** constant for vertical alignment BOTTOM */
	public static final int VALIGN_BOTTOM = 2002;

	/** constant for vertical alignment BASELINE */
	public static final int VALIGN_BASELINE = 2003;

	/** default table border */
	public static final int DEFAULT_TABLE_BORDER = 1;

	/** default cell padding */
	public static final int DEFAULT_CELL_PADDING = 1;

	/** date format: DD.MM.YYYY */
	public static final String DDMMYYYY = "dd.MM.yyyy";

	/** date format: DD.MM.YYYY hh:mm */
	public static final String DDMMYYYY_HHMI = "dd.MM.yyyy HH:mm";

	/** date format: DD.MM.YYYY hh:mm:ss */
	public static final String DDMMYYYY_HHMISS = "dd.MM.yyyy HH:mm:ss";

	/** name of p. for row block expander */
	public static final String TABLE_EXPAND = "tableExpand";

	/** name of the anchor for a selected row */
	public static final String SEL_ROW_ANCHOR = "selRowAnchor";

	/** name of the parameter for row block navigation */
	public static final String NAVIGATION_ACTION = "navAction";

	/** name of the parameter for a block jump - the block index */
	public static final String NAVIGATION_BLOCK_INDEX = "navBlockIdx";

	/** configurable number of page numbers for block navigation */
	public static final int NAVIGATION_PAGE_NUMS_SHOWN = 10;

	/** constant indication of navigation to 1st block */
	public static final int NAVIGATE_TO_FIRST_BLOCK = 1;

	/** constant indication of navigation to previous block */
	public static final int NAVIGATE_TO_PREVIOUS_BLOCK = 2;

	/** constant indication of navigation to next block */
	public static final int NAVIGATE_TO_NEXT_BLOCK = 3;

	/** constant indication of navigation to last block */
	public static final int NAVIGATE_TO_LAST_BLOCK = 4;

	/** constant indication of navigation to block with index */
	public static final int NAVIGATE_TO_BLOCK = 5;

	/** name of parameter for the filter expression */
	public static final String FILTER_EXPRESSION = "filterExpression";

	/** name of parameter with the indication if the filter is a reg exp */
	public static final String FILTER_IS_REGEXP = "filterIsRegexp";

	/** name of the parameter with the filtered column index */
	public static final String FILTER_COLUMN_NAME = "filterColumnName";

	/** default prefix for editable cell names */
	public static final String DEF_CELL_PREFIX = "cell_";

	/** date format pattern */
	protected String format = DDMMYYYY_HHMISS;

	/** use a formater for the date output */
	protected SimpleDateFormat formatter = new SimpleDateFormat(format);

	/** underlying TableModel */
	protected TableModel model;

	/** renderer to format date fields */
	protected HtmlTableCellRenderer renderer;

	/** internal buffer for the table definition */
	protected StringBuilder tableDef;

	/** table title - optional */
	protected String tableHeaderTop;
	protected String tableHeaderBottom;

	/** list of row actions */
	protected Vector rowActions = new Vector();

	/** java script for row click - optional */
	protected String rowClickHandler;

	/** is the row click handler a link? */
	protected boolean isLinkRowClickHandler;

	/** optional list of columns which are included as JS parameters */
	protected int[] rowClickColumns;

	/** java script for cell click - optional */
	protected String cellClickHandler;

	/** always include this parameter from this column index if > -1 (i.e. pk) */
	protected int cellClickFixParameterCol;

	/** optional list of columns which are included as JS parameters */
	protected boolean[] cellClickColumns;

	/** include the cell value as JS parameter */
	protected boolean cellClickIncludeValueParam;

	/** java script for cell mouseover - optional */
	protected String cellMouseOverHandler;

	/** java script for cell mouseout - optional */
	protected String cellMouseOutHandler;

	/** java script to sort a sortable column; the column index is appended as parameter */
	protected String sortableColumnHandler;
	protected String sortedAscImage;
	protected String sortedDescImage;

	/** a background color may be defined for the whole table - optional */
	protected String bgColor;

	/** a background color may be defined for each column - optional */
	protected String[] bgColorColumns;

	/** may be the number of pixels, or a percentage of the window */
	protected String tabWidth;

	/** may be the number of pixels, or a percentage of the window */
	protected String tabHeight;

	/** HTML alignment of the whole table */
	protected String horizontalAlignment = "center";

	/** HTML class for the whole table */
	protected String cssClass;

	/** HTML class for the column data cells */
	protected String[] columnCssClasses;

	/** HTML class for the column header row */
	protected String cssClassHeaderRow;

	/** HTML class for the column headers */
	protected String[] headerColumnCSSClasses;

	/** HTML class for the even data cell rows */
	protected String cssClassEvenRows;

	/** HTML class for the odd data cell rows */
	protected String cssClassOddRows;

	/** name prefix of editable cells */
	protected String cellNamePrefix = DEF_CELL_PREFIX;

	/** number of pixels */
	protected int tableBorder = DEFAULT_TABLE_BORDER;

	/** pixels between cells - optional */
	protected int cellSpace = -1;

	/** pixels between a cells border and its contents - optional */
	protected int cellPad = DEFAULT_CELL_PADDING;

	/** is the column header visible */
	protected boolean bColHeaderVisible = true;

	/** number of pixels for the header height */
	protected int headerHeight = -1;

	/** number of pixels for each row's height */
	protected int rowHeight = -1;

	/** hide columns with index i, if true */
	protected boolean[] hiddenColumns;

	/** each column's width may be a number of pixels or a percentage */
	protected String[] colWidths;

	/** if not null, all tabs will have only one row */
	protected Font tdFont;

	/** the font context to measure strings */
	protected FontRenderContext fontRenderContext;

	/** an alignment for each column, default means left/center/right */
	protected String[] colAlignments;

	/** a vertical alignment for each column */
	protected String[] cellVAlignments;

	/** should the header be aligned like the columns (works only if above is set) */
	protected boolean bAlignHeader;

	/** may be null, all columns flagged with true span equal successive rows automatically */
	protected boolean[] bAutoRowSpan;

	/** style class for row span cells */
	protected String cssClassRowSpan;

	/** use row blocks if specified */
	protected int iRowBlockSize = Integer.MAX_VALUE;

	/** visible row from */
	protected int iRowIndexFrom = 0;
	
	/** visible row to */
	protected int iRowIndexTo = Integer.MAX_VALUE;

	/** which page to view if block size > 0, null means the table has no block navigation */
	protected String blockNavigHref;
	protected String cssClassNavigItems;
	protected String iconExpand;
	protected String iconCollapse;
	protected boolean isExpanded;

	/** if true, strings are made to text fields */
	protected boolean isEditable;

	/**
	 * if true, String read only cells will also be rendered a TextFields
	 */
	protected boolean readOnlyTextCellsAsInput;

	/** columns that are filterable must be set */
	protected boolean[] filterableCols;

	/** filter expression to reduce the content */
	protected String filterExpression = "";

	/** filter expression is a regular expression */
	protected boolean isFilterRegexp;

	/** filter expression as pattern */
	protected Pattern filterRegexpPattern;

	/** which column is regexped */
	protected int filterRegexpCol;

	protected String filterClearRefreshIcon;
	protected String filterClearRefreshScript;
	protected String filterRefreshIcon;
	protected String filterRefreshScript;

	/** array of image pathes, java scripts and alt texts */
	protected String[][] customActions;

	/** the selected row if > -1 */
	protected int selRow = -1;

	/** should the table display the number of rows contained? */
	protected boolean showRowCnt = false;
	protected String cssClassRowCnt;

	/** current number of visible rows */
	protected int visibleRowCnt = 0;

	/** anchor set to selected row */
	protected boolean selRowAnchorRequired;

	/** css class for a selected row */
	protected String cssClassSelRow;

	/** column, name and checked row of the radio group */
	protected int radioGroupCol;
	protected String radioGroupName;
	protected int radioGroupChckRow;

	public HtmlTable() {
		this(new DefaultHtmlTableModel());
	}

	public HtmlTable(TableModel model) {
		this.model = model;
	}

	public HtmlTable(SortedTableModel model, String jsSortFunc, String sortedAscImage, String sortedDescImage) {
		this(model);
		sortableColumnHandler = jsSortFunc;
		this.sortedAscImage = sortedAscImage;
		this.sortedDescImage = sortedDescImage;
	}

	public void setModel(TableModel model) {
		this.model = model;
		navigateToFirstBlock();
	}

	public void setModel(SortedTableModel model) {
		this.model = model;
	}

	public TableModel getModel() {
		return model;
	}

	public void setEditable(boolean isEditable, boolean readOnlyTextCellsAsInput) {
		this.isEditable = isEditable;
		this.readOnlyTextCellsAsInput = readOnlyTextCellsAsInput;
	}

	public void setEditableCellNamePrefix(String prefix) {
		this.cellNamePrefix = prefix;
	}

	public void setRadioGroup(int column, String groupName, int checkedRow) {
		radioGroupCol = column;
		radioGroupName = groupName;
		radioGroupChckRow = checkedRow;
		isEditable = true;
	}

	public void setSelectedRow(int row, String cssClass, boolean navigateTo) {
		selRow = row;
		cssClassSelRow = cssClass;
		selRowAnchorRequired = navigateTo;

		if (navigateTo && (iRowIndexFrom > selRow || iRowIndexTo < selRow)) {
			navigateToBlock(selRow / iRowBlockSize);
		}
	}

	public void removeRowSelection() {
		selRow = -1;
	}

	public void setCustomActions(String[][] customActions) {
		this.customActions = customActions;
	}

	public void setFilterableColumns(boolean[] filterableCols, String clearRefreshIcon, String clearRefreshScript, String refreshIcon, String refreshScript) {
		this.filterableCols = filterableCols;
		this.filterClearRefreshIcon = clearRefreshIcon;
		this.filterClearRefreshScript = clearRefreshScript;
		this.filterRefreshIcon = refreshIcon;
		this.filterRefreshScript = refreshScript;
	}

	/** the filter expression will be embedded in HTML thus special chars are removed */
	public void setFilter(String filter, boolean isRegexp, int columnIndex) {

		removeRowSelection();

		navigateToFirstBlock();

		this.isFilterRegexp = isRegexp;
		this.filterRegexpCol = columnIndex;

		if (filter != null && !filter.trim().equals("")) {

			this.filterExpression = HtmlHelper.replaceSpecialCharacters(filter);

			if (isRegexp) {
				this.filterRegexpPattern = Pattern.compile(filter);
			} else {
				this.filterRegexpPattern = Pattern.compile(RegexHelper.getRegexFromWildcardString(filter));
			}
		} else {
			this.filterExpression = "";
			this.filterRegexpPattern = null;
		}
	}

	public void clearFilter() {
		this.filterExpression = "";
		this.filterRegexpPattern = null;
		this.isFilterRegexp = false;
		this.filterRegexpCol = -1;
	}

	/**
	 * optional list of columns that are not visible
	 * @param hiddenColumns column indexes 'false' for visible
	 */
	public void setHiddenColumns(boolean[] hiddenColumns) {
		this.hiddenColumns = hiddenColumns;
	}

	public void setRenderer(HtmlTableCellRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * @param title table title - optional
	 */
	public void setTableTitle(String title) {
		this.tableHeaderTop = title;
	}

	/**
	 * @param footer table footer - optional
	 */
	public void setTableFooter(String footer) {
		tableHeaderBottom = footer;
	}

	/**
	 * may be specified if the table should contain only a reduced set of rows
	 * @param rowIndexFrom first visible row index
	 * @param rowIndexTo last visible row index
	 */
	public void setVisibleRowInterval(int rowIndexFrom, int rowIndexTo) {
		iRowIndexFrom = rowIndexFrom;
		iRowIndexTo = rowIndexTo;
	}

	/**
	 * should the table display the number of rows contained?
	 */
	public void setShowRowCount(boolean b, String cssClass) {
		showRowCnt = b;
		cssClassRowCnt = cssClass;
	}

	/**
	 * @return number of rows visible
	 */
	public int getVisibleRowCount() {
		return visibleRowCnt;
	}
	
	/**
	 * use row blocks
	 * @param blockSize number of rows in a block
	 * @param href URL to navigate to a certain block
	 * @param cssClass class settings for navigation items
	 */
	public void setRowBlockSize(int blockSize, String href, String cssClass) {
		iRowIndexFrom = 0;
		iRowIndexTo = blockSize - 1;
		iRowBlockSize = blockSize;
		blockNavigHref = href;
		cssClassNavigItems = cssClass;
	}

	/**
	 * use row blocks
	 * @param blockSize number of rows in a block
	 * @param href URL to navigate to a certain block
	 * @param cssClass class settings for navigation items
	 * @param iconExpand optional expand icon pathname
	 * @param iconCollapse optional collapse icon pathname
	 */
	public void setRowBlockSize(int blockSize, String href, String cssClass, String iconExpand, String iconCollapse) {
		setRowBlockSize(blockSize, href, cssClass);
		this.iconExpand = iconExpand;
		this.iconCollapse = iconCollapse;
	}

	/**
	 * @return is the table in a really / graphically expanded state
	 */
	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean b) {
		isExpanded = b;
	}

	/**
	 * navigates to another block
	 * @param navigationAction indicator of where to navigate, such as first/previous/...
	 */
	public void navigate(int navigationAction) {

		switch (navigationAction) {
			case NAVIGATE_TO_FIRST_BLOCK:
				navigateToFirstBlock();
				break;
			case NAVIGATE_TO_PREVIOUS_BLOCK:
				navigateToPreviousBlock();
				break;
			case NAVIGATE_TO_NEXT_BLOCK:
				navigateToNextBlock();
				break;
			case NAVIGATE_TO_LAST_BLOCK:
				navigateToLastBlock();
				break;
		}
	}

	/**
	 * navigates explicitly to a certain block index, first page as index = 0
	 * @param blockIndex navigate to a specific block index
	 */
	public void navigateToBlock(int blockIndex) {

		iRowIndexFrom = blockIndex == 0 ? 0 : blockIndex * iRowBlockSize;
		iRowIndexTo = iRowIndexFrom + iRowBlockSize - 1;

		if (iRowIndexTo + 1 > model.getRowCount()) {
			iRowIndexTo = model.getRowCount() - 1;
		}
	}

	/**
	 * navigates back to first block
	 */
	public void navigateToFirstBlock() {
		iRowIndexFrom = 0;
		iRowIndexTo = iRowBlockSize - 1;
	}

	/**
	 * navigates to previous block
	 */
	public void navigateToPreviousBlock() {

		if (iRowIndexFrom == 0) {
			return;
		}

		if (iRowIndexFrom - iRowBlockSize < 0) {
			iRowIndexFrom = 0;
			iRowIndexTo = iRowBlockSize - 1;
		} else {
			iRowIndexFrom -= iRowBlockSize;
			iRowIndexTo = iRowIndexFrom + iRowBlockSize - 1;
		}
	}

	/**
	 * navigates to next block
	 */
	public void navigateToNextBlock() {

		if (iRowIndexFrom + iRowBlockSize >= model.getRowCount()) {
			return;
		}
		
		iRowIndexFrom += iRowBlockSize;
		iRowIndexTo += iRowBlockSize;

		if (iRowIndexTo + 1 > model.getRowCount()) {
			iRowIndexTo = model.getRowCount() - 1;
		}
	}

	/** navigates to the last block */
	public void navigateToLastBlock() {

		if (model.getRowCount() <= iRowBlockSize) {
			iRowIndexFrom = 0;
			iRowIndexTo = iRowBlockSize - 1;
		} else {
			iRowIndexFrom = model.getRowCount() / iRowBlockSize * iRowBlockSize;
			
			if (iRowIndexFrom == model.getRowCount()) {
				iRowIndexFrom -= iRowBlockSize;
			}
			
			iRowIndexTo = iRowIndexFrom + iRowBlockSize;
			
			if (iRowIndexTo + 1 > model.getRowCount()) {
				iRowIndexTo = model.getRowCount() - 1;
			}
		}
	}

	/**
	 * @return first visible row index in this table definition; -1 means no rows
	 */
	public int getFirstVisibleRowIndex() {
		return model == null || model.getRowCount() == 0 ? -1 : isExpanded ? 0 : iRowIndexFrom;
	}

	/**
	 * @return last visible row index in this table definition; -1 means no rows
	 */
	public int getLastVisibleRowIndex() {
		return model == null || model.getRowCount() == 0 ? -1 : isExpanded ? model.getRowCount() - 1 : iRowIndexTo;
	}

	public void setSize(int width, int height, boolean isPercentage) {
		tabWidth = isPercentage ? width + "%" : Integer.toString(width);
		tabHeight = isPercentage ? height + "%" : Integer.toString(height);

	}

	public void setWidth(int width, boolean isPercentage) {
		tabWidth = isPercentage ? width + "%" : Integer.toString(width);

	}

	/**
	 * @param bgColor HTML color; null means no background color is set
	 */
	public void setBackgroundColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * @param bgColorColumns optional list of HTML background color setting for each column;
	 *            should have the same number as #cols
	 */
	public void setBackgroundColor(String[] bgColorColumns) {
		this.bgColorColumns = bgColorColumns;
	}

	public void setBorder(int border) {
		this.tableBorder = border;
	}

	public void setCellPadding(int pad) {
		this.cellPad = pad;
	}

	public void setCellSpacing(int space) {
		this.cellSpace = space;
	}

	/**
	 * @return the defined horizontal HTML alignment
	 */
	public String getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/**
	 * @param alignment HTML alignment
	 */
	public void setHorizontalAlignment(int alignment) {
		switch (alignment) {
			case ALIGN_LEFT:
				horizontalAlignment = "left";
				break;
			case ALIGN_RIGHT:
				horizontalAlignment = "right";
				break;
			default:
				horizontalAlignment = "center";
				break;
		}
	}

	/**
	 * @param height number of pixels for the header cells
	 */
	public void setHeaderHeight(int height) {
		headerHeight = height;
	}

	/**
	 * @param b should the data table header be visible
	 */
	public void setColumnHeaderVisible(boolean b) {
		this.bColHeaderVisible = b;
	}

	/**
	 * @param height number of pixels for each row
	 */
	public void setRowHeight(int height) {
		rowHeight = height;
	}

	/**
	 * @param widths either pixels or a percentage specifier
	 * @param isPercentage are the values given in pixels or percent
	 */
	public void setColWidths(int[] widths, boolean isPercentage) {
		colWidths = new String[widths.length];
		for (int i = 0; i < widths.length; i++) {
			if (isPercentage) {
				colWidths[i] = widths[i] < 0 ? null : widths[i] + "%";
			} else {
				colWidths[i] = widths[i] < 0 ? null : Integer.toString(widths[i]);
			}
		}
	}

	/**
	 * if not null, all tabs will have only one row
	 * @param font the one to applied
	 */
	public void setSingleRowCell(Font font) {
		tdFont = font;
		fontRenderContext = new FontRenderContext(font.getTransform(), false, false);
	}

	public void setColAlignment(int[] alignments, boolean includeHeader) {
		bAlignHeader = includeHeader;
		this.colAlignments = new String[alignments.length];
		for (int i = 0; i < alignments.length; i++) {
			switch (alignments[i]) {
				case ALIGN_LEFT:
					colAlignments[i] = "left";
					break;
				case ALIGN_CENTER:
					colAlignments[i] = "center";
					break;
				case ALIGN_RIGHT:
					colAlignments[i] = "right";
					break;
				default:
					colAlignments[i] = "";
					break;
			}
		}
	}

	public void setCellVerticalAlignment(int[] alignments) {
		this.cellVAlignments = new String[alignments.length];
		for (int i = 0; i < alignments.length; i++) {
			switch (alignments[i]) {
				case VALIGN_TOP:
					cellVAlignments[i] = "top";
					break;
				case VALIGN_MIDDLE:
					cellVAlignments[i] = "middle";
					break;
				case VALIGN_BOTTOM:
					cellVAlignments[i] = "bottom";
					break;
				case VALIGN_BASELINE:
					cellVAlignments[i] = "baseline";
					break;
				default:
					cellVAlignments[i] = "";
					break;
			}
		}
	}

	/**
	 * @param colIndexes may be null, all columns flagged with true span equal successive rows automatically
	 * @param cssClass style class for row span cells
	 */
	public void setAutomaticRowSpanEnabled(boolean[] colIndexes, String cssClass) {
		bAutoRowSpan = colIndexes;
		cssClassRowSpan = cssClass;
	}

	/** pass a formatting string suitable for the java.text.SimpleDateFormat */
	public void setDateFormat(String format) {
		this.format = format;
		formatter = new SimpleDateFormat(format);
	}

	public String getDateFomat() {
		return format;
	}

	/**
	 * a special HTML class may be applied to the whole table
	 * @param cssClass class
	 */
	public void setCSSClass(String cssClass) {
		this.cssClass = cssClass;
	}

	/**
	 * special HTML classes may be applied columns
	 * @param cssClasses a class definition for each column
	 */
	public void setCSSClassColumns(String[] cssClasses) {
		this.columnCssClasses = cssClasses;
	}

	/**
	 * optional css class for the header row
	 * @param cssClass
	 */
	public void setCSSClassHeaderRow(String cssClass) {
		this.cssClassHeaderRow = cssClass;
	}

	/**
	 * optional css class for the column headers
	 * @param cssClasses
	 */
	public void setCSSClassHeaderColumns(String[] cssClasses) {
		this.headerColumnCSSClasses = cssClasses;
	}

	/**
	 * optional css class for the even row
	 * @param cssClass
	 */
	public void setCSSClassEvenRows(String cssClass) {
		this.cssClassEvenRows = cssClass;
	}

	/**
	 * optional css class for the odd rows
	 * @param cssClass
	 */
	public void setCSSClassOddRows(String cssClass) {
		this.cssClassOddRows = cssClass;
	}

	/**
	 * possible to define an HTML click handler for each cell
	 * @param javaScriptFunc HTML click handler, null means no javascript is set
	 * @param fixParameterCol always include the value of this parameter col
	 *            as first value, followed by row and column index
	 * @param columns optional columns which are included as JS parameters
	 * @param includeCellValue on click on a cell, this will pass the cells
	 *            value as js parameter
	 */
	public void setCellClickHandler(String javaScriptFunc, int fixParameterCol, boolean[] columns, boolean includeCellValue) {
		cellClickHandler = javaScriptFunc;
		cellClickFixParameterCol = fixParameterCol;
		cellClickColumns = columns;
		cellClickIncludeValueParam = includeCellValue;
	}

	/**
	 * set the method for a row HTML click hander, i.e. a click on a line
	 * @param rowHandler java script to be executed
	 * @param isLink calls java script or a link in Web browser
	 * @param colIndexes optional columns which are included as JS parameters
	 */
	public void setRowClickHandler(String rowHandler, boolean isLink, int[] colIndexes) {
		rowClickHandler = rowHandler;
		isLinkRowClickHandler = isLink;
		rowClickColumns = colIndexes;
	}

	public void setRowAction(String name, String image, String disabledImage, String action, String tooltip, int[] colIndexes, String cssClass)
			throws IllegalArgumentException {

		if (image == null || action == null || colIndexes == null || colIndexes.length == 0) {
			throw new IllegalArgumentException("The row action is not properly defined");
		}
		rowActions.add(new RowAction(name, image, disabledImage, action, tooltip, colIndexes, cssClass));
	}

	/**
	 * set HTML popups
	 * @param onMouseOverFunc
	 * @param onMouseOutFunc
	 */
	public void setToolTipHandler(String onMouseOverFunc, String onMouseOutFunc) {
		cellMouseOverHandler = onMouseOverFunc;
		cellMouseOutHandler = onMouseOutFunc;
	}

	protected void writeOpeningTableTag() {

		tableDef = new StringBuilder(//
				"\n<table " + //
				(cssClass == null ? "" : "class=\"" + cssClass + "\" ") + //
				"align=\"" + horizontalAlignment + "\" " + //
				"border=\"" + tableBorder + "\" " + //
				(cellPad == -1 ? "" : "cellpadding=\"" + cellPad + "\" ") + //
				(cellSpace == -1 ? "" : "cellspacing=\"" + cellSpace + "\" ") + //
				(tabWidth == null ? "" : "width=\"" + tabWidth + "\" ") + //
				(tabHeight == null ? "" : "height=\"" + tabHeight + "\" ") + //
				(bgColor == null ? "" : "bgcolor=\"" + bgColor + "\" ") + //
				">");

		if (tableHeaderTop != null) {
			addLine("<caption align=\"top\">" + this.tableHeaderTop + "</caption>");
		}

		if (tableHeaderBottom != null) {
			addLine("<caption align=\"bottom\">" + this.tableHeaderBottom + "</caption>");
		}
	}

	protected void writeClosingTableTag() {

		// calculate the col span
		int colSpan = 0;

		for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
			if (hiddenColumns == null || !hiddenColumns[iCol]) {
				colSpan++;
			}
		}

		int rowCount = model.getRowCount();

		if ((iRowIndexFrom == 0 && iRowIndexTo + 1 >= rowCount) || blockNavigHref == null) {

			if (showRowCnt) {

				String classDef = cssClassRowCnt == null ? "" : " class=\"" + cssClassRowCnt + "\"";

				addLine("  <tr><td" + classDef + " align=\"left\">");

				if (visibleRowCnt == rowCount) {
					tableDef.append(visibleRowCnt + " Row" + (rowCount == 1 ? "" : "s"));
				} else {
					tableDef.append(visibleRowCnt + " of " + rowCount + " Row" + (rowCount == 1 ? "" : "s"));
				}

				tableDef.append("</td></tr>");
			}

			addLine("</table>");

		} else {

			String classDef = cssClassNavigItems == null ? "" : " class=\"" + cssClassNavigItems + "\"";

			boolean expanded = isExpanded;
			String expandCollapse;

			if (filterRegexpPattern != null) {
				expandCollapse = "";
				expanded = true;
			} else if (isExpanded) {
				expandCollapse = iconCollapse == null
						? ""
						: (" <a href=\""
								+ blockNavigHref //
								+ (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + TABLE_EXPAND + "=false\">" + "<img src=\"" + iconCollapse
								+ "\" border=\"0\" align=\"left\" alt=\"Collapse table\"></a>&nbsp;");
			} else {
				expandCollapse = iconExpand == null
						? ""
						: (" <a href=\""
								+ blockNavigHref //
								+ (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + TABLE_EXPAND + "=true\">" + "<img src=\"" + iconExpand
								+ "\" border=\"0\" align=\"left\" alt=\"Expand table\"></a>&nbsp;");
			}

			addLine("  <tr" + classDef + ">");
			addLine("    <td" //
					+ (colSpan == 1 ? "" : " colspan=\"" + colSpan + "\"") //
					+ " style=\"padding-top: 2px; padding-bottom: 5px; padding-left: 0px; padding-right: 0px; \">");
			addLine("      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">");
			addLine("        <tr" + classDef + ">");
			addLine("          <td" + classDef + " nowrap valign=\"top\">" + expandCollapse);

			if (expanded) {
				if (visibleRowCnt == rowCount) {
					tableDef.append(visibleRowCnt + " Row" + (rowCount == 1 ? "" : "s"));
				} else {
					tableDef.append(visibleRowCnt + " of " + rowCount + " Row" + (rowCount == 1 ? "" : "s"));
				}
				
			} else {
				tableDef.append("Row " + (iRowIndexFrom + 1) + " - " + (iRowIndexTo + 1) + " of " + rowCount);
			}

			tableDef.append("</td>");

			if (!expanded) {

				// calculate the block count
				int iBlockCount = (int) Math.ceil((double) rowCount / iRowBlockSize);

				// calculate the current 'block' by the first index
				int iCurrBlock = iRowIndexFrom == 0 ? 0 : iRowIndexFrom / iRowBlockSize;

				addLine("          <td" + classDef + " align=\"right\">");

				if (iCurrBlock > 1) { // <<
					tableDef.append("<a href=\"" + blockNavigHref + (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + NAVIGATION_ACTION + "="
							+ NAVIGATE_TO_FIRST_BLOCK + "\"><<</a>&nbsp;&nbsp;");
				}

				if (iRowIndexFrom != 0) { // <
					tableDef.append("<a href=\"" + blockNavigHref + (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + NAVIGATION_ACTION + "="
							+ NAVIGATE_TO_PREVIOUS_BLOCK + "\"><</a>&nbsp;");
				}

				int i;
				int iFirstShownPageNumber = iCurrBlock + 1 - NAVIGATION_PAGE_NUMS_SHOWN;
				iFirstShownPageNumber = iFirstShownPageNumber < 0 ? 0 : iFirstShownPageNumber;

				// iterates over some numbers
				for (i = iFirstShownPageNumber; i < iBlockCount && i < iFirstShownPageNumber + NAVIGATION_PAGE_NUMS_SHOWN; i++) {

					if (i == iCurrBlock) { // actual block
						tableDef.append(" <b>" + (i + 1) + "</b>");
					} else { // for the other blocks
						tableDef.append(" <a href=\"" + blockNavigHref + (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + NAVIGATION_ACTION + "="
								+ NAVIGATE_TO_BLOCK + "&" + NAVIGATION_BLOCK_INDEX + "=" + i + "\">" + (i + 1) + "</a>");
					}
				}

				if (iCurrBlock + 1 < iBlockCount) { // >
					tableDef.append("&nbsp;<a href=\"" + blockNavigHref + (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + NAVIGATION_ACTION + "="
							+ NAVIGATE_TO_NEXT_BLOCK + "\">></a>");
				}
				if (iCurrBlock + 2 < iBlockCount) { // >>
					tableDef.append("&nbsp;&nbsp;<a href=\"" + blockNavigHref + (blockNavigHref.indexOf("?") > 0 ? "&" : "?") + NAVIGATION_ACTION + "="
							+ NAVIGATE_TO_LAST_BLOCK + "\">>></a>");
				}

				addLine("           </td>");
			}

			addLine("        </tr>");
			addLine("      </table>");
			addLine("    </td>");
			addLine("  </tr>");
			addLine("</table>");

		}
	}

	protected void writeColumnHeaders() {

		String cssDefClass = "";
		String sortHandler = "";

		if (cssClassHeaderRow != null) {
			cssDefClass = " class=\"" + cssClassHeaderRow + "\" ";
		} else if (cssClass != null) {
			cssDefClass = " class=\"" + cssClass + "\" ";
		}

		// define the header col span for the filter only to know the table width
		int colspan = 0;

		for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {
			if (hiddenColumns == null || !hiddenColumns[iCol]) {
				colspan++;
			}
		}

		if (customActions != null || (filterableCols != null && filterableCols.length > 0)) {

			addLine("  <tr>\n");
			addLine("    <td colspan=\"" + colspan + "\" align=\"right\">");

			// print a filter and dropdown to select the filtered column
			if (filterableCols != null && filterableCols.length > 0) {
				addLine("      Filter:&nbsp;&nbsp;<input type=\"text\" name=\"" + FILTER_EXPRESSION + "\" size=\"30\" value=\""
						+ filterExpression + "\">");
				addLine("      <input type=\"checkbox\" name=\"" + FILTER_IS_REGEXP + "\" value=\"true\"" + (isFilterRegexp ? " checked" : "") + ">is regexp.\n");

				addLine("      &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Column:&nbsp;&nbsp;\n");
				addLine("      <select name=\"" + FILTER_COLUMN_NAME + "\">\n");

				for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {

					if (filterableCols[iCol]) {
						addLine("        <option value=\"" + iCol + "\"" + (filterRegexpCol == iCol ? " selected" : "") + ">"
								+ HtmlHelper.replaceSpecialCharacters(model.getColumnName(iCol)) + "&nbsp;&nbsp;&nbsp;</option>\n");
					}

				}
				addLine("      </select>");
				addLine("      <a href=\"javascript:" + filterClearRefreshScript + ";\">" + "<img src=\"" + filterClearRefreshIcon + "\" border=\"0\" "
						+ "alt=\"Clear filter and refresh table\"></a>");
				addLine("      <a href=\"javascript:" + filterRefreshScript + ";\">" + "<img src=\"" + filterRefreshIcon + "\" border=\"0\" "
						+ "alt=\"Refresh table\"></a>");
			}

			for (int iCust = 0; customActions != null && iCust < customActions.length; iCust++) {
				addLine("      <a href=\"javascript:" + customActions[iCust][1] + ";\">" + "<img src=\"" + customActions[iCust][0] + "\" border=\"0\" "
						+ (customActions[iCust][2] == null ? "" : ("alt=\"" + customActions[iCust][2] + "\"")) + "></a>");
			}

			addLine("    </td>");
			addLine("  </tr>");
		}

		// define header columns
		if (bColHeaderVisible) {
			addLine(headerHeight == -1 ? "  <tr>" : "  <tr height=\"" + headerHeight + "\">");

			for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {

				if (hiddenColumns == null || !hiddenColumns[iCol]) {

					String headerClass = cssDefClass;

					if (headerColumnCSSClasses != null && headerColumnCSSClasses[iCol] != null) {
						headerClass = " class=\"" + headerColumnCSSClasses[iCol] + "\" ";
					}

					String sortedImage = "";
					sortHandler = "";

					if (model instanceof SortedTableModel //
							&& sortableColumnHandler != null //
							&& model.getRowCount() > 1 //
							&& ((SortedTableModel) model).isColumnSortable(iCol)) {

						int sorted = ((SortedTableModel) model).getSortDirection(iCol);

						if (sorted == SortedTableModel.ASCENDING && sortedAscImage != null) {
							sortedImage = "&nbsp;&nbsp;<img border=\"0\" src=\"" + sortedAscImage + "\">";
						} else if (sorted == SortedTableModel.DESCENDING && sortedDescImage != null) {
							sortedImage = "&nbsp;&nbsp;<img border=\"0\" src=\"" + sortedDescImage + "\">";
						}

						sortHandler = " style=\"cursor:hand\" onClick=\"" + sortableColumnHandler
								+ (sortableColumnHandler.indexOf('(') > 0 ? ", '" : "('") + iCol + "')\" " + "title=\"Sort "
								+ (sorted == SortedTableModel.ASCENDING ? "descending\"" : "ascending\"");
					}

					addLine("    <th" + headerClass + (colWidths == null || colWidths[iCol] == null ? "" : " width=\"" + colWidths[iCol] + "\" ")
							+ (bAlignHeader ? " align=\"" + colAlignments[iCol] + "\" " : "") + sortHandler + ">" + model.getColumnName(iCol)
							+ sortedImage + "</th>");
				}
			}

			for (int i = 0; rowActions != null && i < rowActions.size(); i++) {

				RowAction rowAction = (RowAction) rowActions.elementAt(i);

				addLine("    <th" + (rowAction.cssClass == null ? "" : (" class=\"" + rowAction.cssClass + "\"")) + "></th>");
			}

			addLine("  </tr>");

		}
	}

	public String getHtmlDefOnlyHeader() {
		writeOpeningTableTag();
		writeColumnHeaders();

		addLine("</table>");

		return tableDef.toString();
	}

	@Override
	public String toString() {
		return toHTML(true);
	}

	public synchronized String toHTML(boolean convertNewLines) {
		return toHTML(true, convertNewLines);
	}

	/**
	 * @param convertNewLines replace a \n with a HTML <br>
	 * @return HTML table object
	 */
	public synchronized String toHTML(boolean replSpecialChars, boolean convertNewLines) {

		if (model == null) {
			return "";
		}

		writeOpeningTableTag();

		writeColumnHeaders();

		if (!isExpanded && iRowIndexTo < Integer.MAX_VALUE) {

			// ensures that a block is full in an un-expanded state
			while (iRowIndexFrom > 0 && iRowIndexTo + 1 > model.getRowCount()) {
				navigateToPreviousBlock();
			}
		}

		boolean expanded = isExpanded;

		// a filtered table shows all matching rows
		if (filterRegexpPattern != null) {
			expanded = true;
		}

		visibleRowCnt = 0;

		// iterate over the model data
		for (int iRow = expanded ? 0 : iRowIndexFrom; //
				iRow < model.getRowCount() && iRow <= (expanded ? Integer.MAX_VALUE : iRowIndexTo); iRow++) {

			if (filterRegexpPattern != null) {

				Object filterableValue = model.getValueAt(iRow, filterRegexpCol);
				String filterableString = filterableValue == null ? "" : filterableValue.toString();

				if (!filterRegexpPattern.matcher(filterableString).matches()) {
					continue;
				}
			}

			visibleRowCnt++;

			String cssClassSetting;

			if (iRow == selRow //
					&& cssClassSelRow != null) {
				cssClassSetting = " class=\"" + cssClassSelRow + "\" ";
			} else if (visibleRowCnt % 2 == 0) {
				cssClassSetting = cssClassEvenRows == null ? "" : (" class=\"" + cssClassEvenRows + "\" ");
			} else {
				cssClassSetting = cssClassOddRows == null ? "" : (" class=\"" + cssClassOddRows + "\" ");
			}

			StringBuilder rowHandler = new StringBuilder("");

			if (rowClickHandler != null //
					&& (!(model instanceof RowClickHandlerModel) || ((RowClickHandlerModel) model).isRowClickHandlerEnabled(iRow))) {

				if (isLinkRowClickHandler) {
					rowHandler.append(" style=\"cursor:hand\" onClick=\"location.href='" + rowClickHandler);

					if (rowClickColumns != null) {
						for (int iRowClickCol = 0; rowClickColumns != null && iRowClickCol < rowClickColumns.length; iRowClickCol++) {
							rowHandler.append(iRowClickCol == 0 && rowClickHandler.indexOf('?') == -1 ? "?" : "&");
							rowHandler.append(urlParam(model.getColumnName(rowClickColumns[iRowClickCol])) + "=");
							Object value = model.getValueAt(iRow, rowClickColumns[iRowClickCol]);
							rowHandler.append(value == null ? "" : urlParam(value));
						}

					}

					rowHandler.append("';\" ");
				} else {

					rowHandler.append(" style=\"cursor:hand\" onClick=\"" + rowClickHandler);

					if (rowClickColumns != null) {
						for (int iRowClickCol = 0; rowClickColumns != null && iRowClickCol < rowClickColumns.length; iRowClickCol++) {
							rowHandler.append(iRowClickCol == 0 && rowClickHandler.indexOf('(') == -1 ? "(" : ", ");

							Object value = model.getValueAt(iRow, rowClickColumns[iRowClickCol]);

							if (value == null) {
								rowHandler.append("null");
							} else if (value instanceof Number) {
								rowHandler.append(value);
							} else {
								rowHandler.append("'" + toJsStringAttribute(value.toString()) + "'");
							}
						}

					} else {
						rowHandler.append("(");
					}

					rowHandler.append(");\" ");
				}
			}

			addLine(//
					(rowHeight == -1 ? "  <tr" : ("  <tr height=\"" + rowHeight + "\"")) + //
							cssClassSetting + rowHandler + ">");

			boolean bSelRowAnchorSet = false;

			// now define the data columns
			for (int iCol = 0; iCol < model.getColumnCount(); iCol++) {

				if (hiddenColumns == null || !hiddenColumns[iCol]) {

					Object nonFormattedValue = model.getValueAt(iRow, iCol);
					Object value = renderer == null ? nonFormattedValue : renderer.formatValue(this, iRow, iCol, nonFormattedValue);
					String toolTip = null;

					// tool tip model interface
					if (model instanceof ToolTipTableModel) {
						toolTip = ((ToolTipTableModel) model).getToolTipAt(iRow, iCol);
					}

					String cellAlign;

					if (colAlignments == null || colAlignments[iCol].equals("")) {
						cellAlign = value instanceof Number ? "right" : "left";
					} else {
						cellAlign = colAlignments[iCol];
					}

					String strVal = value == null ? " " : value.toString();
					boolean bSingleRow = false;

					if (tdFont != null //
							&& renderer == null //
							&& colWidths != null //
							&& colWidths[iCol] != null //
							&& !colWidths[iCol].endsWith("%")) {

						// reduce the content to the size which is needed
						bSingleRow = true;
						int width = Integer.parseInt(colWidths[iCol]) - 10;

						int iLength = strVal.length();

						for (int i = iLength; i > 0; i--) {

							strVal = strVal.substring(0, i);

							if (i != iLength) {
								strVal += "...";
							}

							if (tdFont.getStringBounds(strVal, fontRenderContext).getBounds().getWidth() < width) {
								break;
							}
						}
					}

					if (replSpecialChars //
							&& renderer == null) {
						strVal = HtmlHelper.replaceSpecialCharacters(strVal);
					}

					if (convertNewLines) {
						strVal = XString.replace(strVal, "\n", "<br>");
					}

					strVal = XString.replaceLeading(strVal, ' ', "&nbsp;");

					String clickHandler = "";
					String mouseOverHandler = "";
					String mouseOutHandler = "";

					if (cellClickHandler != null //
							&& (cellClickColumns == null || cellClickColumns[iCol])) {

						String jsVal = value == null ? "" : toJsStringAttribute(value.toString());

						clickHandler = //
								" style=\"cursor:hand\" onClick=\"" + cellClickHandler + "(" + //
										(cellClickFixParameterCol == -1 ? "" : (jsArgument(model.getValueAt(iRow, cellClickFixParameterCol)) + ", ")) + //
										iRow + ", " + iCol + (cellClickIncludeValueParam ? (", '" + jsVal + "'") : "") + ")\"";
					}

					if (renderer != null) {
						String rendererCellClickHandler = renderer.getCellClickHandler(this, iRow, iCol, nonFormattedValue);

						if (rendererCellClickHandler != null) {
							clickHandler = " style=\"cursor:hand\" onClick=\"" + rendererCellClickHandler + "\"";
						}
					}

					if (toolTip != null) {

						if (cellMouseOverHandler != null) {
							mouseOverHandler = " onMouseOver=\"" + cellMouseOverHandler + mouseOutHandler + "('" + toJsStringAttribute(toolTip) + "')\"";
						} else {
							mouseOverHandler = " title=\"" + HtmlHelper.replaceSpecialCharacters(toolTip) + "\"";
						}

						if (cellMouseOutHandler != null) {
							mouseOutHandler = " onMouseOut=\"" + cellMouseOutHandler + "()\"";
						}
					}

					if (renderer != null) {

						// check for a font definition
						String textColor = renderer.getTextColor(this, iRow, iCol);

						if (textColor != null && !textColor.equals("")) {
							strVal = "<font color=\"" + textColor + "\">" + strVal + "</font>";
						}

						// check for bold font
						if (renderer.isBold(this, iRow, iCol)) {
							strVal = "<b>" + strVal + "</b>";
						}

						// check for an icon
						String icon = renderer.getIcon(this, iRow, iCol);

						if (icon != null && !icon.equals("")) {
							strVal = "<img src=\"" + icon + "\" align=\"left\">" + strVal;
						}
					}

					String cssDef = cssClass == null ? "" : (" class=\"" + cssClass + "\" ");

					if (columnCssClasses != null //
							&& columnCssClasses[iCol] != null) {
						cssDef = " class=\"" + columnCssClasses[iCol] + "\" ";
					}

					if (renderer != null) {
						String cellCSSClass = renderer.getCSSClass(this, iRow, iCol, nonFormattedValue);

						if (cellCSSClass != null) {
							cssDef = " class=\"" + cellCSSClass + "\" ";
						}
					}

					// some table filters are applied on a filtered row set, thus row symbiosis is unknown
					int iPrecSameVal = 0;
					int iFollSameVal = 0;

					if (bAutoRowSpan != null //
							&& bAutoRowSpan[iCol] //
							&& filterRegexpPattern == null) {

						if (visibleRowCnt > 1) {
							iPrecSameVal = getSamePrecedingRowValueCount(iRow, iCol);
						}

						if (iPrecSameVal == 0) {
							iFollSameVal = getSameFollowingRowValueCount(iRow, iCol);

							if (iFollSameVal > 0 //
									&& cssClassRowSpan != null) {
								cssDef = " class=\"" + cssClassRowSpan + "\" ";
							}
						}
					}

					if (iPrecSameVal == 0) {

						// render editable cells as input elements
						if (isEditable) {

							if (radioGroupName != null && iCol == radioGroupCol) {

								strVal = "<input class=\"tableInputRadio\" type=\"radio\" name=\"" + radioGroupName + "\" value=\"" + strVal + "\""
										+ (iRow == radioGroupChckRow ? " checked" : "") + //
										(model.isCellEditable(iRow, iCol) ? "" : " disabled") + ">";

							} else if (value instanceof Boolean) {

								strVal = "<input class=\"tableInputCheckbox\" type=\"checkbox\" name=\"" + cellNamePrefix + iRow + "_" + iCol
										+ "\" value=\"true\"" + (((Boolean) value).booleanValue() ? " checked" : "") + //
										(model.isCellEditable(iRow, iCol) ? "" : " disabled") + ">";

							} else if (readOnlyTextCellsAsInput) { // imitate a transparent text field here

								strVal = "<input class=\"tableInputText\" type=\"text\" name=\"" + cellNamePrefix + iRow + "_" + iCol
										+ "\"" + //
										(colWidths == null ? "" : " size=\"" + colWidths[iCol] + "\"") + //
										" style=\"text-align:" + cellAlign + ";border-style:none\"" + //
										" value=\"" + strVal + "\"" + (model.isCellEditable(iRow, iCol) ? "" : " readonly") + ">";

							}
						}

						if (!bSelRowAnchorSet //
								&& selRow == iRow //
								&& selRowAnchorRequired) {
							addLine("    <a name=\"" + SEL_ROW_ANCHOR + "\">");
						}

						addLine("    <td" + //
								clickHandler + //
								mouseOverHandler + //
								mouseOutHandler + //
								cssDef + //
								(bSingleRow ? " nowrap" : "") + //
								(iFollSameVal == 0 ? "" : " rowspan=\"" + (iFollSameVal + 1) + "\" ") + //
								(colWidths == null || colWidths[iCol] == null ? "" : " width=\"" + colWidths[iCol] + "\"") + //
								(bgColorColumns == null || bgColorColumns[iCol] == null ? "" : " bgcolor=\"" + bgColorColumns[iCol] + "\"") + //
								(cellVAlignments == null || cellVAlignments[iCol] == null ? "" : " valign=\"" + cellVAlignments[iCol] + "\"") + //
								" align=\"" + cellAlign + "\"" + //
								">" + strVal + "</td>");

						if (!bSelRowAnchorSet //
								&& selRow == iRow //
								&& selRowAnchorRequired) {
							addLine("    </a>");
							bSelRowAnchorSet = true;
						}
					}
				}
			}

			for (int i = 0; rowActions != null && i < rowActions.size(); i++) {
				RowAction rowAction = (RowAction) rowActions.get(i);
				StringBuilder javaScript = new StringBuilder(rowAction.action);

				javaScript.append(rowAction.action.indexOf('(') == -1 ? "(" : ", ");

				for (int iActCols = 0; iActCols < rowAction.colIndexes.length; iActCols++) {
					Object value = model.getValueAt(iRow, rowAction.colIndexes[iActCols]);

					if (value == null) {
						value = "";
					}

					javaScript.append((iActCols == 0 ? "" : ", ") + jsArgument(value).replace("%", "%25"));
				}

				javaScript.append(");");

				String rowActionString = "";

				if (model instanceof RowActionTableModel //
						&& (!(model instanceof RowActionTableModel) || !((RowActionTableModel) model).isRowActionEnabled(rowAction.name, iRow))) {

					rowActionString = rowAction.disabledImagePath == null ? "" : //
							"<img src=\"" + rowAction.disabledImagePath // 
									+ "\" border=\"0\"  align=\"left\" alt=\"" + rowAction.tooltip + "\">";

				} else {
					rowActionString = //
							"<a href=\"javascript:" + javaScript + "\">" //
									+ "<img src=\"" + rowAction.imagePath + "\" border=\"0\"  align=\"left\" " //
									+ "alt=\"" + rowAction.tooltip + "\"></a>";
				}

				addLine(//
						"    <td"//
								+ (rowAction.cssClass == null ? "" : (" class=\"" + rowAction.cssClass + "\""))//
								+ ">" //
								+ rowActionString + "</td>");

			}

			addLine("  </tr>");
		}

		writeClosingTableTag();

		return //
		tableDef.toString();
	}

	/**
	 * @return the number of successive rows that are equal to the refRow's value, wich _precede_ the desired
	 *         refRow
	 */
	private int getSamePrecedingRowValueCount(int row, int column) {

		int cnt = 0;

		Object refObject = model.getValueAt(row, column);
		String refString = refObject == null ? "" : refObject.toString().trim();

		for (int i = row - 1; i >= 0; i--) {

			Object object = model.getValueAt(i, column);
			String string = object == null ? "" : object.toString().trim();

			if (!refString.equals(string)) {
				break;
			}

			cnt++;
		}

		return cnt;
	}

	/**
	 * @return the number of successive rows that are equal to the refRow's value, wich _follow_ the desired refRow
	 */
	private int getSameFollowingRowValueCount(int row, int column) {

		int cnt = 0;

		Object refObject = model.getValueAt(row, column);
		String refString = refObject == null ? "" : refObject.toString().trim();

		for (int i = row + 1; i < model.getRowCount(); i++) {

			Object object = model.getValueAt(i, column);
			String string = object == null ? "" : object.toString().trim();

			if (!refString.equals(string) //
					|| (!isExpanded && filterRegexpPattern == null && i > iRowIndexTo)) {
				break;
			}

			cnt++;
		}

		return cnt;
	}

	protected void addLine(String text) {
		tableDef.append("\n" + text);
	}

	private static String urlParam(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String jsArgument(Object value) {
		if (value == null) {
			return "null";
		}
		return value instanceof Number ? value.toString() : "'" + toJsStringAttribute(value.toString()) + "'";
	}

	private static String toJsStringAttribute(String s) {
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n") //
				.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) {

		HtmlTable table = new HtmlTable();

		table.setShowRowCount(true, "MyClass");
		table.setBorder(0);
		table.setHiddenColumns(new boolean[] {
				true, false, false, false
		});
		table.setRowClickHandler("http://www.google.com", true, new int[] {
			0
		});
		table.setColWidths(new int[] {
				50, 100, 100, 150
		}, false);
		table.setRowHeight(20);
		table.setCSSClass("dataTab");
		table.setColAlignment(new int[] {
				ALIGN_RIGHT, ALIGN_LEFT, ALIGN_LEFT, ALIGN_LEFT
		}, false);

		System.out.println(table.toHTML(true));
	}
}
