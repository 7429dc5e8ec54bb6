package com.pelmelia.edu.ui;

import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rxhttp.RxHttp;

/**
 * Base of the login and user-centre tests: an error no subscriber handled (which crashes the app
 * on a device) fails the test, and a user can be logged in as the login screens do it.
 */
public abstract class SessionTest extends AppTest {

    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        crashes.forEach(Throwable::printStackTrace);
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /** Stores what AcPswLogin stores after the server accepts the password. */
    protected static void logIn(String mobile, String password) {
        TokenBean token = RxHttp.postEncryptJson("/login-server/login/passWordLogin")
                .add("loginName", mobile)
                .add("passWord", password)
                .asResponse(TokenBean.class)
                .blockingFirst();
        MMKV.defaultMMKV().encode("token_data", token);
        SPUtils.getInstance().put("login_flag", true);
    }

    /**
     * Stores the profile as the home tab does on an earlier visit. AcMain needs it: the 入驻 tab
     * reads it as AcMain starts (FmEnterprise.onLazyInitView).
     */
    protected static void storeProfile() {
        MMKV.defaultMMKV().encode("user_model", RxHttp.postLogin("/educate-server/home/getLoginUserInfo")
                .asResponse(UserInfoBean.class)
                .blockingFirst());
    }
}
