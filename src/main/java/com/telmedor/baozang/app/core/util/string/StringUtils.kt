package com.telmedor.baozang.app.core.util.string

/**
 * 字符串工具类
 */
object StringUtils {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * 生成指定长度的随机字母数字串
     */
    fun randomString(length: Int): String =
        (1..length).map { CHARS.random() }.joinToString("")
}
