package com.galvilor.alldevice.webservice.listener

/**
 * Three no-argument callbacks for a review prompt's rate, decline and remind-later choices.
 */
interface ReviewAppListener{
    fun onRateUS()
    fun onNoThanks()
    fun onRemindMeLater()
}
