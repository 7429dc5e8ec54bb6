/*
 * Runs the chat list of a live room: it shows chat messages and lets the user post text to the
 * room's group. newInstance stores the TICManager in a static field shared by every instance, and
 * initView builds the list and reads the cached user. A tap on the comment bar either shows a
 * banned notice or opens an input dialog. Each sent text is built from the cached user's id,
 * nickname and head image, and it reaches the local list through setMsgData only once the send
 * succeeds. isBanned decides between those two click paths.
 */
package com.pelmelia.edu.ui.fm.live;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.ChatMsgApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.ChatMsgBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.InputMsgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天列表
 */
public class FmLiveChat extends FmBase {
    @BindView(R.id.chat_recycle)
    RecyclerView chatRecycle;
    @BindView(R.id.open_comment_view)
    LinearLayout openCommentView;

    /**
     * Static, so the last newInstance call sets the manager used by every FmLiveChat.
     */
    private static TICManager mTicManager;
    /**
     * Read once in initView from MMKV key user_model; its id, nickname and head image fill each
     * outgoing message.
     */
    private UserInfoBean mUserInfoBean;

    private List<ChatMsgBean> mChatMsgList;
    private ChatMsgApt mChatMsgApt;

    /**
     * Checked on each tap of the comment bar; while true no input dialog opens.
     */
    public boolean isBanned = false;

    public static FmLiveChat newInstance(TICManager ticManager, String liveId) {
        Bundle bundle = new Bundle();
        FmLiveChat fmLiveChat = new FmLiveChat();
        bundle.putString("live_Id", liveId);
        fmLiveChat.setArguments(bundle);
        mTicManager = ticManager;
        return fmLiveChat;
    }

    @Override
    public void initView() {
        initRecycleView();
        //读取缓存的用户信息
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        chatRecycle.setLayoutManager(manager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        chatRecycle.addItemDecoration(decoration);
        //实例化
        mChatMsgList = new ArrayList<>();
        // The adapter is built with this list, so messages added later go through the adapter.
        mChatMsgApt = new ChatMsgApt(mChatMsgList);
        chatRecycle.setAdapter(mChatMsgApt);
    }


    @OnClick(R.id.open_comment_view)
    public void onViewClicked(View view) {
        // Only the comment bar is bound to this handler, so the id check always matches it today.
        if (view.getId() == R.id.open_comment_view) {
            if (isBanned()) {
                showToastNormal("你已经被老师禁言");
            } else {
                InputMsgDialog inputMsgDialog = new InputMsgDialog(getActivity());
                inputMsgDialog.show();
                inputMsgDialog.setOnTextSendListener(new InputMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setUserId(mUserInfoBean.getUserId());
                        chatMsgBean.setMsgType("text");
                        chatMsgBean.setMessage(msg);
                        chatMsgBean.setNickName(mUserInfoBean.getNickName());
                        chatMsgBean.setHeadImg(mUserInfoBean.getHeadImg());
                        // Each send has its own bean, sent as JSON text to the group. It is added
                        // to the local list only after the send succeeds; a failed send shows its
                        // error.
                        mTicManager.sendGroupTextMessage(GsonUtils.toJson(chatMsgBean), new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object data) {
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
        }
    }

    /**
     * The null check lets callers pass messages before initView has built the adapter; those
     * messages are dropped, not queued.
     */
    public void setMsgData(ChatMsgBean chatMsgBean) {
        if (mChatMsgApt != null) {
            // addData appends at the end, so messages show in the order they are added.
            mChatMsgApt.addData(chatMsgBean);
        }
    }

    public boolean isBanned() {
        return isBanned;
    }

    /**
     * Takes effect on the next tap; an input dialog that is already open stays open.
     */
    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_live_chat;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
}
