/*
 * Carries one subject sort entry that Android can pass between components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, and the accessors and toString work on the plain
 * fields.
 */
package com.pelmelia.edu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectSortBean implements Parcelable {
  private  String id;
  private  String subjectName;
  private  String pid;
  private  String sortImgUrl;
  private  String superName;
  private  long createTime;
  private  String createUserId;
  private long updateTime;
  private  String updateUserId;
  private  int isDelete;
  /**
   * children is held as a single String, so any nested structure stays unparsed here.
   */
  private  String children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSortImgUrl() {
        return sortImgUrl;
    }

    public void setSortImgUrl(String sortImgUrl) {
        this.sortImgUrl = sortImgUrl;
    }

    public String getSuperName() {
        return superName;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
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

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any write added, removed or reordered here needs the same change in the Parcel
        // constructor, or later fields read the wrong values. For example, swapping pid and
        // sortImgUrl would give each one the other's value. Null strings are written and read back
        // as null.
        dest.writeString(this.id);
        dest.writeString(this.subjectName);
        dest.writeString(this.pid);
        dest.writeString(this.sortImgUrl);
        dest.writeString(this.superName);
        // The 6th and 8th values are longs and the 10th is an int; reading any of them as a string
        // would misalign everything after it.
        dest.writeLong(this.createTime);
        dest.writeString(this.createUserId);
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateUserId);
        dest.writeInt(this.isDelete);
        dest.writeString(this.children);
    }

    /**
     * This explicit no-arg constructor is required because declaring the Parcel constructor
     * removes Java's default one.
     */
    public SubjectSortBean() {
    }

    /**
     * Reads strictly in write order: five strings, then a long, a string, a long, a string, an int
     * and a string.
     */
    protected SubjectSortBean(Parcel in) {
        this.id = in.readString();
        this.subjectName = in.readString();
        this.pid = in.readString();
        this.sortImgUrl = in.readString();
        this.superName = in.readString();
        this.createTime = in.readLong();
        this.createUserId = in.readString();
        this.updateTime = in.readLong();
        this.updateUserId = in.readString();
        this.isDelete = in.readInt();
        this.children = in.readString();
    }

    /**
     * Android finds this public static final field by the exact name CREATOR when unparcelling, so
     * it must not be renamed.
     */
    public static final Parcelable.Creator<SubjectSortBean> CREATOR = new Parcelable.Creator<SubjectSortBean>() {
        @Override
        public SubjectSortBean createFromParcel(Parcel source) {
            return new SubjectSortBean(source);
        }

        @Override
        public SubjectSortBean[] newArray(int size) {
            return new SubjectSortBean[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null field prints as
        // id='null', which looks the same as the text null.
        return "SubjectSortBean{" +
                "id='" + id + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", pid='" + pid + '\'' +
                ", sortImgUrl='" + sortImgUrl + '\'' +
                ", superName='" + superName + '\'' +
                ", createTime=" + createTime +
                ", createUserId='" + createUserId + '\'' +
                ", updateTime=" + updateTime +
                ", updateUserId='" + updateUserId + '\'' +
                ", isDelete=" + isDelete +
                ", children='" + children + '\'' +
                '}';
    }
}
