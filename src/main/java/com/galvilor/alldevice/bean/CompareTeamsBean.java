/*
 * Holds one team's row of comparison data: identity, rank, text fields, step and day totals,
 * member counts, percent, picture and a set of boolean flags. Every accessor reads or writes one
 * field directly, so no value is computed from another and no combination of flags is checked.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class CompareTeamsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * gId and nId are public and also have getters and setters, so they can be changed without
     * passing through setgId or setnId.
     */
    public String gId;
    /**
     * An int id, unlike gId which is text; the two are set separately.
     */
    public int nId;
    private int rank;
    private String name;
    private String msg;
    private String leaders;
    /**
     * A long, so step totals past 2,147,483,647 do not overflow here.
     */
    private long totalSteps;
    private int totalDays;
    private int totalMembers;
    /**
     * Stored as given; it is not computed from the step totals in this class.
     */
    private double percent;
    /**
     * A text total kept beside the numeric totalSteps; nothing here keeps the two in agreement.
     */
    private String totalSum;
    private String groupImage;
    private boolean myteams;
    private boolean groupPrivacy;
    /**
     * leave, join and none are separate flags, so setting one does not clear the others; any rule
     * that only one is true must be kept by the caller.
     */
    private boolean leave;
    private boolean join;
    private boolean none;
    /**
     * Held apart from totalMembers; the two can differ, since neither setter touches the other.
     */
    private int noOfMembers;
    private boolean message;
    private boolean editable;
    /**
     * description may be null; it is not derived from msg or name.
     */
    private String description;
    private boolean inviteOnly;
    /**
     * inviteOnly and membershipLocked default to false until set, like every boolean here.
     */
    private boolean membershipLocked;

    public String getgId() {
        return gId;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLeaders() {
        return leaders;
    }

    public void setLeaders(String leaders) {
        this.leaders = leaders;
    }

    public long getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(long totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public boolean isMyteams() {
        return myteams;
    }

    public void setMyteams(boolean myteams) {
        this.myteams = myteams;
    }

    public boolean isGroupPrivacy() {
        return groupPrivacy;
    }

    public void setGroupPrivacy(boolean groupPrivacy) {
        this.groupPrivacy = groupPrivacy;
    }

    public boolean isLeave() {
        return leave;
    }

    public void setLeave(boolean leave) {
        this.leave = leave;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }

    public int getNoOfMembers() {
        return noOfMembers;
    }

    public void setNoOfMembers(int noOfMembers) {
        this.noOfMembers = noOfMembers;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isInviteOnly() {
        return inviteOnly;
    }

    public void setInviteOnly(boolean inviteOnly) {
        this.inviteOnly = inviteOnly;
    }

    public boolean isMembershipLocked() {
        return membershipLocked;
    }

    public void setMembershipLocked(boolean membershipLocked) {
        this.membershipLocked = membershipLocked;
    }
}
