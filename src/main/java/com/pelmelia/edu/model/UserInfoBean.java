/*
 * Parcelable profile with three strings and getters only. Within this class its values are set
 * only by the Parcel constructor, and a null value survives the round trip as null.
 */
package com.pelmelia.edu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user's profile, kept in MMKV under "user_model".
 */
public class UserInfoBean implements Parcelable {

    private String userId;
    private String nickName;
    private String headImg;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order userId, nickName, headImg must match the reads in the Parcel constructor,
        // because Parcel values are read by position. A new field must be added at the same spot
        // in both.
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.headImg);
    }

    /**
     * Declared explicitly because the Parcel constructor removes the implicit default one; it
     * leaves all three fields null.
     */
    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.headImg = in.readString();
    }

    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
