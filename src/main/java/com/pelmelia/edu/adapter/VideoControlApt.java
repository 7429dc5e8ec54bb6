/*
 * Lists player controls. Each item_video_control row shows the control's name and a drawable set
 * from its icon resource id, so the icon comes from app resources and nothing is fetched over the
 * network.
 */
package com.pelmelia.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.ControlBean;

import java.util.List;

public class VideoControlApt extends BaseQuickAdapter<ControlBean, BaseViewHolder> {
    public VideoControlApt(List<ControlBean> data) {
        super(R.layout.item_video_control, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlBean item) {
        helper.setText(R.id.tv_control_name, item.getName());
        helper.setImageResource(R.id.iv_control_icon, item.getIconRes());
    }
}
