package com.cylelio.keyboard.sindhikeypad.club.Modell

/**
 * One row of the device info list.
 */
data class DeviceInfoItem(val id: Int, val title: String, val description: String)
