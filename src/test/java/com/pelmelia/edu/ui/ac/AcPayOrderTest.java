/*
 * Drives the pay screen for a logged-in student and checks the amount it shows, the choice between
 * the WeChat and Alipay rows, and what pressing pay does. The screen is reached either through the
 * VIP upgrade screen's confirm button or through buy(PAID_COURSE), and its views are then read by
 * id. Alipay answers unpaid unless PayTask.answerNextWith sets the next answer. After goOffline,
 * each payment tap adds one to the network failures the test waits for.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.StudentTest;

import org.junit.Test;

/** The pay screen: the amount, the payment method rows and paying with Alipay. */
public class AcPayOrderTest extends StudentTest {

    @Test
    public void openingVipShowsTheVipPriceAndAlipayLeavesItUnpaid() {
        logInAndStoreUser("13800000001", "abc123");
        // The upgrade screen is opened by its ARouter path rather than by class, so next picks up
        // whatever activity that navigation started.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ui/AcUpgradeVip").navigation();
        AcUpgradeVip vip = next(AcUpgradeVip.class);
        vip.findViewById(R.id.bt_confirm_login).performClick();
        AcPayOrder pay = next(AcPayOrder.class);
        // The upgrade button marks the order as a VIP purchase through the is_buy_vip extra;
        // without it the default false would fail this check.
        assertTrue(pay.getIntent().getBooleanExtra("is_buy_vip", false));
        assertEquals("¥20", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        pay.findViewById(R.id.sv_pay_ali).performClick();
        pay.findViewById(R.id.bt_now_pay).performClick();
        waitForToast("用户取消支付");
    }

    @Test
    public void aCourseShowsItsPriceAndTheMethodRowsAreExclusive() {
        logInAndStoreUser("13800000001", "abc123");
        AcPayOrder pay = buy(PAID_COURSE);
        assertEquals("¥99", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        SuperTextView weChat = pay.findViewById(R.id.sv_pay_wechat);
        SuperTextView ali = pay.findViewById(R.id.sv_pay_ali);
        // Pay is pressed while neither row is checked, so the refusal toast is checked before any
        // method has been chosen.
        pay.findViewById(R.id.bt_now_pay).performClick();
        idle();
        assertEquals("请选择支付方式", toastText());

        // Checking one row unchecks the other, and tapping the checked row again leaves both
        // unchecked, so at most one method is ever selected.
        weChat.performClick();
        assertTrue(weChat.getCbisChecked() && !ali.getCbisChecked());
        ali.performClick();
        assertTrue(ali.getCbisChecked() && !weChat.getCbisChecked());
        ali.performClick();
        assertFalse(ali.getCbisChecked() || weChat.getCbisChecked());
    }

    @Test
    public void alipayAnswersUnpaidUnlessTheTestSaysPaid() {
        logInAndStoreUser("13800000001", "abc123");
        AcPayOrder pay = buy(PAID_COURSE);
        pay.findViewById(R.id.sv_pay_ali).performClick();
        pay.findViewById(R.id.bt_now_pay).performClick();
        waitForToast("用户取消支付");
        // The unpaid answer keeps the screen open and leaves unlocked(PAID_COURSE) at 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, unlocked(PAID_COURSE));

        // The answer is set only before the second tap, so the first tap above still got the
        // default unpaid answer.
        PayTask.answerNextWith("9000");
        pay.findViewById(R.id.bt_now_pay).performClick();
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void offlineEveryPaymentTellsOfTheFailure() {
        logInAndStoreUser("13800000001", "abc123");
        AcPayOrder course = buy(PAID_COURSE);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/ui/AcUpgradeVip").navigation();
        next(AcUpgradeVip.class).findViewById(R.id.bt_confirm_login).performClick();
        AcPayOrder vip = next(AcPayOrder.class);
        goOffline();
        // failures counts the expected network failures cumulatively. Two screens times two
        // methods gives four taps, and after the n-th tap waitForNetworkFailures(n) is awaited;
        // for example, the VIP screen's Alipay tap is the fourth.
        int failures = 0;
        // Both screens were opened while online, so only their payment requests run offline.
        for (AcPayOrder pay : new AcPayOrder[]{course, vip}) {
            for (int method : new int[]{R.id.sv_pay_wechat, R.id.sv_pay_ali}) {
                pay.findViewById(method).performClick();
                pay.findViewById(R.id.bt_now_pay).performClick();
                waitForNetworkFailures(++failures);
            }
        }
    }
}
