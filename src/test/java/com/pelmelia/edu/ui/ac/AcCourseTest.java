/*
 * Checks that the student's one course is listed with its title, and that tapping it starts the
 * detail screen with that course's id. It then checks that the list, opened offline, reports one
 * network failure.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.Test;

/** My courses; one opens its detail. */
public class AcCourseTest extends SessionTest {

    @Test
    public void myCourseOpensItsDetail() {
        logIn("13800000001", "abc123");
        AcCourse course = launch(AcCourse.class);
        RecyclerView list = course.findViewById(R.id.course_recycle);
        // Waits until row 0 is bound and holds a title view; checking for the view as well rules
        // out a row that is not a course row.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_course_title) != null);
        // Once loaded, the single course is the only item, so the raw item count is 1.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("英语语音入门", ((TextView) row.itemView.findViewById(R.id.tv_course_title)).getText().toString());
        row.itemView.performClick();
        Intent detail = nextIntent();
        assertEquals(AcCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1425000000000000001", detail.getStringExtra("course_id"));

        goOffline();
        launch(AcCourse.class);
        // The offline load is the first network failure of this test.
        waitForNetworkFailures(1);
    }
}
