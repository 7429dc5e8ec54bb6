/*
 * Renders each subject category as an item_home_sort cell that shows the subject name and an icon
 * fetched from the category's image URL through EasyGlide.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.SubjectSortBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SortApt extends BaseQuickAdapter<SubjectSortBean, BaseViewHolder> {
    public SortApt(List<SubjectSortBean> data) {
        super(R.layout.item_home_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectSortBean item) {
        helper.setText(R.id.tv_sort_title, item.getSubjectName());
        ImageView iconView = helper.getView(R.id.iv_sort_icon);
        // Plain load with no transformation, unlike the rounded thumbnails in the course lists.
        EasyGlide.loadImage(getContext(), item.getSortImgUrl(), iconView);
    }
}
