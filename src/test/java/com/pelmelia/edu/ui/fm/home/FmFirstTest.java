/*
 * Covers the main screen's home tab for a logged-in student. The first test waits for the feed and
 * checks the banner, subject and course counts and the stored user. It then checks that a subject
 * tap opens AcCourseSort with that subject and that a course tap opens its detail. The others
 * check that going offline makes two requests fail at launch, and that the home tab has three
 * titled pages and a search box opening AcSearch.
 */
package com.pelmelia.edu.ui.fm.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.model.SubjectSortBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.ac.AcCourseSort;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.ac.AcSearch;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;

import org.junit.Test;

/** The home tab: its three pages, the search box and the home feed. */
public class FmFirstTest extends StudentTest {

    @Test
    public void theFeedShowsBannersSubjectsAndCoursesAndOpensThem() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        RecyclerView courses = main.findViewById(R.id.course_recycle);
        // The course list is the one awaited; the banner and subject counts are read right after,
        // on the assumption that they are filled by then.
        waitFor(() -> count(courses) > 0);
        assertEquals(3, ((Banner) main.findViewById(R.id.first_banner)).getRealCount());
        RecyclerView subjects = main.findViewById(R.id.sort_recycle);
        assertEquals(4, count(subjects));
        // Recommended courses, the most played first.
        assertEquals(5, count(courses));
        // The stored user comes from its own request, so it gets a separate wait instead of
        // relying on the feed.
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class) != null);
        assertEquals("10001", MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class).getUserId());

        clickItem(subjects, 0);
        Intent sort = nextIntent();
        assertEquals(AcCourseSort.class.getName(), sort.getComponent().getClassName());
        // The subject reaches AcCourseSort as a parcelable under "data_model".
        assertEquals("语言学习", ((SubjectSortBean) sort.getParcelableExtra("data_model")).getSubjectName());

        clickItem(courses, 0);
        // The first recommended course is expected to carry this id.
        nextDetail("1425000000000000004");
    }

    @Test
    public void offlineTheHomeAndTheProfileTellOfTheFailure() {
        logInStudent();
        goOffline();
        launch(AcMain.class);
        // Two failures at launch: the home feed and the profile request, both sent when AcMain
        // starts.
        waitForNetworkFailures(2);
    }

    @Test
    public void theHomeHasThreePagesAndItsSearchBoxOpensSearch() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        com.flyco.tablayout.SlidingTabLayout tabs = main.findViewById(R.id.sliding_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("热门", tabs.getTitleView(1).getText().toString());
        assertEquals("精选", tabs.getTitleView(2).getText().toString());
        com.wuhenzhizao.titlebar.widget.CommonTitleBar bar = main.findViewById(R.id.title_bar);
        bar.getCenterSearchEditText().performClick();
        next(AcSearch.class);
    }
}
