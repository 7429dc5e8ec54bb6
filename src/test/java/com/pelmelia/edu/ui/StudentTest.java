/*
 * Helpers for the course and shop tests. They log a student in, optionally storing the profile,
 * and read the token that login stored. They count and tap RecyclerView rows, open a course detail
 * by its route and go on to the pay screen, and query the server for a course's unlock state. The
 * direct server queries send the token read from MMKV, so a login helper must run before token()
 * or unlocked(). A detail screen is launched only after its intent has been checked against the
 * requested course id.
 */
package com.pelmelia.edu.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.CourseDetailBean;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.ui.ac.AcCourseDetail;
import com.pelmelia.edu.ui.ac.AcPayOrder;
import com.tencent.mmkv.MMKV;

import rxhttp.RxHttp;

/** Base of the course and shop tests: a logged-in user as the login flow leaves one, and list taps. */
public abstract class StudentTest extends AppTest {

    /**
     * Server ids of a course the student has unlocked and of one that must be bought; the tests
     * depend on the server holding these two courses.
     */
    protected static final String FREE_COURSE = "1425000000000000001";
    protected static final String PAID_COURSE = "1425000000000000002";

    protected static void logInStudent() {
        logIn("13800000001", "abc123");
    }

    /** Also stores the user as the home tab does (the pay screen reads it). */
    protected static void logInAndStoreUser(String mobile, String password) {
        logIn(mobile, password);
        storeProfile();
    }

    protected static String token() {
        // Requires an earlier login: getToken is called on whatever is stored under token_data, so
        // with nothing stored this throws.
        return MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class).getToken();
    }

    /** The rows of data a list shows (an empty view is no row). */
    protected static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A BaseQuickAdapter's item count also includes header, footer and empty views, so its
        // data size is used instead. For example, an empty list showing its empty view has an item
        // count of 1 but a data size of 0.
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        }
        // A list with no adapter yet counts as 0, so waitFor can poll before the screen has set
        // one.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static boolean showsEmptyView(RecyclerView list) {
        // Assumes a BaseQuickAdapter is attached; any other adapter, or none, throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).hasEmptyView();
    }

    /** Lays the list out and taps the row at the position, as a finger would. */
    protected static void clickItem(RecyclerView list, int position) {
        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition returns null. The 20000-pixel height lets rows far down
        // the list be bound as well.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        // Runs the work posted by the click, such as starting a screen, before the caller checks
        // the result.
        idle();
    }

    protected static String courseAt(RecyclerView list, int position) {
        // Reads the model behind the row rather than its views, so it also works for rows that
        // aren't bound; the items must be CourseBean.
        return ((CourseBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position)).getSnowflakeId();
    }

    /** Opens a course's detail by its route, as the lists do. */
    protected AcCourseDetail openDetail(String courseId) {
        ARouter.getInstance().build("/ui/AcCourseDetail").withString("course_id", courseId).navigation();
        // The router only starts an intent; nextDetail checks that intent and then launches the
        // screen.
        return nextDetail(courseId);
    }

    /** Opens the course's detail and taps its buy button. */
    protected AcPayOrder buy(String courseId) {
        AcCourseDetail detail = openDetail(courseId);
        CommonTabLayout tabs = detail.findViewById(R.id.common_tab);
        // Three tabs mean the course has loaded; only then is the buy button tapped.
        waitFor(() -> tabs.getTabCount() == 3);
        detail.findViewById(R.id.bt_buy).performClick();
        return next(AcPayOrder.class);
    }

    /** The course's unlock state as the detail screen loads it. */
    protected static int unlocked(String courseId) {
        // Sends the same request and auth header as the detail screen, blocking the test thread
        // until the response arrives.
        return RxHttp.get("/educate-server/course/findOne")
                .addHeader("tlh-auth-token-key", token())
                .add("snowflakeId", courseId)
                .asResponse(CourseDetailBean.class)
                .blockingFirst().getRelationship().getIs_unlock();
    }

    /** Taps a view where a finger would land on it: the nearest enclosing view that takes clicks. */
    protected static void tap(View view) {
        // Walks up the parents until it finds a click listener; if no ancestor has one, the walk
        // passes the root and throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The detail screen the app opened, checked for the course it was asked to show. */
    protected AcCourseDetail nextDetail(String courseId) {
        Intent intent = nextIntent();
        // Fully qualified because only assertNotNull is statically imported here.
        org.junit.Assert.assertEquals(AcCourseDetail.class.getName(), intent.getComponent().getClassName());
        org.junit.Assert.assertEquals(courseId, intent.getStringExtra("course_id"));
        // Launches the screen with the very intent the app sent, so its course_id extra reaches
        // the activity.
        return launch(AcCourseDetail.class, intent);
    }
}
