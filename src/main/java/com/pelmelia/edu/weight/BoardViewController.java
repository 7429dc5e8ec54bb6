/*
 * Inflates a layout with a full-screen toggle and a board container into the player controller.
 * Tapping the toggle moves the player between normal and full-screen mode. The toggle's icon is
 * not changed in onClick; it changes only in onPlayModeChanged, when a new mode arrives.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelmelia.edu.R;

public class BoardViewController extends PlayerController implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView mFullScreen;
    private FrameLayout mBoardView;

    public BoardViewController(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        // Passing this with attach true makes the inflated views children of the controller, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.board_view_controller, this, true);
        mFullScreen = findViewById(R.id.full_screen);
        mBoardView = findViewById(R.id.board_view);
        mFullScreen.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.full_screen) {
            // In any mode that is neither normal nor full screen, a tap does nothing.
            if (mIPlayer.isNormal()) {
                mIPlayer.enterFullScreen();
            } else if (mIPlayer.isFullScreen()) {
                mIPlayer.exitFullScreen();
            }
        }
    }

    @Override
    protected void onPlayModeChanged(final int playMode) {
        switch (playMode) {
            case VideoPlayer.MODE_NORMAL://普通模式下，重置初始状态
                mFullScreen.setImageResource(R.mipmap.icon_player_enlarge);
                break;
            case VideoPlayer.MODE_FULL_SCREEN://全屏模式
                mFullScreen.setImageResource(R.mipmap.icon_player_shrink);
                break;
            // Any other mode leaves the icon as it was.
            default:
                break;
        }
    }

    public FrameLayout getBoardView() {
        return mBoardView;
    }
}
