/*
 * Holds three lists bound from the JSON keys homeBanner, homeSubjectSort and homeCourse, with
 * plain accessors that do no checks.
 */
package com.pelmelia.edu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBean {

    /**
     * A key missing from the JSON leaves its list null, not empty, so callers must null-check
     * before iterating.
     */
    @SerializedName("homeBanner")
    private List<BannerBean> homeBanner;

    @SerializedName("homeSubjectSort")
    private List<SubjectSortBean> homeSubjectSort;

    @SerializedName("homeCourse")
    private List<CourseBean> homeCourse;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<BannerBean> getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(List<BannerBean> homeBanner) {
        this.homeBanner = homeBanner;
    }

    public List<SubjectSortBean> getHomeSubjectSort() {
        return homeSubjectSort;
    }

    public void setHomeSubjectSort(List<SubjectSortBean> homeSubjectSort) {
        this.homeSubjectSort = homeSubjectSort;
    }

    public List<CourseBean> getHomeCourse() {
        return homeCourse;
    }

    public void setHomeCourse(List<CourseBean> homeCourse) {
        this.homeCourse = homeCourse;
    }
}
