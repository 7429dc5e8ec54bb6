// Stand-in for the IM SDK (an IM server, not rebuilt): incoming messages, on the main thread.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMMessage;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(TIMMessage msg) {
    }
}
