package com.telmedor.baozang.app.core.util.storage

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MMKV 键值存储工具类
 * 使用前需在 Application 中调用 [init]
 */
object MMKVUtils {

    private lateinit var mmkv: MMKV

    /**
     * 初始化 MMKV
     */
    fun init(context: Context) {
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * 读取字符串，不存在时返回默认值
     */
    fun getString(key: String, default: String = ""): String {
        return mmkv.decodeString(key, default) ?: default
    }

    /**
     * 保存字符串
     */
    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    /**
     * 删除指定键
     */
    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }
}
