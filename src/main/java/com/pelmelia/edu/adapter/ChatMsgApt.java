/*
 * BaseQuickAdapter that binds each ChatMsgBean of the list it is given to an item_chat_msg row:
 * nickname, message text and an avatar loaded by EasyGlide.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.ChatMsgBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Live-class chat row: round head image, nick name and message.
 */
public class ChatMsgApt extends BaseQuickAdapter<ChatMsgBean, BaseViewHolder> {
    public ChatMsgApt(List<ChatMsgBean> data) {
        super(R.layout.item_chat_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean item) {
        helper.setText(R.id.tv_chat_name, item.getNickName());
        helper.setText(R.id.tv_chat_msg, item.getMessage());
        ImageView headView = helper.getView(R.id.iv_chat_head);
        // All avatars and logos in these adapters use radius 100, while course covers use 6.
        EasyGlide.loadRoundCornerImage(getContext(), item.getHeadImg(), 100, 0, headView);
    }
}
