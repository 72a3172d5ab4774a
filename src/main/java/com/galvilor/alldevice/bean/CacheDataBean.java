/*
 * Stores one cached entry as a key, a text value and a date, all as strings; nothing here parses
 * the date or checks its age.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class CacheDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
