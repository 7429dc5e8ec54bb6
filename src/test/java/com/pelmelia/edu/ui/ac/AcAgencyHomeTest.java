/*
 * Opens an organisation's home from the followed-organisations list and checks the loaded name. It
 * turns following off and back on, signs in once and sees a second sign-in refused, and waits for
 * three videos in the video tab. Then it goes offline, reopens the home from the same row and
 * counts the network failures as the loads, the follow and the sign-in each fail. Following is
 * toggled an even number of times, so the account ends followed as it began.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.FocusOnBean;
import com.pelmelia.edu.ui.fm.org.OrgSession;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgVideo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** AcAgencyHome, opened from the organisations I follow: profile, follow and sign-in, videos. */
public class AcAgencyHomeTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aFollowedOrganisationsHomeFollowsAndSignsInOnce() {
        logIn(OrgSession.STUDENT, "abc123");
        storeProfile();
        AcFocusOn focusOn = launch(AcFocusOn.class);
        RecyclerView list = focusOn.findViewById(R.id.focus_on_recycle);
        BaseQuickAdapter<FocusOnBean, ?> followed = (BaseQuickAdapter<FocusOnBean, ?>) list.getAdapter();
        waitFor(() -> !followed.getData().isEmpty());
        // Idles 100 ms so the list lays out its rows before the first row's view holder is looked
        // up; otherwise that lookup can return null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcAgencyHome home = next(AcAgencyHome.class);

        TextView name = home.findViewById(R.id.tv_org_name);
        waitFor(() -> "启明教育".contentEquals(name.getText()));
        TextView focus = home.findViewById(R.id.bt_course_focus);
        assertEquals("已关注", focus.getText().toString());
        // Two taps: the first unfollows and the second follows again, and each label change is
        // awaited before the next tap.
        focus.performClick();
        waitFor(() -> "关注".contentEquals(focus.getText()));
        focus.performClick();
        waitFor(() -> "已关注".contentEquals(focus.getText()));

        TextView signIn = home.findViewById(R.id.bt_course_sign_in);
        waitFor(() -> "未签到".contentEquals(signIn.getText()));
        signIn.performClick();
        waitFor(() -> "已签到".contentEquals(signIn.getText()));
        // Once signed in, a second tap must leave the label alone and only show the refusal toast.
        signIn.performClick();
        waitForToast("你已经签到无需再签");

        RecyclerView courses = OrgSession.fragment(home, FmOrgVideo.class).getView().findViewById(R.id.org_video_recycle);
        // The adapter can still be unset while the fragment loads, hence the null check before
        // counting.
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 3);

        // Opened while offline: the profile, the sign-in state and the videos fail; following and
        // signing in are tried and fail too.
        goOffline();
        // The list screen is still alive, so its first row opens a second home screen, this time
        // without a network.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcAgencyHome offline = next(AcAgencyHome.class);
        // Failure counts are cumulative: 3 for the profile, the sign-in state and the videos, then
        // one more each for following and signing in, giving 4 and 5.
        waitForNetworkFailures(3);
        offline.findViewById(R.id.bt_course_focus).performClick();
        waitForNetworkFailures(4);
        offline.findViewById(R.id.bt_course_sign_in).performClick();
        waitForNetworkFailures(5);
    }
}
