/*
 * A FrameLayout that holds a black container, which in turn holds a PlayerController overlay.
 * Entering full screen forces landscape and moves the container from this view into the activity's
 * content root. Exiting forces portrait and moves it back. mCurrentMode records which of the two
 * applies, and the controller is notified after each switch. setController must be called before
 * either switch, since both call mController.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;

public class VideoPlayer extends FrameLayout implements IPlayer {

    /**
     * 普通模式
     */
    public static final int MODE_NORMAL = 10;
    /**
     * 全屏模式
     */
    public static final int MODE_FULL_SCREEN = 11;

    /**
     * The camera and mic constants are never assigned to mCurrentMode. MODE_OPEN_CAMERA is only
     * the initial value of mCameraMode.
     */
    public static final int MODE_OPEN_CAMERA = 22;

    public static final int MODE_CLOSE_CAMERA = 33;

    public static final int MODE_OPEN_MIC = 44;

    public static final int MODE_CLOSE_MIC = 55;

    private Context mContext;

    private int mCurrentMode = MODE_NORMAL;

    private FrameLayout mContainer;
    private PlayerController mController;

    private int mCameraMode = MODE_OPEN_CAMERA;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // The container, not this view, is what moves between parents, so the controller inside it
        // travels along.
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContainer, params);
    }


    public void setController(PlayerController controller) {
        // Any previous controller is removed first, so only one overlay sits in the container.
        mContainer.removeView(mController);
        mController = controller;
        mController.setNiceVideoPlayer(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == MODE_NORMAL;
    }

    @Override
    public void enterFullScreen() {
        // This guard makes repeated calls no-ops, so the container is never added to the content
        // root twice.
        if (mCurrentMode == MODE_FULL_SCREEN) return;

        // 横屏，并将播放容器移到页面内容根布局
        JZUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup contentView = JZUtils.scanForActivity(mContext).findViewById(android.R.id.content);

        // A view can have only one parent, so the container must be detached here. Otherwise
        // addView would throw an IllegalStateException.
        removeView(mContainer);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mContainer, layoutParams);

        mCurrentMode = MODE_FULL_SCREEN;
        mController.onPlayModeChanged(MODE_FULL_SCREEN);
    }

    @Override
    public boolean exitFullScreen() {
        // Returns true only when it actually left full screen, so callers can tell whether
        // anything changed.
        if (mCurrentMode == MODE_FULL_SCREEN) {
            // 竖屏，并将播放容器移回本控件
            JZUtils.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = JZUtils.scanForActivity(mContext).findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mContainer, params);
            mCurrentMode = MODE_NORMAL;
            mController.onPlayModeChanged(MODE_NORMAL);
            return true;
        }
        return false;
    }


}
