/*
 * Adapter for the authorised organisations on the class page, where setShowOnlyThree switches
 * between a folded and a full display. The fold is applied in onBindViewHolder on top of the
 * normal binding, not by trimming the list, so the item count and the data positions never change.
 */
package com.pelmelia.edu.adapter;

import android.view.View;
import android.view.ViewGroup;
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
    /**
     * False by default, so a new adapter shows every organisation until the page folds it.
     */
    private boolean mShowOnlyThree;

    public ClazzOrgApt(List<FocusOnBean> data) {
        super(R.layout.item_clazz_org, data);
    }

    public void setShowOnlyThree(boolean showOnlyThree) {
        mShowOnlyThree = showOnlyThree;
        // Rebinds every row, because only onBindViewHolder applies the fold.
        notifyDataSetChanged();
    }

    /**
     * The count stays the full size (the page decides on its "more" bar from it); folded, the
     * cells past the third are hidden.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Positions 0, 1 and 2 always stay visible. With five organisations folded, positions 3
        // and 4 are hidden.
        boolean hidden = mShowOnlyThree && position >= 3;
        holder.itemView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The height is set in both branches because holders are recycled: a holder hidden at
        // position 4 and reused at position 1 must get WRAP_CONTENT back.
        holder.itemView.getLayoutParams().height = hidden ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusOnBean item) {
        helper.setText(R.id.tv_org_name, item.getMechanismName());
        ImageView logoView = helper.getView(R.id.iv_org_logo);
        EasyGlide.loadRoundCornerImage(getContext(), item.getMechanismLogo(), 100, 0, logoView);
    }
}
