/*
 * Runs the chat panel of a live class: a RecyclerView of ChatMsgBean items, a comment bar that
 * sends group text, and a per-message popup with moderation actions on that message's sender.
 * Outgoing messages are ChatMsgBean objects serialised to JSON through mTICManager. Each is
 * stamped with the current user's id, nickname and avatar, read from MMKV under "user_model" in
 * initView. The local list grows only through setMsgData, called from send callbacks after
 * success. Because setMsgData is public, code outside the class can also append. liveId comes from
 * the fragment arguments and is the group id used when kicking a member.
 */
package com.pelmelia.edu.ui.fm.open;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.ChatMsgApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.CustomPopup;
import com.pelmelia.edu.weight.InputMsgDialog;

import java.util.ArrayList;
import java.util.List;

public class FmOpenChat extends FmBase {

    @BindView(R.id.chat_recycle)
    RecyclerView chatRecycle;
    @BindView(R.id.open_comment_view)
    LinearLayout openCommentView;
    private ChatMsgApt mChatMsgApt;
    private List<ChatMsgBean> mChatMsgList;
    private UserInfoBean mUserInfoBean;
    private String liveId;

    @Override
    public int getLayoutId() {
        return R.layout.fm_open_chat;
    }

    /**
     * Only liveId is put in the bundle, under "live_Id", which initView reads back with the same
     * key.
     */
    public static FmOpenChat newInstance(TICManager manager, String liveId) {
        Bundle bundle = new Bundle();
        FmOpenChat fragment = new FmOpenChat();
        bundle.putString("live_Id", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() is non-null here only for instances built by newInstance, which also
        // supplies the "live_Id" key.
        liveId = getArguments().getString("live_Id");
        initRecycleView();
        // The sender fields of every bean built in the click handlers come from this profile, so
        // it must be loaded before any send.
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        chatRecycle.setLayoutManager(layoutManager);
        //设置间隔
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        chatRecycle.addItemDecoration(itemDecoration);
        mChatMsgList = new ArrayList<>();
        // The adapter is built over mChatMsgList and starts empty; rows appear as setMsgData adds
        // them.
        mChatMsgApt = new ChatMsgApt(mChatMsgList);
        chatRecycle.setAdapter(mChatMsgApt);
        mChatMsgApt.setOnItemClickListener(mOnItemClickListener);
    }


    /**
     * 列表点击
     */
    OnItemClickListener mOnItemClickListener = (adapter, view, position) -> {
        // chatBean is the tapped message, and its user id and nickname identify the member each
        // popup action targets.
        ChatMsgBean chatBean = ((ChatMsgBean) adapter.getData().get(position));
        new XPopup.Builder(getActivity())
                .asCustom(new CustomPopup(getActivity())
                        .setOnCustomClickListener(new CustomPopup.onCustomClickListener() {
                            // The bean is kept in a field of the listener so that each send's
                            // onSuccess appends the same object that was sent. A later tap on the
                            // same popup replaces it.
                            ChatMsgBean mChatMsgBean;

                            @Override
                            public void onConfirmClicks(int position) {
                                // position is the chosen popup option, 0 to 2; any other value
                                // does nothing.
                                switch (position) {
                                    case 0:
                                        //邀请连麦
                                        mChatMsgBean = new ChatMsgBean();
                                        mChatMsgBean.setUserId(mUserInfoBean.getUserId());
                                        mChatMsgBean.setMsgType("join");
                                        mChatMsgBean.setMessage(mUserInfoBean.getNickName() + "邀请" + chatBean.getNickName() + "连麦");
                                        mChatMsgBean.setNickName(mUserInfoBean.getNickName());
                                        mChatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                                        mTICManager.sendTextMessage(chatBean.getUserId(), GsonUtils.toJson(mChatMsgBean), new TICManager.TICCallback() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                setMsgData(mChatMsgBean);
                                            }

                                            @Override
                                            public void onError(String module, int errCode, String errMsg) {

                                            }
                                        });
                                        break;
                                    case 1:
                                        //禁言
                                        mChatMsgBean = new ChatMsgBean();
                                        mChatMsgBean.setUserId(mUserInfoBean.getUserId());
                                        mChatMsgBean.setMsgType("shutUptrue");
                                        mChatMsgBean.setMessage(mUserInfoBean.getNickName() + "老师禁言了" + chatBean.getNickName());
                                        mChatMsgBean.setNickName(mUserInfoBean.getNickName());
                                        mChatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                                        mTICManager.sendTextMessage(chatBean.getUserId(), GsonUtils.toJson(mChatMsgBean), new TICManager.TICCallback() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                setMsgData(mChatMsgBean);
                                            }

                                            @Override
                                            public void onError(String module, int errCode, String errMsg) {

                                            }
                                        });
                                        break;
                                    case 2:
                                        //踢出群成员
                                        List<String> userIDList = new ArrayList<>();
                                        userIDList.add(chatBean.getUserId());
                                        V2TIMManager.getGroupManager().kickGroupMember(liveId, userIDList, "Public", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                                            @Override
                                            public void onError(int code, String desc) {
                                                // A failed kick only prints its code and description
                                                // to standard output; success shows a toast.
                                                System.out.println(" ------errCode" + code + "      errMsg----" + desc);
                                            }

                                            @Override
                                            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                                                showToastSuccess("踢出成功");
                                            }
                                        });
                                        break;
                                }
                            }
                        }))

                .show();
    };

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    /**
     * FmOpenChat_ViewBinding connects clicks on the comment bar to this method through a
     * debouncing listener.
     */
    @OnClick(R.id.open_comment_view)
    public void onViewClicked() {
        InputMsgDialog msgDialog = new InputMsgDialog(getActivity());
        msgDialog.show();
        // The listener is set after show(); typed text only reaches onTextSend once the user sends
        // it.
        msgDialog.setOnTextSendListener(new InputMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Group-wide text message, one bean per send. It is added to the local list only
                // once sending succeeds; a failed send shows its error.
                ChatMsgBean chatMsgBean = new ChatMsgBean();
                chatMsgBean.setUserId(mUserInfoBean.getUserId());
                chatMsgBean.setMsgType("text");
                chatMsgBean.setMessage(msg);
                chatMsgBean.setNickName(mUserInfoBean.getNickName());
                chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                mTICManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        setMsgData(chatMsgBean);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        showToastFailure(errMsg);
                    }
                });
            }

            @Override
            public void dismiss() {
            }
        });
    }


    /**
     * The null check covers calls that arrive before initRecycleView has created the adapter;
     * addData appends the bean at the end of the list.
     */
    public void setMsgData(ChatMsgBean msgBean) {
        if (mChatMsgApt != null) {
            mChatMsgApt.addData(msgBean);
        }
    }

}
