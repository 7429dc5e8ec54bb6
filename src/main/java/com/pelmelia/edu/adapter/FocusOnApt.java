/*
 * Binds FocusOnBean organisations to item_focus_on cells: the organisation name and its logo
 * loaded round. It takes the same bean as ClazzOrgApt but has no folding.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.FocusOnBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Followed organisation cell: round logo and name.
 */
public class FocusOnApt extends BaseQuickAdapter<FocusOnBean, BaseViewHolder> {
    public FocusOnApt(List<FocusOnBean> data) {
        super(R.layout.item_focus_on, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOnBean item) {
        helper.setText(R.id.tv_focus_name, item.getMechanismName());
        ImageView logoView = helper.getView(R.id.iv_focus_logo);
        // Radius 100 matches ClazzOrgApt's logo, so an organisation looks the same in both lists.
        EasyGlide.loadRoundCornerImage(getContext(), item.getMechanismLogo(), 100, 0, logoView);
    }
}
