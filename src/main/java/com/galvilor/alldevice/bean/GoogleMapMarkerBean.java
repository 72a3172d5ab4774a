/*
 * Serializable set of values for one map marker: int type, idx and position, double distance, lat
 * and lng, and text info, profilePhoto, title and steps. Every field is private with a plain
 * getter and setter, none of which check or convert values, so numbers stay 0 and strings null
 * until set.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class GoogleMapMarkerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private int idx;
    private double distance;
    /**
     * Coordinates are doubles here, unlike the string latitude and longitude of DestinationBean,
     * so moving values between the two needs parsing or formatting.
     */
    private double lat;
    private double lng;
    private String info;
    private String profilePhoto;
    private String title;
    private String steps;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
