/*
 * Builds the app's home screen as a container of five tab pages switched by a bottom bar.
 * onActivityCreated either creates the five child fragments and loads them all into one container,
 * or, after a state restore, looks up the ones that already exist. Both paths fill mFragments. The
 * bar then reports taps to onTabSelected, which uses the tab positions as indexes into that array.
 * This only works if the tab order in initView matches the HOME to USER constants.
 */
package com.pelmelia.edu.ui.fm;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.ui.fm.claz.FmClass;
import com.pelmelia.edu.ui.fm.enter.FmEnter;
import com.pelmelia.edu.ui.fm.home.FmHome;
import com.pelmelia.edu.ui.fm.msg.FmMsg;
import com.pelmelia.edu.ui.fm.user.FmUser;
import com.pelmelia.edu.weight.BottomBar;
import com.pelmelia.edu.weight.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @describe 首页
 */
public class FmMain extends FmBase implements BottomBar.OnTabSelectedListener {
    /**
     * These values are both mFragments indexes and bar positions, so they must follow the order in
     * which initView adds the tabs (0 home through 4 user).
     */
    public static final int HOME = 0;
    public static final int ENTER = 1;
    public static final int CLASS = 2;
    public static final int MSG = 3;
    public static final int USER = 4;

    /**
     * Holds one page per tab. It is filled in onActivityCreated and read on every tab switch.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    public static FmMain newInstance() {
        Bundle args = new Bundle();
        FmMain fragment = new FmMain();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // This is the only place the listener is set, and onTabSelected is the only code here that
        // swaps pages.
        bottomBar.setOnTabSelectedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_main;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {
        // The order of these addItem calls sets the positions 0 to 4 that onTabSelected receives.
        bottomBar.addItem(new BottomBarTab(getActivity(), R.mipmap.icon_home, R.mipmap.icon_select_home, getString(R.string.hint_home)))
                .addItem(new BottomBarTab(getActivity(), R.mipmap.icon_enter, R.mipmap.icon_select_enter, getString(R.string.hint_enter)))
                .addItem(new BottomBarTab(getActivity(), R.mipmap.icon_class, R.mipmap.icon_select_class, getString(R.string.hint_class)))
                .addItem(new BottomBarTab(getActivity(), R.mipmap.icon_msg, R.mipmap.icon_select_msg, getString(R.string.hint_msg)))
                .addItem(new BottomBarTab(getActivity(), R.mipmap.icon_user, R.mipmap.icon_select_user, getString(R.string.hint_user)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // FmHome already being a child means the pages survived a state restore. A null result
        // means this is a fresh start.
        SupportFragment firstFragment = findChildFragment(FmHome.class);
        if (firstFragment == null) {
            mFragments[HOME] = FmHome.newInstance();
            mFragments[ENTER] = FmEnter.newInstance();
            mFragments[CLASS] = FmClass.newInstance();
            mFragments[MSG] = FmMsg.newInstance();
            mFragments[USER] = FmUser.newInstance();

            // All five pages go into fl_tab_container at once, and only the one at index HOME is
            // shown at first.
            loadMultipleRootFragment(R.id.fl_tab_container, HOME, mFragments[HOME], mFragments[ENTER], mFragments[CLASS], mFragments[MSG], mFragments[USER]);
        } else {
            // 恢复时取回已存在的子Fragment引用
            mFragments[HOME] = firstFragment;
            // Restored instances are reused so that showHideFragment acts on the fragments
            // actually attached, not on new ones that were never added.
            mFragments[ENTER] = findChildFragment(FmEnter.class);
            mFragments[CLASS] = findChildFragment(FmClass.class);
            mFragments[MSG]  = findChildFragment(FmMsg.class);
            mFragments[USER] = findChildFragment(FmUser.class);
        }
    }


    @Override
    public void onTabSelected(int position, int prevPosition) {
        // For example, going from tab 0 to tab 3 shows mFragments[3] (FmMsg) and hides
        // mFragments[0] (FmHome).
        showHideFragment(mFragments[position], mFragments[prevPosition]);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

}
