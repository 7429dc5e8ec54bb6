/*
 * Getter-only live room row. liveId identifies the room; the title, cover URL and teacher name are
 * for display. Absent values stay null.
 */
package com.pelmelia.edu.model;

/**
 * A live room of an organisation.
 */
public class LiveBean {

    private String liveId;
    private String liveTitle;
    private String liveImgUrl;
    private String teacherName;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
