/*
 * Shows the courses in one subject category, which arrives as mSortBean. The screen has a strip of
 * single-select subject tabs above a two-column course grid. courseSubject loads both the tabs and
 * the first course list for the category. Picking a tab calls courseSort, which reloads only the
 * grid, keeping the same category but narrowing it to the chosen subject. Tapping a course routes
 * to the course detail screen with the course's snowflake id. initView and initData both
 * dereference mSortBean, so it must be injected before either runs.
 */
package com.pelmelia.edu.ui.ac;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.forward.androids.views.EasyAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CourseApt;
import com.pelmelia.edu.adapter.SubjectApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.CourseClassifyBean;
import com.pelmelia.edu.model.SubjectSortBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

/**
 * 分类课程
 */
public class AcCourseSort extends AcBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.subject_type_recycle)
    RecyclerView subjectTypeRecycle;
    @BindView(R.id.course_sort_recycle)
    RecyclerView courseSortRecycle;


    /**
     * Set from the intent extra "data_model" by the injector class. If the extra is missing the
     * field stays null, and the title text and the first request then throw NullPointerException.
     */
    @Autowired(name = "data_model")
    SubjectSortBean mSortBean;

    SubjectApt mSubjectApt;
    CourseApt mCourseApt;

    @Override
    public int getLayoutId() {
        return R.layout.ac_course_sort;
    }

    @Override
    public void initData() {
        // The category id is sent as sortId with an empty subjectId. The first load therefore
        // covers the whole category and also returns the subject tab list.
        courseSubject(mSortBean.getId());
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
        titleBar.getCenterTextView().setText(mSortBean.getSubjectName());

        // Five tab columns per row. The subject adapter below starts with no data and is filled
        // when courseSubject returns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        subjectTypeRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        subjectTypeRecycle.addItemDecoration(spacesItemDecoration);
        mSubjectApt = new SubjectApt(this, null);
        // A maximum of one selection plus SINGLE_SELECT mode means a tab tap reports a single
        // position to the listener below.
        mSubjectApt.setMaxSelectionCount(1);
        mSubjectApt.setMode(EasyAdapter.Mode.SINGLE_SELECT);
        subjectTypeRecycle.setAdapter(mSubjectApt);

        mCourseApt = new CourseApt(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        courseSortRecycle.setLayoutManager(gridLayoutManager);
        courseSortRecycle.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        courseSortRecycle.setAdapter(mCourseApt);
        // This layout is shown whenever a load sets an empty course list.
        mCourseApt.setEmptyView(R.layout.item_empty_data);

        // The first subject entry stands for "all subjects"
        mSubjectApt.setOnSingleSelectListener(pos -> {
            // pos indexes the adapter's current data, which courseSubject replaced with the
            // server's subject list.
            SubjectSortBean sortBean = mSubjectApt.getData().get(pos);
            courseSort(pos == 0 ? "" : sortBean.getId());
        });


        mCourseApt.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * The course is read from mCourseApt rather than from the adapter argument. Its snowflake id,
     * not the list position, travels as "course_id".
     */
    OnItemClickListener mOnItemClickListener= (adapter, view, position) -> {
        CourseBean courseBean = mCourseApt.getData().get( position );
        ARouter.getInstance().build( "/ui/AcCourseDetail" )
                .withString( "course_id",courseBean.getSnowflakeId())
                .navigation();
    };


    /**
     * 分类
     */
    private void courseSubject(String id) {
        // Here id is the category id and goes out as sortId. The response feeds both adapters,
        // replacing the tab list and the course list. Loading shows on subscribe and hides in
        // doFinally, so it clears on success and on failure. RxLife delivers results on the main
        // thread, bound to this activity's lifecycle.
        RxHttp.get("/educate-server/course/queryCourseBySubjectSort")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("sortId", id)
                .add("subjectId", "")
                .asResponse(CourseClassifyBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(courseClassifyBean -> {
                    mSubjectApt.setData(courseClassifyBean.getSubjectSortList());
                    mCourseApt.setList(courseClassifyBean.getCourses());
                }, throwable -> showToastSuccess(throwable.getMessage()));
    }

    /**
     * Uses the same endpoint as courseSubject, but here id is a subject id, while sortId stays the
     * injected category. Only the course grid is refreshed, so the tab list and its selection stay
     * as they are. Example: tapping tab 0 sends sortId = category id and subjectId = "", the same
     * parameters as the first load.
     */
    private void courseSort(String id) {
        RxHttp.get("/educate-server/course/queryCourseBySubjectSort")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("sortId", mSortBean.getId())
                .add("subjectId", id)
                .asResponse(CourseClassifyBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(courseClassifyBean -> mCourseApt.setList(courseClassifyBean.getCourses()), throwable -> showToastSuccess(throwable.getMessage()));
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

}
