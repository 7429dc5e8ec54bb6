/*
 * Getter-only holder whose int flags default to 0 and whose liveId stays null when a response
 * leaves them out.
 */
package com.pelmelia.edu.model;

/**
 * Shared answer of the login check (isMobile/isWechat are 0 when not registered) and of the
 * live-room authorisation (liveId).
 */
public class AuthorBean {

    private int isMobile;
    private int isWechat;
    private String liveId;

    public int getIsMobile() {
        return isMobile;
    }

    public int getIsWechat() {
        return isWechat;
    }

    public String getLiveId() {
        return liveId;
    }
}
