/*
 * Binds CourseBean items to the item_course cells of the grids: course name, organisation, price
 * converted by PriceUtil.dividePrice with '¥' in front, and the cover with corner radius 6.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.utils.PriceUtil;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Course cell of the two-column grids: rounded cover, name, organisation and price in yuan.
 */
public class CourseApt extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseApt(List<CourseBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_title, item.getCourseName());
        helper.setText(R.id.tv_course_org, item.getMechanismName());
        // The same price format as CollectionApt and OrderListApt, so the three lists render a
        // price the same way.
        helper.setText(R.id.tv_course_price, "¥" + PriceUtil.dividePrice(item.getCoursePrice()));
        ImageView iconView = helper.getView(R.id.iv_course_cover);
        EasyGlide.loadRoundCornerImage(getContext(), item.getCourseImg(), 6, 0, iconView);
    }
}
