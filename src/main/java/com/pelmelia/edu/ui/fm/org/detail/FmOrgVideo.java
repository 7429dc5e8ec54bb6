/*
 * Lists an organization's courses in a tab where a radio group picks one of three views of the
 * same id. onLazyInitView loads the default course list. Each check change then sends a new
 * request and, on success, replaces the RecyclerView's layout manager and adapter. One view is a
 * two-column staggered grid of courses that open their detail page on tap, and another is a
 * vertical list grouped by sort. The third option requests live-course data as a string.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CourseApt;
import com.pelmelia.edu.adapter.CourseBySortApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.CourseBySortBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;

import java.util.List;

import rxhttp.RxHttp;

public class FmOrgVideo extends FmBase implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.org_video_recycle)
    RecyclerView orgVideoRecycle;
    @BindView(R.id.rg_select_type)
    RadioGroup rgSelectType;

    String mMechanismId;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_org_video;
    }

    public static FmOrgVideo newInstance(String mechanismId) {
        FmOrgVideo fragment = new FmOrgVideo();
        Bundle bundle = new Bundle();
        bundle.putString("mechanism_Id", mechanismId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mMechanismId = getArguments().getString("mechanism_Id");
        // RadioGroup calls this only when the checked button changes, so tapping the checked
        // button again does not reload. The first load comes from onLazyInitView, not from this
        // listener.
        rgSelectType.setOnCheckedChangeListener(this);
        // Added once here and kept for every layout manager set later, including the linear one.
        // The arguments are span count 2, spacing 10 and edges included, matching the two-column
        // grid.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 10, true);
        orgVideoRecycle.addItemDecoration(gridSpacingItemDecoration);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        queryMechanismCourse(mMechanismId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids not listed here are ignored.
        switch (checkedId) {
            case R.id.rb_classify:
                queryMechanismCourseBySort(mMechanismId);
                break;
            case R.id.rb_playback:
                 queryLiveCourseInfoList(mMechanismId);
                break;
            case R.id.rb_public:
                queryMechanismCourse(mMechanismId);
                break;
        }
    }
    /**
     * Used for the first load and whenever the public button is checked again. An empty list gives
     * an empty grid.
     */
    private void queryMechanismCourse(String mechanismId) {
        RxHttp.get("/educate-server/course/queryMechanismCourse")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponseList(CourseBean.class)
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(courseBeans -> {
                    initMechanismCourse(courseBeans);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

    private void initMechanismCourse(List<CourseBean> courseBeanList) {
        // A new manager and adapter are built on every load, so switching views rebuilds the list
        // and drops its scroll position.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        orgVideoRecycle.setLayoutManager(layoutManager);
        CourseApt courseApt = new CourseApt(courseBeanList);
        orgVideoRecycle.setAdapter(courseApt);
        courseApt.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // The item is read from the adapter's own data at the clicked position, so it matches
            // what is on screen after any rebuild.
            CourseBean courseBean = (CourseBean) adapter.getData().get(position);
            // Opens the course page through ARouter by path and passes the snowflake id under
            // course_id.
            ARouter.getInstance().build("/ui/AcCourseDetail")
                    .withString("course_id",courseBean.getSnowflakeId())
                    .navigation();
        });
    }
    /**
     * 按照分类获取课程
     */
    private void queryMechanismCourseBySort(String mechanismId) {
        RxHttp.get("/educate-server/course/queryMechanismCourseBySort")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponseList(CourseBySortBean.class)
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(courseBySortBeans -> {
                    initMechanismCourseBySort(courseBySortBeans);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

    private void initMechanismCourseBySort(List<CourseBySortBean> courseBeanList) {
        // No item click listener is set here, so items in the grouped view do not navigate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        orgVideoRecycle.setLayoutManager(layoutManager);
        CourseBySortApt courseApt = new CourseBySortApt(courseBeanList);
        orgVideoRecycle.setAdapter(courseApt);

    }
    /**
     * Shows and hides the loading indicator like the other loads, and failures go to the toast.
     */
    private void queryLiveCourseInfoList(String mechanismId) {
        RxHttp.get("/educate-server/mechanism/queryLiveCourseInfoList")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }
}
