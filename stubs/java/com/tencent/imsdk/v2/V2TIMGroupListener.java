// Stand-in for the IM SDK (an IM server, not rebuilt): group member changes, on the main thread.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Kicks come as onMemberLeave here; the SDK uses onMemberKicked.
 */
public abstract class V2TIMGroupListener {

    public void onMemberEnter(String groupID, List<String> userIDs) {
    }

    /**
     * Members who quit or were kicked. A kicked member hears of it too.
     */
    public void onMemberLeave(String groupID, List<String> userIDs) {
    }
}
