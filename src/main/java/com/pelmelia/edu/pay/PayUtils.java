/*
 * Starts a WeChat or Alipay payment and reports the outcome through PayListenerUtils. The WeChat
 * path copies a server-signed order into a PayReq and hands it to the WeChat SDK. The Alipay path
 * runs the SDK's blocking call off the main thread and maps its status code to success, cancel or
 * error on the main thread.
 */
package com.pelmelia.edu.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pelmelia.edu.AppHolder;
import com.pelmelia.edu.model.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：调起微信支付、支付宝支付
 */
public class PayUtils {

    /**
     * 微信开放平台AppID，设置项 wechat.appid
     */
    public static final String WECHAT_APP_ID = System.getProperty("wechat.appid", "wx_pelmelia_dev");

    /**
     * 微信支付：结果由WXPayEntryActivity回调给PayListenerUtils
     */
    public static void toWXPay(WeChatPayBean bean) {
        // Builds the WeChat API on the application context from AppHolder, so no Activity is held.
        IWXAPI api = WXAPIFactory.createWXAPI(AppHolder.getInstance(), WECHAT_APP_ID);
        // Registers the app id with WeChat before any request is sent.
        api.registerApp(WECHAT_APP_ID);
        PayReq req = new PayReq();
        // Every field is copied unchanged from the server-signed bean; altering any value would no
        // longer match sign.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    /**
     * 支付宝支付：payV2 blocks, so it runs on an io thread; the result is reported on the main
     * thread. 9000 = paid, 6001 = cancelled by the user, anything else = failed.
     */
    public static void toAliPay(Activity activity, String orderInfo) {
        // fromCallable defers the blocking payV2 call until subscription, which runs on the io
        // scheduler. A null result reaches the error handler as a NullPointerException.
        Single.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    // The SDK's result map is keyed by "resultStatus". A missing key gives null,
                    // which matches neither literal and so reports an error.
                    String resultStatus = result.get("resultStatus");
                    if ("9000".equals(resultStatus)) {
                        PayListenerUtils.getInstance().addSuccess();
                    } else if ("6001".equals(resultStatus)) {
                        PayListenerUtils.getInstance().addCancel();
                    } else {
                        // Any other code, for example "4000", is treated as failure.
                        PayListenerUtils.getInstance().addError();
                    }
                }, throwable -> PayListenerUtils.getInstance().addError());
    }
}
