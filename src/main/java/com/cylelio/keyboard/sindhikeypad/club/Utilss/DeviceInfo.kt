/*
 * Extension functions on Activity that read device facts from Android system services and return
 * them as display strings. Screen size comes from the display's real metrics. Storage and RAM each
 * start from a byte total, round it into KB, MB, GB and TB, and pick the largest unit whose
 * rounded value is above 1. Each call reads the system afresh and shares no state, so the
 * functions can be called in any order.
 */
package com.cylelio.keyboard.sindhikeypad.club.Utilss

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import java.text.DecimalFormat
import kotlin.math.roundToLong

/**
 * Gives width before height, e.g. "1080X2400"; real metrics cover the full display, including
 * areas under system bars.
 */
fun Activity.getScreenResolution(): String {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    val screenHeight = displayMetrics.heightPixels
    val screenWidth = displayMetrics.widthPixels
    return "$screenWidth" + "X" + "$screenHeight"
}

/**
 * The total capacity of the data partition is found as block size times block count.
 */
fun Activity.getTotalInternalMemorySize(): String {
    val path = Environment.getDataDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSize.toLong()
    val totalBlocks = stat.blockCount.toLong()
    val KB_Const = (1024).toDouble()
    val MB_Const = (1024 * 1024).toDouble()
    val GB_Const = (1024 * 1024 * 1024).toDouble()
    val TB_Const = 1024 * 1024 * 1024 * 1024.toDouble()
    val totalSize: Long = blockSize * totalBlocks
    // Each unit is rounded to a whole number before the unit is chosen, so a 1.4 GB total becomes
    // 1, fails the > 1 test and is reported as 1434 MB; "#.##" then prints no decimals.
    val sizeKb: Double = (totalSize / KB_Const).roundToLong().toDouble()
    val sizeMb: Double = (totalSize / MB_Const).roundToLong().toDouble()
    val sizeGb: Double = (totalSize / GB_Const).roundToLong().toDouble()
    val sizeTerra: Double = (totalSize / TB_Const).roundToLong().toDouble()

    val df = DecimalFormat("#.##")
    var size = ""
    size = if (sizeTerra > 1) {
        "${df.format(sizeTerra)}" + " TB"
    } else if (sizeGb > 1) {
        "${df.format(sizeGb)}" + " GB"
    } else if (sizeMb > 1) {
        "${df.format(sizeMb)}" + " MB"
    } else if (sizeKb > 1) {
        "${df.format(sizeKb)}" + " KB"
    } else {
        "${df.format(totalSize)}" + " Bytes"
    }
    return size
}

/**
 * Applies the same unit choice as the storage size to the total RAM reported by ActivityManager.
 */
fun Activity.getTotalRAM(): String {
    val actManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    actManager.getMemoryInfo(memInfo)
    val KB_Const = (1024).toDouble()
    val MB_Const = (1024 * 1024).toDouble()
    val GB_Const = (1024 * 1024 * 1024).toDouble()
    val TB_Const = 1024 * 1024 * 1024 * 1024.toDouble()
    val totalMemory = memInfo.totalMem
    val sizeKb: Double = (totalMemory / KB_Const).roundToLong().toDouble()
    val sizeMb: Double = (totalMemory / MB_Const).roundToLong().toDouble()
    val sizeGb: Double = (totalMemory / GB_Const).roundToLong().toDouble()
    val sizeTerra: Double = (totalMemory / TB_Const).roundToLong().toDouble()

    val df = DecimalFormat("#.##")
    var size = ""
    size = if (sizeTerra > 1) {
        "${df.format(sizeTerra)}" + " TB"
    } else if (sizeGb > 1) {
        "${df.format(sizeGb)}" + " GB"
    } else if (sizeMb > 1) {
        "${df.format(sizeMb)}" + " MB"
    } else if (sizeKb > 1) {
        "${df.format(sizeKb)}" + " KB"
    } else {
        "${df.format(totalMemory)}" + " Bytes"
    }
    return size
}
