/*
 * Tests the favourites screen of the student whose list holds exactly one course. One test opens
 * that course from its row and deletes it through the swipe menu, then sends the collect request
 * again in a finally block. The other goes offline and checks that a failed delete keeps the row
 * and that a fresh load of the screen fails too.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;

import rxhttp.RxHttp;

/** My favourites: the list, opening a course, and removing one with the swipe menu. */
public class AcCollectionTest extends SessionTest {

    /** The logged-in student's favourites, once the one favourite has loaded. */
    private AcCollection openList() {
        logIn("13800000001", "abc123");
        AcCollection collection = launch(AcCollection.class);
        SwipeRecyclerView list = collection.findViewById(R.id.collection_recycle);
        // getOriginAdapter returns the list's own adapter rather than the one the swipe view wraps
        // around it, so its data is the real list.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getOriginAdapter()).getData().size() == 1);
        return collection;
    }

    @Test
    public void aFavouriteOpensAndASwipeDeleteRemovesIt() {
        AcCollection collection = openList();
        SwipeRecyclerView list = collection.findViewById(R.id.collection_recycle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getOriginAdapter();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("商务英语写作", ((TextView) row.itemView.findViewById(R.id.tv_collection_name)).getText().toString());

        // The swipe layout wraps the row's own view, which takes the tap.
        View content = row.itemView.findViewById(R.id.tv_collection_name);
        while (!content.hasOnClickListeners()) {
            content = (View) content.getParent();
        }
        content.performClick();
        // The tap only starts the detail screen; its intent is checked here and never launched.
        Intent detail = nextIntent();
        assertEquals(AcCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("1425000000000000002", detail.getStringExtra("course_id"));

        try {
            list.smoothOpenRightMenu(0);
            // Runs the work posted when the menu opens, so its delete item exists before its text
            // is searched for.
            idle();
            // The delete text's parent holds the click listener, so the parent is clicked.
            View delete = findText(row.itemView, "删除");
            ((View) delete.getParent()).performClick();
            waitForToast("删除成功");
            // The toast comes before the list update, so the empty data is waited for separately.
            waitFor(() -> adapter.getData().isEmpty());
        } finally {
            // Always runs, even after a failed assertion, sending the collect request for the
            // removed course with the screen's token.
            RxHttp.get("/educate-server/myCollect/collect").addHeader("tlh-auth-token-key", collection.USER_TOKEN)
                    .add("collectState", 1).add("courseSnowflakeId", "1425000000000000002")
                    .asResponse(String.class).blockingFirst();
        }
    }

    @Test
    public void offlineTheListAndADeleteTellOfTheFailure() {
        SwipeRecyclerView list = openList().findViewById(R.id.collection_recycle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getOriginAdapter();
        // Goes offline only after the list has loaded, so there is a row to try to delete.
        goOffline();
        list.smoothOpenRightMenu(0);
        idle();
        View delete = findText(list.findViewHolderForAdapterPosition(0).itemView, "删除");
        ((View) delete.getParent()).performClick();
        waitForNetworkFailures(1);
        // The failed delete leaves the loaded row in place.
        assertEquals(1, adapter.getData().size());
        launch(AcCollection.class);
        // The count is cumulative: the delete was failure 1, and the new screen's list load makes
        // 2.
        waitForNetworkFailures(2);
    }
}
