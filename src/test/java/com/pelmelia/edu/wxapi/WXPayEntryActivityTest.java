/*
 * Robolectric test of paying with WeChat as a signed-in student. Buying the paid course on
 * AcPayOrder with WeChat selected must create exactly one new unpaid order. Each WeChat answer
 * delivered to WXPayEntryActivity must then show its toast, and only success may close the pay
 * screen. Orders are counted through the order list endpoint with one order per page, so the total
 * page count is the number of orders.
 */
package com.pelmelia.edu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmelia.edu.R;
import com.pelmelia.edu.model.OrderBean;
import com.pelmelia.edu.base.PageList;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.ac.AcPayOrder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import rxhttp.RxHttp;

/** Paying with WeChat: the order is created unpaid; WeChat's answer reaches the pay screen. */
public class WXPayEntryActivityTest extends StudentTest {

    @Test
    public void weChatsAnswerReachesThePayScreen() {
        logInAndStoreUser("13800000001", "abc123");
        AcPayOrder pay = buy(PAID_COURSE);
        // The order count before paying: for example, 3 pages means 3 orders, and the wait below
        // expects 4.
        int orders = newestOrders().getTotalPage();
        pay.findViewById(R.id.sv_pay_wechat).performClick();
        pay.findViewById(R.id.bt_now_pay).performClick();
        waitFor(() -> newestOrders().getTotalPage() == orders + 1);
        OrderBean order = newestOrders().getDatas().get(0);
        assertEquals(PAID_COURSE, order.getCourseId());
        assertEquals(1, order.getPayType());
        // No WeChat app here: nothing is paid.
        assertEquals(0, order.getOrderState());
        assertEquals(0, unlocked(PAID_COURSE));

        // Failure and cancel must leave the pay screen open; only ERR_OK, sent last, finishes it.
        answer(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", toastText());
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("用户取消支付", toastText());
        assertFalse(pay.isFinishing());
        answer(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", toastText());
        assertTrue(pay.isFinishing());
    }

    /** WeChat opens the entry screen with its answer. */
    private void answer(int errCode) {
        // Each answer gets a fresh entry activity, which must finish itself once the response is
        // handled.
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        idle();
        assertTrue(entry.isFinishing());
    }

    /** One order a page: the newest order, and as many pages as orders. */
    private static PageList<OrderBean> newestOrders() {
        // Called repeatedly inside waitFor, and each call is a blocking request to the server.
        return RxHttp.get("/educate-server/myOrder/select")
                .addHeader("tlh-auth-token-key", token())
                .add("pageNo", 1)
                .add("pageSize", 1)
                .asResponsePageList(OrderBean.class)
                .blockingFirst();
    }
}
