/*
 * Getter-only organisation row holding the same three values as CourseDetailBean's
 * MechanismInfoBean, but it is not Parcelable.
 */
package com.pelmelia.edu.model;

/**
 * An organisation the user follows or is authorised in.
 */
public class FocusOnBean {

    private String id;
    private String mechanismName;
    private String mechanismLogo;

    public String getId() {
        return id;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public String getMechanismLogo() {
        return mechanismLogo;
    }
}
