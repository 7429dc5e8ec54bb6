/*
 * Binds an organisation's LiveBean rooms to item_live_studio cells: the live title, the teacher
 * name, and the room cover loaded with corner radius 6.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.LiveBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Live room cell of an organisation: rounded cover, title and teacher.
 */
public class LiveStudioApt extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    public LiveStudioApt(List<LiveBean> data) {
        super(R.layout.item_live_studio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        helper.setText(R.id.tv_studio_title, item.getLiveTitle());
        helper.setText(R.id.tv_studio_teacher, item.getTeacherName());
        ImageView iconView = helper.getView(R.id.iv_studio_icon);
        // Glide loads the cover asynchronously into the recycled ImageView, so the cell's text is
        // already set before the picture arrives.
        EasyGlide.loadRoundCornerImage(getContext(), item.getLiveImgUrl(), 6, 0, iconView);
    }
}
