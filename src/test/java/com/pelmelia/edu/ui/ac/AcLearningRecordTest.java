/*
 * Compares the learning-record screen with the server. The student's record is fetched directly,
 * and then each of the three chips must show as many rows as the server's clock-in, live or course
 * list holds. Native graphics mode measures text as a device would, for the checks that each chip
 * label is shown whole.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.LearningRecordBean;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

/**
 * The learning record: the three chips, each label shown whole, switch between the course, live
 * and clock-in records.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcLearningRecordTest extends SessionTest {

    /** Taps a chip once the list has been laid out again, as a user sees it. */
    private static void tap(RecyclerView chips, int position) {
        // Idles 100 ms so the chips are laid out again before a child is picked. getChildAt
        // indexes laid-out children, which match adapter positions only while every chip is on
        // screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        chips.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void theChipsSwitchTheRecords() {
        logIn("13800000001", "abc123");
        AcLearningRecord record = launch(AcLearningRecord.class);
        RecyclerView chips = record.findViewById(R.id.record_type_recycle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) record.findViewById(R.id.study_recycle)).getAdapter();
        // What the server holds for this student (other tests may add live answers to it).
        LearningRecordBean records = RxHttp.get("/educate-server/home/queryMyStudyGrade")
                .addHeader("tlh-auth-token-key", record.USER_TOKEN)
                .asResponse(LearningRecordBean.class).blockingFirst();
        // Taken before any tap, from the same response the later counts are compared with.
        int clockIns = records.getSingInScoreVos().size();
        tap(chips, 0);
        for (int i = 0; i < 3; i++) {
            assertWhole((TextView) chips.getChildAt(i));
        }
        // Taps the clock-in chip again until its rows match the server's count, which also shows
        // the screen has loaded. clockIns must be positive, so an empty clock-in list never ends
        // the wait.
        waitFor(() -> {
            tap(chips, 2);
            return clockIns > 0 && adapter.getData().size() == clockIns;
        });
        // After that wait the data has loaded, so each later tap is compared straight away.
        tap(chips, 1);
        assertEquals(records.getLiveMonitorList().size(), adapter.getData().size());
        tap(chips, 0);
        assertEquals(records.getCourseMonitorList().size(), adapter.getData().size());
        tap(chips, 2);
        assertEquals(clockIns, adapter.getData().size());
    }
}
