/*
 * Logs in as a second account, stores its profile and opens the settings screen, then reads each
 * row by finding its text or switch child. The tests check the switch states, the version text and
 * the cache size, and clearing the cache through a confirm dialog. They also send feedback online
 * and offline. Finally they log out and check that the stored user and login flag are dropped,
 * that settings and main finish, and that a fresh launch screen leads to login.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.SessionTest;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Settings: the switches, cache, version, feedback, agreement links and logging out. */
public class AcSettingTest extends SessionTest {

    private AcSetting open() {
        // The profile is stored after logging in and before the screen is launched.
        logIn("13800000002", "teach123");
        storeProfile();
        return launch(AcSetting.class);
    }

    /** A row's right-hand text, or its switch when it has one. */
    private static TextView part(AcSetting setting, int rowId, boolean wantSwitch) {
        // Children are scanned from last to first, so the last matching child wins. A
        // CompoundButton is itself a TextView, so wantSwitch alone separates a switch from plain
        // text.
        ViewGroup row = setting.findViewById(rowId);
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            if (row.getChildAt(i) instanceof TextView
                    && row.getChildAt(i) instanceof CompoundButton == wantSwitch) {
                return (TextView) row.getChildAt(i);
            }
        }
        // A row without the wanted part fails the test instead of returning null.
        throw new AssertionError("no such part");
    }

    private static boolean switchOn(AcSetting setting, int rowId) {
        return ((CompoundButton) part(setting, rowId, true)).isChecked();
    }

    @Test
    public void theRowsShowTheAccountsSettings() throws Exception {
        AcSetting setting = open();
        // The notice switch is waited for because the settings come from a request made after the
        // screen opens; the other switches are read only once it is on.
        waitFor(() -> switchOn(setting, R.id.stv_notice));
        assertFalse(switchOn(setting, R.id.stv_camera));
        assertFalse(switchOn(setting, R.id.stv_wechat));
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("v " + version, part(setting, R.id.stv_version, false).getText().toString());

        TextView cache = part(setting, R.id.stv_cache, false);
        // The cache size must be digits, a dot, exactly two decimals and " M", for example "12.34
        // M"; after clearing it reads "0.00 M".
        assertTrue(cache.getText().toString().matches("\\d+\\.\\d\\d M"));
        cache.performClick();
        Dialog confirm = dialog();
        assertEquals("是否清除缓存?", ((TextView) confirm.findViewById(android.R.id.title)).getText().toString());
        // button1 is the dialog's positive button, so this confirms the clearing.
        confirm.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("0.00 M", cache.getText().toString());

        bothLinksOpenThePolicy(setting.findViewById(R.id.tv_privacy_policy));
    }

    @Test
    public void feedbackIsSentAndTheBoxCleared() {
        AcSetting setting = open();
        EditText box = setting.findViewById(R.id.et_feedback_content);
        box.setText("希望增加夜间模式");
        part(setting, R.id.stv_feedback, false).performClick();
        waitForToast("反馈成功");
        assertEquals("", box.getText().toString());

        // Offline, the settings and the feedback tell of the failure.
        goOffline();
        // Launched offline, the screen's own settings request is the first failure and the
        // feedback the second.
        AcSetting offline = launch(AcSetting.class);
        waitForNetworkFailures(1);
        ((EditText) offline.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        part(offline, R.id.stv_feedback, false).performClick();
        waitForNetworkFailures(2);
    }

    @Test
    public void loggingOutForgetsTheUserAndTheNextStartAsksForLogin() {
        AcSetting setting = open();
        // 首页 and 我的 each store the user they load; the logout comes after both, as a user's does.
        // Their requests run on the calling thread here, so both answers are in before the logout.
        MMKV.defaultMMKV().remove("user_model");
        // The handler is reset in finally so later code gets the normal io scheduler even if
        // launch throws.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AcMain main;
        try {
            main = launch(AcMain.class);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertNotNull(MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class));
        setting.findViewById(R.id.tv_exit_login).performClick();
        Dialog confirm = dialog();
        assertEquals("确定退出吗?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Earlier starts are cleared so that next finds the login screen the logout opens.
        shadowOf(app()).clearNextStartedActivities();
        confirm.findViewById(android.R.id.button1).performClick();
        next(AcLogin.class);
        assertNull(MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class));
        // contains is used instead of getBoolean, so the flag must be removed, not just set to
        // false.
        assertFalse(SPUtils.getInstance().contains("login_flag"));
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());

        // With consent stored and the permissions granted, a fresh AcLaunch is started to see
        // where the next start leads.
        SPUtils.getInstance().put("privacy_flag", true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(AcLaunch.class);
        Intent[] started = new Intent[1];
        // Each poll advances the main looper by 50 ms so a delayed start falls due. The
        // one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return (started[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        assertEquals(AcLogin.class.getName(), started[0].getComponent().getClassName());
    }
}
