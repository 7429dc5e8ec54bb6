package com.pelmelia.edu.model;

/**
 * A student's video tile in the teacher's live room.
 */
public class CloudVideoBean {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
