/*
 * Lists a mechanism's live classes in a two-column grid with pull to refresh, and opens a live
 * when its item is tapped. initView builds the list and reads the id, and onLazyInitView starts
 * the first loads. Tapping an item fetches the live's address info, logs in through TICManager and
 * then routes to the live viewer. Every request sends USER_TOKEN as a header and is delivered on
 * the main thread, tied to this fragment's lifecycle through RxLife.
 */
package com.pelmelia.edu.ui.fm.org.clazz;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.LiveStudioApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.CheckTeacherBean;
import com.pelmelia.edu.model.LiveBean;
import com.pelmelia.edu.model.LiveInfoBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class FmOrgClazz extends FmBase implements CommonTitleBar.OnTitleBarListener, OnItemClickListener, OnRefreshListener {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.search_bar)
    CommonTitleBar searchBar;
    @BindView(R.id.org_clazz_recycle)
    RecyclerView orgClazzRecycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    LiveStudioApt mLiveStudioApt;
    String mechanismId;

    public static FmOrgClazz newInstance(String mechanismId) {
        Bundle bundle = new Bundle();
        FmOrgClazz fmOrgClazz = new FmOrgClazz();
        bundle.putString("mechanism_Id", mechanismId);
        fmOrgClazz.setArguments(bundle);
        return fmOrgClazz;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_org_clazz;
    }


    @Override
    public void initView() {
        titleBar.setListener(this);

        // This value is used by every later request, including refreshes and the live-room route.
        mechanismId = getArguments().getString("mechanism_Id");

        // Two vertical columns; items of different heights are packed per column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        orgClazzRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        orgClazzRecycle.addItemDecoration(spacesItemDecoration);
        // The adapter starts with no data, so the empty-data layout shows until the first list
        // arrives.
        mLiveStudioApt = new LiveStudioApt(null);
        orgClazzRecycle.setAdapter(mLiveStudioApt);
        mLiveStudioApt.setEmptyView(R.layout.item_empty_data);
        mLiveStudioApt.setOnItemClickListener(this);
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        loadMechanismUserInfo(mechanismId);
        loadAuthLiveList(mechanismId);
        // The refresh listener is attached only after the first load has started, so pull to
        // refresh cannot fire before lazy init.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClicked(View v, int position, String title) {
        // Here position is the title bar's action code, not a list index; actions other than the
        // two handled below are ignored.
        switch (position) {
            // left button
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                getActivity().finish();
                break;
            // right text
            case CommonTitleBar.ACTION_RIGHT_TEXT:
                ARouter.getInstance().build("/ui/AcLiveRoom")
                        .withString("mechanism_Id", mechanismId)
                        .navigation();
                break;
        }
    }

    private void loadAuthLiveList(String mechanismId) {
        // showLoading runs on subscribe and doFinally hides it on success and on failure alike;
        // both callbacks also end the refresh animation so the spinner never stays open.
        RxHttp.get("/educate-server/attendClass/queryMechanismLives")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponseList(LiveBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // setList replaces the whole list, so a refresh shows fresh data rather than
                    // appending.
                    mLiveStudioApt.setList(data);
                    refreshLayout.finishRefresh();
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                    refreshLayout.finishRefresh();
                });
    }

    //判断用户端是否显示直播上课
    private void loadMechanismUserInfo(String mechanismId) {
        // This request shows no loading indicator, and it only changes the title bar's right text.
        RxHttp.get("/educate-server/home/getMechanismUserInfo")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(CheckTeacherBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Either flag is enough; for example isTeacher 0 with isMaster 1 still sets
                    // the label, while 0 and 0 leave the right text as it was.
                    if (data.getIsTeacher() == 1 || data.getIsMaster() == 1) {
                        titleBar.getRightTextView().setText("直播上课");
                    }
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because the adapter's data only comes from LiveBean lists set in
        // loadAuthLiveList.
        LiveBean liveBean = (LiveBean) adapter.getData().get(position);
        loadLiveInfo(liveBean.getLiveId());
    }

    /**
     * loadLiveInfo runs with roomId whether the check succeeds or fails; on failure the error
     * toast is shown first.
     */
    private void queryIsLive(String roomId) {
        RxHttp.get("/educate-server/live/queryTeacherIsLive")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("roomId", roomId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    loadLiveInfo(roomId);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                    loadLiveInfo(roomId);
                });
    }

    private void loadLiveInfo(final String liveId) {
        // A failure only shows a toast and nothing is opened; on success the info goes on to login
        // and routing.
        RxHttp.get("/educate-server/live/cloud/address/info")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("liveId", liveId)
                .asResponse(LiveInfoBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    loginTim(USER_ID, liveId, data);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }


    private void loginTim(final String userId, final String liveId, final LiveInfoBean infoBean) {
        // The signature is generated on the device from the user id alone, and the route is only
        // opened once login reports success.
        TICManager.getInstance().login(userId, GenerateUserSig.genUserSig(userId), new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                // The live viewer gets the tapped live's id, the name and teacher user id from the
                // fetched info.
                ARouter.getInstance()
                        .build("/ui/AcLookLive")
                        .withString("live_Id", liveId)
                        .withString("live_title", infoBean.getLiveName())
                        .withString("teacher_Id", infoBean.getTeacherUserId())
                        .navigation();
                hideLoading();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                System.out.println("失败----" + errCode + errMsg);
                // The loading indicator is hidden on this error path too, before the message is
                // shown.
                hideLoading();
                showToastFailure(errMsg);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the list is reloaded; the title bar label from loadMechanismUserInfo is not
        // rechecked.
        loadAuthLiveList(mechanismId);
    }
}
