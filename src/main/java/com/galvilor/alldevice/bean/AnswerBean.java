/*
 * Holds one answer choice as an id, its text value and whether it is selected, all read and
 * written through plain accessors.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String value;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the same field as isSelected, so both getter naming styles see one flag.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
