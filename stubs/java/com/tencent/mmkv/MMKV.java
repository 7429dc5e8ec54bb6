// Stand-in for MMKV (served build is native only): a key-value store on SharedPreferences file
// "mmkv_default"; Parcelables are marshalled with Parcel and kept as Base64, so values survive a
// restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {

    private static MMKV sDefault;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the default store; returns the root directory.
     */
    public static String initialize(Context context) {
        sDefault = new MMKV(context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        // This returns null before initialize() here, while MMKV throws an IllegalStateException
        // when the default store is asked for first.
        return sDefault;
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        return preferences.edit().putString(key, data).commit();
    }

    /**
     * Null when the key is absent.
     */
    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Rebuilt through the class's CREATOR; null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String data = preferences.getString(key, null);
        if (data == null) {
            return null;
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        try {
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
