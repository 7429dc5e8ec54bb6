// Stand-in for the XPopup library (not served): a bottom sheet with a title and a list of texts,
// built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * The title has the id android.R.id.title; a tap on an item dismisses the popup, then reports the
 * item's index and text.
 */
public class BottomListPopupView extends BottomPopupView {

    private final String title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, String title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = XPopupUtils.dp2px(getContext(), 14);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // The title row shows even when the title is empty, while XPopup's list popup hides an
        // empty title.
        TextView tvTitle = item(title, 0xFF303133);
        tvTitle.setId(android.R.id.title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(pad, pad, pad, pad);
        box.addView(tvTitle);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView tvItem = item(data[i], 0xFF606266);
            tvItem.setPadding(pad, pad, pad, pad);
            tvItem.setOnClickListener(v -> {
                dismiss();
                selectListener.onSelect(position, data[position]);
            });
            box.addView(tvItem);
        }
        addView(box);
    }

    private TextView item(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
