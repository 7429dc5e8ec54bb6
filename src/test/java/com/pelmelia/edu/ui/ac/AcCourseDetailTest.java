/*
 * Walks a student through the unlocked course's detail. It checks the title, the three tabs and
 * the description, collects and uncollects the course with the server's collection list checked
 * after each tap, and closes the screen with the back arrow. It then opens the locked course,
 * whose buy button starts a pay order carrying the course detail. The collect loop runs twice, so
 * the course ends as collected or uncollected as it began.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CollectionBean;
import com.pelmelia.edu.model.CourseDetailBean;
import com.pelmelia.edu.ui.StudentTest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;

import rxhttp.RxHttp;

/**
 * The course detail: the course, its three tabs, collecting it, its back arrow, and an order
 * started only for a locked course.
 */
public class AcCourseDetailTest extends StudentTest {

    @Test
    public void theDetailShowsTheCourseCollectsItAndOnlyALockedCourseStartsAnOrder() {
        logInStudent();
        AcCourseDetail detail = openDetail(FREE_COURSE);
        CommonTitleBar title = detail.findViewById(R.id.title_bar);
        // The title is set only once the course has loaded, so the checks below see loaded data.
        waitFor(() -> "英语语音入门".contentEquals(title.getCenterTextView().getText()));
        CommonTabLayout tabs = detail.findViewById(R.id.common_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("简介", tabs.getTitleView(0).getText().toString());
        assertEquals("目录", tabs.getTitleView(1).getText().toString());
        assertEquals("评价", tabs.getTitleView(2).getText().toString());
        TextView description = detail.findViewById(R.id.tv_course_detail);
        assertTrue(description.isShown() && description.length() > 0);

        TextView collect = detail.findViewById(R.id.tv_collect);
        // The starting state is read from the label, so the loop works whether or not the course
        // starts collected.
        boolean collected = "已收藏".contentEquals(collect.getText());
        for (int i = 0; i < 2; i++) {
            collect.performClick();
            // Tracks the expected state: starting uncollected, the first tap collects with the
            // success toast and the second uncollects.
            collected = !collected;
            waitForToast(collected ? "收藏成功" : "取消收藏");
            assertEquals(collected ? "已收藏" : "收藏", collect.getText().toString());
            // Confirms each tap on the server as well, not only in the label.
            assertEquals(collected, inMyCollection(FREE_COURSE));
        }

        // The free course is unlocked: nothing to buy. The back arrow closes the screen.
        assertFalse(detail.findViewById(R.id.bt_buy).isShown());
        // The title bar's first child is taken to be the back arrow; the cast fails if a different
        // view comes first.
        ImageButton back = (ImageButton) title.getChildAt(0);
        assertTrue(back.isShown() && back.getDrawable() != null);
        clickLeftButton(detail);
        // isFinishing shows that the back arrow finished the screen.
        assertTrue(detail.isFinishing());

        AcCourseDetail locked = openDetail(PAID_COURSE);
        waitFor(() -> locked.findViewById(R.id.bt_buy).isShown());
        locked.findViewById(R.id.bt_buy).performClick();
        Intent order = nextIntent();
        assertEquals(AcPayOrder.class.getName(), order.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(order.getBooleanExtra("is_buy_vip", true));
        CourseDetailBean bean = order.getParcelableExtra("data_model");
        assertEquals(PAID_COURSE, bean.getCourseInfo().getSnowflakeId());
        // The order carries the whole detail bean, including the id of the course's organisation.
        assertEquals("201", bean.getMechanismInfo().getId());
    }

    private static boolean inMyCollection(String courseId) {
        // Blocks until the student's collection list arrives, then reports whether any entry has
        // the course's id.
        return RxHttp.get("/educate-server/myCollect/queryMyCollect")
                .addHeader("tlh-auth-token-key", token())
                .add("qKey", "")
                .asResponseList(CollectionBean.class)
                .blockingFirst().stream().anyMatch(c -> courseId.equals(c.getSnowflakeId()));
    }
}
