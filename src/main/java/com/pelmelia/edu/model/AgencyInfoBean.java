/*
 * Read-only pairing of a live room's title and cover image with the running organisation's name
 * and logo. There are no setters, and absent values stay null.
 */
package com.pelmelia.edu.model;

/**
 * A live room joined with the organisation that runs it.
 */
public class AgencyInfoBean {

    private String liveTitle;
    private String mechanismLogo;
    private String mechanismName;
    private String liveImgUrl;

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getMechanismLogo() {
        return mechanismLogo;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }
}
