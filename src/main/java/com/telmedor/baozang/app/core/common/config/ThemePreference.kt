/*
 * Dark-mode choice, stored by constant name, so renaming a constant resets saved choices.
 */
package com.telmedor.baozang.app.core.common.config

/**
 * 深色模式偏好
 */
enum class ThemePreference {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
