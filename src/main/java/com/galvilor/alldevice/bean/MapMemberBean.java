/*
 * Serializable row of member values: int rank, long steps, double distance and percent, and text
 * title and img. Getters and setters pass primitives and strings straight through with no range
 * checks, so nothing here keeps rank positive or percent within any bound.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class MapMemberBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int rank;
    private String title;
    private String img;
    /**
     * A long rather than an int, so step totals above about 2.1 billion still fit.
     */
    private long steps;
    private double distance;
    private double percent;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
