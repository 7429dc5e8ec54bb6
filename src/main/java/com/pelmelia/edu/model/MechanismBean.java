/*
 * Carries one record of mechanism and company details as plain fields with getters and setters,
 * and does no validation or conversion. The fields have no @SerializedName, so a default
 * field-name JSON binding must match these exact names. Renaming a field would silently leave it
 * unfilled.
 */
package com.pelmelia.edu.model;

public class MechanismBean {

    /**
     * String fields stay null when their key is absent; nothing here substitutes an empty string.
     */
    private String mechanismName;
    private String mechanismLogo;
    private String contactName;
    private String mechanismShow;
    private String mechanismAddress;
    private String companyName;
    private String companyCreditCode;
    /**
     * Being an int, this holds whole numbers only, up to 2147483647, and a missing key reads as 0,
     * the same as an explicit zero.
     */
    private int mechanismMoney;
    /**
     * This is an int, not a boolean. The class gives its values no meaning, passes through
     * whatever is set, and reads 0 when the key is absent.
     */
    private int isCompany;
    private String companyLegalPerson;
    private String companyLegalPersonCard;
    private String companyLegalPersonCardFront;
    private String companyLegalPersonCardBack;
    private String mechanismIntroduce;
    private String contactMobile;
    private String companyBusinessLicense;
    /**
     * A long that defaults to 0 when absent; no unit or conversion is applied here.
     */
    private long companyCreateTime;

    /**
     * The accessors are declared in a different order from the fields; this order has no effect on
     * binding or behavior.
     */
    public String getContactMobile() {
        return contactMobile;
    }

    /**
     * Each setter stores its argument as given, including null, with no trimming or format check
     * on values such as contactMobile.
     */
    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getMechanismLogo() {
        return mechanismLogo;
    }

    public void setMechanismLogo(String mechanismLogo) {
        this.mechanismLogo = mechanismLogo;
    }

    public String getCompanyBusinessLicense() {
        return companyBusinessLicense;
    }

    public void setCompanyBusinessLicense(String companyBusinessLicense) {
        this.companyBusinessLicense = companyBusinessLicense;
    }

    /**
     * Returns the raw long, so any date formatting must happen in the caller.
     */
    public long getCompanyCreateTime() {
        return companyCreateTime;
    }

    public void setCompanyCreateTime(long companyCreateTime) {
        this.companyCreateTime = companyCreateTime;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLegalPerson() {
        return companyLegalPerson;
    }

    public void setCompanyLegalPerson(String companyLegalPerson) {
        this.companyLegalPerson = companyLegalPerson;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public String getMechanismIntroduce() {
        return mechanismIntroduce;
    }

    public void setMechanismIntroduce(String mechanismIntroduce) {
        this.mechanismIntroduce = mechanismIntroduce;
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

    public String getMechanismAddress() {
        return mechanismAddress;
    }

    public void setMechanismAddress(String mechanismAddress) {
        this.mechanismAddress = mechanismAddress;
    }

    public String getCompanyLegalPersonCard() {
        return companyLegalPersonCard;
    }

    public void setCompanyLegalPersonCard(String companyLegalPersonCard) {
        this.companyLegalPersonCard = companyLegalPersonCard;
    }

    public int getMechanismMoney() {
        return mechanismMoney;
    }

    /**
     * Negative values are accepted too; nothing here enforces a range.
     */
    public void setMechanismMoney(int mechanismMoney) {
        this.mechanismMoney = mechanismMoney;
    }

    public String getCompanyCreditCode() {
        return companyCreditCode;
    }

    public void setCompanyCreditCode(String companyCreditCode) {
        this.companyCreditCode = companyCreditCode;
    }

    public String getMechanismShow() {
        return mechanismShow;
    }

    public void setMechanismShow(String mechanismShow) {
        this.mechanismShow = mechanismShow;
    }
}
