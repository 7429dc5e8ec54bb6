/*
 * Checks paging in the order list with a new user who has 11 orders. The first page holds 10, a
 * pull up loads the 11th, and one more pull up sets the footer's no-more-data flag. A pull down
 * reloads only the first page and clears that flag. The oldest order is the course order and opens
 * that course's detail. newUserWithOrders builds the user on the server through the app's own SMS
 * login and pay requests, and noMoreData reads the refresh layout's private flag by reflection.
 * The second test checks that failed pages change nothing and can be asked for again.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.OrderBean;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.StudentTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import rxhttp.RxHttp;

/** My orders: pages of ten, more on pull up until the last page; an order opens its course. */
public class AcOrderListTest extends StudentTest {

    /** A new user's orders as 我的 opens them, once the first page has loaded. */
    private AcOrderList openOrders(String mobile) throws Exception {
        // 11 orders is one full page of 10 plus one, so exactly one load-more step brings new
        // data.
        newUserWithOrders(mobile, 11);
        // The screen is opened by the same route that 我的 uses, not by a direct launch.
        ARouter.getInstance().build("/ui/AcOrderList").navigation();
        AcOrderList list = next(AcOrderList.class);
        waitFor(() -> count(list.findViewById(R.id.order_recycle)) == 10);
        return list;
    }

    @Test
    public void ordersPageUntilTheLastPageAndOpenTheirCourse() throws Exception {
        AcOrderList list = openOrders("13912340606");
        RecyclerView orders = list.findViewById(R.id.order_recycle);
        SmartRefreshLayout layout = list.findViewById(R.id.refresh_layout);

        // drag with false pulls up to load more, and with true pulls down to refresh.
        drag(layout, false);
        waitFor(() -> count(orders) == 11);
        drag(layout, false);
        // The second pull up finds no third page: the flag is set and the count stays at 11.
        waitFor(() -> noMoreData(layout));
        assertEquals(11, count(orders));

        drag(layout, true);
        // The refresh drops back to the first page of 10 and clears the flag, so loading more
        // works again.
        waitFor(() -> count(orders) == 10 && !noMoreData(layout));
        drag(layout, false);
        waitFor(() -> count(orders) == 11);
        // Index 10 is the oldest order, the course order that newUserWithOrders creates first.
        OrderBean oldest = (OrderBean) ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().get(10);
        assertEquals(PAID_COURSE, oldest.getCourseId());
        clickItem(orders, 10);
        nextDetail(PAID_COURSE);
    }

    @Test
    public void aFailedPageEndsTheLoadAndIsAskedForAgain() throws Exception {
        AcOrderList list = openOrders("13912340707");
        RecyclerView orders = list.findViewById(R.id.order_recycle);
        SmartRefreshLayout layout = list.findViewById(R.id.refresh_layout);
        // The base address is kept so it can be put back after going offline.
        String online = System.getProperty("api.base");
        goOffline();
        drag(layout, false);
        waitForNetworkFailures(1);
        drag(layout, true);
        waitForNetworkFailures(2);
        // Failed loads leave the 10 orders already shown in place.
        assertEquals(10, count(orders));
        System.setProperty("api.base", online);
        drag(layout, false);
        // Back online, a pull up still fetches the second page, which shows that the failed loads
        // did not move the page on.
        waitFor(() -> count(orders) == 11);
    }

    /** A new user (registered by SMS code) with one course order and then VIP orders. */
    private static String newUserWithOrders(String mobile, int orders) throws Exception {
        // Requests an SMS code; the test server keeps it, and lastCode reads it back for the login
        // below.
        RxHttp.postEncryptJson("/login-server/login/getMobileCode").add("mobile", mobile)
                .asResponse(String.class).blockingFirst();
        TokenBean token = RxHttp.postEncryptJson("/login-server/login/mobileLogin").add("mobile", mobile)
                .add("passWord", "new123").add("code", server.lastCode(mobile))
                .asResponse(TokenBean.class).blockingFirst();
        // The token and the login flag are stored where the app looks for a session, so this user
        // is signed in.
        MMKV.defaultMMKV().encode("token_data", token);
        SPUtils.getInstance().put("login_flag", true);
        String userId = RxHttp.postLogin("/educate-server/home/getLoginUserInfo")
                .asResponse(UserInfoBean.class).blockingFirst().getUserId();
        // Order 0 is a course order for PAID_COURSE in organisation 201, and every later order is
        // a member order.
        for (int i = 0; i < orders; i++) {
            // A 2 ms pause between orders gives each one a later time, so the course order is
            // always the oldest.
            Thread.sleep(2);
            (i == 0 ? RxHttp.postLogin("/pay-server/pay/app/unifiedOrder").add("courseId", PAID_COURSE)
                    .add("mechanismId", "201") : RxHttp.postLogin("/pay-server/pay/member/app/unifiedOrder"))
                    .add("payType", 2).add("userId", userId).asResponse(String.class).blockingFirst();
        }
        return userId;
    }

    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            // Reads SmartRefreshLayout's private mFooterNoMoreData flag. A missing or inaccessible
            // field becomes an IllegalStateException that fails the test.
            java.lang.reflect.Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
