/*
 * Builds a vertical, centered tab in code from a 24dp icon over an 11sp title, and overrides
 * setSelected so that one call both sets the view state and swaps icon and title color between the
 * normal and the selected pair. BottomBar assigns the position and calls setSelected.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏的Tab：图标在上、文字在下，选中时换成选中图标和主题色文字
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FA7C78");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final ImageView mIcon;
    private final TextView mTvTitle;
    private final int mIconRes;
    private final int mSelectedIconRes;
    /**
     * Stays -1 until BottomBar assigns the index the tab was added at.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int iconRes, int selectedIconRes, String title) {
        super(context);
        mIconRes = iconRes;
        mSelectedIconRes = selectedIconRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // The 24 is in dp and is turned into pixels for this screen's density, e.g. 72 px at
        // density 3.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        mIcon.setImageResource(iconRes);
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTvTitle.setTextColor(COLOR_NORMAL);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super keeps the view's selected state, and so any state-based drawables, in step
        // with the icon and color.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mSelectedIconRes : mIconRes);
        mTvTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }
}
