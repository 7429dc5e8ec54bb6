/*
 * Opens the password login screen for one fixed number and drives it through logIn, which types
 * the password, taps confirm and idles the looper. A right password must store the login flag and
 * token, start the main screen and finish both login screens. An empty, wrong or offline attempt
 * must store nothing and start nothing. The retrieve-password link must pass the same number on to
 * the register screen.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;
import com.pelmelia.edu.model.TokenBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** Logging in with the password of a registered number. */
public class AcPswLoginTest extends SessionTest {

    /**
     * The number comes only from the mobile extra, so every test here logs in as this one account.
     */
    private AcPswLogin open() {
        Intent intent = new Intent(app(), AcPswLogin.class).putExtra("mobile", "13800000001");
        return launch(AcPswLogin.class, intent);
    }

    private void logIn(AcPswLogin screen, String password) {
        ((EditText) screen.findViewById(R.id.et_user_password)).setText(password);
        screen.findViewById(R.id.bt_confirm_login).performClick();
        idle();
    }

    @Test
    public void theRightPasswordLogsInAndOpensMain() {
        // The login screen is launched first so the test can check that a successful password
        // login also finishes it.
        AcLogin login = launch(AcLogin.class);
        AcPswLogin screen = open();
        logIn(screen, "abc123");
        Intent main = nextIntent();
        assertEquals(AcMain.class.getName(), main.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("login_flag"));
        assertTrue(MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class).getToken().length() > 0);
        assertTrue(login.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyOrWrongPasswordIsRefused() {
        AcPswLogin screen = open();
        logIn(screen, "");
        assertEquals("请输入密码", toastText());
        logIn(screen, "abc124");
        waitForFailureToast("密码错误");
        // With a default of true, this check passes only when login_flag is stored and false; an
        // absent flag fails it.
        assertFalse(SPUtils.getInstance().getBoolean("login_flag", true));
        assertNull(MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // The same screen is reused offline: the right password now yields one network failure and
        // still leaves login_flag false.
        goOffline();
        logIn(screen, "abc123");
        waitForNetworkFailures(1);
        assertFalse(SPUtils.getInstance().getBoolean("login_flag", true));
    }

    @Test
    public void forgotPasswordOpensRegisterForTheSameNumber() {
        AcPswLogin screen = open();
        screen.findViewById(R.id.tv_retrieve_password).performClick();
        Intent reset = nextIntent();
        assertEquals(AcRegister.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000001", reset.getStringExtra("mobile"));
    }
}
