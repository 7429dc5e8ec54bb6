// Stand-in for the IM SDK (an IM server, not rebuilt): result of a call, on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
