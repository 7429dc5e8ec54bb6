/*
 * Getter-only pair of lists: the SubjectSortBean sub-subjects and the CourseBean items of the
 * selected one. Either list stays null if absent.
 */
package com.pelmelia.edu.model;

import java.util.List;

/**
 * The sub-subjects of a subject and the courses of the chosen one.
 */
public class CourseClassifyBean {

    private List<SubjectSortBean> subjectSortList;
    private List<CourseBean> courses;

    public List<SubjectSortBean> getSubjectSortList() {
        return subjectSortList;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }
}
