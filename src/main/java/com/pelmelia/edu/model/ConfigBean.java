/*
 * Getter-only switches held as ints; an absent switch reads 0, not 1, so it is off.
 */
package com.pelmelia.edu.model;

/**
 * The user's settings switches: 1 means on.
 */
public class ConfigBean {

    private int notice;
    private int camera;
    private int weChat;

    public int getNotice() {
        return notice;
    }

    public int getCamera() {
        return camera;
    }

    public int getWeChat() {
        return weChat;
    }
}
