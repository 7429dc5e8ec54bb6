/*
 * Binds each course search result into an item_search row: a thumbnail loaded through EasyGlide,
 * the course name and description, and a SuperTextView holding the institution name on its left
 * and the play-heat value on its right. BaseQuickAdapter owns the list given to the constructor
 * and calls convert once for each row it binds.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.config.GlideConfigImpl;
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation;

public class SearchApt extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public SearchApt(List<CourseBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        ImageView iconView = helper.getView(R.id.iv_search_icon);
        // Center-crops the image to fill the view, then rounds its corners with radius 6 and
        // margin 0; the transformations run in the order they are listed.
        EasyGlide.loadImage(getContext(), GlideConfigImpl
                .builder()
                .url(item.getCourseImg())
                .transformation(new CenterCrop(), new RoundedCornersTransformation(6, 0))
                .isFitCenter(true)
                .imageView(iconView)
                .build());
        helper.setText(R.id.tv_search_name, item.getCourseName());
        helper.setText(R.id.tv_search_introduce, item.getCourseDescribe());
        SuperTextView author = helper.getView(R.id.sv_search_author);
        author.setLeftString(item.getMechanismName());
        // Concatenating with an empty string turns the play-heat value into text before it reaches
        // the right-hand label.
        author.setRightString(item.getCoursePlayHeat() + "");
    }

}
