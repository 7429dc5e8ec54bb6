/*
 * Binds CourseBean items to item_hot_course rows: name, description, organisation, play heat, and
 * a cover with corner radius 6. Unlike CourseApt, it shows no price.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Hot course row: rounded cover, name, description, organisation and play heat.
 */
public class HotCourseApt extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public HotCourseApt(List<CourseBean> data) {
        super(R.layout.item_hot_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_hot_name, item.getCourseName());
        helper.setText(R.id.tv_hot_describe, item.getCourseDescribe());
        helper.setText(R.id.tv_hot_org, item.getMechanismName());
        // Concatenating with an empty string turns the heat into text, so the CharSequence
        // overload of setText is used whatever type the heat has.
        helper.setText(R.id.tv_hot_heat, item.getCoursePlayHeat() + "");
        ImageView iconView = helper.getView(R.id.iv_hot_icon);
        EasyGlide.loadRoundCornerImage(getContext(), item.getCourseImg(), 6, 0, iconView);
    }
}
