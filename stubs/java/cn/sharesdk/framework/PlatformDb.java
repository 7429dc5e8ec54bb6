// Stand-in for ShareSDK (WeChat sign-in service, not served): the signed-in account's stored profile.
package cn.sharesdk.framework;

import com.google.gson.Gson;

import java.util.HashMap;

public class PlatformDb {

    final HashMap<String, Object> data = new HashMap<>();

    /**
     * The stored profile as a JSON object.
     */
    public String exportData() {
        return new Gson().toJson(data);
    }
}
