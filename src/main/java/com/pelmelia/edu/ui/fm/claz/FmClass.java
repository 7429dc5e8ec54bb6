/*
 * Runs the class tab: it lists the organizations the user has authorized and lets the user join a
 * live room by code. The list comes from queryAuthorClzList on first lazy load and on
 * pull-to-refresh, and is shown as a 3-column grid with a collapse footer when there are more than
 * three items. A tap opens the organization page. A long press reveals a delete icon, and tapping
 * that icon removes the item on the server and then locally. The confirm button starts a chain:
 * authLive resolves the code to a live id, loadLiveInfo fetches room info, loginTim logs in, and
 * then the screen navigates to the live page. Every request sends USER_TOKEN in the
 * tlh-auth-token-key header and returns on the main thread through RxLife.
 */
package com.pelmelia.edu.ui.fm.claz;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.ClazzOrgApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.AuthorBean;
import com.pelmelia.edu.model.FocusOnBean;
import com.pelmelia.edu.model.LiveInfoBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;

import rxhttp.RxHttp;

/**
 * @describe 班级
 */
public class FmClass extends FmBase implements OnItemLongClickListener, OnItemChildClickListener, OnItemClickListener, OnRefreshListener {
    @BindView(R.id.clazz_org_recycle)
    RecyclerView clazzOrgRecycle;
    @BindView(R.id.et_author_code)
    AppCompatEditText etAuthorCode;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    @BindView(R.id.iv_arrow)
    AppCompatImageView ivArrow;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.layout_more_org)
    LinearLayout layoutMoreOrg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    ClazzOrgApt mClazzOrgApt;
    /**
     * The collapsed flag starts true, so a list longer than three first appears in its short form.
     * toggle flips it, and the adapter receives it through setShowOnlyThree.
     */
    private boolean mIsShowOnlyThree = true;
    /**
     * Read from MMKV at the start of jumpAuthLiveRoom and used later in loadLiveInfo's success
     * callback for the user id, so it is only set once that chain begins.
     */
    private UserInfoBean mUserInfoBean;

    public static FmClass newInstance() {
        Bundle args = new Bundle();
        FmClass fragment = new FmClass();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_class;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {
        // The grid never scrolls on its own, so every row must be reached through the surrounding
        // layout.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滚动
                return false;
            }
        };
        clazzOrgRecycle.setLayoutManager(staggeredGridLayoutManager);
        // The first argument, 3, matches the layout manager's three columns so the spacing lines
        // up with the grid.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 15, true);
        clazzOrgRecycle.addItemDecoration(decoration);
        // Starts with no data; queryAuthorClzList fills it.
        mClazzOrgApt = new ClazzOrgApt(null);
        clazzOrgRecycle.setAdapter(mClazzOrgApt);
        // Registering the delete icon sends taps on it to onItemChildClick instead of onItemClick.
        mClazzOrgApt.addChildClickViewIds(R.id.iv_delete_org);
        mClazzOrgApt.setOnItemLongClickListener(this);
        mClazzOrgApt.setOnItemChildClickListener(this);
        mClazzOrgApt.setOnItemClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // First load passes false, so only the loading indicator is dismissed and finishRefresh is
        // not called.
        queryAuthorClzList(false);
    }

    private void showExpandableView(int count) {
        // Example: 5 items show the footer and apply the current collapsed flag; 3 or fewer hide
        // the footer.
        if (3 < count) {  //当超过3条时， 底部显示下拉更多的view
            mClazzOrgApt.setShowOnlyThree(mIsShowOnlyThree);
            layoutMoreOrg.setVisibility(View.VISIBLE);
        } else {
            layoutMoreOrg.setVisibility(View.GONE);
        }
    }

    /***
     * 查询我授权的班级列表
     */
    private void queryAuthorClzList(boolean isRefresh) {
        // doFinally runs after both success and error, so the loading indicator is hidden, and on
        // refresh the pull indicator is stopped, whatever the outcome.
        RxHttp.get("/educate-server/attendClass/queryMyAuthorizeMechanisms")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .asResponseList(FocusOnBean.class)
                .doOnSubscribe(disposable -> showLoading()).doFinally(() -> {
            hideLoading();
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            }
        })
                .as(RxLife.asOnMain(this))
                .subscribe(datas -> {
                    System.out.println("---------" + datas.size());
                    // setList replaces the whole list, so a refresh does not duplicate items.
                    mClazzOrgApt.setList(datas);
                    showExpandableView(mClazzOrgApt.getItemCount());
                }, e -> showToastFailure(e.getMessage()));
    }




    @OnClick({R.id.layout_more_org, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_more_org:
                toggle();
                break;
            case R.id.bt_confirm:
                String authorCode = etAuthorCode.getText().toString();
                // Empty input shows the hint toast and sends no request.
                if (!TextUtils.isEmpty(authorCode)) {
                    jumpAuthLiveRoom(etAuthorCode.getText().toString());
                } else {
                    showToastFailure(getResources().getString(R.string.hint_author_code));
                }
                break;
        }
    }

    /**
     * 用户授权邀请码
     *
     * @param code
     */
    private void jumpAuthLiveRoom(String code) {
        // Must be loaded before the chain continues, because loadLiveInfo's callback reads the
        // user id from it.
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        // This first step shows no loading indicator; loadLiveInfo shows one for the second
        // request.
        RxHttp.get("/educate-server/live/authLive")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("code", code)
                .asResponse(AuthorBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(authorBean -> loadLiveInfo(authorBean.getLiveId()), e -> {
                    showToastFailure(e.getMessage());
                });
    }


    /**
     * 登录TIM
     *
     * @param userId
     * @param liveId
     */
    private void loginTim(String userId, String liveId, LiveInfoBean infoBean) {
        // Logs in with the user id and a signature from GenerateUserSig. On success it opens
        // /ui/AcLookLive with live_Id, live_title and teacher_Id; on error it shows errMsg.
        TICManager.getInstance().login(userId, GenerateUserSig.genUserSig(userId), new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                ARouter.getInstance().build("/ui/AcLookLive").withString("live_Id", liveId).withString("live_title", infoBean.getLiveName()).withString("teacher_Id", infoBean.getTeacherUserId()).navigation();
                hideLoading();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                hideLoading();
                showToastFailure(errMsg);
            }
        });
    }

    /**
     * 加载直播云信息
     *
     * @param liveId
     */
    private void loadLiveInfo(String liveId) {
        // Second step of the join chain; on success it hands the room info to loginTim together
        // with the live id it was called with.
        RxHttp.get("/educate-server/live/cloud/address/info")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("liveId", liveId)
                .asResponse(LiveInfoBean.class)
                .doOnSubscribe(disposable -> showLoading()).doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(liveInfoBean -> loginTim(mUserInfoBean.getUserId(), liveId, liveInfoBean), e -> showToastFailure(e.getMessage()));
    }

    /****
     * 切换点击view状态
     */
    private void toggle() {
        // Example: going from collapsed (true) to expanded (false) rotates the arrow from 0 to 180
        // degrees and switches the tip to the collapse text; going back reverses both.
        mIsShowOnlyThree = !mIsShowOnlyThree;
        mClazzOrgApt.setShowOnlyThree(mIsShowOnlyThree);
        if (mIsShowOnlyThree) {
            ObjectAnimator.ofFloat(ivArrow, "rotation", -180f, 0f).start();
            tvTip.setText("点击查看更多");
        } else {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f).start();
            tvTip.setText("点击收起更多");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The item's id is passed as mechanism_Id to the organization page.
        FocusOnBean bean = (FocusOnBean) baseQuickAdapter.getData().get(i);
        ARouter.getInstance().build("/ui/AcOrganization").withString("mechanism_Id", bean.getId()).navigation();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only this item's view shows its delete icon. Returning true consumes the long press.
        AppCompatImageView imageView = view.findViewById(R.id.iv_delete_org);
        imageView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The icon is hidden before the server call, so a failed delete leaves the item in place
        // without the icon.
        AppCompatImageView imageView = view.findViewById(R.id.iv_delete_org);
        imageView.setVisibility(View.GONE);
        FocusOnBean bean = (FocusOnBean) baseQuickAdapter.getData().get(i);
        deleteAutClzList(bean.getId(), i);
    }

    /***
     * 删除机构
     */
    private void deleteAutClzList(String mechanismId, int index) {
        RxHttp.get("/educate-server/attendClass/deleteMechanismAuthorize")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading()).doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(datas -> {
                    // Removes the item at the position captured at tap time, then recomputes the
                    // footer; for example, going from 4 items to 3 hides it.
                    mClazzOrgApt.removeAt(index);
                    showExpandableView(mClazzOrgApt.getItemCount());
                }, e -> showToastFailure(e.getMessage()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Passing true makes the request stop the pull indicator when it finishes.
        queryAuthorClzList(true);
    }
}
