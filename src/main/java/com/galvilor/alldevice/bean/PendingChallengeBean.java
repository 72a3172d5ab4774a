/*
 * Serializable holder of nine nullable strings, gId, nId, name, image, desc, thumb, defaultLength,
 * steps and rules, each behind a plain getter and setter. Nothing is parsed or checked, so
 * defaultLength and steps stay text and any numeric use needs conversion by the caller.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class PendingChallengeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gId;
    private String nId;
    private String name;
    private String image;
    private String desc;
    private String thumb;
    private String defaultLength;
    private String steps;
    private String rules;

    /**
     * Under JavaBeans naming rules getGId yields the property name GId, not gId, because its first
     * two letters are capitals; the same holds for getNId.
     */
    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getNId() {
        return nId;
    }

    public void setNId(String nId) {
        this.nId = nId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDefaultLength() {
        return defaultLength;
    }

    public void setDefaultLength(String defaultLength) {
        this.defaultLength = defaultLength;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
