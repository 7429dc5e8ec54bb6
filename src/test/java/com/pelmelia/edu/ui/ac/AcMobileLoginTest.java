/*
 * Drives the mobile code-login screen against the test server through its two buttons, send code
 * and next. A valid number gets a code and starts the resend countdown; a refused number shows the
 * server's message and still starts it. Next without a valid code is refused, and offline both
 * buttons report a network failure. The last step destroys the screen mid-countdown and lets time
 * pass.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.Test;

/** The code login an unbound WeChat user is sent to: its two requests and their answers. */
public class AcMobileLoginTest extends SessionTest {

    @Test
    public void sendCodeAndNextReachTheServer() throws Exception {
        AcMobileLogin screen = launch(AcMobileLogin.class);
        EditText phone = screen.findViewById(R.id.et_user_phone);
        Button send = screen.findViewById(R.id.btn_send_code);
        phone.setText("13900000008");
        send.performClick();
        // The test server keeps the last code it issued per number, which proves the request
        // arrived.
        waitFor(() -> server.lastCode("13900000008") != null);
        // A sent code starts the countdown.
        waitFor(() -> "119秒后重发".equals(send.getText().toString()));
        // The first screen is destroyed before a second one is launched, so only one countdown
        // runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);

        // A refused request shows the server's message and starts the countdown too.
        AcMobileLogin again = launch(AcMobileLogin.class);
        EditText phoneAgain = again.findViewById(R.id.et_user_phone);
        Button sendAgain = again.findViewById(R.id.btn_send_code);
        // A seven-digit number, which the server refuses with 手机号码格式错误.
        phoneAgain.setText("1390000");
        sendAgain.performClick();
        waitForFailureToast("手机号码格式错误");
        waitFor(() -> "119秒后重发".equals(sendAgain.getText().toString()));

        phoneAgain.setText("13900000008");
        // No code was typed on this screen, so next is refused with 验证码错误.
        again.findViewById(R.id.bt_confirm_next).performClick();
        waitForFailureToast("验证码错误");

        // Offline, both requests tell of the failure.
        goOffline();
        sendAgain.performClick();
        // Failures are counted across the test, so the second offline request must raise the total
        // to 2.
        waitForNetworkFailures(1);
        again.findViewById(R.id.bt_confirm_next).performClick();
        waitForNetworkFailures(2);

        // The countdown must not outlive the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again);
        // A sleep longer than one countdown tick, then idle, runs any tick that is still queued
        // after the screen is gone.
        Thread.sleep(1200);
        idle();
    }
}
