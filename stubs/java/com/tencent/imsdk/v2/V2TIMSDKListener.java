// Stand-in for the IM SDK (an IM server, not rebuilt): connection events, on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    /**
     * The same user logged in on another client.
     */
    public void onKickedOffline() {
    }
}
