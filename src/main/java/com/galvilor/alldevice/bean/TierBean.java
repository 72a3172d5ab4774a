/*
 * Serializable key and value pair with a selected flag, built only through its two constructors
 * since there is no no-arg one; key, value and selected can all be changed afterwards through
 * setters.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class TierBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    /**
     * Defaults to false unless the three-argument constructor sets it.
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TierBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public TierBean(String key, String value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }
}
