package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The learning record: the three chips switch between the course, live and clock-in records. */
public class AcLearningRecordTest extends SessionTest {

    /** Taps a chip once the list has been laid out again, as a user sees it. */
    private static void tap(RecyclerView chips, int position) {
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
        // The student clocked in once in live room 3001 and has no course or live monitor answers.
        waitFor(() -> {
            tap(chips, 2);
            return adapter.getData().size() == 1;
        });
        tap(chips, 1);
        assertEquals(0, adapter.getData().size());
        tap(chips, 2);
        assertEquals(1, adapter.getData().size());
    }
}
