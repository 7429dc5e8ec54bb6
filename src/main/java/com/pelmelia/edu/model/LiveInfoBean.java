/*
 * Getter-only pair of the room's teacher user id and the room name, both null when absent.
 */
package com.pelmelia.edu.model;

/**
 * Address info of a live room: its teacher and name.
 */
public class LiveInfoBean {

    private String teacherUserId;
    private String liveName;

    public String getTeacherUserId() {
        return teacherUserId;
    }

    public String getLiveName() {
        return liveName;
    }
}
