/*
 * Getter-only holder of the unionid, which is null when absent.
 */
package com.pelmelia.edu.model;

/**
 * The WeChat profile exported by the sign-in platform.
 */
public class WeChatBean {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
