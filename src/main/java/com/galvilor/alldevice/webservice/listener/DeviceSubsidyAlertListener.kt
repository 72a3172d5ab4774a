package com.galvilor.alldevice.webservice.listener

/**
 * Two no-argument callbacks: remind later about device subsidy, or shop now.
 */
interface DeviceSubsidyAlertListener {
    fun onRemindMeLaterDeviceSubsidy()
    fun onShopNow()
}
