/*
 * Runs a teacher's live-class screen. initView binds the TRTC cloud from mTicManager, the student
 * tile grid, the three listener registrations, the video player and two tabs. initData needs
 * txCloudVideo and mTrtcCloud from initView; it then creates and joins the classroom, starts the
 * local camera and microphone and builds the control grid. Control buttons and tile buttons either
 * call LiveControlUtils or send a ChatMsgBean as JSON text, and change flags and labels only in
 * success callbacks. Remote video events rebuild the tiles from mCloudVideoBeanMap, incoming text
 * goes to the chat fragment, and onStop tears it all down when the screen is finishing.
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tencent.imsdk.TIMMessage;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.OpenLiveApt;
import com.pelmelia.edu.adapter.VideoControlApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.live.TICClassroomOption;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.CloudVideoBean;
import com.pelmelia.edu.model.ControlBean;
import com.pelmelia.edu.model.TabEntity;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.fm.live.FmLiveInfo;
import com.pelmelia.edu.ui.fm.open.FmOpenChat;
import com.pelmelia.edu.utils.LiveControlUtils;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.InputMsgDialog;
import com.pelmelia.edu.weight.VideoPlayer;
import com.pelmelia.edu.weight.VideoPlayerController;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AcOpenLive extends AcBase implements TICManager.TICIMStatusListener, TICManager.TICEventListener, TICManager.TICMessageListener {

    /**
     * Filled from intent extras by AcOpenLive$$ARouter$$Autowired.inject; a missing extra stays
     * null. createClass runs mLiveId through Integer.parseInt, so it must hold a decimal integer
     * or that call throws NumberFormatException.
     */
    String mLiveId;
    String mTeacherId;
    String title;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.live_studen_recycle)
    RecyclerView liveStudenRecycle;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp_cloud_view)
    VideoPlayer mVpCloudView;
    @BindView(R.id.live_content_view)
    LinearLayout liveContentView;
    @BindView(R.id.open_detail_view)
    LinearLayout openDetailView;
    @BindView(R.id.iv_close_arrow)
    AppCompatImageView ivCloseArrow;
    @BindView(R.id.iv_open_arrow)
    AppCompatImageView ivOpenArrow;
    @BindView(R.id.live_control_recycle)
    RecyclerView liveControlRecycle;
    @BindView(R.id.tv_open_comment_dialog)
    AppCompatTextView tvOpenCommentDialog;
    /**
     * Clock-in toggle state. It becomes true only after the open call succeeds and false only
     * after a successful close, so it follows the server's answer, not the tap.
     */
    private boolean isOpenClockIn;
    /**
     * isOpenLiveMonitor and isBanned follow the same rule as isOpenClockIn: they change only
     * inside success callbacks. A failed request leaves the button label and the branch taken by
     * the next tap unchanged.
     */
    boolean isOpenCamera, isOpenLiveMonitor, isBanned;
    private VideoPlayerController mPlayerController;
    TXCloudVideoView txCloudVideo;
    private TRTCCloud mTrtcCloud;
    /**
     * Monitoring interval in milliseconds. Before each open, the bottom-list choice replaces the
     * 60000 default. It is sent as a decimal string, e.g. "120000".
     */
    long monitorInterval = 60000;
    private long clockInTime = 5 * 60000;//打卡时间
    OpenLiveApt mOpenLiveApt;
    private FmLiveInfo mFmLiveInfo;
    FmOpenChat mFmOpenChat;

    /**
     * Server id of the open monitor; empty means none is open. The close call reuses it, and it is
     * cleared after a successful close.
     */
    String mLiveMonitorId = "";
    private String mClockInId = "";

    /**
     * Parallel arrays: entry i gives the name and icon of the control at adapter position i, and
     * the same i selects the case in initControlData's click switch. Reordering one array without
     * the other and the switch mislabels buttons or runs the wrong action. Both hold seven
     * entries.
     */
    String[] controlName = {"开始录制", "暂停录制", "结束录制", "开启禁言", "开始监测", "开启打卡", "结束连麦"};
    int[] controlIconRes = {R.mipmap.icon_playing, R.mipmap.icon_pause, R.mipmap.icon_finish_video, R.mipmap.icon_banned, R.mipmap.icon_jiance, R.mipmap.icon_jiance, R.mipmap.icon_banned};
    /**
     * Remote video users keyed by user id, so repeated availability events for one user give one
     * tile. HashMap iteration order is unspecified, so tile order may change each time the grid is
     * rebuilt.
     */
    Map<String, CloudVideoBean> mCloudVideoBeanMap = new HashMap<>();
    /**
     * Logged-in user read from MMKV in initView. Every outgoing ChatMsgBean takes its nickname and
     * avatar from it.
     */
    UserInfoBean mUserInfoBean;

    /**
     * createClass runs its create and join asynchronously, while local preview and audio start
     * right away without waiting for them. startLocalPreview(true, ...) uses the front camera and
     * draws into the player's TXCloudVideoView, which is first tagged with the teacher id.
     */
    @Override
    public void initData() {
        createClass(mLiveId);
        txCloudVideo.setUserId(mTeacherId);
        mTrtcCloud.startLocalPreview(true, txCloudVideo);
        mTrtcCloud.startLocalAudio();
        initControlData();
    }


    /**
     * Sets up what initData uses. mTrtcCloud must be assigned before the tile adapter is built,
     * because the adapter receives it at construction.
     */
    @Override
    public void initView() {
        titleBarFinish(titleBar);
        titleBar.getCenterTextView().setText(title);
        mTrtcCloud = mTicManager.getTRTCClound();
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        mOpenLiveApt = new OpenLiveApt(null, mTrtcCloud);
        liveStudenRecycle.setAdapter(mOpenLiveApt);
        // Registering these child ids routes camera and mic taps on a tile to
        // mOnItemChildClickListener.
        mOpenLiveApt.addChildClickViewIds(R.id.iv_open_camera, R.id.iv_open_mic);
        mOpenLiveApt.setOnItemChildClickListener(mOnItemChildClickListener);

        // onStop undoes these three registrations, but only when the activity is finishing.
        mTicManager.addIMStatusListener(this);
        mTicManager.addEventListener(this);
        mTicManager.addIMMessageListener(this);

        mPlayerController = new VideoPlayerController(this, true);
        // txCloudVideo comes from the controller. The controller must therefore exist before
        // initData starts the preview and before onViewClicked measures the view.
        txCloudVideo = mPlayerController.getTXCloudVideoView();
        mVpCloudView.setController(mPlayerController);

        // FmLiveInfo gets the live id. FmOpenChat also gets the shared mTicManager, and every sent
        // or received ChatMsgBean is pushed into it through setMsgData.
        mFmLiveInfo = FmLiveInfo.newInstance(mLiveId);
        mFmOpenChat = FmOpenChat.newInstance(mTicManager, mLiveId);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mFmLiveInfo);
        fragmentList.add(mFmOpenChat);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("详情"));
        mTabEntities.add(new TabEntity("聊天室"));
        // Tab 0 holds the details fragment and tab 1 the chat room; both are hosted in
        // fl_live_container.
        commonTab.setTabData(mTabEntities, this, R.id.fl_live_container, fragmentList);
        initRecycleView();
    }

    /**
     * 初始化控制类数据
     **/
    private void initControlData() {
        // Builds one ControlBean per entry of the parallel arrays. The adapter keeps this list, so
        // later label and icon changes edit its items in place and then notify that position.
        List<ControlBean> controlBeans = new ArrayList<>();
        for (int i = 0; i < controlName.length; i++) {
            controlBeans.add(new ControlBean(controlName[i], controlIconRes[i]));
        }
        VideoControlApt videoControlApt = new VideoControlApt(controlBeans);
        liveControlRecycle.setAdapter(videoControlApt);
        // Position is both the index into the arrays and the switch key below. Positions outside 0
        // to 6 fall to default and do nothing.
        videoControlApt.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                // The three recording controls only call LiveControlUtils with the live id. Their
                // results are printed or ignored, and no button label or flag changes.
                case 0:
                    //开始录制
                    LiveControlUtils.startLiveRecord(this, mLiveId, object -> {

                    });
                    break;
                case 1:
                    //暂停录制
                    LiveControlUtils.pauseLiveRecord(this, mLiveId, object -> {
                        System.out.println(object);
                    });
                    break;
                case 2:
                    //结束录制
                    LiveControlUtils.stopLiveRecord(this, mLiveId, object -> {
                        System.out.println(object);
                    });
                    break;
                // Ban toggle: sends a group text message of type "shutUptrue" or "shutUpfalse".
                // Only a successful send echoes the message into the teacher's chat, flips
                // isBanned and relabels the button. After a failed send, the next tap retries the
                // same branch.
                case 3:
                    //开启禁言
                    if (!isBanned) {
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setMsgType("shutUptrue");
                        chatMsgBean.setMessage("老师开启了禁言");
                        chatMsgBean.setNickName(mUserInfoBean.getNickName());
                        chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                        mTicManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mFmOpenChat.setMsgData(chatMsgBean);
                                isBanned = !isBanned;
                                showToastSuccess("开启禁言成功");
                                videoControlApt.getData().get(position).setName("关闭禁言");
                                videoControlApt.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                    } else {
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setMsgType("shutUpfalse");
                        chatMsgBean.setMessage("老师关闭了禁言");
                        chatMsgBean.setNickName(mUserInfoBean.getNickName());
                        chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                        mTicManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mFmOpenChat.setMsgData(chatMsgBean);
                                isBanned = !isBanned;
                                showToastSuccess("关闭禁言成功");
                                videoControlApt.getData().get(position).setName("开启禁言");
                                videoControlApt.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                    }
                    break;
                // Monitor toggle. Opening first asks for an interval, and the server call is made
                // only inside onSelect, so no request goes out until an option is picked.
                case 4:
                    //开始监测
                    if (!isOpenLiveMonitor) {
                        new XPopup.Builder(this)
                                .asBottomList("请选择监测时间间隔", new String[]{"2分钟", "5分钟", "10分钟"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int index, String text) {
                                                // Maps the picked index to milliseconds: 0 gives 2 ×
                                                // 60000 = 120000, 1 gives 300000 and 2 gives 600000.
                                                // Any other index keeps the previous interval.
                                                switch (index) {
                                                    case 0:
                                                        monitorInterval = 2 * 60000;
                                                        break;
                                                    case 1:
                                                        monitorInterval = 5 * 60000;
                                                        break;
                                                    case 2:
                                                        monitorInterval = 10 * 60000;
                                                        break;
                                                }
                                                //接口调用
                                                LiveControlUtils.openLiveMonitor(AcOpenLive.this, String.valueOf(monitorInterval), "1", mLiveId, data -> {
                                                    // The open call uses kind "1" and returns the
                                                    // monitor id. The id is stored, the button is
                                                    // relabelled and its icon swapped, and the id is
                                                    // broadcast as "Testing" with the same interval. The
                                                    // flag flips last.
                                                    mLiveMonitorId = (String) data;
                                                    showToastSuccess("开启成功!");
                                                    videoControlApt.getData().get(position).setName("关闭监测");
                                                    videoControlApt.getData().get(position).setIconRes(R.mipmap.icon_finish_jiance);
                                                    videoControlApt.notifyItemChanged(position);
                                                    LiveControlUtils.sendOpenMonitor(mTicManager, "Testing", mUserInfoBean, mLiveMonitorId, monitorInterval);
                                                    isOpenLiveMonitor = !isOpenLiveMonitor;
                                                });
                                            }
                                        }).show();
                    } else {
                        //关闭监测
                        LiveControlUtils.closeLiveMonitor(AcOpenLive.this, mLiveMonitorId, data -> {
                            // The close call reuses mLiveMonitorId. The "Testinged" message is
                            // sent before the id is cleared, so the close message still carries
                            // it.
                            showToastSuccess("关闭成功!");
                            videoControlApt.getData().get(position).setName("开启监测");
                            videoControlApt.getData().get(position).setIconRes(R.mipmap.icon_jiance);
                            videoControlApt.notifyItemChanged(position);
                            LiveControlUtils.sendCloseMonitor(mTicManager, "Testinged", mUserInfoBean, mLiveMonitorId, monitorInterval);
                            mLiveMonitorId = "";
                            isOpenLiveMonitor = false;
                        });
                    }
                    break;
                // Clock-in reuses the monitor endpoints with kind "0" and the fixed clockInTime.
                // It announces opening with "Signin" and closing with "Signdie" instead of the
                // monitor message types.
                case 5:
                    //开启打卡
                    if (!isOpenClockIn) {
                        // Clock-in uses clockInTime (300000 ms) and keeps its id in mClockInId,
                        // separate from mLiveMonitorId, so a monitor and a clock-in can be open at
                        // the same time.
                        LiveControlUtils.openLiveMonitor(AcOpenLive.this, String.valueOf(clockInTime), "0", mLiveId, data -> {
                            // The returned id is stored before sendOpenMonitor reads it below.
                            mClockInId = (String) data;
                            showToastSuccess("开启成功!");
                            videoControlApt.getData().get(position).setName("关闭打卡");
                            videoControlApt.getData().get(position).setIconRes(R.mipmap.icon_finish_jiance);
                            videoControlApt.notifyItemChanged(position);
                            LiveControlUtils.sendOpenMonitor(mTicManager, "Signin", mUserInfoBean, mClockInId, clockInTime);
                            isOpenClockIn = !isOpenClockIn;
                        });
                    } else {
                        //关闭打卡
                        LiveControlUtils.closeLiveMonitor(AcOpenLive.this, mClockInId, data -> {
                            showToastSuccess("关闭成功!");
                            videoControlApt.getData().get(position).setName("开启打卡");
                            videoControlApt.getData().get(position).setIconRes(R.mipmap.icon_jiance);
                            videoControlApt.notifyItemChanged(position);
                            LiveControlUtils.sendCloseMonitor(mTicManager, "Signdie", mUserInfoBean, mClockInId, clockInTime);
                            mClockInId = "";
                            isOpenClockIn = false;
                        });
                    }
                    break;
                // Ends every co-mic. After a successful group "dieVideo" send, it echoes the
                // message and empties the tile grid. mCloudVideoBeanMap is left as it is, so the
                // next onTICUserVideoAvailable call rebuilds the grid from every entry still in
                // the map.
                case 6:
                    ChatMsgBean chatMsgBean = new ChatMsgBean();
                    chatMsgBean.setMsgType("dieVideo");
                    chatMsgBean.setMessage("老师关闭了所有连麦");
                    chatMsgBean.setNickName(mUserInfoBean.getNickName());
                    chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                    mTicManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mFmOpenChat.setMsgData(chatMsgBean);
                            mOpenLiveApt.setNewInstance(null);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                    break;
                default:
                    break;
            }
        });
    }

    private void initRecycleView() {
        // Students show four tiles per row and controls three per row, so the seven controls fill
        // rows of 3, 3 and 1. Both lists use SpacesItemDecoration with 10.
        liveStudenRecycle.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        liveStudenRecycle.addItemDecoration(new SpacesItemDecoration(10));

        liveControlRecycle.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        liveControlRecycle.addItemDecoration(new SpacesItemDecoration(10));
    }


    /**
     * Handles the two buttons on a student tile. The bean is read from the adapter's current data
     * at the tapped position. view is the tapped child itself, and findViewById also matches a
     * view's own id, so openMicView is non-null in the mic case where it is used.
     */
    OnItemChildClickListener mOnItemChildClickListener = (adapter, view, position) -> {
        CloudVideoBean cloudVideoBean = (CloudVideoBean) adapter.getData().get(position);
        AppCompatImageView openCameraView = view.findViewById(R.id.iv_open_camera);
        AppCompatImageView openMicView = view.findViewById(R.id.iv_open_mic);
        switch (view.getId()) {
            // This button ends the student's co-mic after a confirm dialog. Remote video stops and
            // remote audio is muted at once, then a private "joinover" message goes to that
            // student. The tile is removed only if that send succeeds.
            case R.id.iv_open_camera:
                new XPopup.Builder(AcOpenLive.this)
                        .asConfirm("提示", "是否关闭连麦", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mTrtcCloud.stopRemoteView(cloudVideoBean.getUserId());
                                mTrtcCloud.muteRemoteAudio(cloudVideoBean.getUserId(), true);
                                ChatMsgBean chatMsgBean = new ChatMsgBean();
                                chatMsgBean.setUserId(mUserInfoBean.getUserId());
                                chatMsgBean.setMsgType("joinover");
                                chatMsgBean.setMessage(mUserInfoBean.getNickName() + "关闭连麦");
                                chatMsgBean.setNickName(mUserInfoBean.getNickName());
                                chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                                mTicManager.sendTextMessage(cloudVideoBean.getUserId(), GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        mFmOpenChat.setMsgData(chatMsgBean);
                                        // remove takes the bean out of the adapter list only.
                                        // mCloudVideoBeanMap still holds the user unless that
                                        // user's own unavailable event removes it, so a later
                                        // video event can bring the tile back.
                                        mOpenLiveApt.remove(cloudVideoBean);
                                        mOpenLiveApt.notifyDataSetChanged();
                                        showToastSuccess("我结束了连麦");
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {

                                    }
                                });
                            }
                        })
                        .show();
                break;
            // Toggles between a private "mutefalse" and a private "mutetrue" message to that
            // student. Only the chat echo waits for a successful send, and this screen makes no
            // local audio call here.
            case R.id.iv_open_mic:
                // Each student's tile keeps its own muted state. It flips and the icon changes
                // before the send result is known.
                if (cloudVideoBean.isMuted()) {
                    cloudVideoBean.setMuted(false);
                    openMicView.setImageResource(R.mipmap.icon_voice);
                    ChatMsgBean mChatMsgBean = new ChatMsgBean();
                    mChatMsgBean.setUserId(mUserInfoBean.getUserId());
                    mChatMsgBean.setMsgType("mutefalse");
                    mChatMsgBean.setMessage(mUserInfoBean.getNickName() + "已被取消禁音");
                    mChatMsgBean.setNickName(mUserInfoBean.getNickName());
                    mChatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                    mTicManager.sendTextMessage(cloudVideoBean.getUserId(), GsonUtils.toJson(mChatMsgBean), new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mFmOpenChat.setMsgData(mChatMsgBean);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                } else {
                    cloudVideoBean.setMuted(true);
                    openMicView.setImageResource(R.mipmap.icon_voice_close);
                    ChatMsgBean mChatMsgBean = new ChatMsgBean();
                    mChatMsgBean.setUserId(mUserInfoBean.getUserId());
                    mChatMsgBean.setMsgType("mutetrue");
                    mChatMsgBean.setMessage(mUserInfoBean.getNickName() + "已被禁音");
                    mChatMsgBean.setNickName(mUserInfoBean.getNickName());
                    mChatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                    mTicManager.sendTextMessage(cloudVideoBean.getUserId(), GsonUtils.toJson(mChatMsgBean), new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mFmOpenChat.setMsgData(mChatMsgBean);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ac_open_live;
    }

    @Override
    public void onTICForceOffline() {
        // finish() leads to onStop with isFinishing() true, which removes the listeners, quits the
        // classroom and logs out.
        showToastFailure("您已被踢下线，请检查后重新登录");
        finish();
    }

    @Override
    public void onTICUserSigExpired() {
        // Only shows a notice; the screen stays open.
        showToastFailure("用户签名已过期！");
    }

    @Override
    public void onTICVideoDisconnect(int errCode, String errMsg) {

    }


    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        // A fresh bean is made for each event. When the user's video is available, the bean is
        // stored unless isContain is true. isContain needs both an existing entry and a logged-in
        // user other than the teacher. So for the teacher (user id equal to mTeacherId), an
        // existing entry is replaced by the new bean and loses any state the old one held. When
        // the video is unavailable, the user is removed and its remote view stopped. Either way
        // the whole grid is rebuilt from the map.
        CloudVideoBean cloudVideoBean = new CloudVideoBean();
        if (available) {
            cloudVideoBean.setUserId(userId);
            boolean isContain = mCloudVideoBeanMap.containsKey(userId) && !mUserInfoBean.getUserId().equals(mTeacherId);
            if (!isContain) {
                mCloudVideoBeanMap.put(userId, cloudVideoBean);
            }
        } else {
            mCloudVideoBeanMap.remove(userId);
            mTrtcCloud.stopRemoteView(userId);
        }
        mOpenLiveApt.setNewInstance(mapTransitionList(mCloudVideoBeanMap));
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
    public void onTICRecvMessage(final TIMMessage timMessage) {

    }

    @Override
    public void onTICClassroomDestroy() {

    }

    @Override
    public void onTICRecvTextMessage(String fromUser, String message) {
        // Private and group text take the same path: the JSON is parsed into a ChatMsgBean and
        // appended to the chat fragment, whatever its msgType.
        ChatMsgBean chatMsgBean = GsonUtils.fromJson(message, ChatMsgBean.class);
        mFmOpenChat.setMsgData(chatMsgBean);
        System.out.println("onTICRecvTextMessage----" + chatMsgBean.toString());
    }

    @Override
    public void onTICRecvCustomMessage(String fromUser, byte[] message) {

    }

    @Override
    public void onTICRecvGroupTextMessage(String fromUser, String message) {
        ChatMsgBean chatMsgBean = GsonUtils.fromJson(message, ChatMsgBean.class);
        mFmOpenChat.setMsgData(chatMsgBean);
        System.out.println("onTICRecvGroupTextMessage----" + chatMsgBean.toString());
    }

    @Override
    public void onTICRecvGroupCustomMessage(String fromUser, byte[] message) {
    }

    @OnClick({R.id.iv_close_arrow, R.id.iv_open_arrow, R.id.tv_open_comment_dialog})
    public void onViewClicked(View view) {
        // Distance the detail panel slides, measured at click time as screen height minus the
        // video view and title bar. For example, 1920 − 600 − 150 gives 1170, so the panel moves
        // between −1170 and 0.
        int height = ScreenUtils.getAppScreenHeight() - txCloudVideo.getMeasuredHeight() - titleBar.getMeasuredHeight();
        switch (view.getId()) {
            case R.id.iv_close_arrow:
                // The panel slides down from above while fading in, and the arrow turns from −180
                // to 0 degrees, all over 300 ms. Visibility switches at once, so the content view
                // is gone as the animation starts.
                ObjectAnimator.ofFloat(openDetailView, "translationY", -height, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivOpenArrow, "rotation", -180f, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(openDetailView, "alpha", 0f, 1.0f).setDuration(300).start();
                liveContentView.setVisibility(View.GONE);
                openDetailView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_open_arrow:
                // Mirrors the close case with reversed values: the alpha goes from 1 to 0, the
                // panel moves from 0 to −height, and the arrow turns from 0 to 180 degrees.
                ObjectAnimator.ofFloat(openDetailView, "alpha", 1.0f, 0f).setDuration(300).start();
                ObjectAnimator.ofFloat(openDetailView, "translationY", 0f, -height).setDuration(300).start();
                ObjectAnimator.ofFloat(ivOpenArrow, "rotation", 0f, 180f).setDuration(300).start();
                liveContentView.setVisibility(View.VISIBLE);
                openDetailView.setVisibility(View.GONE);
                break;
            case R.id.tv_open_comment_dialog:
                // The send listener is set after show(). Each text goes out as a group "text"
                // message and is added to the teacher's chat only when the send succeeds.
                InputMsgDialog inputMsgDialog = new InputMsgDialog(this);
                inputMsgDialog.show();
                inputMsgDialog.setOnTextSendListener(new InputMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        ChatMsgBean mChatMsgBean = new ChatMsgBean();
                        mChatMsgBean.setUserId(mUserInfoBean.getUserId());
                        mChatMsgBean.setMsgType("text");
                        mChatMsgBean.setMessage(msg);
                        mChatMsgBean.setNickName(mUserInfoBean.getNickName());
                        mChatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                        mTicManager.sendGroupTextMessage(GsonUtils.toJson(mChatMsgBean), new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                mFmOpenChat.setMsgData(mChatMsgBean);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
        }
    }

    private void unInitTrtc() {
        // Guards against mTrtcCloud never having been assigned; otherwise it stops the local
        // preview and every remote view.
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
            mTrtcCloud.stopAllRemoteView();
        }
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }


    /**
     * Creates classroom type 1 for the numeric live id and then joins it. A non-numeric id throws
     * from parseInt before any call is made.
     */
    private void createClass(final String id) {
        int nClassId = Integer.parseInt(id);
        // Joining is chained inside onSuccess. A room that is already created is joined the same
        // way; on any other create error this screen does not join.
        mTicManager.createClassroom(nClassId, 1, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
                System.out.println("创建课堂成功");
                TICClassroomOption ticClassroomOption = new TICClassroomOption();
                // The join option carries only the class id, parsed again from the same string.
                ticClassroomOption.classId = Integer.parseInt(id);
                mTicManager.joinClassroom(ticClassroomOption, new TICManager.TICCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        System.out.println("进入课堂成功");
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // Join failures are only printed, with one code given its own message. The
                        // screen stays open without a classroom.
                        if (errCode == 10015) {
                            System.out.println("课堂不存在");
                        } else {
                            System.out.println("进入课堂失败");
                        }
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Calling onSuccess directly reuses its join code. Its data argument is ignored
                // there, so passing nClassId changes nothing.
                if (errCode == 10021) {
                    System.out.println("该课堂已被他人创建，请\"加入课堂\"");
                } else if (errCode == 10025) {
                    System.out.println("该课堂已创建，请\"加入课堂\"");
                } else {
                    System.out.println("创建课堂失败, 房间号：" + id + " err:" + errCode + " msg:" + errMsg);
                    return;
                }
                onSuccess(nClassId);
            }
        });
    }

    /**
     * list 转换
     */
    public List<CloudVideoBean> mapTransitionList(Map map) {
        // Copies the map's values into a new list in HashMap iteration order. Each value is cast
        // to CloudVideoBean, which holds for mCloudVideoBeanMap, the only map passed here. An
        // empty map gives an empty list.
        List<CloudVideoBean> mapList = new ArrayList<>();
        Set entrySet = map.entrySet();
        for (Iterator iter = entrySet.iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();
            mapList.add((CloudVideoBean) value);
        }
        return mapList;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Tear-down runs only when the activity is finishing. A plain stop, such as moving to the
        // background, leaves the classroom, video and listeners as they are.
        if (isFinishing()) {
            mTicManager.removeEventListener(this);
            mTicManager.removeIMStatusListener(this);
            mTicManager.removeIMMessageListener(this);
            // Quits with true and no callback, then stops local and remote video, then logs out.
            // The logout result is only printed.
            mTicManager.quitClassroom(true, null);
            unInitTrtc();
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
