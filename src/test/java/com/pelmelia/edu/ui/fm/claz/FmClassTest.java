/*
 * Opens the 班级 tab of the main screen for a student on a first login and checks the organisation
 * list and the authorisation-code box. openClassTab launches main and switches tabs while holding
 * the server's monitor, so the tabs are created before any reply. It then waits for more than
 * three organisations and for the stored user before clearing earlier starts. The tests cover
 * folding the list to three and unfolding it, removal after a long press, opening an organisation,
 * keeping the unfolded state across refreshes, and opening a live class from a code.
 */
package com.pelmelia.edu.ui.fm.claz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.ClazzOrgApt;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.ac.AcLookLive;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.ac.AcOrganization;
import com.pelmelia.edu.ui.fm.org.OrgSession;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 班级: the organisations that authorised me, and joining a live class with a code. */
public class FmClassTest extends AppTest {

    /**
     * Set by openClassTab and shared by the helpers below, so every test calls openClassTab first.
     */
    private AcMain main;
    private View root;
    private RecyclerView list;
    private ClazzOrgApt apt;

    /** A first login: the tabs are created before the home tab has stored the user. */
    private void openClassTab() {
        logIn(OrgSession.STUDENT, "abc123");
        synchronized (server) { // replies wait (a slow network): the home tab has not stored the user yet
            main = launch(AcMain.class);
            OrgSession.bottomTab(main, 2);
            idle();
        }
        // Once the lock is released the replies come in; the list is read from the class tab's own
        // fragment.
        root = OrgSession.fragment(main, FmClass.class).getView();
        list = root.findViewById(R.id.clazz_org_recycle);
        apt = (ClazzOrgApt) list.getAdapter();
        // More than three organisations are needed so that folding to three leaves some hidden.
        waitFor(() -> apt.getData().size() > 3);
        // the home tab has stored the user by the time one acts here
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class) != null);
        settle();
        // Starts made while opening are cleared so nextIntent sees only the one the test causes.
        shadowOf(app()).clearNextStartedActivities();
    }

    private static void settle() {
        // Advances the main looper by 100 ms so work posted up to that delay runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private int shownCells() {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Counts attached children whose visibility is VISIBLE; folded, five organisations
            // should give 3.
            shown += list.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private String tip() {
        return ((TextView) root.findViewById(R.id.tv_tip)).getText().toString();
    }

    private View cell(String name) {
        for (int i = 0; i < apt.getData().size(); i++) {
            if (name.equals(apt.getData().get(i).getMechanismName())) {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
                // this expects the named row on screen.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // null when no organisation has that name, which the removal check relies on.
        return null;
    }

    @Test
    public void myOrganisationsFoldToThreeOpenAndCanBeRemoved() {
        openClassTab();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_more_org).getVisibility());
        assertEquals("点击查看更多", tip());
        assertEquals(3, shownCells());
        // The name is not found while the list is folded, so this organisation is beyond the first
        // three.
        assertNull(findText(root, "青禾美术馆"));

        root.findViewById(R.id.layout_more_org).performClick();
        settle();
        assertEquals("点击收起更多", tip());
        assertEquals(apt.getData().size(), shownCells());

        View cell = cell("青禾美术馆");
        // The long press reveals the delete icon on that cell.
        cell.performLongClick();
        View delete = cell.findViewById(R.id.iv_delete_org);
        assertEquals(View.VISIBLE, delete.getVisibility());
        int before = apt.getData().size();
        delete.performClick();
        // Waits until the data shrinks by exactly one, so the removal has been answered and
        // applied.
        waitFor(() -> apt.getData().size() == before - 1);
        assertNull(cell("青禾美术馆"));

        // The list is settled after the removal before another cell is looked up and tapped.
        settle();
        cell("启明教育").performClick();
        Intent org = nextIntent();
        assertEquals(AcOrganization.class.getName(), org.getComponent().getClassName());
        assertEquals("201", org.getStringExtra("mechanism_Id"));
    }

    @Test
    public void aRefreshReloadsAndKeepsTheMoreBarWithTheFold() {
        openClassTab();
        root.findViewById(R.id.layout_more_org).performClick();
        settle();
        // The first refresh comes right after unfolding, so it must keep all cells shown.
        drag(root.findViewById(R.id.refresh_layout), true);
        settle();
        // The refresh keeps the fold the user chose: all shown, and the bar offers to fold them.
        assertEquals("点击收起更多", tip());
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_more_org).getVisibility());
        assertEquals(apt.getData().size(), shownCells());
        // A second refresh gives the same tip, so the chosen fold survives repeated refreshes.
        drag(root.findViewById(R.id.refresh_layout), true);
        settle();
        assertEquals("点击收起更多", tip());
    }

    @Test
    public void anAuthorisationCodeOpensTheLiveClass() {
        openClassTab();
        EditText code = root.findViewById(R.id.et_author_code);
        View confirm = root.findViewById(R.id.bt_confirm);
        // Confirming with an empty box first shows the hint toast before any code is tried.
        confirm.performClick();
        waitForToast(app().getString(R.string.hint_author_code));
        code.setText("XX0000");
        confirm.performClick();
        waitForToast("授权码错误");

        // A valid code opens AcLookLive, with the live id, title and teacher id taken from the
        // answer.
        code.setText("EN3001");
        confirm.performClick();
        Intent live = nextIntent();
        assertEquals(AcLookLive.class.getName(), live.getComponent().getClassName());
        assertEquals("3001", live.getStringExtra("live_Id"));
        assertEquals("英语口语直播课", live.getStringExtra("live_title"));
        assertEquals("10002", live.getStringExtra("teacher_Id"));
    }
}
