// Stand-in for the TRTC SDK's definitions (real-time audio/video cloud, not rebuilt).
package com.tencent.trtc;

public class TRTCCloudDef {

    /**
     * Room entry parameters. The stand-in cloud checks no signature; userId names the member.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public int roomId;
    }
}
