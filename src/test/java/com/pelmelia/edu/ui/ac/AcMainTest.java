/*
 * Checks the student's main screen. Each of the five bottom tabs must show its own page and hide
 * the other four, and back must be pressed twice within two seconds to leave. Tabs and pages are
 * matched by index through two parallel arrays, and each page is found by its fragment class.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.fm.claz.FmClass;
import com.pelmelia.edu.ui.fm.enter.FmEnter;
import com.pelmelia.edu.ui.fm.home.FmHome;
import com.pelmelia.edu.ui.fm.msg.FmMsg;
import com.pelmelia.edu.ui.fm.user.FmUser;

import org.junit.Test;

/** The main shell: five bottom tabs and the double back to exit. */
public class AcMainTest extends StudentTest {

    @Test
    public void theBottomTabsSwitchPages() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // pages and titles are indexed by tab position, so tab i must show title i and page i.
        Class<?>[] pages = {FmHome.class, FmEnter.class, FmClass.class, FmMsg.class, FmUser.class};
        String[] titles = {"首页", "入驻", "班级", "消息", "我的"};
        // Tabs are visited from last to first, so every click after the first leaves a different
        // page.
        for (int tab : new int[]{4, 3, 2, 1, 0}) {
            assertTrue(findText(bar.getChildAt(tab), titles[tab]) != null);
            bar.getChildAt(tab).performClick();
            idle();
            for (int i = 0; i < pages.length; i++) {
                // Only the clicked tab's page may be visible; the message names the fragment that
                // broke this.
                assertEquals(pages[i].getSimpleName(), i == tab, page(main, pages[i]).isVisible());
            }
        }
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() throws InterruptedException {
        logInStudent();
        AcMain main = launch(AcMain.class);
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", toastText());
        assertFalse(main.isFinishing());
        // A second press after more than 2 s only warns again.
        Thread.sleep(2100);
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        // Pressed at once after a warning, so the second press falls inside the window and the
        // screen finishes.
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    private static Fragment page(AcMain main, Class<?> type) {
        // findFragment takes only SupportFragment types; asSubclass throws ClassCastException for
        // a page type that is not one.
        return main.findFragment(type.asSubclass(me.yokeyword.fragmentation.SupportFragment.class));
    }
}
