/*
 * Getter-only chapter row: its id, its name, the chapter video URL and its poster image URL. Each
 * stays null when absent.
 */
package com.pelmelia.edu.model;

/**
 * One chapter of a course with its video and poster.
 */
public class DirectoryBean {

    private String id;
    private String chapterName;
    private String videoResourcesUrl;
    private String videoImgUrl;

    public String getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getVideoResourcesUrl() {
        return videoResourcesUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }
}
