/*
 * Declares five plain constants with no fields or methods.
 */
package com.galvilor.alldevice.enums

enum class DeviceTypeObject {
    GoogleFit,
    SamsungHealth,
    Fitbit,
    Garmin,
    AppleHealth
}
