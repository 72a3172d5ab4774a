/*
 * Declares six plain constants with no fields or methods.
 */
package com.galvilor.alldevice.enums

enum class ConnectDeviceTypeEnum {
    SamsungHealth,
    GoogleFit,
    BothInstall,
    BothNotInstall,
    DownloadGoogleFit,
    GoogleFitOnly
}
