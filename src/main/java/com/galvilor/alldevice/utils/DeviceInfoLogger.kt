/*
 * Writes a snapshot of app, device, OS, network, battery, storage, memory, display and sync state
 * to the debug log through AndroidLog. logDebugInfo is the single entry point and calls each
 * private logger in a fixed sequence. Every logger catches its own exceptions, so a failure in one
 * section is logged as an exception while the later sections still run. Byte counts from storage
 * and memory go through formatFileSize, and the sync and device sections read AppPreferences, the
 * GalviLor database helper and JSONParser.
 */
package com.galvilor.alldevice.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.parser.JSONParser
import java.text.SimpleDateFormat

/**
 * The context is kept for the object's lifetime and supplies system services, resources and the
 * package manager to every section.
 */
class DeviceInfoLogger(private val context: Context) {

    companion object {
        private val TAG = "DeviceInfoLogger"
    }

    /**
     * The call order here sets the order of the sections in the debug log; each callee already
     * catches its own exceptions.
     */
    fun logDebugInfo() {
        try {
            logAppInfo()
            logNetworkInfo()
            logBatteryInfo()
            logStorageSpace()
            logMemoryUsage()
            logOsDetails()
            logDeviceDetails()
            logDisplayMetrics()
            logDeviceSpecificInfo()
            logAppDetails()
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logStorageSpace() {
        try {
            // StatFs reports on the partition holding the data directory, which is internal
            // storage, not external or removable media.
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            // availableBlocksLong counts only blocks usable by apps, so reserved blocks end up in
            // the derived "used" figure.
            val availableBlocks = stat.availableBlocksLong

            // For example, a block size of 4096 with 1,000,000 blocks gives 4,096,000,000 bytes,
            // which formatFileSize prints as "3.81 GB".
            val totalSpace = totalBlocks * blockSize
            val freeSpace = availableBlocks * blockSize
            val usedSpace = totalSpace - freeSpace

            AndroidLog.addDebugLog(TAG, "Total Space: ${formatFileSize(totalSpace)}")
            AndroidLog.addDebugLog(TAG, "Free Space: ${formatFileSize(freeSpace)}")
            AndroidLog.addDebugLog(TAG, "Used Space: ${formatFileSize(usedSpace)}")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logOsDetails() {
        try {
            val osVersion = Build.VERSION.RELEASE
            val osApiLevel = Build.VERSION.SDK_INT

            AndroidLog.addDebugLog(TAG, "Android OS Version: $osVersion ($osApiLevel)")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logDeviceDetails() {
        try {
            val deviceModel = Build.MODEL
            val deviceManufacturer = Build.MANUFACTURER

            AndroidLog.addDebugLog(TAG, "Device Model: $deviceModel")
            AndroidLog.addDebugLog(TAG, "Device Manufacturer: $deviceManufacturer")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logMemoryUsage() {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed object in place, so the fields read below are only
            // valid after this call.
            activityManager.getMemoryInfo(memoryInfo)

            val totalMemory = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            // Used memory is derived here and not reported by the system; it covers everything not
            // currently available, including caches.
            val usedMemory = totalMemory - availableMemory

            AndroidLog.addDebugLog(TAG, "Total Memory: ${formatFileSize(totalMemory)}")
            AndroidLog.addDebugLog(TAG, "Available Memory: ${formatFileSize(availableMemory)}")
            AndroidLog.addDebugLog(TAG, "Used Memory: ${formatFileSize(usedMemory)}")

        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logDisplayMetrics() {
        try {
            val displayMetrics = context.resources.displayMetrics
            AndroidLog.addDebugLog(TAG, "Screen Width: ${displayMetrics.widthPixels}")
            AndroidLog.addDebugLog(TAG, "Screen Height: ${displayMetrics.heightPixels}")
            AndroidLog.addDebugLog(TAG, "Screen Density: ${displayMetrics.density}")
            AndroidLog.addDebugLog(TAG, "Screen Density DPI: ${displayMetrics.densityDpi}")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logNetworkInfo() {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, so the null check and
            // isConnected together choose the "not connected" branch.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                AndroidLog.addDebugLog(TAG, "Network Type: ${activeNetworkInfo.typeName}")
            } else {
                AndroidLog.addDebugLog(TAG, "Not connected to a network")
            }
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logAppInfo() {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

            val appVersion = packageInfo.versionName
            // versionCode is the integer build number, logged next to the versionName string.
            val appBuildNumber =packageInfo.versionCode

            AndroidLog.addDebugLog(TAG, "App Version: $appVersion")
            AndroidLog.addDebugLog(TAG, "App Build: $appBuildNumber")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logBatteryInfo() {
        try {
            // getBatteryLevel and isCharging catch their own errors and return "N/A" or false, so
            // these lines still log when the battery service fails.
            AndroidLog.addDebugLog(TAG, "Battery Level: ${getBatteryLevel()}")
            AndroidLog.addDebugLog(TAG, "Charging: ${isCharging()}")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logDeviceSpecificInfo() {
        try {
            AndroidLog.addDebugLog(TAG, "Brand: ${Build.BRAND}")
            AndroidLog.addDebugLog(TAG, "Orientation: ${getOrientation()}")
            AndroidLog.addDebugLog(TAG, "Locale: ${getLocale()}")
            AndroidLog.addDebugLog(TAG, "CPU Details: ${getCpuDetails()}")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logAppDetails() {
        try {
            // Runs the sync, connected-device, background-sync and per-device error sections in
            // that order; each one catches its own exceptions.
            logLastSyncTimeDetails()
            logDeviceConnectionDetails()
            logIfBackgroundSyncOnorOff()
            logDeviceErrorDetails()
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logIfBackgroundSyncOnorOff() {
        try {
            val settingOfAutoSync = AppPreferences.isAutoSyncOn
            AndroidLog.addDebugLog(TAG, "Background sync setting: $settingOfAutoSync")
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logDeviceErrorDetails() {
        try {
            val deviceWiseErrorList = AppPreferences.getDeviceWiseErrorList()
            // A null error map makes the non-null assertion throw, and the catch below then logs
            // the exception instead of any device lines.
            for ((device, errors) in deviceWiseErrorList!!) {
                AndroidLog.addDebugLog(TAG, "Device: $device")
                // A null error list for one device also throws here, which stops the loop and
                // skips every remaining device.
                for ((errorType, errorTime) in errors!!) {
                    AndroidLog.addDebugLog(TAG, "Error Type: $errorType, Value: $errorTime")
                }
            }
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logLastSyncTimeDetails() {
        try {
            // If the helper is null, the assertion throws and both sync-time lines are skipped;
            // the exception is logged instead.
            val galviLorDBHelper: GalviLorDBHelper = GalviLor.getDBHelper()!!
            AndroidLog.addDebugLog(TAG, "Local Last Sync Time: " + galviLorDBHelper.lastSyncTime)
            val taskRunDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
            val lastTimeOfBackgroundSyncedTried = AppPreferences.lastTimeOfBackgroundSyncedTried
            // SimpleDateFormat.format takes a Date or a Number of epoch milliseconds and uses the
            // default locale and time zone; any other value throws, and that is caught below.
            AndroidLog.addDebugLog(TAG,"Last time background sync run: " + taskRunDateFormat.format(lastTimeOfBackgroundSyncedTried))
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun logDeviceConnectionDetails() {
        try {
            var doesUserHasSamsungHealthDevice: Boolean
            var doesUserHasFitbitDevice: Boolean
            var doesUserHasGarminDevice: Boolean

            var doesUserHasGoogleFitDevice: Boolean
            val galviLorDBHelper: GalviLorDBHelper = GalviLor.getDBHelper()!!
            // If no cached entry or value exists under this key, nothing is logged for this
            // section.
            val deviceConnectionDBData = galviLorDBHelper.getCachedData("account/current/device/list")
            if (deviceConnectionDBData != null && deviceConnectionDBData.value != null) {
                // Each flag is parsed separately from the same cached JSON string.
                doesUserHasFitbitDevice = JSONParser.doesUserHasFitbitDevice(deviceConnectionDBData.value)
                doesUserHasGarminDevice = JSONParser.doesUserHasGarminDevice(deviceConnectionDBData.value)
                doesUserHasGoogleFitDevice = JSONParser.doesUserHasGoogleFitDevice(deviceConnectionDBData.value)
                doesUserHasSamsungHealthDevice = JSONParser.doesUserHasSamsungHealthDevice(deviceConnectionDBData.value)
                AndroidLog.addDebugLog(TAG, "DoesUserHasFitbitDevice:  $doesUserHasFitbitDevice")
                AndroidLog.addDebugLog(TAG, "DoesUserHasGarminDevice: $doesUserHasGarminDevice")
                AndroidLog.addDebugLog(TAG, "DoesUserHasGoogleFitDevice: $doesUserHasGoogleFitDevice")
                AndroidLog.addDebugLog(TAG, "DoesUserHasSamsungHealthDevice: $doesUserHasSamsungHealthDevice")
            }
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

        }
    }

    private fun getBatteryLevel(): String {
        return try {
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage, so a
            // value of 87 is logged as "87%".
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            "${batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}%"
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

            "N/A"
        }
    }

    private fun isCharging(): Boolean {
        return try {
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
            // A full battery also counts as charging because both status values return true.
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        } catch (e: Exception) {
            AndroidLog.logDebugException(TAG,e)

            false
        }
    }

    private fun getLocale(): String {
        // The locale's toString form is language and country joined by an underscore, such as
        // "en_US".
        return context.resources.configuration.locale.toString()
    }

    private fun getOrientation(): String {
        // Every orientation value other than landscape, including undefined, is reported as
        // "portrait".
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
    }

    private fun getCpuDetails(): String {
        // contentToString lists the supported ABIs in the device's order of preference, such as
        // "[arm64-v8a, armeabi-v7a]".
        return Build.SUPPORTED_ABIS.contentToString()
    }

    // Scales a byte count by powers of 1024 into a readable "x.xx UNIT" string
    private fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var index = 0
        var fileSize = size.toDouble()

        // The strict comparison leaves exactly 1024 as "1024.00 B", while 1536 divides once to 1.5
        // and gives "1.50 KB". Negative sizes never enter the loop.
        while (fileSize > 1024) {
            fileSize /= 1024
            index++
        }

        // String.format uses the default locale, so the decimal separator may be a comma on some
        // devices.
        return String.format("%.2f %s", fileSize, units[index])
    }
}
