/*
 * Fills each item_home_course row with a course's name, keywords, description and play-heat count,
 * plus a thumbnail loaded with rounded corners. BaseQuickAdapter calls convert once for each row
 * it binds.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SiftCourseApt extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public SiftCourseApt(List<CourseBean> data) {
        super(R.layout.item_home_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.getCourseName());
        helper.setText(R.id.tv_course_keywords, item.getCourseQkey());
        helper.setText(R.id.tv_course_type, item.getCourseDescribe());
        // Concatenating with an empty string makes the count text before it reaches setText.
        helper.setText(R.id.tv_course_play_count, item.getCoursePlayHeat() + "");
        //课程图标设置成圆角图片
        ImageView iconView = helper.getView(R.id.iv_course_icon);
        // Corner radius 5 with margin 0, one less than the radius the search list uses.
        EasyGlide.loadRoundCornerImage(getContext(), item.getCourseImg(), 5, 0, iconView);
    }
}
