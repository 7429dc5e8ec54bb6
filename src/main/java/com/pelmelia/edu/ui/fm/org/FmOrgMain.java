/*
 * Shows one of two child pages in a container under a two-tab bottom bar, and both pages are built
 * from the mechanism id passed to newInstance. initView adds the tabs, registers this fragment as
 * their listener and reads the id. onActivityCreated then either creates both children or, after
 * state restore, picks up the existing ones by class. Tab positions index mFragments directly, so
 * the tab order and the CLAZZ and DETAIL indexes must stay in step.
 */
package com.pelmelia.edu.ui.fm.org;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.ui.fm.org.clazz.FmOrgClazz;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgDetail;
import com.pelmelia.edu.weight.BottomBar;
import com.pelmelia.edu.weight.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class FmOrgMain extends FmBase implements BottomBar.OnTabSelectedListener {
    /**
     * Index of the class-list page, matching the first tab added in initView.
     */
    public static final int CLAZZ = 0;
    public static final int DETAIL = 1;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    /**
     * Length 2 holds one page per tab; a third tab would need a larger array and a third child.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    String mMechanismId;

    public static FmOrgMain newInstance(String mechanismId) {
        Bundle bundle = new Bundle();
        FmOrgMain fmOrgMain = new FmOrgMain();
        // The key must match the one read back in initView.
        bundle.putString("mechanism_Id", mechanismId);
        fmOrgMain.setArguments(bundle);
        return fmOrgMain;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fm_org_main;
    }

    @Override
    public void initView() {
        //Bottom
        bottomBar.addItem(new BottomBarTab(getActivity(), R.mipmap.icon_clazz, R.mipmap.icon_clazz_select, getString(R.string.hint_clazz)))
                .addItem(new BottomBarTab(getActivity(), R.mipmap.icon_org, R.mipmap.icon_org_select, getString(R.string.hint_org)));

        bottomBar.setOnTabSelectedListener(this);

        mMechanismId = getArguments().getString("mechanism_Id");
    }


    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onTabSelected(int position, int prePosition) {
        // For example, tapping the second tab while the first is shown gives position 1 and
        // prePosition 0, so DETAIL is shown and CLAZZ is hidden.
        showHideFragment(mFragments[position], mFragments[prePosition]);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finding an existing FmOrgClazz child means the fragments were restored, so new ones must
        // not be created on top of them.
        SupportFragment firstFragment = findChildFragment(FmOrgClazz.class);
        if (firstFragment == null) {
            mFragments[CLAZZ] = FmOrgClazz.newInstance(mMechanismId);
            mFragments[DETAIL] = FmOrgDetail.newInstance(mMechanismId);
            // Both pages are added to the container at once, with CLAZZ as the one shown first.
            loadMultipleRootFragment(R.id.fl_org_container, CLAZZ, mFragments[CLAZZ], mFragments[DETAIL]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[CLAZZ] = firstFragment;
            mFragments[DETAIL] = findChildFragment(FmOrgDetail.class);
        }
    }
}
