/*
 * Binds CollectionBean items to item_collection rows: course name, organisation, a price converted
 * by PriceUtil with a yuan sign in front, and the cover loaded with a small corner radius.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CollectionBean;
import com.pelmelia.edu.utils.PriceUtil;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Collected course row: rounded cover, name, organisation and price in yuan.
 */
public class CollectionApt extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    public CollectionApt(List<CollectionBean> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        helper.setText(R.id.tv_collection_name, item.getCourseName());
        helper.setText(R.id.tv_collection_org, item.getMechanismName());
        // The yuan sign goes in front of whatever dividePrice returns. The course and order rows
        // use the same conversion, so prices look alike in all three lists.
        helper.setText(R.id.tv_collection_price, "¥" + PriceUtil.dividePrice(item.getCoursePrice()));
        ImageView iconView = helper.getView(R.id.iv_collection_icon);
        // Radius 6 gives covers slightly rounded corners, against 100 for round logos.
        EasyGlide.loadRoundCornerImage(getContext(), item.getCourseImg(), 6, 0, iconView);
    }
}
