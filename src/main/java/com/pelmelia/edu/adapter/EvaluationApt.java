/*
 * Binds CommentBean items to item_evaluation rows: nickname, creation time formatted by TimeUtils,
 * the comment text and a round avatar.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CommentBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Comment row: round avatar, nickname, time and the comment text.
 */
public class EvaluationApt extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public EvaluationApt(List<CommentBean> data) {
        super(R.layout.item_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_comment_name, item.getNickName());
        // createTime is taken as epoch milliseconds. The pattern gives year, month and day joined
        // by dots, then a 24-hour time without seconds.
        helper.setText(R.id.tv_comment_time, TimeUtils.millis2String(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        helper.setText(R.id.tv_comment_content, item.getCommentContent());
        ImageView headView = helper.getView(R.id.iv_comment_head);
        EasyGlide.loadRoundCornerImage(getContext(), item.getHeadImg(), 100, 0, headView);
    }
}
