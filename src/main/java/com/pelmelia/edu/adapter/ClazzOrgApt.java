package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.FocusOnBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Authorised organisation cell in the class page: round logo and name, with a delete button that
 * the page shows on long press. Folded, it shows only the first three organisations.
 */
public class ClazzOrgApt extends BaseQuickAdapter<FocusOnBean, BaseViewHolder> {
    private boolean mShowOnlyThree;

    public ClazzOrgApt(List<FocusOnBean> data) {
        super(R.layout.item_clazz_org, data);
    }

    public void setShowOnlyThree(boolean showOnlyThree) {
        mShowOnlyThree = showOnlyThree;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        return mShowOnlyThree ? Math.min(3, count) : count;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOnBean item) {
        helper.setText(R.id.tv_org_name, item.getMechanismName());
        ImageView logoView = helper.getView(R.id.iv_org_logo);
        EasyGlide.loadRoundCornerImage(getContext(), item.getMechanismLogo(), 100, 0, logoView);
    }
}
