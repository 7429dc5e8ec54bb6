/*
 * Bottom-bar controller laid over a video player. It inflates its own controls, switches the
 * inherited player between normal and full-screen mode, and for a teacher drives local audio and
 * camera through the shared TRTCCloud instance. The constructor stores the context, the TRTCCloud
 * instance and the teacher flag before calling init, because init reads isTeacher to decide which
 * buttons appear. onPlayModeChanged keeps the full-screen icon in step with the player's mode, and
 * onClick sends each button either to the player or to TRTCCloud.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.pelmelia.edu.AppHolder;
import com.pelmelia.edu.R;

/**
 * 播放控制器，不同的View可自定义制器覆盖此类即可
 */

public class VideoPlayerController extends PlayerController implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView mRestartPause, mFullScreen, mSwitchCamera, mCloseMic, mCloseCamera;


    private TRTCCloud mTRTCCloud;

    /**
     * isOpenMic and isOpenCamera start false and flip on every click. True means the mic or camera
     * has just been turned off, so the first click on each button always stops it.
     */
    private boolean isOpenMic, isOpenCamera, isTeacher;

    private TXCloudVideoView mTXCloudVideoView;

    public VideoPlayerController(Context context, boolean isTeacher) {
        super(context);
        this.mContext = context;
        mTRTCCloud = AppHolder.getInstance().getTIC().getTRTCClound();
        this.isTeacher = isTeacher;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout as this controller's children, so the
        // findViewById calls below search it.
        LayoutInflater.from(mContext).inflate(R.layout.video_palyer_controller, this, true);
        mRestartPause = findViewById(R.id.restart_or_pause);
        mFullScreen = findViewById(R.id.full_screen);
        mSwitchCamera = findViewById(R.id.switch_camera);
        mCloseMic = findViewById(R.id.close_mic);
        mCloseCamera = findViewById(R.id.close_camera);
        mTXCloudVideoView = findViewById(R.id.cloud_view);
        // The restart_or_pause button gets no listener here, so its clicks never reach onClick.
        mFullScreen.setOnClickListener(this);
        mSwitchCamera.setOnClickListener(this);
        mCloseCamera.setOnClickListener(this);
        mCloseMic.setOnClickListener(this);
        // Only a teacher sees the switch-camera, mic and camera buttons. For others they are GONE,
        // so those click cases never run.
        if (!isTeacher) {
            mSwitchCamera.setVisibility(GONE);
            mCloseMic.setVisibility(GONE);
            mCloseCamera.setVisibility(GONE);
        } else {
            mSwitchCamera.setVisibility(VISIBLE);
            mCloseMic.setVisibility(VISIBLE);
            mCloseCamera.setVisibility(VISIBLE);
        }
    }


    @Override
    protected void onPlayModeChanged(int playMode) {
        // Modes other than full screen and normal leave the icon unchanged.
        switch (playMode) {
            case VideoPlayer.MODE_FULL_SCREEN://全屏播放
                mFullScreen.setImageResource(R.mipmap.icon_player_shrink);
                break;
            case VideoPlayer.MODE_NORMAL://正常播放
                mFullScreen.setImageResource(R.mipmap.icon_player_enlarge);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.full_screen:
                // A mode that is neither normal nor full screen matches neither branch, so the
                // click does nothing.
                if (mIPlayer.isNormal()) {
                    mIPlayer.enterFullScreen();
                } else if (mIPlayer.isFullScreen()) {

                    mIPlayer.exitFullScreen();
                }
                break;
            case R.id.switch_camera:
                mTRTCCloud.switchCamera();
                break;
            case R.id.close_mic:
                // Turning off stops capture and then mutes. The other branch restarts capture and
                // then unmutes, and the icon shows the state after the click.
                if (!isOpenMic) {
                    mTRTCCloud.stopLocalAudio();
                    mTRTCCloud.muteLocalAudio(true);
                    isOpenMic = !isOpenMic;
                    mCloseMic.setImageResource(R.mipmap.icon_voice_close);

                } else {
                    mTRTCCloud.startLocalAudio();
                    mTRTCCloud.muteLocalAudio(false);
                    isOpenMic = !isOpenMic;
                    mCloseMic.setImageResource(R.mipmap.icon_voice);
                }
                break;
            case R.id.close_camera:
                if (!isOpenCamera) {
                    mTRTCCloud.stopLocalPreview();
                    mTRTCCloud.muteLocalVideo(true);
                    isOpenCamera = !isOpenCamera;
                    mCloseCamera.setImageResource(R.mipmap.icon_camera_close);
                } else {
                    // The first argument true is TRTC's front-camera flag, and the preview renders
                    // into this controller's cloud_view.
                    mTRTCCloud.startLocalPreview(true, mTXCloudVideoView);
                    mTRTCCloud.muteLocalVideo(false);
                    isOpenCamera = !isOpenCamera;
                    mCloseCamera.setImageResource(R.mipmap.icon_camera);
                }
                break;
        }
    }

    /**
     * Exposes the layout's cloud_view so other code can render video into it.
     */
    public TXCloudVideoView getTXCloudVideoView() {
        return mTXCloudVideoView;
    }
}
