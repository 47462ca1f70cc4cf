package com.telmedor.baozang.app.core.util.log

import android.content.Context
import android.util.Log

/**
 * 日志工具类
 * 仅在调试模式下输出日志
 */
object LogUtils {

    private const val TAG = "Baozang"

    private var debug = false

    /**
     * 初始化日志开关
     */
    fun init(context: Context, debug: Boolean) {
        this.debug = debug
    }

    /**
     * 输出错误日志
     */
    fun e(msg: String) {
        if (debug) Log.e(TAG, msg)
    }
}
