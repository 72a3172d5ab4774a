/*
 * Serializable record of one challenge entry: its category string, its display order and an int
 * type code. The static getChallengeType turns a category string into that int code, which can
 * then be stored with setType.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class MainChallangeBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String category;

	private int order;

	public int type;

	public static enum Challenge_Type {
		TICKER, VW, BADGE, BEST
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Compares case-sensitively against fixed strings, for example "vw" gives 2 and "stepoff"
	 * gives 8. The codes 7 and 10 are never returned, and null or any unmatched string, such as
	 * "VW", gives 0.
	 */
	public static int getChallengeType(String category) {

		int type = 0;
		if (category != null) {
			if (category.equals("ticker")) {
				type = 1;
			} else if (category.equals("vw")) {
				type = 2;
			} else if (category.equals("badges")) {
				type = 3;
			} else if (category.equals("bethebest")) {
				type = 4;
			} else if (category.equals("starwars")) {
				type = 5;
			} else if (category.equals("tournament")) {
				type = 6;
			} else if (category.equals("stepoff")) {
				type = 8;
			} else if (category.equals("beattheexecutives")) {
				type = 9;
			} else if (category.equals("cvw")) {
				type = 11;
			}
		}

		return type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

}
