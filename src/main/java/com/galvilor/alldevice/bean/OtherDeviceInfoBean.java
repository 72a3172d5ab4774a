/*
 * Serializable holder of three nullable strings and an install flag, each behind a plain getter
 * and setter; install defaults to false.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class OtherDeviceInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private String appid;
    private boolean install;
    private String href;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean getInstall() {
        return install;
    }

    /**
     * Returns the same field as getInstall, so both accessor names read one value and setInstall
     * changes both.
     */
    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
