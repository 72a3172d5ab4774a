package com.galvilor.alldevice.bean

/**
 * Plain holder with no defaults: every field stays null until assigned.
 */
class DeviceConnectBean {
    /**
     * @return The upKey
     */
    /**
     * @param upKey The upKey
     */
    var upKey: String? = null

    /**
     * @return The registered
     */
    /**
     * @param registered The registered
     */
    var registered: String? = null

    /**
     * @return The error
     */
    /**
     * @param error The error
     */
    var error: String? = null

}
