/*
 * Button model that receives both values at construction. The setters let a button change its
 * label or icon in place afterwards.
 */
package com.pelmelia.edu.model;

/**
 * One live-room control button: its label and icon resource.
 */
public class ControlBean {

    private String name;
    /**
     * An Android resource id, not a drawable object.
     */
    private int iconRes;

    public ControlBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
