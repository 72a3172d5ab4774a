/*
 * Holds one option as a key-value text pair with an int order that defaults to 0.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class CompareTeamOptionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    /**
     * Nothing here sorts by order or rejects repeated order values.
     */
    private int order;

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
