/*
 * Application form that is filled field by field through setters and then serialised whole. The
 * company name, credit code, legal person and card number have setters but no getters, so this
 * class only writes them.
 */
package com.pelmelia.edu.model;

/**
 * Enterprise application sent as JSON to /mechanism/insert/company.
 */
public class EnterpriseBean {

    /**
     * Every field starts null, so a setter that is never called leaves its field null.
     */
    private String userId;
    private String contactName;
    private String contactMobile;
    private String companyName;
    private String companyCreditCode;
    private String companyLegalPerson;
    private String companyLegalPersonCard;
    /**
     * Unlike the company name, credit code and legal person fields, the two card images and the
     * business licence have getters as well as setters.
     */
    private String companyLegalPersonCardFront;
    private String companyLegalPersonCardBack;
    private String companyBusinessLicense;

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

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyCreditCode(String companyCreditCode) {
        this.companyCreditCode = companyCreditCode;
    }

    public void setCompanyLegalPerson(String companyLegalPerson) {
        this.companyLegalPerson = companyLegalPerson;
    }

    public void setCompanyLegalPersonCard(String companyLegalPersonCard) {
        this.companyLegalPersonCard = companyLegalPersonCard;
    }

    public String getCompanyLegalPersonCardFront() {
        return companyLegalPersonCardFront;
    }

    public void setCompanyLegalPersonCardFront(String companyLegalPersonCardFront) {
        this.companyLegalPersonCardFront = companyLegalPersonCardFront;
    }

    public String getCompanyLegalPersonCardBack() {
        return companyLegalPersonCardBack;
    }

    public void setCompanyLegalPersonCardBack(String companyLegalPersonCardBack) {
        this.companyLegalPersonCardBack = companyLegalPersonCardBack;
    }

    public String getCompanyBusinessLicense() {
        return companyBusinessLicense;
    }

    public void setCompanyBusinessLicense(String companyBusinessLicense) {
        this.companyBusinessLicense = companyBusinessLicense;
    }
}
