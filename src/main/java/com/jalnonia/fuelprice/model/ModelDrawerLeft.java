/*
 * Holds the text and icon names for one drawer row, plus a selected flag. The flag starts false,
 * is not set by the constructor, and changes only through setSelected.
 */
package com.jalnonia.fuelprice.model;

/**
 * One row of the left drawer. The icon is a mipmap resource name.
 */
public class ModelDrawerLeft {
    private String title;
    private String titleColor;
    private String count;
    private String icon;
    private String selectedIcon;
    private boolean selected;

    public ModelDrawerLeft(String title, String titleColor, String count, String icon, String selectedIcon) {
        this.title = title;
        this.titleColor = titleColor;
        this.count = count;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
