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
        waitFor(() -> server.lastCode("13900000008") != null);
        idle();
        assertEquals("获取验证码", send.getText().toString());

        // A refused request shows the server's message and starts the countdown.
        phone.setText("1390000");
        send.performClick();
        waitForToast("手机号码格式错误");
        waitFor(() -> "119秒后重发".equals(send.getText().toString()));

        phone.setText("13900000008");
        screen.findViewById(R.id.bt_confirm_next).performClick();
        waitForToast("验证码错误");

        // The countdown must not outlive the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        Thread.sleep(1200);
        idle();
    }
}
