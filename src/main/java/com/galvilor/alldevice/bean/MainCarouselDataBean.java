/*
 * Serializable data for one carousel entry: text fields, a URL with a flag for passing an access
 * token, a list of friend entries and two average blocks. Accessors store and return what they are
 * given, with lists and nested beans held by reference rather than copied.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainCarouselDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String imageLink;
    private String title;
    private String description;
    private String nid;
    private String url;
    private boolean shouldPassAccessToken;
    /**
     * Starts empty rather than null, so callers can iterate or add without a null check unless the
     * list is replaced.
     */
    private ArrayList<MainCarouselFriendsBean> friends = new ArrayList<>();
    /**
     * Public as well as reachable through getMTDAverageStep and setMTDAverageStep, so direct
     * writes skip the setter; null until set.
     */
    public MainCarouselAverageDataBean MTDAverageStep;
    private MainCarouselAverageDataBean quarterlyAverageStep;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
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

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getShouldPassAccessToken() {
        return shouldPassAccessToken;
    }

    /**
     * Returns the same field as getShouldPassAccessToken; setShouldPassAccessToken changes what
     * both return.
     */
    public boolean isShouldPassAccessToken() {
        return shouldPassAccessToken;
    }

    public void setShouldPassAccessToken(boolean shouldPassAccessToken) {
        this.shouldPassAccessToken = shouldPassAccessToken;
    }

    public ArrayList<MainCarouselFriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<MainCarouselFriendsBean> friends) {
        // Stores the given list itself, replacing the initial empty one; passing null makes
        // getFriends return null.
        this.friends = friends;
    }

    public MainCarouselAverageDataBean getMTDAverageStep() {
        return MTDAverageStep;
    }

    public void setMTDAverageStep(MainCarouselAverageDataBean MTDAverageStep) {
        this.MTDAverageStep = MTDAverageStep;
    }

    public MainCarouselAverageDataBean getQuarterlyAverageStep() {
        return quarterlyAverageStep;
    }

    public void setQuarterlyAverageStep(MainCarouselAverageDataBean quarterlyAverageStep) {
        this.quarterlyAverageStep = quarterlyAverageStep;
    }
}
