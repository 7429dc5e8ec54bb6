/*
 * Opens the register screen for a number; opening it requests an SMS code, which the test reads
 * back through server.lastCode, while the resend button counts down. One test waits through two
 * ticks, resends, and submits the newest code. It then checks that the login is stored, that main
 * opens, and that both screens finish, and it destroys the screen to run any countdown tick left
 * over. The other test submits a code that differs from the one sent and checks that nothing is
 * stored, then repeats opening and submitting offline.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;
import com.pelmelia.edu.model.TokenBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** Registering a new number (or resetting a password) with the SMS code. */
public class AcRegisterTest extends SessionTest {

    /**
     * The number passed as the mobile extra; server.lastCode is looked up by it.
     */
    private static final String PHONE = "13900000007";

    private AcRegister open(String phone) {
        Intent intent = new Intent(app(), AcRegister.class).putExtra("mobile", phone);
        return launch(AcRegister.class, intent);
    }

    private void submit(AcRegister register, String code, String password) {
        ((EditText) register.findViewById(R.id.et_user_auth_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_user_password)).setText(password);
        register.findViewById(R.id.bt_confirm_login).performClick();
    }

    @Test
    public void theRightCodeRegistersLogsInAndOpensMain() throws Exception {
        AcLogin login = launch(AcLogin.class);
        AcRegister register = open(PHONE);
        Button resend = register.findViewById(R.id.bt_obtain_code);
        // Reading 119 and then 118 shows that the countdown has started on open and ticks down by
        // one.
        waitFor(() -> "119秒后重发".equals(resend.getText().toString()));
        String sent = server.lastCode(PHONE);
        assertNotNull("a code is sent on open", sent);
        assertFalse(resend.isClickable());
        waitFor(() -> "118秒后重发".equals(resend.getText().toString()));

        resend.performClick();
        // Waits until lastCode changes, so the code submitted next is the resent one and not the
        // code sent on open.
        waitFor(() -> !sent.equals(server.lastCode(PHONE)));

        // The new password is sent together with the newest code; submit types both and taps
        // confirm.
        submit(register, server.lastCode(PHONE), "new123");
        Intent main = nextIntent();
        assertEquals(AcMain.class.getName(), main.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("login_flag"));
        assertNotNull(MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class).getToken());
        assertTrue(login.isFinishing());
        assertTrue(register.isFinishing());
        // The resend countdown must not outlive the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(register);
        // Sleeping longer than one second lets a countdown tick fall due after the destroy, and
        // idle then runs whatever is pending on the looper.
        Thread.sleep(1200);
        idle();
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        AcRegister register = open(PHONE);
        waitFor(() -> server.lastCode(PHONE) != null);
        // Chooses between two fixed codes so the submitted one always differs from the code just
        // sent: if 000000 was sent, 111111 is submitted.
        submit(register, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000", "new123");
        waitForFailureToast("验证码错误");
        // The default of true makes this check require login_flag to be stored and false, not
        // merely absent.
        assertFalse(SPUtils.getInstance().getBoolean("login_flag", true));
        assertNull(MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class));
        assertFalse(register.isFinishing());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // Offline, the code request (sent on open) and the login tell of the failure.
        goOffline();
        AcRegister offline = open(PHONE);
        waitForNetworkFailures(1);
        submit(offline, server.lastCode(PHONE), "new123");
        // The counts are cumulative, so 2 means the login failed in addition to the code request
        // counted above.
        waitForNetworkFailures(2);
        assertFalse(SPUtils.getInstance().getBoolean("login_flag", true));
    }
}
