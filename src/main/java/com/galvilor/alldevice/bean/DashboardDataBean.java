/*
 * Holds a dated set of dashboard figures: goals, activity totals, a data source, points, and step
 * and point totals with progress values for the week, month and quarter. Each accessor reads or
 * writes one field as is; no total, progress or goal is computed here, so consistency between
 * related fields depends on whoever fills the bean.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class DashboardDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The date is text; no format is enforced and nothing parses it here.
     */
    private String date;
    /**
     * Goals are longs that default to 0 until set, so a missing goal reads as 0.
     */
    private long personalGoal;
    private long programGoal;
    private long calorieGoal;
    private long personalPointsGoal;
    /**
     * Step counts are longs, so totals past the int limit of 2,147,483,647 still fit.
     */
    private long steps;
    /**
     * Calorie and distance are doubles, so they keep fractional values such as 3.75.
     */
    private double calorie;
    private double distance;
    private long minutes;
    /**
     * Source is free text and may be null; it does not affect any value here.
     */
    private String source;
    /**
     * Points is a long total separate from the period point totals; nothing sums them here.
     */
    private long points;
    private long weekSteps;
    /**
     * A float holds about seven significant digits, so for example 0.123456789 is kept as roughly
     * 0.12345679. It is stored as given and not computed from weekSteps, so the two can disagree
     * if only one is set.
     */
    private float weekProgress;
    /**
     * monthSteps and quarterSteps follow the same pattern as the week pair: a long total with its
     * own float progress, each set separately.
     */
    private long monthSteps;
    private float monthProgress;
    private long quarterSteps;
    private float quarterProgress;
    /**
     * Point totals per period mirror the step totals, each with a float progress field stored as
     * given.
     */
    private long weekTotalPoints;
    private float weekTotalPointsProgress;
    private long monthTotalPoints;
    private float monthTotalPointsProgress;
    private long quarterTotalPoints;
    private float quarterTotalPointsProgress;
    /**
     * A text setting kept with the figures; nothing in this class reads it to choose between
     * points and steps.
     */
    private String pointsTypeInAppDashboard;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getPersonalGoal() {
        return personalGoal;
    }

    public void setPersonalGoal(long personalGoal) {
        this.personalGoal = personalGoal;
    }

    public long getProgramGoal() {
        return programGoal;
    }

    public void setProgramGoal(long programGoal) {
        this.programGoal = programGoal;
    }

    public long getCalorieGoal() {
        return calorieGoal;
    }

    public void setCalorieGoal(long calorieGoal) {
        this.calorieGoal = calorieGoal;
    }

    public long getPersonalPointsGoal() {
        return personalPointsGoal;
    }

    public void setPersonalPointsGoal(long personalPointsGoal) {
        this.personalPointsGoal = personalPointsGoal;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getWeekSteps() {
        return weekSteps;
    }

    public void setWeekSteps(long weekSteps) {
        this.weekSteps = weekSteps;
    }

    public float getWeekProgress() {
        return weekProgress;
    }

    public void setWeekProgress(float weekProgress) {
        this.weekProgress = weekProgress;
    }

    public long getMonthSteps() {
        return monthSteps;
    }

    public void setMonthSteps(long monthSteps) {
        this.monthSteps = monthSteps;
    }

    public float getMonthProgress() {
        return monthProgress;
    }

    public void setMonthProgress(float monthProgress) {
        this.monthProgress = monthProgress;
    }

    public long getQuarterSteps() {
        return quarterSteps;
    }

    public void setQuarterSteps(long quarterSteps) {
        this.quarterSteps = quarterSteps;
    }

    public float getQuarterProgress() {
        return quarterProgress;
    }

    public void setQuarterProgress(float quarterProgress) {
        this.quarterProgress = quarterProgress;
    }

    public long getWeekTotalPoints() {
        return weekTotalPoints;
    }

    public void setWeekTotalPoints(long weekTotalPoints) {
        this.weekTotalPoints = weekTotalPoints;
    }

    public float getWeekTotalPointsProgress() {
        return weekTotalPointsProgress;
    }

    public void setWeekTotalPointsProgress(float weekTotalPointsProgress) {
        this.weekTotalPointsProgress = weekTotalPointsProgress;
    }

    public long getMonthTotalPoints() {
        return monthTotalPoints;
    }

    public void setMonthTotalPoints(long monthTotalPoints) {
        this.monthTotalPoints = monthTotalPoints;
    }

    public float getMonthTotalPointsProgress() {
        return monthTotalPointsProgress;
    }

    public void setMonthTotalPointsProgress(float monthTotalPointsProgress) {
        this.monthTotalPointsProgress = monthTotalPointsProgress;
    }

    public long getQuarterTotalPoints() {
        return quarterTotalPoints;
    }

    public void setQuarterTotalPoints(long quarterTotalPoints) {
        this.quarterTotalPoints = quarterTotalPoints;
    }

    public float getQuarterTotalPointsProgress() {
        return quarterTotalPointsProgress;
    }

    public void setQuarterTotalPointsProgress(float quarterTotalPointsProgress) {
        this.quarterTotalPointsProgress = quarterTotalPointsProgress;
    }

    public String getPointsTypeInAppDashboard() {
        return pointsTypeInAppDashboard;
    }

    public void setPointsTypeInAppDashboard(String pointsTypeInAppDashboard) {
        this.pointsTypeInAppDashboard = pointsTypeInAppDashboard;
    }
}
