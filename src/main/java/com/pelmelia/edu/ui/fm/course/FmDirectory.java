/*
 * Lists a course's video chapters and plays the one tapped. newInstance puts the course bean in
 * the arguments. initView sets up an empty adapter in a non-scrolling list, and onLazyInitView
 * then reads the bean, requests the chapters by the course's snowflake id and attaches the click
 * listener. A tap on an unlocked course loads that chapter's video and poster into the player and
 * posts the chapter on the Otto bus. onLazyInitView relies on initView having run first, since it
 * uses the adapter created there.
 */
package com.pelmelia.edu.ui.fm.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.DirectoryApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.CourseDetailBean;
import com.pelmelia.edu.model.DirectoryBean;
import com.pelmelia.edu.otto.BusData;
import com.pelmelia.edu.otto.OTTOTags;
import com.pelmelia.edu.otto.OttoBus;
import com.pelmelia.edu.utils.SpacesItemDecoration;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

public class FmDirectory extends FmBase implements OnItemClickListener {
    public static FmDirectory newInstance(CourseDetailBean courseDetailBean,JzvdStd jzvdStd) {
        Bundle bundle = new Bundle();
        FmDirectory instance = new FmDirectory();
        bundle.putParcelable("data_model", courseDetailBean);
        instance.setArguments(bundle);
        // The player is not stored in the arguments: each instance keeps its own, and one that the
        // system restores looks it up in its activity.
        instance.mJzvdStd = jzvdStd;
        return instance;
    }


    @BindView(R.id.directory_recycle)
    RecyclerView directoryRecycle;
    DirectoryApt mDirectoryApt;
    JzvdStd mJzvdStd;
    CourseDetailBean mCourseDetailBean;

    @Override
    public void initView() {
        // Starts with no rows; the list arrives later from loadCourseDirectory.
        mDirectoryApt = new DirectoryApt(null);
        directoryRecycle.setAdapter(mDirectoryApt);
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        directoryRecycle.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        directoryRecycle.addItemDecoration(decoration);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        mCourseDetailBean = getArguments().getParcelable("data_model");
        // getCourseInfo() must be non-null in the stored bean, or this throws.
        loadCourseDirectory(mCourseDetailBean.getCourseInfo().getSnowflakeId());
        // The request is asynchronous, so the listener is already in place before any row appears.
        mDirectoryApt.setOnItemClickListener(this);
    }

    private void loadCourseDirectory(String courseSnowflakeId) {
        // Sends the user token as a header. The loading indicator shows on subscribe and hides in
        // doFinally after both success and error. RxLife delivers results on the main thread and
        // disposes the request when this fragment's lifecycle ends.
        RxHttp.get("/educate-server/course/queryCourseVideoChapterById")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("courseSnowflakeId", courseSnowflakeId)
                .asResponseList(DirectoryBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(directoryBeans -> {
                            // setList replaces any rows shown before.
                            mDirectoryApt.setList(directoryBeans);
                        }
                        , throwable -> {
                            // On error the message goes to a toast and the list keeps what it had.
                            showToastFailure(throwable.getMessage());
                        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_directory;
    }

    @Override
    public boolean isRegisterOttO() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DirectoryBean directoryBean = mDirectoryApt.getData().get(position);
        // An is_unlock value of 0 blocks playback; any other value lets it go ahead.
        if (mCourseDetailBean.getRelationship().getIs_unlock() == 0) {
            showToastFailure("请先购买该课程");
            return;
        }
        if (mJzvdStd == null) {
            // This assumes the hosting activity's layout contains a jz_video view.
            mJzvdStd = getActivity().findViewById(R.id.jz_video);
        }
        // Of the seven visibility arguments only the third is VISIBLE.
        mJzvdStd.setAllControlsVisiblity(View.GONE,
                View.GONE,
                View.VISIBLE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE);
        // The title passed is empty; only the chapter's video URL is set.
        mJzvdStd.setUp(directoryBean.getVideoResourcesUrl(), "");
        // The chapter's poster image is drawn into the player's own posterImageView.
        EasyGlide.loadImage(getActivity(), directoryBean.getVideoImgUrl(), mJzvdStd.posterImageView);
        // Posted only after the player has the new source. Handlers must match the event code
        // OTTOTags.TAGS_VIDEO.
        OttoBus.getInstance().post(new BusData<>(OTTOTags.TAGS_VIDEO,directoryBean));
    }
}
