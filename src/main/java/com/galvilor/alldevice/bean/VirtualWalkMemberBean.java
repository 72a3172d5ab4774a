/*
 * Serializable holder of an id, a title and an image string, read and written only through its
 * getters and setters. The id defaults to 0 and the two strings to null.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class VirtualWalkMemberBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
