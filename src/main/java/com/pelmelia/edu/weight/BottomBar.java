/*
 * Lays its tabs side by side at equal width, gives each the index it was added at, and keeps the
 * selected index in mCurrentPosition, which starts at 0 to match the first tab being selected when
 * it is added. Each tab's click listener drives both the listener callbacks and the switch of
 * highlight.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：横向排列的BottomBarTab，第一个Tab默认选中
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(v -> {
            // Without a listener a tap does nothing, not even change the highlighted tab.
            if (mListener == null) {
                return;
            }
            int position = tab.getTabPosition();
            if (mCurrentPosition == position) {
                mListener.onTabReselected(position);
            } else {
                // Callbacks and highlight change in this order; e.g. current 0, tap 2:
                // onTabSelected(2, 0), tab 2 on, onTabUnselected(0), tab 0 off, and current
                // becomes 2.
                mListener.onTabSelected(position, mCurrentPosition);
                tab.setSelected(true);
                mListener.onTabUnselected(mCurrentPosition);
                mTabs.get(mCurrentPosition).setSelected(false);
                mCurrentPosition = position;
            }
        });
        tab.setSelected(mTabs.isEmpty());
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
