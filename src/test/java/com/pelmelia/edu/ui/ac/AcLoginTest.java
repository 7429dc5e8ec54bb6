/*
 * Tests the phone login entry. A ten-digit number is rejected, the agreement box must be ticked,
 * and a valid number leads to register or to password login depending on whether the server knows
 * it. WeChat login follows the wechat.unionid system property, which some tests set and the @After
 * method clears. With the property unset, the authorisation is treated as cancelled. Offline, the
 * number check and the WeChat check both fail and start no screen.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.After;
import org.junit.Test;

/** The login entry: the phone checks and routing, the agreement links, WeChat login. */
public class AcLoginTest extends SessionTest {

    @After
    public void forgetWeChat() {
        // A property left over from one test would otherwise reach the next, including the
        // cancelled-authorisation test that relies on it being unset.
        System.clearProperty("wechat.unionid");
    }

    private void continueWith(AcLogin login, String phone) {
        ((EditText) login.findViewById(R.id.et_user_phone)).setText(phone);
        login.findViewById(R.id.bt_confirm_login).performClick();
        idle();
    }

    @Test
    public void aPhoneNumberRoutesToRegisterOrPasswordLogin() {
        AcLogin login = launch(AcLogin.class);
        // Ten digits are rejected before the agreement is even checked.
        continueWith(login, "1380000000");
        assertEquals("请输入正确的手机号码", toastText());
        continueWith(login, "13800000001");
        assertEquals("请勾选《用户协议与隐私政策》", toastText());
        // With the agreement unticked, no screen is started.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // A number the server doesn't know goes to register, with the number passed on.
        continueWith(login, "13900000009");
        Intent register = nextIntent();
        assertEquals(AcRegister.class.getName(), register.getComponent().getClassName());
        assertEquals("13900000009", register.getStringExtra("mobile"));

        // A known number goes to password login instead.
        continueWith(login, "13800000001");
        Intent password = nextIntent();
        assertEquals(AcPswLogin.class.getName(), password.getComponent().getClassName());
        assertEquals("13800000001", password.getStringExtra("mobile"));
    }

    @Test
    public void bothAgreementLinksOpenThePolicy() {
        AcLogin login = launch(AcLogin.class);
        bothLinksOpenThePolicy(login.findViewById(R.id.tv_privacy_policy));
    }

    @Test
    public void anUnboundWeChatAccountGoesOnToCodeLogin() {
        System.setProperty("wechat.unionid", "oWxNewcomer0009");
        AcLogin login = launch(AcLogin.class);
        login.findViewById(R.id.iv_wechat_login).performClick();
        next(AcMobileLogin.class);
    }

    @Test
    public void offlineTheNumberAndWeChatChecksTellOfTheFailure() {
        System.setProperty("wechat.unionid", "oWxNewcomer0009");
        AcLogin login = launch(AcLogin.class);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        goOffline();
        continueWith(login, "13800000001");
        // The count is cumulative: the number check is the first failure and the WeChat check
        // makes 2.
        waitForNetworkFailures(1);
        login.findViewById(R.id.iv_wechat_login).performClick();
        waitForNetworkFailures(2);
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void aCancelledWeChatAuthorisationSaysSo() {
        AcLogin login = launch(AcLogin.class);
        login.findViewById(R.id.iv_wechat_login).performClick();
        waitForToast("用户取消登录");
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
    }

    @Test
    public void aRequestAnsweredNotLoggedInOpensLogin() {
        // No token is stored: the settings screen's config request is refused.
        launch(AcSetting.class);
        next(AcLogin.class);
    }
}
