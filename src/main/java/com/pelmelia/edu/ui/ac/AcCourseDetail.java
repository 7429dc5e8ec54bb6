/*
 * Loads one course by its id when the screen starts, then fills the title, the player's poster,
 * the collect label, the buy button and three tab fragments from the returned bean.
 * mCourseDetailBean is set only once that load succeeds, and the collect and buy handlers both
 * read it. A collect or uncollect changes the relationship's is_collect flag locally only after
 * the server accepts it. The directory tab gets the player itself and posts TAGS_VIDEO over the
 * Otto bus, and this screen answers by starting playback. Pausing releases every Jzvd player.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rxjava.rxlife.RxLife;
import com.squareup.otto.Subscribe;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CourseDetailBean;
import com.pelmelia.edu.model.TabEntity;
import com.pelmelia.edu.otto.BusData;
import com.pelmelia.edu.otto.OTTOTags;
import com.pelmelia.edu.ui.fm.course.FmCourse;
import com.pelmelia.edu.ui.fm.course.FmDirectory;
import com.pelmelia.edu.ui.fm.course.FmEvaluation;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

/**
 * 课程详情: the player over the tabs 简介 / 目录 / 评价, collecting and buying the course.
 */
@Route(path = "/ui/AcCourseDetail")
public class AcCourseDetail extends AcBase {

    /**
     * The course's snowflake id, filled from the extra "course_id" by the ARouter injector.
     */
    @Autowired(name = "course_id")
    String mCourseId;

    /**
     * Holds the course last returned by initData. collectCourse changes its relationship in place,
     * so showCollectState always reads the newest flag.
     */
    CourseDetailBean mCourseDetailBean;

    CommonTitleBar titleBar;
    JzvdStd jzVideo;
    CommonTabLayout commonTab;
    AppCompatTextView tvCollect;
    AppCompatButton btBuy;

    @Override
    public int getLayoutId() {
        return R.layout.ac_course_detail;
    }

    @Override
    public boolean isRegisterOttO() {
        return true;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        jzVideo = findViewById(R.id.jz_video);
        commonTab = findViewById(R.id.common_tab);
        tvCollect = findViewById(R.id.tv_collect);
        btBuy = findViewById(R.id.bt_buy);
        titleBarFinish(titleBar);
        tvCollect.setOnClickListener(v -> collectCourse());
        // The only way a course order starts.
        btBuy.setOnClickListener(v -> ARouter.getInstance().build("/ui/AcPayOrder")
                .withParcelable("data_model", mCourseDetailBean)
                .withBoolean("is_buy_vip", false)
                .navigation());
    }

    @Override
    public void initData() {
        // RxLife binds the request to this activity, so the callbacks run on the main thread and
        // are dropped once the screen is gone.
        RxHttp.get("/educate-server/course/findOne")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("snowflakeId", mCourseId)
                .asResponse(CourseDetailBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(this::initCourse, throwable -> {
                    // On failure initCourse never runs, so no tabs are built and the title, poster
                    // and buttons keep their layout defaults.
                    showToastFailure(throwable.getMessage());
                });
    }

    private void initCourse(CourseDetailBean bean) {
        mCourseDetailBean = bean;
        CourseDetailBean.CourseInfoBean courseInfo = bean.getCourseInfo();
        titleBar.getCenterTextView().setText(courseInfo.getCourseName());
        EasyGlide.loadImage(this, courseInfo.getCourseImg(), jzVideo.posterImageView);
        // An is_unlock of 1 means the course is unlocked. The same comparison is passed to
        // FmEvaluation as a boolean.
        showCollectState();
        // Offered only while the course is still locked.
        btBuy.setVisibility(bean.getRelationship().getIs_unlock() == 1 ? View.GONE : View.VISIBLE);

        // Fragments and tab entities stay in the same order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(FmCourse.newInstance(courseInfo.getCourseDetails()));
        // FmDirectory receives the whole bean and the JzvdStd instance itself, so it can set a
        // chapter on this very player.
        fragments.add(FmDirectory.newInstance(bean, jzVideo));
        fragments.add(FmEvaluation.newInstance(courseInfo.getSnowflakeId(), bean.getRelationship().getIs_unlock() == 1));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("简介"));
        tabEntities.add(new TabEntity("目录"));
        tabEntities.add(new TabEntity("评价"));
        // setTabData hosts the fragments in fl_course_container, so fragment i shows under tab
        // entity i.
        commonTab.setTabData(tabEntities, this, R.id.fl_course_container, fragments);
    }

    private void showCollectState() {
        tvCollect.setText(mCourseDetailBean.getRelationship().getIs_collect() == 1 ? "已收藏" : "收藏");
    }

    /**
     * Collects the course, or removes it from the collection when it is collected already.
     */
    private void collectCourse() {
        // Asks for the opposite of the current flag. An is_collect of 1 sends collectState 0 to
        // remove the course, and any other value sends 1.
        int collectState = mCourseDetailBean.getRelationship().getIs_collect() == 1 ? 0 : 1;
        RxHttp.get("/educate-server/myCollect/collect")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("collectState", collectState)
                .add("courseSnowflakeId", mCourseDetailBean.getCourseInfo().getSnowflakeId())
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // The flag changes only inside the success callback, so a failed request
                    // leaves both the label and the stored state as they were.
                    mCourseDetailBean.getRelationship().setIs_collect(collectState);
                    showCollectState();
                    showToastSuccess(collectState == 1 ? "收藏成功" : "取消收藏");
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * FmDirectory has set the chosen chapter on the player; this plays it.
     */
    @Subscribe
    public void onBusData(BusData busData) {
        // Any other bus tag is ignored here.
        if (busData.getTag() == OTTOTags.TAGS_VIDEO) {
            jzVideo.startVideo();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Jzvd.backPress returns true when a player used the press, for example to leave full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing stops playback when the screen is no longer in front. Playing again needs a
        // new startVideo call.
        Jzvd.releaseAllVideos();
    }
}
