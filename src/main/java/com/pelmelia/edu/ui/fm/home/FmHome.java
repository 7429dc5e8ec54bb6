/*
 * Hosts the home screen: a search title bar above a sliding tab strip tied to a view pager with
 * three child pages, titled in the order of mTitles. initView creates the pages and the adapter.
 * onLazyInitView configures the title bar and makes this fragment its listener, which sends the
 * search action to the search route. The inner PagerAdapter reads mFragments and mTitles by the
 * same index, so both lists must hold matching entries in the same order.
 */
package com.pelmelia.edu.ui.fm.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class FmHome extends FmBase implements CommonTitleBar.OnTitleBarListener {
    private String[] mTitles = {
            "首页", "热门", "精选"
    };
    private List<Fragment> mFragments;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    PagerAdapter mPagerAdapter;


    public static FmHome newInstance() {
        Bundle args = new Bundle();
        FmHome fragment = new FmHome();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterSearchEditText().setHint("");
        titleBar.getCenterSearchLeftImageView().setImageResource(R.mipmap.icon_search);
        titleBar.setListener(this);

    }

    @Override
    public void initView() {
        mFragments = new ArrayList<>();

        mFragments.add(FmFirst.newInstance());
        mFragments.add(FmHot.newInstance());
        mFragments.add(FmSift.newInstance());
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter tell child pages about visibility
        // through setUserVisibleHint rather than by limiting their lifecycle.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        homeViewpager.setAdapter(mPagerAdapter);
        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // does not recreate them.
        homeViewpager.setOffscreenPageLimit(3);
        slidingTab.setViewPager(homeViewpager, mTitles);

    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the search action is handled; other title bar actions are ignored.
        if (action == CommonTitleBar.ACTION_SEARCH) {
            ARouter.getInstance().build("/ui/AcSearch").navigation();
        }
    }
    /**
     * Inner, so it can read the fragment's lists; getItem returns the same page instances each
     * time instead of creating new ones.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
