/*
 * Shows the user's own courses in a two-column staggered grid and opens the course detail route
 * when a card is tapped. initData fetches the list once, and a successful reply replaces the
 * adapter's data. A failure shows a toast and leaves the list unchanged.
 */
package com.pelmelia.edu.ui.ac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CourseApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

/**
 * 描述：课程
 */
@Route(path = "/ui/AcCourse")
public class AcCourse extends AcBase {

    CourseApt mCourseApt;

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.course_recycle) RecyclerView courseRecycle;

    @Override
    public int getLayoutId() {
        return R.layout.ac_course;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initData() {
        loadCourseList();
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);

        //瀑布流,一行两列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        courseRecycle.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, 20, true);
        courseRecycle.addItemDecoration(itemDecoration);

        // Starts empty, so the empty-data view shows until the request returns.
        mCourseApt = new CourseApt(null);
        courseRecycle.setAdapter(mCourseApt);

        mCourseApt.setEmptyView(R.layout.item_empty_data);

        // courseListener is a field set at construction, so it already exists when initView runs.
        mCourseApt.setOnItemClickListener(courseListener);

    }


    /**
     * 查询我的课程
     */
    private void loadCourseList() {

        // Sends no query parameters, only the token header.
        RxHttp.get("/educate-server/course/queryMyCourse")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .asResponseList(CourseBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(courseBeans -> {
                    mCourseApt.setList(courseBeans);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }


    OnItemClickListener courseListener = (adapter, view, position) -> {
        // Reads from mCourseApt rather than the adapter argument; here both refer to the same
        // adapter.
        CourseBean courseBean = mCourseApt.getData().get(position);
        ARouter.getInstance().build("/ui/AcCourseDetail")
                .withString("course_id", courseBean.getSnowflakeId())
                .navigation();
    };
}
