/*
 * Mutable grid entry filled through its setters. icon is a resource id that stays 0, the null
 * resource, until setIcon is called.
 */
package com.pelmelia.edu.model;

/**
 * One entry of the user page grid: an icon resource and a title.
 */
public class UserPageBean {

    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
