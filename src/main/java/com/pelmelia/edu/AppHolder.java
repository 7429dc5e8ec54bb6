/*
 * Application subclass whose onCreate sets up process-wide services in a fixed order: MMKV
 * storage, the activity helper, the ARouter route groups, RxHttp on a plain OkHttpClient, and the
 * default refresh header and footer. The SDKs in initSdk start here only when the "privacy_flag"
 * preference is already true. Otherwise initSdk has to be called from elsewhere through
 * getInstance().
 */
package com.pelmelia.edu;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;
import com.blankj.utilcode.util.SPUtils;
import com.mob.MobSDK;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.utils.AppManageHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import rxhttp.RxHttp;

/**
 * The app's start: storage, routes, the HTTP client and the activity stack; the SDKs only after
 * the privacy consent.
 */
public class AppHolder extends Application {

    /**
     * After a permission denial the launch screen asks again only when this much time has passed.
     */
    public static final long TIME_INTERVAL = 48 * 60 * 60 * 1000L;

    /**
     * Null until onCreate has run.
     */
    private static AppHolder instance;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() already works for everything that onCreate starts after
        // it.
        instance = this;
        MMKV.initialize(this);
        AppManageHelper.register(this);
        try {
            // No dex scan finds the route tables here, so the groups are registered by hand;
            // ARouter's own group must be there before init looks up its interceptor service.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // Wrapped unchecked because onCreate cannot throw checked exceptions, so the app fails
            // at start instead of running without routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ui());
        // Every RxHttp request goes through this OkHttpClient, which is created with its default
        // settings and no interceptors.
        RxHttp.init(new OkHttpClient());
        // Every SmartRefreshLayout finishes a refresh or a load through its header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // The preference defaults to false, so on a first launch with no stored consent the SDKs
        // stay off.
        if (SPUtils.getInstance().getBoolean("privacy_flag", false)) {
            initSdk();
        }
    }

    /**
     * Starts the SDKs that need the user's consent.
     */
    public void initSdk() {
        // The grant is submitted as true before MobSDK.init, because reaching initSdk means
        // consent was given.
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(this);
        // Stores this context and SDK_APP_ID in the shared TICManager. joinClassroom enters TRTC
        // rooms with that id, so this must run before any class is joined.
        getTIC().init(this, TICManager.SDK_APP_ID);
    }

    public TICManager getTIC() {
        // Always the process-wide manager, never another user's client.
        return TICManager.getInstance();
    }
}
