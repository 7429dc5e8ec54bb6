// Stand-in for the IM SDK's message (an IM server, not rebuilt): a text message as the in-process
// IM stand-in delivers it.
package com.tencent.imsdk;

/**
 * The text is held directly here, while the SDK's message carries its text in a separate text
 * element.
 */
public class TIMMessage {

    private final String mSender;
    private final String mGroupId;
    private final String mText;

    /**
     * groupId is null for a one-to-one (C2C) message.
     */
    public TIMMessage(String sender, String groupId, String text) {
        mSender = sender;
        mGroupId = groupId;
        mText = text;
    }

    public String getSender() {
        return mSender;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getText() {
        return mText;
    }
}
