/*
 * Mutable per-student tile state keyed by userId.
 */
package com.pelmelia.edu.model;

/**
 * A student's video tile in the teacher's live room.
 */
public class CloudVideoBean {

    private String userId;
    /** Whether the teacher has muted this student's microphone. */
    private boolean muted;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
