/*
 * Mutable message holder. It is built through its setters before it is serialised, and read
 * through its getters after a received message is parsed. Every field is a String, so any part a
 * message leaves out stays null.
 */
package com.pelmelia.edu.model;

/**
 * One chat/control message of a live class, sent as Gson JSON text over IM. msgType tells a plain
 * "text" message from the control messages ("shutUptrue", "join", "Testing", ...).
 */
public class ChatMsgBean {

    /**
     * Null when a received message carries no type, so comparing with the literal first, as in
     * "text".equals(msgType), avoids a NullPointerException.
     */
    private String msgType;
    private String message;
    private String nickName;
    private String headImg;
    private String userId;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
