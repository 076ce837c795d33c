/*
 * Holds one row action's settings in package-visible fields, which the constructor sets without
 * checking for null.
 */
package com.velbelix.web.element;

class RowAction {

    String name;
    String imagePath;
    String disabledImagePath;
    String action;
    String tooltip;
    int[] colIndexes;
    String cssClass;

    RowAction(String name, String imagePath, String disabledImagePath, String action,
              String tooltip, int[] colIndexes, String cssClass) {
        this.name = name;
        this.imagePath = imagePath;
        this.disabledImagePath = disabledImagePath;
        this.action = action;
        this.tooltip = tooltip;
        // Stores the caller's array itself, so later changes to it show here.
        this.colIndexes = colIndexes;
        this.cssClass = cssClass;
    }
}
