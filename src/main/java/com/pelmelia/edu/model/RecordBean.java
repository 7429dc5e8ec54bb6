/*
 * Holds one entry of the lists in LearningRecordBean: three counters, live details, two long
 * values and a list of integers, each with plain accessors. One type serves several lists, so an
 * instance may have only some fields filled and the rest left at null or zero.
 */
package com.pelmelia.edu.model;

import java.util.List;

public class RecordBean {

    /**
     * The three counters are independent ints; nothing here relates successNum to sendNum or
     * countNum.
     */
    private int countNum;
    private int sendNum;
    private int successNum;
    private String liveImgUrl;
    private String mechanismName;
    /**
     * date and startTime are raw longs that default to 0 when absent, so a 0 cannot be told apart
     * from a missing value.
     */
    private long date;
    private long startTime;
    /**
     * duration is a String, so the caller must parse it before doing any arithmetic.
     */
    private String duration;
    /**
     * The elements are boxed Integer, so single entries may be null, and the list itself is null
     * when absent.
     */
    private List<Integer> spot;
    private String roomId;
    private String liveTitle;
    private String liveIntroduce;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveIntroduce() {
        return liveIntroduce;
    }

    public void setLiveIntroduce(String liveIntroduce) {
        this.liveIntroduce = liveIntroduce;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<Integer> getSpot() {
        return spot;
    }

    public void setSpot(List<Integer> spot) {
        this.spot = spot;
    }
}
