/*
 * Personal application form that is filled through setters and then serialised whole. The legal
 * person name and card number have setters but no getters, so this class only writes them, while
 * the contact fields and card images can also be read back.
 */
package com.pelmelia.edu.model;

/**
 * Personal application sent as JSON to /mechanism/insert/person.
 */
public class PersonBean {

    /**
     * Every field starts null, so a setter that is never called leaves its field null.
     */
    private String userId;
    private String contactName;
    private String contactMobile;
    private String legalPerson;
    private String legalPersonCard;
    /**
     * The two card-image fields have getters as well as setters, unlike the legal person name and
     * card number.
     */
    private String legalPersonCardFront;
    private String legalPersonCardBack;

    /**
     * There is no matching getter, so the user id can be written but not read back through this
     * class.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLegalPersonCard(String legalPersonCard) {
        this.legalPersonCard = legalPersonCard;
    }

    public String getLegalPersonCardFront() {
        return legalPersonCardFront;
    }

    public void setLegalPersonCardFront(String legalPersonCardFront) {
        this.legalPersonCardFront = legalPersonCardFront;
    }

    public String getLegalPersonCardBack() {
        return legalPersonCardBack;
    }

    public void setLegalPersonCardBack(String legalPersonCardBack) {
        this.legalPersonCardBack = legalPersonCardBack;
    }
}
