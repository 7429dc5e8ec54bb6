/*
 * Shows the hot-course list on the home screen as a two-column staggered grid, loaded from the
 * server on first display and again on each pull-to-refresh. initView wires the grid, the adapter,
 * the item-click listener and the refresh listener; hotCourseList then fetches the list and fills
 * the adapter. Both paths end in finishRefresh, so the pull-to-refresh header stops whether the
 * request succeeds or fails. Tapping a card opens the course detail route with that course's
 * snowflake id.
 */
package com.pelmelia.edu.ui.fm.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.HotCourseApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;

import rxhttp.RxHttp;

/**
 * 首页 热门课程列表
 */
public class FmHot extends FmBase implements OnRefreshListener {

    @BindView(R.id.hot_recycle)
    RecyclerView hotRecycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initView and read again by the click listener and by each load, so neither may run
     * before initView.
     */
    HotCourseApt mHotCourseApt;


    /**
     * The Bundle is empty; no arguments are read back by this fragment.
     */
    public static FmHot newInstance() {
        Bundle bundle = new Bundle();
        FmHot fmHot = new FmHot();
        fmHot.setArguments(bundle);
        return fmHot;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        //首次显示的时候的懒加载
        hotCourseList();
    }

    @Override
    public void initView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        hotRecycle.setLayoutManager(staggeredGridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 20, true);
        hotRecycle.addItemDecoration(gridSpacingItemDecoration);
        // The adapter starts with no data; the empty layout set next shows until the first setList
        // gives it items.
        mHotCourseApt = new HotCourseApt(null);
        hotRecycle.setAdapter(mHotCourseApt);
        mHotCourseApt.setEmptyView(R.layout.item_empty_data);
        mHotCourseApt.setOnItemClickListener(courseListener);
        // The fragment itself is the listener, so a pull calls onRefresh, which reloads the whole
        // list.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * The position indexes the adapter's current data, so after a refresh it points into the
     * newest list.
     */
    OnItemClickListener courseListener = (adapter, view, position) -> {
        CourseBean dataBean = mHotCourseApt.getData().get(position);
        ARouter.getInstance().build("/ui/AcCourseDetail")
                .withString("course_id", dataBean.getSnowflakeId())
                .navigation();
    };


    public void hotCourseList() {
        // The token goes in the tlh-auth-token-key header, and the reply is parsed as a list of
        // CourseBean.
        RxHttp.get("/educate-server/home/queryHotCourse")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .asResponseList(CourseBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(courseBeans -> {
                    // setList replaces the whole list rather than appending, so repeated refreshes
                    // never duplicate items.
                    mHotCourseApt.setList(courseBeans);
                    refreshLayout.finishRefresh();
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                    refreshLayout.finishRefresh();
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_child_hot;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The passed layout shadows the field of the same name and is not used; the field is
        // stopped inside hotCourseList.
        hotCourseList();
    }
}
