/*
 * Serializable graph point: text label, long points and two int positions, index and order, all
 * set through plain accessors with no checks.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class PointGraphBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String label;
    /**
     * A long, so totals beyond the int range fit; defaults to 0.
     */
    private long points;
    private int index;
    private int order;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
