// Stand-in for the TRTC SDK's listener (real-time audio/video cloud, not rebuilt). Called on the
// main thread, like the SDK does.
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    /**
     * result > 0: entered, after result ms; result < 0: an error code, nothing entered.
     */
    public void onEnterRoom(long result) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }
}
