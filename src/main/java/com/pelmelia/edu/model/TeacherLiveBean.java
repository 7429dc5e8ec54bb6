/*
 * Holds the details of one live entry: string identifiers and text, two long values, two int flags
 * and a boolean, all through plain getters and setters with no logic.
 */
package com.pelmelia.edu.model;

public class TeacherLiveBean {

    /**
     * The identifiers id, mechanismId, chatRoomId and createUserId are Strings and stay null when
     * their keys are absent.
     */
    private String id;
    private String mechanismId;
    private String chatRoomId;
    private String liveTitle;
    private String liveIntroduce;
    private String liveCode;
    private String liveImgUrl;
    /**
     * createTime and updateTime are raw longs that default to 0; no order between them is
     * enforced.
     */
    private long createTime;
    private long updateTime;
    /**
     * isDelete and isEnd are ints, not booleans. This class gives their values no meaning, and an
     * absent key reads as 0.
     */
    private int isDelete;
    private int isEnd;
    private String teacherName;
    private String mechanismName;
    private String createUserId;
    /**
     * Defaults to false when absent. With the accessor isHasPower, bean introspection names the
     * property hasPower, which matches the field.
     */
    private boolean hasPower;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(String mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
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

    /**
     * Returns liveCode as stored, with no formatting or check.
     */
    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getLiveImgUrl() {
        return liveImgUrl;
    }

    public void setLiveImgUrl(String liveImgUrl) {
        this.liveImgUrl = liveImgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public boolean isHasPower() {
        return hasPower;
    }

    /**
     * Setters overwrite without validation, so a null or empty string from the caller is kept as
     * is.
     */
    public void setHasPower(boolean hasPower) {
        this.hasPower = hasPower;
    }
}
