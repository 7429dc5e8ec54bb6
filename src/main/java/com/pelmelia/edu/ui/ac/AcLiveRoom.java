/*
 * Lists the user's live sessions for one mechanism and opens a chosen session after signing in to
 * the live service. initView reads the stored user model and builds the RecyclerView and adapter,
 * and initData fetches the list for the injected mMechanismId into that adapter. A tap on an item
 * fetches the session's address info. The success callback logs in through TICManager with the
 * stored user id and a locally generated signature. Only after that login succeeds does the
 * activity route to /ui/AcOpenLive, so the adapter and mUserInfoBean must both exist before
 * responses or taps arrive.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.TeacherLiveApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.live.signature.GenerateUserSig;
import com.pelmelia.edu.model.LiveInfoBean;
import com.pelmelia.edu.model.TeacherLiveBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.DoubleClicks;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class AcLiveRoom extends AcBase implements OnItemClickListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.live_room_recycle)
    RecyclerView liveRoomRecycle;

    TeacherLiveApt mTeacherLiveApt;
    /**
     * Filled from the "mechanism_Id" Intent extra by the ARouter injector, and sent as the
     * mechanismId query parameter.
     */
    String mMechanismId ;
    /**
     * Read from MMKV under "user_model" in initView, and read again in loadLiveInfo's success
     * callback for the login user id.
     */
    UserInfoBean mUserInfoBean;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_live_room;
    }

    @Override
    public void initData() {
        // This uses the adapter built in initView when the response comes back, so initRecycleView
        // must already have run.
        loadLiveList(mMechanismId);
    }

    @Override
    public void initView() {
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        //标题
        titleBarFinish(titleBar);
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        liveRoomRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration line = new SpacesItemDecoration(10);
        liveRoomRecycle.addItemDecoration(line);
        // The adapter starts with no data, so the item_empty_data layout set below is what shows
        // until loadLiveList delivers a list.
        mTeacherLiveApt = new TeacherLiveApt(null);
        liveRoomRecycle.setAdapter(mTeacherLiveApt);
        mTeacherLiveApt.setEmptyView(R.layout.item_empty_data);
        mTeacherLiveApt.setOnItemClickListener(this);
    }

    private void loadLiveList(String mechanismId) {
        // The auth token goes in a header. The loader shows on subscribe and hides in doFinally,
        // after success or error alike. RxLife.asOnMain delivers the result on the main thread and
        // ties the subscription to this activity's lifecycle. On failure only a toast appears and
        // the adapter keeps its previous list.
        RxHttp.get("/educate-server/live/queryMyLive")
                .addHeader("tlh-auth-token-key",USER_TOKEN)
                .add("mechanismId",mechanismId)
                .asResponseList(TeacherLiveBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(teacherLiveBeans -> mTeacherLiveApt.setList(teacherLiveBeans),throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }
    /**
     * doFinally hides the loader when this request ends, separately from the TIC login the success
     * handler starts, whose callbacks call hideLoading again. A failed request shows the error
     * message and never reaches loginTim.
     */
    private void loadLiveInfo(String liveId,String liveTitle) {
        RxHttp.get("/educate-server/live/cloud/address/info")
                .addHeader("tlh-auth-token-key",USER_TOKEN)
                .add("liveId",liveId)
                .asResponse(LiveInfoBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(liveInfoBean -> {
                    // The live id and title come from the tapped list item, while the teacher id
                    // comes from this response.
                    loginTim(mUserInfoBean.getUserId(),liveId,liveInfoBean.getTeacherUserId(),liveTitle);
                },throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * 腾讯云登录
     */
    private void loginTim(String userId, String liveId, String teacherUserId,String liveTitle) {
        // The signature is built on the device from userId alone by GenerateUserSig.genUserSig,
        // and the same id is used for login.
        TICManager.getInstance().login(userId, GenerateUserSig.genUserSig(userId), new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                // The receiving screen reads the keys "live_Id", "live_title" and "teacher_Id", so
                // renaming them here breaks that screen's extras.
                ARouter.getInstance().build("/ui/AcOpenLive")
                        .withString("live_Id", liveId)
                        .withString("live_title",liveTitle)
                        .withString("teacher_Id", teacherUserId)
                        .navigation();
                hideLoading();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A login failure stays on this screen with the TIC error text, and no navigation
                // happens.
                hideLoading();
                showToastFailure(errMsg);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A rapid repeat tap on the same view is rejected with a warning toast, so at most one
        // info request starts per burst.
        if (DoubleClicks.isDoubleClick(view)){
            showToastFailure("请勿重复点击");
            return;
        }
        // The adapter's data list holds TeacherLiveBean items, so the position maps directly to
        // the tapped session.
        TeacherLiveBean liveBean = (TeacherLiveBean) adapter.getData().get(position);
        loadLiveInfo(liveBean.getId(),liveBean.getLiveTitle());
    }
}
