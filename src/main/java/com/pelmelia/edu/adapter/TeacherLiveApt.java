/*
 * Binds each live session into an item_live_list row: its title, the institution name, a creation
 * time split over two lines, and a cover image loaded through EasyGlide with rounded corners.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.TeacherLiveBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class TeacherLiveApt extends BaseQuickAdapter<TeacherLiveBean, BaseViewHolder> {
    public TeacherLiveApt(List<TeacherLiveBean> data) {
        super(R.layout.item_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherLiveBean item) {
        helper.setText(R.id.tv_live_name, item.getLiveTitle());
        helper.setText(R.id.tv_live_org_name, item.getMechanismName());
        // createTime is read as epoch milliseconds and formatted twice, the day as yyyy.MM.dd on
        // the first line and a 24-hour HH:mm time on the second, joined by a newline.
        helper.setText(R.id.tv_live_time, TimeUtils.millis2String(item.getCreateTime(), "yyyy.MM.dd") + "\n" + TimeUtils.millis2String(item.getCreateTime(), "HH:mm"));
        //直播图标设置成圆角图片
        ImageView iconView = helper.getView(R.id.iv_live_icon);
        // Corner radius 6 with margin 0, the same radius the search list applies.
        EasyGlide.loadRoundCornerImage(getContext(), item.getLiveImgUrl(), 6, 0, iconView);
    }
}
