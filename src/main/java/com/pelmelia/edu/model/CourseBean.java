/*
 * Holds one course record as plain fields with getters and setters, and lets it be passed between
 * Android components through a Parcel. writeToParcel flattens all 27 fields into the parcel in a
 * fixed order. CREATOR rebuilds an instance by handing the parcel to the protected constructor,
 * which reads the fields back in that same order. Nothing is validated or derived: each setter
 * stores what it is given and each getter returns the stored value, so callers own any checks on
 * ranges or formats.
 */
package com.pelmelia.edu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {

    private String id;
    private String snowflakeId;
    private String courseName;
    private int coursePlayHeat;
    private String courseQkey;
    private String courseImg;
    /**
     * The three price fields are kept as text, not numbers, so this class never parses, rounds or
     * compares them. Whatever string the caller sets, including null, is returned and parcelled
     * unchanged.
     */
    private String coursePrice;
    private String scribePrice;
    private String vipPrice;
    /**
     * The int fields whose names begin with "is" carry no enforced range. Any int value, not just
     * 0 or 1, survives a setter call and a parcel round trip, so interpreting the value is left to
     * callers.
     */
    private int isCharge;
    private int likeCount;
    private int commentCount;
    private String mechanismName;
    private String courseDescribe;
    private String courseDetails;
    private String mechanismId;
    private String subjectSortId;
    private int isQualified;
    private int isSupervise;
    private int isRecommend;
    private int isHotOrSelected;
    private String examineRemarks;
    /**
     * Both time fields are long and go through writeLong and readLong, so the full 64-bit value is
     * kept across a parcel round trip.
     */
    private long createTime;
    private String createUserId;
    private long updateTime;
    private String updateUserId;
    private int isDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSnowflakeId() {
        return snowflakeId;
    }

    public void setSnowflakeId(String snowflakeId) {
        this.snowflakeId = snowflakeId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCoursePlayHeat() {
        return coursePlayHeat;
    }

    public void setCoursePlayHeat(int coursePlayHeat) {
        this.coursePlayHeat = coursePlayHeat;
    }

    public String getCourseQkey() {
        return courseQkey;
    }

    public void setCourseQkey(String courseQkey) {
        this.courseQkey = courseQkey;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getScribePrice() {
        return scribePrice;
    }

    public void setScribePrice(String scribePrice) {
        this.scribePrice = scribePrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(String mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getSubjectSortId() {
        return subjectSortId;
    }

    public void setSubjectSortId(String subjectSortId) {
        this.subjectSortId = subjectSortId;
    }

    public int getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(int isQualified) {
        this.isQualified = isQualified;
    }

    public int getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(int isSupervise) {
        this.isSupervise = isSupervise;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsHotOrSelected() {
        return isHotOrSelected;
    }

    public void setIsHotOrSelected(int isHotOrSelected) {
        this.isHotOrSelected = isHotOrSelected;
    }

    public String getExamineRemarks() {
        return examineRemarks;
    }

    public void setExamineRemarks(String examineRemarks) {
        this.examineRemarks = examineRemarks;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor; every field is a String, int
     * or long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so every field is written the same way in every context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position only, with no field names, so this order of types must
        // match the reads in the Parcel constructor exactly. Example: if the two writeLong calls
        // below were swapped here but not there, a record with createTime 100 and updateTime 200
        // would come back with createTime 200 and updateTime 100. If an int were inserted after
        // likeCount on one side only, commentCount and every later field would shift and be read
        // from the wrong slot.
        dest.writeString(this.id);
        dest.writeString(this.snowflakeId);
        dest.writeString(this.courseName);
        dest.writeInt(this.coursePlayHeat);
        dest.writeString(this.courseQkey);
        dest.writeString(this.courseImg);
        dest.writeString(this.coursePrice);
        dest.writeString(this.scribePrice);
        dest.writeString(this.vipPrice);
        dest.writeInt(this.isCharge);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.mechanismName);
        dest.writeString(this.courseDescribe);
        dest.writeString(this.courseDetails);
        dest.writeString(this.mechanismId);
        dest.writeString(this.subjectSortId);
        dest.writeInt(this.isQualified);
        dest.writeInt(this.isSupervise);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.isHotOrSelected);
        dest.writeString(this.examineRemarks);
        // createTime goes between examineRemarks and createUserId; the reader must expect a long
        // at this exact position, or every later value is misread.
        dest.writeLong(this.createTime);
        dest.writeString(this.createUserId);
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateUserId);
        dest.writeInt(this.isDelete);
    }

    /**
     * Leaves every String null and every number 0 until setters run. Unlike the Parcel
     * constructor, it is public.
     */
    public CourseBean() {
    }

    /**
     * Reads the 27 values in the same order and with the same types that writeToParcel wrote them.
     * A String written as null comes back as null. Any field added to the class must be read here
     * at the matching position as well.
     */
    protected CourseBean(Parcel in) {
        this.id = in.readString();
        this.snowflakeId = in.readString();
        this.courseName = in.readString();
        this.coursePlayHeat = in.readInt();
        this.courseQkey = in.readString();
        this.courseImg = in.readString();
        this.coursePrice = in.readString();
        this.scribePrice = in.readString();
        this.vipPrice = in.readString();
        this.isCharge = in.readInt();
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
        this.mechanismName = in.readString();
        this.courseDescribe = in.readString();
        this.courseDetails = in.readString();
        this.mechanismId = in.readString();
        this.subjectSortId = in.readString();
        this.isQualified = in.readInt();
        this.isSupervise = in.readInt();
        this.isRecommend = in.readInt();
        this.isHotOrSelected = in.readInt();
        this.examineRemarks = in.readString();
        this.createTime = in.readLong();
        this.createUserId = in.readString();
        this.updateTime = in.readLong();
        this.updateUserId = in.readString();
        this.isDelete = in.readInt();
    }

    /**
     * Android uses this static field to rebuild CourseBean objects from a parcel. Its name must
     * stay CREATOR for the framework to find it.
     */
    public static final Parcelable.Creator<CourseBean> CREATOR = new Parcelable.Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            // Delegates all field reading to the protected constructor, so the read order is
            // defined in one place only.
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The caller fills
            // them.
            return new CourseBean[size];
        }
    };
}
