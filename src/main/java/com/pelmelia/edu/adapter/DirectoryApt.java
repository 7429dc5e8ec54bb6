/*
 * Binds DirectoryBean chapters to item_directory rows: a two-digit running number and the chapter
 * name.
 */
package com.pelmelia.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.DirectoryBean;

import java.util.List;

/**
 * Chapter row of a course: its number (from 1) and name.
 */
public class DirectoryApt extends BaseQuickAdapter<DirectoryBean, BaseViewHolder> {
    public DirectoryApt(List<DirectoryBean> data) {
        super(R.layout.item_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectoryBean item) {
        // The number comes from the item's place in the list, not from the bean. The first chapter
        // shows "01" and the twelfth "12"; %02d only pads, so a hundredth chapter shows "100".
        helper.setText(R.id.tv_directory_index, String.format("%02d", getItemPosition(item) + 1));
        helper.setText(R.id.tv_directory_name, item.getChapterName());
    }
}
