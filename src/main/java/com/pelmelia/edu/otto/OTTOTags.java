/*
 * Holds four distinct integer tag constants in a final class that has no other members.
 */
package com.pelmelia.edu.otto;

/**
 * 描述： Otto自定义Tag
 */
public final class OTTOTags {
    public final static int TAGS_REFRESH = 100110;
    public final static int TAGS_VIDEO = 100909;
    public final static int TAGS_TESTING = 100888;
    public final static int TAGS_SIGNIN = 100999;
}
