/*
 * Holds a user's corporate profile as text fields, a sedentary flag and a nested address.
 * Accessors copy references in and out without checks, and the address is a separate serializable
 * object so the whole profile can be serialized together.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class CorporateProfileBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String firstName;
    private String lastName;
    private String screenName;
    private String corporateEmail;
    private String mobileNo;
    private String phoneNo;
    private String deptName;
    /**
     * Height and weight are text, and unit is a separate field, so nothing here converts them or
     * ties a value to its unit.
     */
    private String height;
    private String weight;
    private String gender;
    /**
     * The date of birth is plain text; its format is not checked when set.
     */
    private String dob;
    private String unit;
    private boolean sedentary;
    /**
     * Null until set; serialization writes it along with the profile, which works because
     * AddressBean implements Serializable.
     */
    private AddressBean addressBean;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getCorporateEmail() {
        return corporateEmail;
    }

    public void setCorporateEmail(String corporateEmail) {
        this.corporateEmail = corporateEmail;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isSedentary() {
        return sedentary;
    }

    public void setSedentary(boolean sedentary) {
        this.sedentary = sedentary;
    }

    /**
     * Returns the stored object, not a copy, so edits made through it change this profile's
     * address.
     */
    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    /**
     * Static, so it holds no link to an enclosing profile and can be created and serialized on its
     * own; its fields are public and have no accessors.
     */
    public static class AddressBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String street1;
        public String street2;
        public String city;
        public String state;
        public String zip;
        public String country;
    }
}
