// Stand-in for the IM SDK (an IM server, not rebuilt): group operations of one client against
// the in-process server kept by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMGroupManager {

    private final V2TIMManager mClient;

    V2TIMGroupManager(V2TIMManager client) {
        mClient = client;
    }

    /**
     * Only the group owner may kick. Kicked members leave the group and, like the rest, hear of
     * it through onMemberLeave.
     */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        V2TIMManager.Group group = V2TIMManager.GROUPS.get(groupID);
        String me = mClient.mLoginUser;
        if (me == null) {
            V2TIMManager.post(() -> callback.onError(6014, "not logged in"));
        } else if (group == null) {
            V2TIMManager.post(() -> callback.onError(10015, "group not found"));
        } else if (!me.equals(group.owner)) {
            V2TIMManager.post(() -> callback.onError(10007, "only the group owner can kick members"));
        } else {
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<String> kicked = new ArrayList<>();
            for (String userID : memberList) {
                boolean removed = group.members.remove(userID);
                if (removed) {
                    kicked.add(userID);
                }
                results.add(new V2TIMGroupMemberOperationResult(userID, removed
                        ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
            }
            if (!kicked.isEmpty()) {
                List<String> told = new ArrayList<>(group.members);
                told.addAll(kicked);
                // Kicked users hear of it through onMemberLeave here, where the SDK calls
                // onMemberKicked instead.
                V2TIMManager.tellGroup(told, Collections.emptyList(), l -> l.onMemberLeave(groupID, kicked));
            }
            V2TIMManager.post(() -> callback.onSuccess(results));
        }
    }
}
