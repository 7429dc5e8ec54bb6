// Stand-in for the IM SDK (an IM server, not rebuilt): result of a call with a value, on the main
// thread.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
