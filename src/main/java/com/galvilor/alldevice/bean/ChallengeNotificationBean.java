/*
 * Carries a notification's message, screen name, image, id, name and rules as text, each null
 * until set.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class ChallengeNotificationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All text fields start null; none is trimmed or checked when set.
     */
    private String message;
    private String screenName;
    private String image;
    /**
     * Public as well as exposed through getnID and setnID, so it can be changed without the
     * setter.
     */
    public String nID;
    private String name;
    private String rules;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getnID() {
        return nID;
    }

    public void setnID(String nID) {
        this.nID = nID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
