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

/** The 热门 and 精选 pages: load on first show and on pull-to-refresh; a course opens its detail. */
public class FmHotTest extends StudentTest {

    @Test
    public void hotAndSelectedCoursesLoadOnFirstShowAndOnRefresh() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        ViewPager pages = main.findViewById(R.id.home_viewpager);
        RecyclerView hot = main.findViewById(R.id.hot_recycle);
        RecyclerView sift = main.findViewById(R.id.sift_recycle);
        idle();
        assertEquals("not loaded before shown", 0, count(hot) + count(sift));

        pages.setCurrentItem(1);
        waitFor(() -> count(hot) == 3);
        ((BaseQuickAdapter<?, ?>) hot.getAdapter()).setList(null);
        assertTrue(showsEmptyView(hot));
        pull((SmartRefreshLayout) hot.getParent(), true);
        waitFor(() -> count(hot) == 3);
        clickItem(hot, 1);
        nextDetail(courseAt(hot, 1));

        pages.setCurrentItem(2);
        waitFor(() -> count(sift) == 3);
        clickItem(sift, 2);
        nextDetail(courseAt(sift, 2));
    }
}
