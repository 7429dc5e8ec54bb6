/*
 * Getter-only row of a collected course. The price stays a String of fen, so showing yuan needs
 * parsing and dividing by 100: "1999" becomes 19.99.
 */
package com.pelmelia.edu.model;

/**
 * A collected course; coursePrice in fen.
 */
public class CollectionBean {

    private String snowflakeId;
    private String courseName;
    private String courseImg;
    private String coursePrice;
    private String mechanismName;

    public String getSnowflakeId() {
        return snowflakeId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getMechanismName() {
        return mechanismName;
    }
}
