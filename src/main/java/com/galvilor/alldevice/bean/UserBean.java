/*
 * Serializable user profile: ids, names, country fields, timezone, pass, an active flag, a numeric
 * corporateProfileId with an optional nested CorporateProfileBean, an employeeId and two thumbnail
 * URLs. Every accessor stores and returns its value unchanged, so nothing checks formats or keeps
 * related fields in agreement. Defaults are null for strings and the nested bean, false for active
 * and 0 for corporateProfileId.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String username;
    private String fName;
    private String lname;
    private String countryCode;
    private String countryShortName;
    private String timezone;
    private String pass;
    private boolean active;
    /**
     * Separate from corporateProfileBean; setting one does not update the other, so the id and the
     * nested bean can disagree.
     */
    private long corporateProfileId;
    private String employeeId;
    /**
     * Written with the rest of the bean when serialized, so when it is non-null its class must be
     * serializable too or writing fails with NotSerializableException.
     */
    private CorporateProfileBean corporateProfileBean;
    private String thumbnailUrl;
    /**
     * Kept apart from thumbnailUrl; neither setter touches the other field.
     */
    private String localthumbnailUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Under JavaBeans rules getFName names the property FName, since its first two letters are
     * capitals.
     */
    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getCorporateProfileId() {
        return corporateProfileId;
    }

    public void setCorporateProfileId(long corporateProfileId) {
        this.corporateProfileId = corporateProfileId;
    }

    public CorporateProfileBean getCorporateProfileBean() {
        return corporateProfileBean;
    }

    public void setCorporateProfileBean(CorporateProfileBean corporateProfileBean) {
        this.corporateProfileBean = corporateProfileBean;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalthumbnailUrl() {
        return localthumbnailUrl;
    }

    public void setLocalthumbnailUrl(String localthumbnailUrl) {
        this.localthumbnailUrl = localthumbnailUrl;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
