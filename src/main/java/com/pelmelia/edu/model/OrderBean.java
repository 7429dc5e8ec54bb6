/*
 * Getter-only order row. payPrice is a String of fen, so "990" means 9.90. payType and orderState
 * are plain ints; an absent payType reads 0 and matches neither payment method.
 */
package com.pelmelia.edu.model;

/**
 * An order: payPrice in fen, payType 1 WeChat / 2 Alipay, orderState 0 unpaid / 1 paid,
 * createTime in epoch milliseconds.
 */
public class OrderBean {

    private String id;
    private String orderNo;
    private String courseId;
    private String courseName;
    private String courseImg;
    private String payPrice;
    private int payType;
    private int orderState;
    /**
     * A long, so millisecond timestamps, which exceed the int range, fit without overflow.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public int getOrderState() {
        return orderState;
    }

    public long getCreateTime() {
        return createTime;
    }
}
