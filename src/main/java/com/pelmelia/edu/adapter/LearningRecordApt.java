/*
 * Binds RecordBean entries to item_learning_record rows. The date and the start time come from two
 * separate millisecond fields and are joined into one line. Duration and sign-in counts are shown
 * after Chinese labels.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.RecordBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Learning record row (course video, live or sign-in): cover, title, organisation, date and start
 * time, duration, and answered over sent sign-in checks.
 */
public class LearningRecordApt extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public LearningRecordApt(List<RecordBean> data) {
        super(R.layout.item_learning_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        helper.setText(R.id.tv_record_title, item.getLiveTitle());
        helper.setText(R.id.tv_record_org, item.getMechanismName());
        // Day and clock time are formatted from different fields. A record whose date and
        // startTime fall on different days therefore shows the day of date with the time of
        // startTime.
        helper.setText(R.id.tv_record_time, TimeUtils.millis2String(item.getDate(), "yyyy.MM.dd") + " "
                + TimeUtils.millis2String(item.getStartTime(), "HH:mm"));
        // getDuration() is shown exactly as it comes, with no unit conversion here.
        helper.setText(R.id.tv_record_duration, "时长：" + item.getDuration());
        // Answered over sent: 2 answered out of 3 sent gives "签到：2/3".
        helper.setText(R.id.tv_record_sign, "签到：" + item.getSuccessNum() + "/" + item.getSendNum());
        ImageView iconView = helper.getView(R.id.iv_record_icon);
        EasyGlide.loadRoundCornerImage(getContext(), item.getLiveImgUrl(), 6, 0, iconView);
    }
}
