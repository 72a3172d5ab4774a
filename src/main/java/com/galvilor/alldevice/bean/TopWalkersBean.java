/*
 * Serializable row with text total, name, image and displayMinutes, an int rank, the ids uId and
 * gId, and flags friend and loggedUser. Accessors are plain; uId and gId are also public fields,
 * so they can be read or written directly as well as through getuId, setuId, getgId and setgId.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class TopWalkersBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String total;
    private String name;
    private String image;
    public String uId;
    public int gId;
    private int rank;
    private String displayMinutes;
    private boolean friend;
    private boolean loggedUser;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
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

    /**
     * Under JavaBeans rules getuId names the property uId, since the letter after get is lower
     * case.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDisplayMinutes() {
        return displayMinutes;
    }

    public void setDisplayMinutes(String displayMinutes) {
        this.displayMinutes = displayMinutes;
    }

    /**
     * friend and loggedUser default to false and have is-form getters only.
     */
    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isLoggedUser() {
        return loggedUser;
    }

    public void setLoggedUser(boolean loggedUser) {
        this.loggedUser = loggedUser;
    }
}
