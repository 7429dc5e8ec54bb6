/*
 * Hosts the main fragment stack in fl_container, loads FmMain as the root only when none of the
 * five tab fragments is already present, and uses horizontal transition animations. Back presses
 * need a second press within WAIT_TIME to exit the app.
 */
package com.pelmelia.edu.ui.ac;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.ui.fm.FmMain;
import com.pelmelia.edu.ui.fm.claz.FmClass;
import com.pelmelia.edu.ui.fm.enter.FmEnter;
import com.pelmelia.edu.ui.fm.home.FmHome;
import com.pelmelia.edu.ui.fm.msg.FmMsg;
import com.pelmelia.edu.ui.fm.user.FmUser;
import com.pelmelia.edu.utils.AppManageHelper;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AcMain extends AcBase {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A recreated activity can already hold these fragments, and loading the root again in
        // that case would put a second FmMain on top.
        if (findFragment(FmHome.class) == null &&
                findFragment(FmEnter.class) == null &&
                findFragment(FmClass.class) == null &&
                findFragment(FmMsg.class) == null &&
                findFragment(FmUser.class) == null
        ) {
            loadRootFragment(R.id.fl_container, FmMain.newInstance());
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    public void onBackPressedSupport() {
        // With TOUCH_TIME at 0 the first press always falls outside the window, so it records the
        // time and shows the hint. A second press 1500 ms later exits the app, while one 2500 ms
        // later shows the hint again and restarts the window.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            AppManageHelper.exitApp();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            showToastSuccess(getResources().getString(R.string.press_again_exit));
        }
    }

    /**
     * Width in milliseconds of the double-press exit window used by onBackPressedSupport.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

}
