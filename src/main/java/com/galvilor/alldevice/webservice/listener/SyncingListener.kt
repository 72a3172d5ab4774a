package com.galvilor.alldevice.webservice.listener

/**
 * Callback passing a Long step count and an Int inActivityCount.
 */
interface SyncingListener {

     fun OnStepsUpdate(stepCount: Long, inActivityCount: Int)
}
