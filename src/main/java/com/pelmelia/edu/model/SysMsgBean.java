/*
 * Getter-only system message with a title and its content, each null when absent.
 */
package com.pelmelia.edu.model;

/**
 * A system message.
 */
public class SysMsgBean {

    private String messageTitle;
    private String messageContent;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
