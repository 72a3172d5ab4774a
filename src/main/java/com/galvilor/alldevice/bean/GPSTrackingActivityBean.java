/*
 * Serializable record of one tracked activity: id, title, date text, duration, distance, pace and
 * a list of coordinates, plus two methods that format duration and pace for display through Utils.
 * Both formatters read only the stored numbers, so they show whatever the setters last wrote.
 * Nothing is computed or checked when fields are set.
 */
package com.galvilor.alldevice.bean;

import com.galvilor.alldevice.utils.Utils;
import java.io.Serializable;
import java.util.ArrayList;

public class GPSTrackingActivityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String dateTime;
    private long duration;
    private double distance;
    private long pace;
    /**
     * Held by reference: setCoordinates stores the given list itself, so changes to that list show
     * through getCoordinates; null until set.
     */
    private ArrayList<MapCoordinateBean> coordinates;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getPace() {
        return pace;
    }

    public void setPace(long pace) {
        this.pace = pace;
    }

    public ArrayList<MapCoordinateBean> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(ArrayList<MapCoordinateBean> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Duration (seconds) as hh:mm:ss.
     */
    public String getFormattedDuration() {
        return Utils.INSTANCE.secondsToTime(duration);
    }

    /**
     * Pace (seconds per unit) as "m:s min / unit", unit 1 being miles and any other value km.
     */
    public String getFormattedPace(int distanceUnit) {
        // Converts pace to minutes first, then pairs it with the unit name chosen by distanceUnit.
        return Utils.INSTANCE.getFormattedPace(Utils.INSTANCE.secondsToMinutes(pace),
                Utils.INSTANCE.getDistanceUnitInString(distanceUnit));
    }
}
