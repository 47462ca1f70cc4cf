/*
 * Checks user input against fixed rules: email and mainland phone formats by whole-string regex
 * match, passwords by length alone.
 */
package com.telmedor.baozang.app.core.util.validation

/**
 * 输入校验工具类
 */
object ValidationUtil {

    private val EMAIL_REGEX = Regex("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,}$")

    // 中国大陆手机号：1 开头，第二位 3-9，共 11 位
    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    // 密码最短长度
    private const val MIN_PASSWORD_LENGTH = 8

    fun isValidEmail(email: String): Boolean = EMAIL_REGEX.matches(email)

    fun isValidPhone(phone: String): Boolean = PHONE_REGEX.matches(phone)

    /**
     * 密码长度不少于 8 位
     */
    fun isValidPassword(password: String): Boolean = password.length >= MIN_PASSWORD_LENGTH
}
