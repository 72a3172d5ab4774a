/*
 * Serializable standing row for one team: text wins, rank, bgColor, name, gid, icon and steps, an
 * int loss and an int order, and flags top, groupPrivacy and message. Each flag has get and is
 * getters over the same field. Nothing links the values, so rank is not derived from wins or loss
 * and top is not derived from rank.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class TournamentTeamStandingDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * wins and rank are strings while loss is an int, so comparing wins with loss or sorting by
     * rank needs parsing first.
     */
    private String wins;
    private String rank;
    /**
     * Kept as given text; nothing parses or checks it as a colour.
     */
    private String bgColor;
    private String name;
    private String gid;
    private String icon;
    private int loss;
    private String steps;
    private int order;
    private boolean top;
    private boolean groupPrivacy;
    private boolean message;

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getTop() {
        return top;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean getGroupPrivacy() {
        return groupPrivacy;
    }

    public boolean isGroupPrivacy() {
        return groupPrivacy;
    }

    public void setGroupPrivacy(boolean groupPrivacy) {
        this.groupPrivacy = groupPrivacy;
    }

    public boolean getMessage() {
        return message;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }
}
