/*
 * Holds one member's progress figures and display details; setters store values as given with no
 * checks.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class BteExecMemberProgressBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A long, so totals above the int limit of 2,147,483,647 still fit.
     */
    private long steps;
    private String name;
    private String image;
    private String color;
    private String stepsType;
    /**
     * Stored as given and not derived from steps here, so it can disagree with steps if only one
     * is set.
     */
    private double percent;

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStepsType() {
        return stepsType;
    }

    public void setStepsType(String stepsType) {
        this.stepsType = stepsType;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
