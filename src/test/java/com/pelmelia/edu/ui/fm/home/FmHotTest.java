/*
 * Checks the home tab's 热门 and 精选 pages for a logged-in student. Both lists stay empty until their
 * page is selected. The hot list is then emptied and reloaded by a drag twice, and every cell of
 * both lists must show its course name whole. Tapping a row must open the detail of the course at
 * that row, with courseAt reading the expected id from the list.
 */
package com.pelmelia.edu.ui.fm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.ac.AcMain;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The 热门 and 精选 pages: load on first show and on each pull-to-refresh, show whole course names;
 * a course opens its detail.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FmHotTest extends StudentTest {

    /** Every course cell of the grid shows its name whole. */
    private static void assertNamesWhole(RecyclerView grid, int nameId) {
        // Lets pending layout finish so every position has a bound view holder, since an unbound
        // one would give null below.
        idle();
        for (int i = 0; i < count(grid); i++) {
            assertWhole(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId));
        }
    }

    @Test
    public void hotAndSelectedCoursesLoadOnFirstShowAndOnRefresh() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        ViewPager pages = main.findViewById(R.id.home_viewpager);
        RecyclerView hot = main.findViewById(R.id.hot_recycle);
        RecyclerView sift = main.findViewById(R.id.sift_recycle);
        idle();
        // Neither list loads until its page is shown, so their summed count is zero after launch.
        assertEquals("not loaded before shown", 0, count(hot) + count(sift));

        pages.setCurrentItem(1);
        // Page 1 is the hot list; selecting it starts its first load of three courses.
        waitFor(() -> count(hot) == 3);
        // Two drags, each reloading the list.
        for (int i = 0; i < 2; i++) {
            ((BaseQuickAdapter<?, ?>) hot.getAdapter()).setList(null);
            assertTrue(showsEmptyView(hot));
            // The list was just cleared, so three rows after the drag can only come from a reload;
            // the list's parent is the refresh layout.
            drag((SmartRefreshLayout) hot.getParent(), true);
            assertEquals(3, count(hot));
        }
        assertNamesWhole(hot, R.id.tv_hot_name);
        clickItem(hot, 1);
        // courseAt takes the id from the tapped row, so the expected detail follows whatever data
        // the server sent.
        nextDetail(courseAt(hot, 1));

        pages.setCurrentItem(2);
        waitFor(() -> count(sift) == 3);
        assertNamesWhole(sift, R.id.tv_course_name);
        clickItem(sift, 2);
        nextDetail(courseAt(sift, 2));
    }
}
