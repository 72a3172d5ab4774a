/*
 * Serializable team entry: text name, gid, icon, steps and label, an int order, and flags myTeam,
 * groupPrivacy and message. Each flag has both a get and an is getter over the same field, so
 * either name gives one value and the single setter changes both.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class TournamentTeamDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String gid;
    private String icon;
    /**
     * Defaults to false; nothing here ensures only one team in a list has it set.
     */
    private boolean myTeam;
    /**
     * Stored as text, so ordering teams by steps needs parsing; order is a separate int.
     */
    private String steps;
    private String label;
    private int order;
    private boolean groupPrivacy;
    private boolean message;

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

    public boolean getMyTeam() {
        return myTeam;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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
