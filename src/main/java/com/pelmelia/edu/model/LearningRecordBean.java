/*
 * Groups three lists of RecordBean bound from the JSON keys courseMonitorList, liveMonitorList and
 * singInScoreVos. All three share one element type, so each RecordBean holds only the fields its
 * JSON supplies.
 */
package com.pelmelia.edu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearningRecordBean {

    /**
     * If any of the three keys is absent from the JSON, that list stays null.
     */
    @SerializedName("courseMonitorList")
    private List<RecordBean> courseMonitorList;

    @SerializedName("liveMonitorList")
    private List<RecordBean> liveMonitorList;

    /**
     * The annotation value singInScoreVos must match the incoming JSON key exactly, or this list
     * stays null.
     */
    @SerializedName("singInScoreVos")
    private List<RecordBean> singInScoreVos;

    public List<RecordBean> getCourseMonitorList() {
        return courseMonitorList;
    }

    public void setCourseMonitorList(List<RecordBean> courseMonitorList) {
        this.courseMonitorList = courseMonitorList;
    }

    public List<RecordBean> getLiveMonitorList() {
        return liveMonitorList;
    }

    public void setLiveMonitorList(List<RecordBean> liveMonitorList) {
        this.liveMonitorList = liveMonitorList;
    }

    public List<RecordBean> getSingInScoreVos() {
        return singInScoreVos;
    }

    public void setSingInScoreVos(List<RecordBean> singInScoreVos) {
        this.singInScoreVos = singInScoreVos;
    }
}
