/*
 * Checks the course detail's comment tab for a logged-in student. showComments waits for the tabs,
 * selects the one at index 2 and returns its list. A free course takes a comment through the input
 * dialog and shows it at the head of the list. A paid course answers the input tap with a purchase
 * toast and opens no input dialog.
 */
package com.pelmelia.edu.ui.fm.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CommentBean;
import com.pelmelia.edu.ui.StudentTest;
import com.pelmelia.edu.ui.ac.AcCourseDetail;
import com.pelmelia.edu.weight.InputMsgDialog;

import org.junit.Test;

/** The 评价 tab: comments load; only an unlocked course takes a new comment. */
public class FmEvaluationTest extends StudentTest {

    @Test
    public void aCommentOnAnUnlockedCourseIsSentAndListed() {
        logInStudent();
        AcCourseDetail detail = openDetail(FREE_COURSE);
        RecyclerView comments = showComments(detail);
        waitFor(() -> count(comments) >= 2);
        // Counting after the first load lets the test expect exactly one more row, whatever number
        // of comments the server returns.
        int before = count(comments);
        detail.findViewById(R.id.input_dialog_view).performClick();
        // Lets the click's posted work run, so dialog() sees the dialog it opened.
        idle();
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("发音讲得很清楚");
        input.findViewById(R.id.tv_send_message).performClick();
        // The list grows by one only after the send round-trip completes, so waiting on the count
        // also waits for the server.
        waitFor(() -> count(comments) == before + 1);
        // Position 0 is read because the new comment is expected at the head of the list, not
        // appended at its end.
        CommentBean newest = (CommentBean) ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().get(0);
        assertEquals("发音讲得很清楚", newest.getCommentContent());
    }

    @Test
    public void aLockedCourseAsksToBuyBeforeCommenting() {
        logInStudent();
        AcCourseDetail detail = openDetail(PAID_COURSE);
        RecyclerView comments = showComments(detail);
        waitFor(() -> count(comments) >= 1);
        detail.findViewById(R.id.input_dialog_view).performClick();
        idle();
        assertEquals("请先购买课程", toastText());
        // Null or any other dialog passes here; only the comment input dialog must not have
        // appeared.
        assertFalse(dialog() instanceof InputMsgDialog);
    }

    private static RecyclerView showComments(AcCourseDetail detail) {
        CommonTabLayout tabs = detail.findViewById(R.id.common_tab);
        waitFor(() -> tabs.getTabCount() == 3);
        tap(tabs.getTitleView(2));
        return detail.findViewById(R.id.comment_recycle);
    }
}
