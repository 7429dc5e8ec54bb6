/*
 * Getter-only holder of one banner image string, null until filled.
 */
package com.pelmelia.edu.model;

/**
 * One home-page banner image.
 */
public class BannerBean {

    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
