/*
 * Getter-only course comment. createTime is a long of epoch milliseconds that can go straight into
 * new Date(createTime); if absent it reads 0, the epoch itself.
 */
package com.pelmelia.edu.model;

/**
 * A comment on a course; createTime in epoch milliseconds.
 */
public class CommentBean {

    private String id;
    private String commentContent;
    private String nickName;
    private String headImg;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getCreateTime() {
        return createTime;
    }
}
