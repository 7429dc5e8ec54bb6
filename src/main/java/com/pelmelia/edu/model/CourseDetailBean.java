/*
 * Carries one course detail between screens as a Parcelable tree. The outer object holds three
 * parts, and each part writes its own fields to the Parcel and reads them back through its
 * protected Parcel constructor. Android finds each part's CREATOR through the class name that
 * writeParcelable records. Every class relies on one invariant: the reads in the Parcel
 * constructor follow writeToParcel field for field, because a Parcel stores values by position,
 * not by name.
 */
package com.pelmelia.edu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course with its organisation and the user's relation to it, as /course/findOne returns it.
 * Passed to the pay screen and the course fragments as a Parcelable; every nested part is one too.
 */
public class CourseDetailBean implements Parcelable {

    /**
     * Any of the three parts may be null. writeParcelable and readParcelable carry a null through
     * as null, so a rebuilt copy keeps the same gaps.
     */
    private CourseInfoBean courseInfo;
    private MechanismInfoBean mechanismInfo;
    private RelationshipBean relationship;

    /**
     * Declared explicitly because the protected Parcel constructor removes the implicit default
     * one. It leaves all three parts null.
     */
    public CourseDetailBean() {
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    /**
     * courseInfo is the only part that can be replaced after construction; mechanismInfo and
     * relationship have no setter.
     */
    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public MechanismInfoBean getMechanismInfo() {
        return mechanismInfo;
    }

    public RelationshipBean getRelationship() {
        return relationship;
    }

    @Override
    public int describeContents() {
        // 0 because no part carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order courseInfo, mechanismInfo, relationship must match the reads in the Parcel
        // constructor. Swapping one pair would hand each reader the other part's bytes and fail on
        // the class-name check.
        dest.writeParcelable(this.courseInfo, flags);
        dest.writeParcelable(this.mechanismInfo, flags);
        dest.writeParcelable(this.relationship, flags);
    }

    protected CourseDetailBean(Parcel in) {
        // Each read passes the nested class's loader so the recorded class name can be resolved to
        // that class's CREATOR.
        this.courseInfo = in.readParcelable(CourseInfoBean.class.getClassLoader());
        this.mechanismInfo = in.readParcelable(MechanismInfoBean.class.getClassLoader());
        this.relationship = in.readParcelable(RelationshipBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, for example
     * when an Intent extra or a Bundle argument is read back.
     */
    public static final Parcelable.Creator<CourseDetailBean> CREATOR = new Parcelable.Creator<CourseDetailBean>() {
        @Override
        public CourseDetailBean createFromParcel(Parcel source) {
            return new CourseDetailBean(source);
        }

        @Override
        public CourseDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel needs for typed
            // arrays.
            return new CourseDetailBean[size];
        }
    };

    /**
     * The course itself. Prices are Strings in fen; courseDetails holds the description HTML.
     */
    public static class CourseInfoBean implements Parcelable {

        private String snowflakeId;
        private String courseName;
        private String courseImg;
        /**
         * Prices are kept as received and never parsed here. A caller must parse before dividing
         * by 100, so coursePrice "2990" shows as 29.90.
         */
        private String coursePrice;
        private String vipPrice;
        private String scribePrice;
        private String mechanismName;
        private String courseDescribe;
        /**
         * The nested HTML wrapper, null when the response leaves it out.
         */
        private CourseDetailsBean courseDetails;

        /**
         * Kept explicit for the same reason as the outer no-arg constructor.
         */
        public CourseInfoBean() {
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

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getScribePrice() {
            return scribePrice;
        }

        public void setScribePrice(String scribePrice) {
            this.scribePrice = scribePrice;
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

        public CourseDetailsBean getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(CourseDetailsBean courseDetails) {
            this.courseDetails = courseDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings, then the nested parcelable. A new field must be added at the same
            // position here and in the Parcel constructor below.
            dest.writeString(this.snowflakeId);
            dest.writeString(this.courseName);
            dest.writeString(this.courseImg);
            dest.writeString(this.coursePrice);
            dest.writeString(this.vipPrice);
            dest.writeString(this.scribePrice);
            dest.writeString(this.mechanismName);
            dest.writeString(this.courseDescribe);
            dest.writeParcelable(this.courseDetails, flags);
        }

        protected CourseInfoBean(Parcel in) {
            // readString returns null for a string that was written as null, so an absent price or
            // name comes back null rather than empty.
            this.snowflakeId = in.readString();
            this.courseName = in.readString();
            this.courseImg = in.readString();
            this.coursePrice = in.readString();
            this.vipPrice = in.readString();
            this.scribePrice = in.readString();
            this.mechanismName = in.readString();
            this.courseDescribe = in.readString();
            // Read last, to match its last place in writeToParcel.
            this.courseDetails = in.readParcelable(CourseDetailsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<CourseInfoBean> CREATOR = new Parcelable.Creator<CourseInfoBean>() {
            @Override
            public CourseInfoBean createFromParcel(Parcel source) {
                return new CourseInfoBean(source);
            }

            @Override
            public CourseInfoBean[] newArray(int size) {
                return new CourseInfoBean[size];
            }
        };

        /**
         * The course description as HTML.
         */
        public static class CourseDetailsBean implements Parcelable {

            /**
             * There is no setter, so within this class only the Parcel constructor assigns the
             * HTML.
             */
            private String courseDetails;

            public CourseDetailsBean() {
            }

            public String getCourseDetails() {
                return courseDetails;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A single string, read back by the Parcel constructor below.
                dest.writeString(this.courseDetails);
            }

            protected CourseDetailsBean(Parcel in) {
                this.courseDetails = in.readString();
            }

            public static final Parcelable.Creator<CourseDetailsBean> CREATOR = new Parcelable.Creator<CourseDetailsBean>() {
                @Override
                public CourseDetailsBean createFromParcel(Parcel source) {
                    return new CourseDetailsBean(source);
                }

                @Override
                public CourseDetailsBean[] newArray(int size) {
                    return new CourseDetailsBean[size];
                }
            };
        }
    }

    /**
     * The organisation that offers the course.
     */
    public static class MechanismInfoBean implements Parcelable {

        /**
         * Getter-only, so within this class only the Parcel constructor sets id, name and logo.
         */
        private String id;
        private String mechanismName;
        private String mechanismLogo;

        public MechanismInfoBean() {
        }

        public String getId() {
            return id;
        }

        public String getMechanismName() {
            return mechanismName;
        }

        public String getMechanismLogo() {
            return mechanismLogo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order id, name, logo, which the Parcel constructor repeats.
            dest.writeString(this.id);
            dest.writeString(this.mechanismName);
            dest.writeString(this.mechanismLogo);
        }

        protected MechanismInfoBean(Parcel in) {
            this.id = in.readString();
            this.mechanismName = in.readString();
            this.mechanismLogo = in.readString();
        }

        public static final Parcelable.Creator<MechanismInfoBean> CREATOR = new Parcelable.Creator<MechanismInfoBean>() {
            @Override
            public MechanismInfoBean createFromParcel(Parcel source) {
                return new MechanismInfoBean(source);
            }

            @Override
            public MechanismInfoBean[] newArray(int size) {
                return new MechanismInfoBean[size];
            }
        };
    }

    /**
     * The user's relation to the course: is_unlock 0 means not bought, is_collect 1 means collected.
     */
    public static class RelationshipBean implements Parcelable {

        /**
         * Ints default to 0, so an absent is_unlock reads as not bought.
         */
        private int is_unlock;
        private int is_collect;

        public RelationshipBean() {
        }

        public int getIs_unlock() {
            return is_unlock;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * The only setter in this part; is_unlock cannot be changed through this class.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints in this order, read back by the Parcel constructor in the same order.
            dest.writeInt(this.is_unlock);
            dest.writeInt(this.is_collect);
        }

        protected RelationshipBean(Parcel in) {
            this.is_unlock = in.readInt();
            this.is_collect = in.readInt();
        }

        public static final Parcelable.Creator<RelationshipBean> CREATOR = new Parcelable.Creator<RelationshipBean>() {
            @Override
            public RelationshipBean createFromParcel(Parcel source) {
                return new RelationshipBean(source);
            }

            @Override
            public RelationshipBean[] newArray(int size) {
                return new RelationshipBean[size];
            }
        };
    }
}
