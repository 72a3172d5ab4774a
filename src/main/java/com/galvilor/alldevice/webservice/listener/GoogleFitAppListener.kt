package com.galvilor.alldevice.webservice.listener

import com.galvilor.alldevice.bean.GoogleFitAppsBean

/**
 * Callbacks to add or remove a GoogleFitAppsBean, one method per action.
 */
interface GoogleFitAppListener {
    fun addApp(bean: GoogleFitAppsBean)
    fun removeApp(bean: GoogleFitAppsBean)
}
