/*
 * Shows the user's learning records behind three fixed tabs: course videos, live sessions and
 * check-ins. initData builds both lists and then fetches the whole record set once. The response
 * is cached in mLearningRecordBean, and a tab change only swaps which of its three lists the
 * adapter shows, with no further requests. Until that fetch succeeds, selecting a tab leaves the
 * list empty.
 */
package com.pelmelia.edu.ui.ac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.forward.androids.views.EasyAdapter;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.LearningRecordApt;
import com.pelmelia.edu.adapter.SubjectApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.LearningRecordBean;
import com.pelmelia.edu.model.SubjectSortBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 学习记录
 */
public class AcLearningRecord extends AcBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.study_recycle)
    RecyclerView studyRecycle;
    @BindView(R.id.record_type_recycle)
    RecyclerView recordTypeRecycle;


    private SubjectApt mSubjectApt;
    LearningRecordApt mLearningRecordApt;
    /**
     * Null until loadStudyGrade succeeds, and it stays null after a failed load. The tab listener
     * checks it before reading any list.
     */
    LearningRecordBean mLearningRecordBean;

    /**
     * The array order fixes the tab positions used by the switch below: 0 is courses, 1 is live
     * sessions, 2 is check-ins.
     */
    String[] titleType = {"课程视频", "直播", "打卡"};

    @Override
    public int getLayoutId() {
        return R.layout.ac_learning_record;
    }

    @Override
    public void initData() {
        // The adapters must exist before loadStudyGrade's result arrives, because its callback
        // calls setList on mLearningRecordApt.
        initRecycleView();
        loadStudyGrade();
    }

    private void initRecycleView() {
        // One column, so the records stack as a single vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        studyRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        studyRecycle.addItemDecoration(spacesItemDecoration);
        mLearningRecordApt = new LearningRecordApt(null);
        studyRecycle.setAdapter(mLearningRecordApt);
        mLearningRecordApt.setEmptyView(R.layout.item_empty_data);

        StaggeredGridLayoutManager recordTypeLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        recordTypeRecycle.setLayoutManager(recordTypeLayoutManager);
        SpacesItemDecoration typeItemDecoration = new SpacesItemDecoration(10);
        recordTypeRecycle.addItemDecoration(typeItemDecoration);
        List<SubjectSortBean> beans = new ArrayList<>();
        // The bound 3 matches titleType's length. Only the names are set, so these tab beans carry
        // no id.
        for (int i = 0; i < 3; i++) {
            SubjectSortBean sortBean = new SubjectSortBean();
            sortBean.setSubjectName(titleType[i]);
            beans.add(sortBean);
        }
        mSubjectApt = new SubjectApt(this, beans);
        mSubjectApt.setMaxSelectionCount(1);
        mSubjectApt.setMode(EasyAdapter.Mode.SINGLE_SELECT);
        recordTypeRecycle.setAdapter(mSubjectApt);
        mSubjectApt.setOnSingleSelectListener(pos -> {
            // Clearing first means a tab switch before the data arrives shows the empty layout
            // rather than the previous tab's records.
            mLearningRecordApt.setNewInstance(null);
            // Records not loaded yet
            if (mLearningRecordBean == null) {
                return;
            }
            // A position outside 0 to 2 matches no case and leaves the list empty.
            switch (pos) {
                case 0: //课程
                    mLearningRecordApt.setList(mLearningRecordBean.getCourseMonitorList());
                    break;
                case 1: //直播
                    mLearningRecordApt.setList(mLearningRecordBean.getLiveMonitorList());
                    break;
                case 2://打卡
                    mLearningRecordApt.setList(mLearningRecordBean.getSingInScoreVos());
                    break;
            }
        });
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
    }

    /**
     * 学习等级
     */
    private void loadStudyGrade() {
        RxHttp.get("/educate-server/home/queryMyStudyGrade")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .asResponse(LearningRecordBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe( learningRecordBean -> {
                            // The initial list is the course list, the same one tab 0's case
                            // selects. The bean is then stored so later tab switches can read all
                            // three lists.
                            mLearningRecordApt.setList(learningRecordBean.getCourseMonitorList());
                            mLearningRecordBean = learningRecordBean;
                        }
                        , throwable -> showToastFailure(throwable.getMessage()));
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

}
