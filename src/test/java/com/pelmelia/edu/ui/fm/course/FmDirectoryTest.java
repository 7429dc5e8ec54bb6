/*
 * Drives the course detail screen's chapter tab for a logged-in student and checks what a chapter
 * tap does. Both tests use showChapters, which waits for the tabs, taps the one at index 1 and
 * returns its list. The free course then expects the tapped chapter's video URL in the player, in
 * the preparing state. The paid course expects a purchase toast and a player with no data source.
 */
package com.pelmelia.edu.ui.fm.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.DirectoryBean;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.ac.AcCourseDetail;

import org.junit.Test;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The 目录 tab: chapters load; a locked course asks to buy, an unlocked one plays the chapter. */
public class FmDirectoryTest extends StudentTest {

    @Test
    public void anUnlockedCoursePlaysTheChosenChapter() {
        logInStudent();
        AcCourseDetail detail = openDetail(FREE_COURSE);
        RecyclerView chapters = showChapters(detail);
        // The free course is expected to list three chapters, and clicking before the list fills
        // would hit an empty adapter.
        waitFor(() -> count(chapters) == 3);
        clickItem(chapters, 1);
        JzvdStd player = detail.findViewById(R.id.jz_video);
        // The expected URL is read from the adapter's own data at the tapped position, so the test
        // does not depend on the URL text the server sends.
        String url = ((DirectoryBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) chapters.getAdapter())
                .getData().get(1)).getVideoResourcesUrl();
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // Preparing is the state right after the URL is handed over, which shows that playback was
        // started.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    @Test
    public void aLockedCourseAsksToBuyAndPlaysNothing() {
        logInStudent();
        AcCourseDetail detail = openDetail(PAID_COURSE);
        RecyclerView chapters = showChapters(detail);
        waitFor(() -> count(chapters) == 2);
        clickItem(chapters, 0);
        assertEquals("请先购买该课程", toastText());
        JzvdStd player = detail.findViewById(R.id.jz_video);
        // A null data source shows the player was never given anything to play.
        assertNull(player.jzDataSource);
    }

    private static RecyclerView showChapters(AcCourseDetail detail) {
        CommonTabLayout tabs = detail.findViewById(R.id.common_tab);
        // Tapping before all three tabs exist could miss the title view at index 1.
        waitFor(() -> tabs.getTabCount() == 3);
        tap(tabs.getTitleView(1));
        return detail.findViewById(R.id.directory_recycle);
    }
}
