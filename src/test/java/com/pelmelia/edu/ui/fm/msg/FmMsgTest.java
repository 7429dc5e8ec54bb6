/*
 * Checks the message tab after logging in and storing a profile. The list exists with the main
 * screen but stays empty until bottom-bar child 3 is clicked, which loads three messages. Emptying
 * the list and dragging must reload all three. Tapping the first message must open AcMsg with its
 * content, and the title bar's left button must close it.
 */
package com.pelmelia.edu.ui.fm.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.ac.AcMsg;
import com.pelmelia.edu.ui.fm.FmMain;

import org.junit.Test;

import java.util.ArrayList;

/** 消息: the system messages load when the tab is first shown and on refresh; one opens AcMsg. */
public class FmMsgTest extends SessionTest {

    @Test
    public void messagesLoadOnShowAndRefreshAndOpen() {
        logIn("13800000001", "abc123");
        storeProfile();
        AcMain main = launch(AcMain.class);
        RecyclerView list = main.findViewById(R.id.msg_recycle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter is held from before the tab is shown, so the same instance is watched
        // through the load, the refresh and the tap.
        assertTrue(adapter.getData().isEmpty());

        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // Clicking bottom-bar child 3 shows the message tab, and its first show starts the load.
        waitFor(() -> adapter.getData().size() == 3);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("新课上线", ((TextView) first.itemView.findViewById(R.id.tv_msg_title)).getText().toString());

        // Emptying the list first makes a size of three after the drag proof of a reload.
        adapter.setList(new ArrayList<>());
        // The refresh layout is looked up inside FmMsg's own view rather than the activity, so the
        // drag reaches this page's layout.
        FmMsg tab = main.findFragment(FmMain.class).findChildFragment(FmMsg.class);
        drag(tab.getView().findViewById(R.id.refresh_layout), true);
        assertEquals(3, adapter.getData().size());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AcMsg msg = next(AcMsg.class);
        assertEquals("《Python数据分析》已上线，限时免费学习。",
                ((TextView) msg.findViewById(R.id.msg_content)).getText().toString());
        clickLeftButton(msg);
        // The left title button finishes the activity rather than starting another screen.
        assertTrue(msg.isFinishing());
    }
}
