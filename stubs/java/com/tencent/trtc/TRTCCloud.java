// Stand-in for the TRTC real-time audio/video SDK (a cloud service, not rebuilt): rooms live in
// this process. Each instance is one member's client; it keeps its camera/mic/remote-view state for
// tests to read, and tells the other members of its room, through their listeners on the main
// thread, when its video or audio becomes available or not.
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Each instance here is one member's client and is made directly with new, unlike the SDK, where
 * TRTCCloud is abstract and is got through sharedInstance(context), one for the whole process.
 */
public class TRTCCloud {

    /**
     * Room id to the clients in it: the in-process "cloud".
     */
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new HashMap<>();

    private TRTCCloudListener mListener;
    private String mUserId;
    private Integer mRoomId;
    private boolean mLocalPreview, mLocalAudio, mLocalVideoMuted, mLocalAudioMuted;
    private boolean mFrontCamera = true;
    private TXCloudVideoView mLocalView;
    /**
     * What the room was last told about this client's streams.
     */
    private boolean mSentVideo, mSentAudio;
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Set<String> mMutedRemoteAudio = new HashSet<>();

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * Fails (onEnterRoom(-3301)) without a valid sdkAppId.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params) {
        if (params.sdkAppId <= 0) {
            report(l -> l.onEnterRoom(-3301));
            return;
        }
        long start = SystemClock.elapsedRealtime();
        mUserId = params.userId;
        mRoomId = params.roomId;
        List<TRTCCloud> room = ROOMS.get(mRoomId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(mRoomId, room);
        }
        // The newcomer learns what the members already in the room publish.
        for (TRTCCloud other : room) {
            String uid = other.mUserId;
            if (other.mSentVideo) {
                report(l -> l.onUserVideoAvailable(uid, true));
            }
            if (other.mSentAudio) {
                report(l -> l.onUserAudioAvailable(uid, true));
            }
        }
        room.add(this);
        report(l -> l.onEnterRoom(SystemClock.elapsedRealtime() - start + 1));
        publish();
    }

    public void exitRoom() {
        // Unlike the SDK, which calls its own listener's onExitRoom once the room is left, this
        // stub tells its own listener nothing on leaving; only the other members hear that its
        // video and audio have ended.
        if (mRoomId == null) {
            return;
        }
        // Leaving ends what this client published to the room.
        publish(false, false);
        ROOMS.get(mRoomId).remove(this);
        mRoomId = null;
        mRemoteViews.clear();
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalView = view;
        mLocalPreview = true;
        publish();
    }

    public void stopLocalPreview() {
        mLocalView = null;
        mLocalPreview = false;
        publish();
    }

    public void muteLocalVideo(boolean mute) {
        mLocalVideoMuted = mute;
        publish();
    }

    public void startLocalAudio() {
        mLocalAudio = true;
        publish();
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
        publish();
    }

    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
        publish();
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        mRemoteViews.remove(userId);
    }

    public void stopAllRemoteView() {
        mRemoteViews.clear();
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mMutedRemoteAudio.add(userId);
        } else {
            mMutedRemoteAudio.remove(userId);
        }
    }

    // State for tests.

    public boolean isLocalPreviewStarted() {
        return mLocalPreview;
    }

    public TXCloudVideoView getLocalView() {
        return mLocalView;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public boolean isLocalAudioStarted() {
        return mLocalAudio;
    }

    public boolean isLocalVideoMuted() {
        return mLocalVideoMuted;
    }

    public boolean isLocalAudioMuted() {
        return mLocalAudioMuted;
    }

    /**
     * The view a remote user's video is shown in, or null when it is not started.
     */
    public TXCloudVideoView getRemoteView(String userId) {
        return mRemoteViews.get(userId);
    }

    public boolean isRemoteAudioMuted(String userId) {
        return mMutedRemoteAudio.contains(userId);
    }

    /**
     * Tells the other members of the room when this client's video or audio changes.
     */
    private void publish() {
        if (mRoomId != null) {
            publish(mLocalPreview && !mLocalVideoMuted, mLocalAudio && !mLocalAudioMuted);
        }
    }

    private void publish(boolean video, boolean audio) {
        String uid = mUserId;
        for (TRTCCloud other : ROOMS.get(mRoomId)) {
            if (other == this) {
                continue;
            }
            if (video != mSentVideo) {
                other.report(l -> l.onUserVideoAvailable(uid, video));
            }
            if (audio != mSentAudio) {
                other.report(l -> l.onUserAudioAvailable(uid, audio));
            }
        }
        mSentVideo = video;
        mSentAudio = audio;
    }

    private void report(Consumer<TRTCCloudListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                call.accept(mListener);
            }
        });
    }
}
