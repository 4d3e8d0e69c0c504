/*
 * Chooses the maximum canvas edge for image editing from the large memory class that the activity
 * manager reports.
 */
package com.norterix.moke.system

import android.app.ActivityManager
import android.app.Application
import android.content.Context

/**
 * 系统相关常量或属性
 *
 *
 */
class Device constructor(application: Application) {
    // 图片编辑的最大布局范围
    private val maxCanvasSize: Int = getMaxCanvasSize(application)
    fun getMaxCanvasSize(application: Application): Int {
        val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val largeMemoryClass = activityManager.largeMemoryClass
        // A class of 0 to 511 gives 2048, and one of 512 or more, or a negative value, gives 4096.
        return if ((largeMemoryClass in 0..511)) {
            // 2048 * 2048 * 4 * 4
            2048
        } else 4096
    }
}
