/*
 * Fills each item_user_page entry with a title and an icon loaded by EasyGlide. It looks up the
 * view ids tv_sort_title and iv_sort_icon, the same ids SortApt uses, so item_user_page must
 * declare both or the lookups will not find the views.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.UserPageBean;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class UserMsgApt extends BaseQuickAdapter<UserPageBean, BaseViewHolder> {
    public UserMsgApt(List<UserPageBean> data) {
        super(R.layout.item_user_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPageBean item) {
        helper.setText(R.id.tv_sort_title, item.getTitle());
        ImageView iconView = helper.getView(R.id.iv_sort_icon);
        EasyGlide.loadImage(getContext(), item.getIcon(), iconView);
    }
}
