/*
 * Wraps the teacher's live-room actions as static calls. The record and monitor methods each send
 * one authenticated GET through request, which shows the activity's loading dialog while it runs
 * and hands the server's data to the listener, or shows a failure toast instead. The send methods
 * post a JSON group message through the given TICManager, so students learn that a monitor or
 * clock-in started or ended. openLiveMonitor supplies the monitor id that closeLiveMonitor and the
 * notices later carry.
 */
package com.pelmelia.edu.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.api.ApiService;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.UserInfoBean;

import rxhttp.RxHttp;
import rxhttp.RxHttpNoBodyParam;

/**
 * Teacher's live-room controls: recording, monitoring and clock-in on the server, and the IM
 * notices that tell students a monitor or clock-in started or ended.
 */
public class LiveControlUtils {

    /**
     * Gets the response data: the new monitor id (String) for openLiveMonitor.
     */
    public interface OnControlListener {
        /**
         * Runs on the main thread and only on success; a failed request never reaches it.
         */
        void onResult(Object data);
    }

    public static void startLiveRecord(AcBase activity, String liveId, OnControlListener listener) {
        request(activity, ApiService.API_START_RECORD, listener, "liveId", liveId);
    }

    public static void pauseLiveRecord(AcBase activity, String liveId, OnControlListener listener) {
        request(activity, ApiService.API_PAUSE_RECORD, listener, "liveId", liveId);
    }

    public static void stopLiveRecord(AcBase activity, String liveId, OnControlListener listener) {
        request(activity, ApiService.API_STOP_RECORD, listener, "liveId", liveId);
    }

    /**
     * @param intervalMillis monitoring interval (or clock-in window) in ms, as a decimal string
     * @param type           "1" monitor, "0" clock-in
     */
    public static void openLiveMonitor(AcBase activity, String intervalMillis, String type, String liveId, OnControlListener listener) {
        request(activity, ApiService.API_OPEN_LIVE_MONITOR, listener, "liveId", liveId, "frequency", intervalMillis, "type", type);
    }

    public static void closeLiveMonitor(AcBase activity, String monitorId, OnControlListener listener) {
        request(activity, ApiService.API_CLOSE_LIVE_MONITOR, listener, "onlyMonitorId", monitorId);
    }

    /**
     * Open and close send the same message shape, so only the tag passed in tells students which
     * notice it is.
     */
    public static void sendOpenMonitor(TICManager ticManager, String tag, UserInfoBean userInfoBean, String monitorId, long millis) {
        sendMonitor(ticManager, tag, userInfoBean, monitorId, millis);
    }

    public static void sendCloseMonitor(TICManager ticManager, String tag, UserInfoBean userInfoBean, String monitorId, long millis) {
        sendMonitor(ticManager, tag, userInfoBean, monitorId, millis);
    }

    /** A GET with the user's token and the given query pairs (key, value, key, value...). */
    private static void request(AcBase activity, String path, OnControlListener listener, String... query) {
        // The token header goes on every control request and is read from the activity at call
        // time.
        RxHttpNoBodyParam http = RxHttp.get(path).addHeader("tlh-auth-token-key", activity.USER_TOKEN);
        // query holds key/value pairs in order, so it must have an even length; with an odd one
        // the last key reads past the end and throws.
        for (int i = 0; i < query.length; i += 2) {
            http.add(query[i], query[i + 1]);
        }
        // Loading shows on subscribe, and doFinally hides it after success, failure or disposal;
        // RxLife delivers results on the main thread and disposes the call with the activity, so a
        // closed screen gets neither the result nor a toast.
        http.asResponse(String.class)
                .doOnSubscribe(disposable -> activity.showLoading())
                .doFinally(() -> activity.hideLoading())
                .as(RxLife.asOnMain(activity))
                .subscribe(listener::onResult, throwable -> {
                    activity.showToastFailure(throwable.getMessage());
                });
    }

    /**
     * Group notice, a ChatMsgBean whose msgType is the tag ("Testing"/"Testinged" for monitoring,
     * "Signin"/"Signdie" for clock-in) and whose message is "monitorId,millis", e.g.
     * "1024,120000"; the student side splits it at the comma.
     */
    private static void sendMonitor(TICManager ticManager, String tag, UserInfoBean userInfoBean, String monitorId, long millis) {
        ChatMsgBean chatMsgBean = new ChatMsgBean();
        chatMsgBean.setMsgType(tag);
        chatMsgBean.setMessage(monitorId + "," + millis);
        chatMsgBean.setNickName(userInfoBean.getNickName());
        chatMsgBean.setHeadImg(userInfoBean.getHeadImg());
        chatMsgBean.setUserId(userInfoBean.getUserId());
        ticManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
