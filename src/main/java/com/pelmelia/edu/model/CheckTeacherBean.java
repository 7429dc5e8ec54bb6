/*
 * Getter-only pair of role flags; an absent flag reads 0, not 1.
 */
package com.pelmelia.edu.model;

/**
 * The user's role in an organisation: 1 means teacher or master.
 */
public class CheckTeacherBean {

    private int isTeacher;
    private int isMaster;

    public int getIsTeacher() {
        return isTeacher;
    }

    public int getIsMaster() {
        return isMaster;
    }
}
