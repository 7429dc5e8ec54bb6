/*
 * Runs a student's side of a live classroom through TICManager. initView wires the views,
 * registers this activity as IM status, event and message listener, and builds the tabs. initData
 * then joins the classroom and asks the server whether a monitor is already running. The teacher's
 * notices arrive as JSON text, are parsed into ChatMsgBean, and onChatMsg dispatches them to start
 * or stop monitoring, clock-in, co-hosting and muting. Monitor and clock-in timers post to the
 * Otto bus, and onBusData matches the posted id against mLiveMonitorId or mClockInId, so events
 * from a session that has ended are ignored.
 */
package com.pelmelia.edu.ui.ac;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.rxjava.rxlife.RxLife;
import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMMessage;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.OpenLiveApt;
import com.pelmelia.edu.api.ApiService;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.live.BoardCallback;
import com.pelmelia.edu.live.TICClassroomOption;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.CloudVideoBean;
import com.pelmelia.edu.model.OpenLiveMonitorBean;
import com.pelmelia.edu.model.TabEntity;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.otto.BusData;
import com.pelmelia.edu.otto.OTTOTags;
import com.pelmelia.edu.otto.OttoBus;
import com.pelmelia.edu.ui.fm.live.FmLiveChat;
import com.pelmelia.edu.ui.fm.live.FmLiveInfo;
import com.pelmelia.edu.utils.RxTimerUtil;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.BoardViewController;
import com.pelmelia.edu.weight.SpreadView;
import com.pelmelia.edu.weight.VideoPlayer;
import com.pelmelia.edu.weight.VideoPlayerController;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Student screen of a live class: the teacher's video, the whiteboard, the co-hosting students
 * and the 详情 / 聊天室 tabs. It follows the teacher's notices (ChatMsgBean.msgType): chat ban,
 * co-hosting, mic mute, attention monitoring and clock-in.
 */
@Route(path = "/ui/AcLookLive")
public class AcLookLive extends AcBase implements TICManager.TICIMStatusListener, TICManager.TICEventListener, TICManager.TICMessageListener {

    /**
     * mLiveId is also sent as liveId on the monitor query and on every monitor answer.
     */
    String mLiveId;
    String mTeacherId;
    String title;
    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.open_detail_view) LinearLayout openDetailView;
    @BindView(R.id.iv_open_arrow) AppCompatImageView ivOpenArrow;
    @BindView(R.id.common_tab) CommonTabLayout commonTab;
    @BindView(R.id.live_content_view) LinearLayout liveContentView;
    @BindView(R.id.iv_close_arrow) AppCompatImageView ivCloseArrow;
    @BindView(R.id.tv_open_comment_dialog) AppCompatTextView tvOpenCommentDialog;
    @BindView(R.id.live_studen_recycle) RecyclerView liveStudenRecycle;
    @BindView(R.id.iv_monitor_icon) AppCompatImageView ivMonitorIcon;
    @BindView(R.id.vp_cloud_view) VideoPlayer mVpCloudView;
    @BindView(R.id.vp_board_view) VideoPlayer mVpBoardView;
    @BindView(R.id.spreadView) SpreadView spreadView;
    @BindView(R.id.camera_view) CameraView cameraView;

    /**
     * Taken from mTicManager in initView. The same instance plays the teacher's stream, drives the
     * local preview and microphone, and is shared with OpenLiveApt.
     */
    private TRTCCloud mTrtcCloud;
    /**
     * The teacher's video.
     */
    TXCloudVideoView txCloudVideo;
    /**
     * This student's own video while co-hosting, shown above the other co-hosts' tiles.
     */
    TXCloudVideoView mLocalVideoView;
    private BoardViewController mBoardViewController;
    OpenLiveApt mOpenLiveApt;
    FmLiveChat mFmLiveChat;
    UserInfoBean mUserInfoBean;
    /**
     * Other students whose video is on, keyed by user id.
     */
    Map<String, CloudVideoBean> mCloudVideoBeanMap = new HashMap<>();
    /**
     * Ids of the running monitor and clock-in, null when none runs.
     */
    String mLiveMonitorId;
    String mClockInId;
    /**
     * Kept so stopSignin can dismiss the dialog, whether the window ran out or the teacher ended
     * the clock-in.
     */
    ConfirmPopupView mSigninPopup;

    @Override
    public int getLayoutId() {
        return R.layout.ac_look_live;
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
        titleBar.getCenterTextView().setText(title);
        mTrtcCloud = mTicManager.getTRTCClound();
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        // Starts empty. onTICUserVideoAvailable replaces its list on every change.
        mOpenLiveApt = new OpenLiveApt(null, mTrtcCloud);
        // Co-hosting tiles are laid out four per row.
        liveStudenRecycle.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        liveStudenRecycle.addItemDecoration(new SpacesItemDecoration(10));
        liveStudenRecycle.setAdapter(mOpenLiveApt);
        // Created once and reused for every co-hosting invite. It sits in liveContentView only
        // while this student is co-hosting.
        mLocalVideoView = new TXCloudVideoView(this);

        // The matching removals happen in onStop when the screen finishes.
        mTicManager.addIMStatusListener(this);
        mTicManager.addEventListener(this);
        mTicManager.addIMMessageListener(this);

        // The controller owns the TXCloudVideoView that later receives the teacher's stream.
        VideoPlayerController playerController = new VideoPlayerController(this, false);
        txCloudVideo = playerController.getTXCloudVideoView();
        mVpCloudView.setController(playerController);
        mBoardViewController = new BoardViewController(this);
        mVpBoardView.setController(mBoardViewController);

        // The chat fragment is kept in a field so notices can toggle its ban and append messages
        // to it.
        mFmLiveChat = FmLiveChat.newInstance(mTicManager, mLiveId);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FmLiveInfo.newInstance(mLiveId));
        fragmentList.add(mFmLiveChat);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("详情"));
        mTabEntities.add(new TabEntity("聊天室"));
        commonTab.setTabData(mTabEntities, this, R.id.fl_live_container, fragmentList);

        // A monitor's first check is made once the camera is open, the next ones on its interval.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                // When the camera opens without a running monitor, mLiveMonitorId is null and no
                // check is posted.
                if (mLiveMonitorId != null) {
                    OttoBus.getInstance().post(new BusData<>(OTTOTags.TAGS_TESTING, mLiveMonitorId));
                }
            }
        });
    }

    @Override
    public void initData() {
        joinClass();
        queryLiveMonitor();
    }

    @Override
    public boolean isRegisterOttO() {
        return true;
    }

    private void joinClass() {
        BoardCallback boardCallback = new BoardCallback();
        boardCallback.setBoardListener(new BoardCallback.OnTEBBoardListener() {
            @Override
            public void onTEBInitFail(int errCode, String errMsg) {
                System.out.println("白板初始化失败 err:" + errCode + " msg:" + errMsg);
            }

            @Override
            public void onTEBInitSuccess() {
                // The board's render view is added only after the board has initialised. A failed
                // init is only logged, and the board area stays empty.
                mBoardViewController.getBoardView().addView(mTicManager.getBoardController().getBoardRenderView());
            }
        });
        TICClassroomOption ticClassroomOption = new TICClassroomOption();
        // A non-numeric id throws NumberFormatException here, before queryLiveMonitor is reached
        // in initData.
        ticClassroomOption.classId = Integer.parseInt(mLiveId);
        ticClassroomOption.boardCallback = boardCallback;
        mTicManager.joinClassroom(ticClassroomOption, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                System.out.println("进入课堂成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Success and failure are both only logged. Code 10015 is reported as the
                // classroom not existing.
                System.out.println(errCode == 10015 ? "课堂不存在" : "进入课堂失败");
            }
        });
    }

    /**
     * A monitor the teacher opened before this student came in.
     */
    private void queryLiveMonitor() {
        RxHttp.get(ApiService.API_QUERY_IS_OPEN_LIVE_MONITOR)
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("liveId", mLiveId)
                .asResponse(OpenLiveMonitorBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // A monitor that is already open is started at once, with its frequency string
                    // parsed as the interval in milliseconds.
                    if (bean.isIsOpenLiveMonitor()) {
                        startTesting(bean.getOnlyMonitorId(), Long.parseLong(bean.getFrequency()));
                    }
                }, throwable -> showToastFailure(throwable.getMessage()));
    }

    private void startTesting(String monitorId, long millis) {
        // The id is stored before the camera opens, because onCameraOpened and onBusData both
        // compare against it.
        mLiveMonitorId = monitorId;
        ivMonitorIcon.setVisibility(View.VISIBLE);
        spreadView.setVisibility(View.VISIBLE);
        // Opening the camera sends the first check through onCameraOpened. The interval timer
        // sends the later ones.
        cameraView.open();
        // Cancelling first keeps a single interval running when a new Testing notice arrives while
        // a monitor is already active.
        RxTimerUtil.cancelTesting();
        // Each tick posts the id this timer was started with, so a tick for a monitor that has
        // been replaced or stopped no longer matches mLiveMonitorId.
        RxTimerUtil.intervalTesting(millis, number -> OttoBus.getInstance().post(new BusData<>(OTTOTags.TAGS_TESTING, monitorId)));
    }

    private void stopTesting() {
        RxTimerUtil.cancelTesting();
        // Clearing the id before the camera closes makes any bus event still pending fail the id
        // check in onBusData.
        mLiveMonitorId = null;
        ivMonitorIcon.setVisibility(View.GONE);
        spreadView.setVisibility(View.GONE);
        cameraView.close();
    }

    private void startSignin(String clockInId, long millis) {
        mClockInId = clockInId;
        // The dialog cannot be dismissed by tapping outside it. Confirming sends the clock-in
        // answer and toasts the server's reply. The minute count uses integer division, so 90000
        // ms shows as 1 minute.
        mSigninPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm("打卡", "老师发起了打卡，请在" + millis / 60000 + "分钟内完成", () -> sendMonitor(ApiService.API_SIGNIN_MONITOR_START, clockInId, true));
        mSigninPopup.show();
        RxTimerUtil.cancelSignin();
        // The timer's event closes the window through onBusData and stopSignin. Cancelling first
        // stops an earlier clock-in's timer.
        RxTimerUtil.timerSignin(millis, number -> OttoBus.getInstance().post(new BusData<>(OTTOTags.TAGS_SIGNIN, clockInId)));
    }

    private void stopSignin() {
        RxTimerUtil.cancelSignin();
        mClockInId = null;
        // mSigninPopup is null until the first clock-in arrives, so a Signdie before then only
        // clears the id.
        if (mSigninPopup != null) {
            mSigninPopup.dismiss();
        }
    }

    /**
     * A monitor check while the camera is open, or the end of the clock-in window.
     */
    @Subscribe
    public void onBusData(BusData busData) {
        // All three conditions must hold: the monitor tag, the id of the monitor still running,
        // and an open camera. So a tick after Testinged, or one for a replaced monitor, sends
        // nothing.
        if (busData.getTag() == OTTOTags.TAGS_TESTING && busData.getData().equals(mLiveMonitorId) && cameraView.isOpened()) {
            sendMonitor(ApiService.API_LIVE_MONITOR_START, mLiveMonitorId, false);
        } else if (busData.getTag() == OTTOTags.TAGS_SIGNIN && busData.getData().equals(mClockInId)) {
            stopSignin();
        }
    }

    /**
     * Records this student's answer to a monitor (or clock-in) on the server.
     */
    private void sendMonitor(String path, String monitorId, boolean showResult) {
        // Periodic monitor checks pass showResult false, so only their failures are toasted. The
        // clock-in confirm passes true to show the server's reply.
        RxHttp.get(path)
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("onlyMonitorId", monitorId)
                .add("liveId", mLiveId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    if (showResult) {
                        showToastSuccess(data);
                    }
                }, throwable -> showToastFailure(throwable.getMessage()));
    }

    @Override
    public void onTICForceOffline() {
        showToastFailure("您已被踢下线，请检查后重新登录");
        // Finishing makes onStop run its full teardown.
        finish();
    }

    @Override
    public void onTICUserSigExpired() {
        showToastFailure("用户签名已过期！");
    }

    @Override
    public void onTICVideoDisconnect(int errCode, String errMsg) {

    }

    /**
     * The teacher's video goes to the player, other students' to the co-hosting tiles.
     */
    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        // The teacher's stream goes only to the main player and never enters the co-hosting map.
        if (userId.equals(mTeacherId)) {
            if (available) {
                txCloudVideo.setUserId(userId);
                mTrtcCloud.startRemoteView(userId, txCloudVideo);
            } else {
                mTrtcCloud.stopRemoteView(userId);
            }
            return;
        }
        if (available) {
            CloudVideoBean cloudVideoBean = new CloudVideoBean();
            cloudVideoBean.setUserId(userId);
            // put replaces an existing entry, so a repeated available event still leaves one tile
            // per user.
            mCloudVideoBeanMap.put(userId, cloudVideoBean);
        } else {
            mCloudVideoBeanMap.remove(userId);
            mTrtcCloud.stopRemoteView(userId);
        }
        // The whole list is rebuilt from the map each time. HashMap values come in no fixed order,
        // so tile order can change.
        mOpenLiveApt.setNewInstance(new ArrayList<>(mCloudVideoBeanMap.values()));
    }

    @Override
    public void onTICUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onTICUserSubStreamAvailable(String userId, boolean available) {

    }

    @Override
    public void onTICMemberJoin(List<String> userList) {

    }

    @Override
    public void onTICMemberQuit(List<String> userList) {

    }

    @Override
    public void onTICClassroomDestroy() {

    }

    @Override
    public void onTICRecvMessage(TIMMessage message) {

    }

    @Override
    public void onTICRecvTextMessage(String fromUser, String text) {
        // Private and group text take the same path: both are parsed as ChatMsgBean JSON and
        // handed to onChatMsg.
        onChatMsg(GsonUtils.fromJson(text, ChatMsgBean.class));
    }

    @Override
    public void onTICRecvCustomMessage(String fromUser, byte[] data) {

    }

    @Override
    public void onTICRecvGroupTextMessage(String fromUser, String text) {
        onChatMsg(GsonUtils.fromJson(text, ChatMsgBean.class));
    }

    @Override
    public void onTICRecvGroupCustomMessage(String fromUser, byte[] data) {

    }

    /**
     * Chat text and the teacher's notices. Monitor and clock-in notices carry "id,millis" and are
     * not shown in the chat.
     */
    private void onChatMsg(ChatMsgBean chatMsgBean) {
        // The split runs for every message, but its parts are read only for Testing and Signin,
        // whose text is "id,millis". For example, "m7,300000" under Testing starts monitor m7 with
        // a 300000 ms interval.
        String[] monitor = chatMsgBean.getMessage().split(",");
        switch (chatMsgBean.getMsgType()) {
            // The four monitor and clock-in cases return, so those notices never reach the chat
            // list. Every other case, including unknown types, ends at setMsgData.
            case "Testing":
                startTesting(monitor[0], Long.parseLong(monitor[1]));
                return;
            case "Testinged":
                stopTesting();
                return;
            case "Signin":
                startSignin(monitor[0], Long.parseLong(monitor[1]));
                return;
            case "Signdie":
                stopSignin();
                return;
            case "shutUptrue":
                mFmLiveChat.setBanned(true);
                break;
            case "shutUpfalse":
                mFmLiveChat.setBanned(false);
                break;
            case "join":
                // Accepting a co-host invite: the view takes this student's id, goes in at index 1
                // of liveContentView at 120dp tall, and then the local camera preview and
                // microphone start.
                mLocalVideoView.setUserId(mUserInfoBean.getUserId());
                // A repeated invite keeps one view.
                liveContentView.removeView(mLocalVideoView);
                liveContentView.addView(mLocalVideoView, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(120)));
                mTrtcCloud.startLocalPreview(true, mLocalVideoView);
                mTrtcCloud.startLocalAudio();
                break;
            case "joinover":
            case "dieVideo":
                // Either notice ends co-hosting. Camera and microphone stop before the view is
                // detached.
                mTrtcCloud.stopLocalPreview();
                mTrtcCloud.stopLocalAudio();
                liveContentView.removeView(mLocalVideoView);
                break;
            case "mutetrue":
                // Muting silences what is sent but leaves local audio started; mutefalse restores
                // it without restarting anything.
                mTrtcCloud.muteLocalAudio(true);
                break;
            case "mutefalse":
                mTrtcCloud.muteLocalAudio(false);
                break;
            default:
                break;
        }
        mFmLiveChat.setMsgData(chatMsgBean);
    }

    @OnClick({R.id.iv_close_arrow, R.id.iv_open_arrow, R.id.tv_open_comment_dialog})
    public void onViewClicked(View view) {
        // height is the space left below the player and the title bar, and the detail panel slides
        // by this amount. For example, a 2000 px screen, a 600 px video and a 150 px bar give 1250
        // px.
        int height = ScreenUtils.getAppScreenHeight() - txCloudVideo.getMeasuredHeight() - titleBar.getMeasuredHeight();
        switch (view.getId()) {
            case R.id.iv_close_arrow:
                // Closing the content slides the detail panel down from -height into place, turns
                // the arrow back and fades the panel in, then swaps which panel is visible.
                ObjectAnimator.ofFloat(openDetailView, "translationY", -height, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivOpenArrow, "rotation", -180f, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(openDetailView, "alpha", 0f, 1.0f).setDuration(300).start();
                liveContentView.setVisibility(View.GONE);
                openDetailView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_open_arrow:
                // Opening reverses this: the detail panel fades out and slides up by height while
                // liveContentView becomes visible.
                ObjectAnimator.ofFloat(openDetailView, "alpha", 1.0f, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(openDetailView, "translationY", 0f, -height).setDuration(300).start();
                ObjectAnimator.ofFloat(ivOpenArrow, "rotation", 0f, 180f).setDuration(300).start();
                liveContentView.setVisibility(View.VISIBLE);
                openDetailView.setVisibility(View.GONE);
                break;
            case R.id.tv_open_comment_dialog:
                // The chat tab's own comment box: it checks the ban, sends and shows the message.
                mFmLiveChat.onViewClicked(mFmLiveChat.getView().findViewById(R.id.open_comment_view));
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // As on the teacher's screen, leaving ends the class for this user only when finishing.
        if (isFinishing()) {
            // The listeners are removed first, so no TIC callback reaches this activity during
            // quit and logout.
            mTicManager.removeEventListener(this);
            mTicManager.removeIMStatusListener(this);
            mTicManager.removeIMMessageListener(this);
            RxTimerUtil.cancelTesting();
            RxTimerUtil.cancelSignin();
            cameraView.destroy();
            mTicManager.quitClassroom(true, null);
            mTrtcCloud.stopLocalPreview();
            mTrtcCloud.stopLocalAudio();
            mTrtcCloud.stopAllRemoteView();
            // Logout follows the quit, and its result is only logged.
            mTicManager.logout(new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    System.out.println(mUserInfoBean.getUserId() + ":登出成功");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    System.out.println("登出失败, err:" + errCode + " msg: " + errMsg);
                }
            });
        }
    }
}
