/*
 * Describes a challenge template with ids, title, description, type, mode, pictures, targets and
 * rules, all held as text. Values pass through the setters unchanged, so any parsing, defaults and
 * validation happen in the code that reads them.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class ChallengeTemplateBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Two identifiers, id and nid, are stored separately and nothing here keeps them in step.
     */
    private String id;
    private String nid;
    private String title;
    private String description;
    private String type;
    /**
     * Text, not a boolean, so callers decide how to interpret its value; null is possible until
     * set.
     */
    private String allowEndDate;
    /**
     * Held as text even though it sounds numeric; converting it can fail, and that failure is left
     * to the caller.
     */
    private String defaultLength;
    private String mode;
    /**
     * image and thumb are independent fields; setting one does not fill the other.
     */
    private String image;
    private String thumb;
    /**
     * Like miles below, a target kept as text; neither is derived from the other here.
     */
    private String steps;
    private String miles;
    private String groupStyle;
    private String rules;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAllowEndDate() {
        return allowEndDate;
    }

    public void setAllowEndDate(String allowEndDate) {
        this.allowEndDate = allowEndDate;
    }

    public String getDefaultLength() {
        return defaultLength;
    }

    public void setDefaultLength(String defaultLength) {
        this.defaultLength = defaultLength;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
