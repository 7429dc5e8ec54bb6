/*
 * Parcelable holder of the login token string. The Parcel round trip writes and reads only that
 * one string, so an absent token stays null both ways.
 */
package com.pelmelia.edu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login token, kept in MMKV under "token_data" and sent as the tlh-auth-token-key header.
 */
public class TokenBean implements Parcelable {

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
    }

    /**
     * Declared explicitly because the protected Parcel constructor removes the implicit default
     * one.
     */
    public TokenBean() {
    }

    protected TokenBean(Parcel in) {
        this.token = in.readString();
    }

    public static final Parcelable.Creator<TokenBean> CREATOR = new Parcelable.Creator<TokenBean>() {
        @Override
        public TokenBean createFromParcel(Parcel source) {
            return new TokenBean(source);
        }

        @Override
        public TokenBean[] newArray(int size) {
            return new TokenBean[size];
        }
    };
}
