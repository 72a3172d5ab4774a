/*
 * Serializable holder for averaged step counts and progress values over three periods: week, month
 * and quarter. Each period pairs a long step total with a float progress value, and plain getters
 * and setters read and write them with no checks. toString joins all six values into one line.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class DashboardAvgDataBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private float weekProgress;
	private float monthProgress;
	private float quarterProgress;
	private long weekSteps;
	private long monthSteps;
	private long quarterSteps;

	public float getWeekProgress() {
		return weekProgress;
	}

	public void setWeekProgress(float weekProgress) {
		this.weekProgress = weekProgress;
	}

	public float getMonthProgress() {
		return monthProgress;
	}

	public void setMonthProgress(float monthProgress) {
		this.monthProgress = monthProgress;
	}

	public float getQuarterProgress() {
		return quarterProgress;
	}

	public void setQuarterProgress(float quarterProgress) {
		this.quarterProgress = quarterProgress;
	}

	public long getWeekSteps() {
		return weekSteps;
	}

	public void setWeekSteps(long weekSteps) {
		this.weekSteps = weekSteps;
	}

	public long getMonthSteps() {
		return monthSteps;
	}

	public void setMonthSteps(long monthSteps) {
		this.monthSteps = monthSteps;
	}

	public long getQuarterSteps() {
		return quarterSteps;
	}

	public void setQuarterSteps(long quarterSteps) {
		this.quarterSteps = quarterSteps;
	}

	@Override
	public String toString() {
		// Values are joined as stored, with no rounding, scaling or formatting, so a progress of
		// 0.5f prints as "0.5" even though the label says percent.
		return "Week Avg. " + weekSteps + " percent : " + weekProgress
				+ " Month Avg. " + monthSteps + " percent : " + monthProgress
				+ " Quarter Avg. " + quarterSteps + " percent : "
				+ quarterProgress;
	}
}
