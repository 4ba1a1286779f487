/*
 * Holds an entry's icon, type and title; each is set through its own setter after construction
 * with no arguments.
 */
package com.jalnonia.fuelprice.model;

/**
 * One entry of the "more" list; icon and type are resource names.
 */
public class Model_more {
    private String icon;
    private String type;
    private String title;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
