/*
 * Getter-only subject group. The courses list is kept as received and is null when the response
 * leaves it out.
 */
package com.pelmelia.edu.model;

import java.util.List;

/**
 * One subject of an organisation with its courses.
 */
public class CourseBySortBean {

    private String subjectName;
    private List<CourseBean> courses;

    public String getSubjectName() {
        return subjectName;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }
}
