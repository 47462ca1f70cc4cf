/*
 * SMS purposes for login, registration and password reset, with string keys.
 */
package com.telmedor.baozang.app.core.common.config

enum class SMSType(val value: String, val label: String) {
    LOGIN("login", "登陆"),
    REGISTER("register", "注册"),
    PASSWORD_RESET("password_reset", "密码重置"),
}
