package com.telmedor.baozang.app.core.util.package_

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 应用包信息工具类
 */
object PackageUtils {

    /**
     * 获取当前应用版本号，读取失败时返回 0
     */
    fun getCurrentVersionCode(context: Context): Long {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            PackageInfoCompat.getLongVersionCode(info)
        } catch (e: Exception) {
            0L
        }
    }
}
