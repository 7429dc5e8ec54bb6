// Stand-in for ShareSDK (WeChat sign-in service, not served): showUser answers with the profile of the
// WeChat account named by the setting wechat.unionid, or as cancelled when it is not set.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    public void SSOSetting(boolean disabled) {
        // Stored but never read here, whereas ShareSDK uses it to choose web authorisation over
        // the WeChat app.
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on a background thread of its own (with a looper, as the SDK's callbacks have),
     * which quits after the answer.
     */
    public void showUser(String account) {
        // The account argument is never read: unlike ShareSDK, no WeChat authorisation runs, and
        // the answer depends only on the wechat.unionid property.
        HandlerThread thread = new HandlerThread("ShareSDK-" + getName());
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            String unionid = System.getProperty("wechat.unionid");
            if (unionid == null || unionid.isEmpty()) {
                listener.onCancel(this, ACTION_USER_INFOR);
            } else {
                HashMap<String, Object> profile = new HashMap<>();
                profile.put("unionid", unionid);
                profile.put("openid", "o_" + unionid);
                profile.put("nickname", "微信用户");
                profile.put("sex", 0);
                db.data.putAll(profile);
                listener.onComplete(this, ACTION_USER_INFOR, profile);
            }
            thread.quitSafely();
        });
    }
}
