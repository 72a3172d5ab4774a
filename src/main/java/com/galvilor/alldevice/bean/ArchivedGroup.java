/*
 * Holds text about an archived group: an admin's name and email, the group's name, a user name and
 * a message, each null until set.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class ArchivedGroup implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts stored or sent copies of this class; changing it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String adminName;
    private String adminEmail;
    private String groupName;
    private String userName;
    private String message;

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
