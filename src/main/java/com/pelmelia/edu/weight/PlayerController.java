/*
 * An abstract overlay view that keeps the player given to setNiceVideoPlayer in mIPlayer and is
 * told of each mode change through onPlayModeChanged.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PlayerController extends FrameLayout {

    private Context mContext;

    protected IPlayer mIPlayer;

    public PlayerController(Context context) {
        super(context);
        mContext = context;
    }


    public void setNiceVideoPlayer(IPlayer niceVideoPlayer) {
        mIPlayer = niceVideoPlayer;
    }

    /**
     * 播放模式改变了
     */
    protected abstract void onPlayModeChanged(int playMode);
}
