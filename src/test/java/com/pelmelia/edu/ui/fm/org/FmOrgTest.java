/*
 * Drives AcOrganization through its class list (FmOrgClazz) and its profile (FmOrgDetail with
 * FmOrgVideo and FmOrgData). open logs in, stores a profile, launches the activity with a
 * "mechanism_Id" extra and clears the intents started so far, so nextIntent sees only what a
 * test's own taps start. The tests check the class list, its refresh and the intent that joins a
 * class, and the teacher's title-bar link to the live rooms. They also check follow and sign-in
 * against the server, the video list, its sort view and the detail fields. Offline tests count the
 * network failures each action causes.
 */
package com.pelmelia.edu.ui.fm.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CourseBySortApt;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.LiveBean;
import com.pelmelia.edu.ui.ac.AcCourseDetail;
import com.pelmelia.edu.ui.ac.AcLiveRoom;
import com.pelmelia.edu.ui.ac.AcLookLive;
import com.pelmelia.edu.ui.ac.AcOrganization;
import com.pelmelia.edu.ui.fm.org.clazz.FmOrgClazz;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgData;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgDetail;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgVideo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** AcOrganization: its live classes (班级) and its profile (机构) with videos and details. */
public class FmOrgTest extends AppTest {

    private AcOrganization open(String mobile, String password, String mechanismId) {
        logIn(mobile, password);
        storeProfile();
        AcOrganization org = launch(AcOrganization.class,
                new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", mechanismId));
        // Without this, an activity started during launch could be taken for the one a later tap
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        return org;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // Runs main-looper tasks due within the next 100 ms, giving the lists time to lay out rows
        // before a view holder is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View root, int id) {
        // Unchecked: the element type is whatever the caller names, and a wrong T fails only where
        // an item is read.
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    @Test
    public void aStudentSeesTheLiveClassesAndJoinsOne() {
        AcOrganization org = open(OrgSession.STUDENT, "abc123", "201");
        View root = OrgSession.fragment(org, FmOrgClazz.class).getView();
        BaseQuickAdapter<LiveBean, ?> lives = adapter(root, R.id.org_clazz_recycle);
        waitFor(() -> !lives.getData().isEmpty());
        assertEquals("英语口语直播课", lives.getData().get(0).getLiveTitle());
        assertEquals(1, lives.getData().size());
        // For a student the title bar's right text is not the live-rooms label that
        // aTeacherOpensHisLiveRoomsFromTheTitleBar waits for.
        assertFalse("直播上课".contentEquals(((CommonTitleBar) root.findViewById(R.id.title_bar)).getRightTextView().getText()));

        lives.setList(null);
        // The list was cleared just before, so one row after the drag comes from a reload.
        drag(root.findViewById(R.id.refresh_layout), true);
        assertEquals(1, lives.getData().size());

        settle();
        ((RecyclerView) root.findViewById(R.id.org_clazz_recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = nextIntent();
        assertEquals(AcLookLive.class.getName(), live.getComponent().getClassName());
        // The class's live id, title and teacher id go to AcLookLive as string extras.
        assertEquals("3001", live.getStringExtra("live_Id"));
        assertEquals("英语口语直播课", live.getStringExtra("live_title"));
        assertEquals("10002", live.getStringExtra("teacher_Id"));
    }

    @Test
    public void theClassesTellOfANetworkFailureAndEndTheRefresh() {
        AcOrganization org = open(OrgSession.STUDENT, "abc123", "201");
        View root = OrgSession.fragment(org, FmOrgClazz.class).getView();
        waitFor(() -> !adapter(root, R.id.org_clazz_recycle).getData().isEmpty());
        settle();
        goOffline();
        ((RecyclerView) root.findViewById(R.id.org_clazz_recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a class sends a request, so offline it is the first failure; the drag that
        // follows is the second.
        waitForNetworkFailures(1);
        drag(root.findViewById(R.id.refresh_layout), true);
        waitForNetworkFailures(2);
        // Opened while offline: the classes, the user's role and the profile's videos fail.
        launch(AcOrganization.class, new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", "201"));
        // Two failures came before, so five means three from the new screen's start.
        waitForNetworkFailures(5);
        // None of the failed requests started an activity, so no live class was joined.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theProfileTellsOfANetworkFailureAndLeavesSigningInOpen() {
        // A teacher who has not signed in at 201.
        AcOrganization org = open(OrgSession.TEACHER, "teach123", "201");
        OrgSession.bottomTab(org, 1);
        idle();
        View root = OrgSession.fragment(org, FmOrgDetail.class).getView();
        waitFor(() -> "启明教育".equals(text(root, R.id.tv_org_name)));
        // The sign-in state must arrive from the server before going offline, so the clicks below
        // act on a known state.
        waitFor(() -> "未签到".equals(text(root, R.id.bt_course_sign_in)));
        View video = OrgSession.fragment(org, FmOrgVideo.class).getView();
        waitFor(() -> adapter(video, R.id.org_video_recycle).getData().size() > 0);
        settle();
        goOffline();
        root.findViewById(R.id.bt_course_focus).performClick();
        waitForNetworkFailures(1);
        root.findViewById(R.id.bt_course_sign_in).performClick();
        waitForNetworkFailures(2);
        // Each of the three video sort buttons sends one request, three more failures for five in
        // all.
        for (int tab : new int[]{R.id.rb_classify, R.id.rb_playback, R.id.rb_public}) {
            video.findViewById(tab).performClick();
        }
        waitForNetworkFailures(5);
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(1).performClick();
        // Switching the detail view to its second tab starts the data page's load, the sixth
        // failure.
        waitForNetworkFailures(6);

        // Opened while offline: the state is unknown, so following waits and signing in is tried.
        AcOrganization offline = launch(AcOrganization.class,
                new Intent(app(), AcOrganization.class).putExtra("mechanism_Id", "201"));
        // The offline launch adds three failures, for nine.
        waitForNetworkFailures(9);
        OrgSession.bottomTab(offline, 1);
        // Showing the profile tab adds two more, for eleven.
        waitForNetworkFailures(11);
        View again = OrgSession.fragment(offline, FmOrgDetail.class).getView();
        // The follow click adds no failure, so idle() is enough before the sign-in click, which
        // brings the total to twelve.
        again.findViewById(R.id.bt_course_focus).performClick();
        idle();
        again.findViewById(R.id.bt_course_sign_in).performClick();
        waitForNetworkFailures(12);
        settle();
        // The toast count must equal the failure count, so each failed request showed its toast
        // exactly once.
        assertEquals(12, failureToasts().size());
    }

    @Test
    public void aTeacherOpensHisLiveRoomsFromTheTitleBar() {
        AcOrganization org = open(OrgSession.TEACHER, "teach123", "201");
        TextView right = ((CommonTitleBar) OrgSession.fragment(org, FmOrgClazz.class).getView()
                .findViewById(R.id.title_bar)).getRightTextView();
        waitFor(() -> "直播上课".contentEquals(right.getText()));
        right.performClick();
        Intent rooms = nextIntent();
        assertEquals(AcLiveRoom.class.getName(), rooms.getComponent().getClassName());
        assertEquals("201", rooms.getStringExtra("mechanism_Id"));
    }

    @Test
    public void theProfileFollowsTheServerAndSignsInOnce() {
        // The master of 202, who has not followed it or signed in there.
        AcOrganization org = open(OrgSession.TEACHER, "teach123", "202");
        OrgSession.bottomTab(org, 1);
        idle();
        View root = OrgSession.fragment(org, FmOrgDetail.class).getView();
        waitFor(() -> "星火编程学院".equals(text(root, R.id.tv_org_name)));
        TextView focus = root.findViewById(R.id.bt_course_focus);
        String before = focus.getText().toString();
        // Whichever label the server gives first, the expected one is the other, so the test holds
        // whether or not the teacher already follows.
        String after = "已关注".equals(before) ? "关注" : "已关注";
        focus.performClick();
        waitFor(() -> after.contentEquals(focus.getText()));
        focus.performClick();
        // The second click must bring back the starting label, so the test leaves the follow state
        // as it found it.
        waitFor(() -> before.contentEquals(focus.getText()));

        TextView signIn = root.findViewById(R.id.bt_course_sign_in);
        waitFor(() -> "未签到".contentEquals(signIn.getText()));
        signIn.performClick();
        waitFor(() -> "已签到".contentEquals(signIn.getText()));
        signIn.performClick();
        // A second sign-in is refused with a toast and leaves the label as it is.
        waitForToast("你已经签到无需再签");
    }

    @Test
    public void theVideoAndDetailTabsShowTheOrganisation() {
        AcOrganization org = open(OrgSession.STUDENT, "abc123", "201");
        OrgSession.bottomTab(org, 1);
        idle();
        View video = OrgSession.fragment(org, FmOrgVideo.class).getView();
        BaseQuickAdapter<CourseBean, ?> courses = adapter(video, R.id.org_video_recycle);
        waitFor(() -> courses.getData().size() == 3);
        settle();
        ((RecyclerView) video.findViewById(R.id.org_video_recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextIntent();
        assertEquals(AcCourseDetail.class.getName(), detail.getComponent().getClassName());
        // The course's snowflake id reaches AcCourseDetail under "course_id".
        assertEquals(courses.getData().get(0).getSnowflakeId(), detail.getStringExtra("course_id"));

        video.findViewById(R.id.rb_classify).performClick();
        // The lambda can capture only effectively final locals, so a one-element array lets it
        // both store the adapter and test it.
        RecyclerView.Adapter<?>[] sorted = new RecyclerView.Adapter<?>[1];
        // The sort button swaps in a CourseBySortApt adapter; waiting for that type and a
        // non-empty count shows the sorted data arrived.
        waitFor(() -> (sorted[0] = ((RecyclerView) video.findViewById(R.id.org_video_recycle)).getAdapter())
                instanceof CourseBySortApt && sorted[0].getItemCount() > 0);

        View detailRoot = OrgSession.fragment(org, FmOrgDetail.class).getView();
        ((ViewGroup) ((ViewGroup) detailRoot.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        View data = OrgSession.fragment(org, FmOrgData.class).getView();
        // The name is the only value awaited, so the phone, address and code are expected to have
        // been filled by the same load.
        waitFor(() -> "启明教育".equals(text(data, R.id.tv_org_name)));
        assertEquals("0571-88880001", text(data, R.id.tv_org_phone));
        assertEquals("杭州市西湖区文三路100号", text(data, R.id.tv_org_address));
        assertEquals("91330106MA2B000001", text(data, R.id.tv_company_code));
    }
}
