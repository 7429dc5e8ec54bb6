// Stand-in for the IM SDK (an IM server, not rebuilt): outcome of a group operation for one member.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberOperationResult {

    public static final int OPERATION_RESULT_SUCC = 1;
    /**
     * The user was not a member of the group.
     */
    public static final int OPERATION_RESULT_INVALID = 2;

    private final String mMemberID;
    private final int mResult;

    V2TIMGroupMemberOperationResult(String memberID, int result) {
        mMemberID = memberID;
        mResult = result;
    }

    public String getMemberID() {
        return mMemberID;
    }

    public int getResult() {
        return mResult;
    }
}
