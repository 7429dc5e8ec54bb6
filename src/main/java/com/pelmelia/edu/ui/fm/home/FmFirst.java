/*
 * Builds the first home tab: a four-column category grid, a two-column course grid and an image
 * banner. On its first lazy display it merges the home-data request and the login user-info
 * request into one stream behind a single loading indicator. Each item is sorted by type: home
 * data fills the banner, categories and courses, and the user info is saved to MMKV. Tapping a
 * category or course navigates by route with the tapped item, and the banner plays only while the
 * tab is visible.
 */
package com.pelmelia.edu.ui.fm.home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CourseApt;
import com.pelmelia.edu.adapter.SortApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.BannerBean;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.HomeBean;
import com.pelmelia.edu.model.SubjectSortBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.Observable;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

public class FmFirst extends FmBase {
    @BindView(R.id.first_banner)
    Banner firstBanner;
    @BindView(R.id.sort_recycle)
    RecyclerView sortRecycle;
    @BindView(R.id.course_recycle)
    RecyclerView courseRecycle;

    SortApt mSortApt;

    CourseApt mCourseApt;

    public static FmFirst newInstance() {
        Bundle args = new Bundle();
        FmFirst fragment = new FmFirst();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_child_first;
    }

    @Override
    public void initView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        sortRecycle.setLayoutManager(manager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        sortRecycle.addItemDecoration(decoration);

        GridLayoutManager courseManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        courseRecycle.setLayoutManager(courseManager);


    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // merge subscribes to both requests at once and emits each response as it arrives, in no
        // fixed order. doFinally hides the loading when the stream completes or fails, and an
        // error from either request ends the stream and shows its message.
        Observable.merge(getHomeData(), getUserInfo())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    // Items are told apart with instanceof because the merged stream mixes two
                    // response types.
                    if (o instanceof HomeBean) {
                        HomeBean resp = (HomeBean) o;
                        initBanner(resp);
                        initSort(resp);
                        initCourse(resp);
                    } else if (o instanceof UserInfoBean) {
                        UserInfoBean userInfoBean = (UserInfoBean) o;
                        // The stored "user_model" is what FmPersonal reads when it submits.
                        MMKV.defaultMMKV().encode("user_model", userInfoBean);

                    }

                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                }, () -> {
                });
    }

    private Observable<HomeBean> getHomeData() {
        return RxHttp.get("/educate-server/home/queryHome")
                .asResponse(HomeBean.class);
    }

    public Observable<UserInfoBean> getUserInfo() {
        return RxHttp.postLogin("/educate-server/home/getLoginUserInfo")
                .asResponse(UserInfoBean.class);
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }


    private void initCourse(HomeBean resp) {
        mCourseApt = new CourseApt(resp.getHomeCourse());
        // This plain two-column manager replaces the non-scrolling one set in initView.
        courseRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 20, false);
        courseRecycle.addItemDecoration(decoration);
        courseRecycle.setAdapter(mCourseApt);
        mCourseApt.setOnItemClickListener(courseListener);
    }

    /**
     * Looks up the tapped category by position in the adapter's data and passes it whole as a
     * Parcelable under data_model.
     */
    OnItemClickListener sortListener = (adapter, view, position) -> {
        SubjectSortBean bean = mSortApt.getData().get(position);
        ARouter.getInstance().build("/ui/AcCourseSort").withParcelable("data_model", bean).navigation();

    };

    /**
     * Only the course's snowflake id is passed, under course_id.
     */
    OnItemClickListener courseListener = (adapter, view, position) -> {
        CourseBean bean = mCourseApt.getData().get(position);
        ARouter.getInstance().build("/ui/AcCourseDetail").withString("course_id", bean.getSnowflakeId()).navigation();

    };

    private void initSort(HomeBean resp) {
        mSortApt = new SortApt(resp.getHomeSubjectSort());
        sortRecycle.setAdapter(mSortApt);
        mSortApt.setOnItemClickListener(sortListener);
    }

    private void initBanner(HomeBean resp) {
        // Ties the banner to this fragment's lifecycle; each page loads its BannerBean image
        // through EasyGlide, with a circle indicator.
        firstBanner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter<BannerBean>(resp.getHomeBanner()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                        EasyGlide.loadImage(getContext(), data.getBannerImage(), holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(getActivity()));
    }

    @Override
    public void onSupportVisible() {
        // Restarts the banner whenever the tab is shown again, pairing with stop in
        // onSupportInvisible.
        firstBanner.start();

    }

    @Override
    public void onSupportInvisible() {
        // The null check covers a call made while the banner view is not bound.
        if (firstBanner != null) {
            firstBanner.stop();
        }
    }


}
