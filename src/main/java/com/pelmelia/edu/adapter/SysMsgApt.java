/*
 * Shows each system message as an item_sys_msg row with its title and content text. No image is
 * loaded and no click handling is set here, so BaseQuickAdapter's defaults apply.
 */
package com.pelmelia.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.SysMsgBean;

import java.util.List;

public class SysMsgApt extends BaseQuickAdapter<SysMsgBean, BaseViewHolder> {
    public SysMsgApt(List<SysMsgBean> data) {
        super(R.layout.item_sys_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgBean item) {
        helper.setText(R.id.tv_msg_title, item.getMessageTitle());
        helper.setText(R.id.tv_msg_content, item.getMessageContent());
    }
}
