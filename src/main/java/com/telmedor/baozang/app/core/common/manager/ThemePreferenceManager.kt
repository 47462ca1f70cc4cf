/*
 * Holds the dark-mode and theme-colour choices as state flows backed by MMKV. Each flow is created
 * lazily from the stored enum name on first access. The setters write the name to MMKV and then
 * update the flow, so observers and storage agree.
 */
package com.telmedor.baozang.app.core.common.manager

import com.telmedor.baozang.app.core.common.config.ThemeColor
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 主题偏好管理：深色模式与主题色，保存在 MMKV 中
 * 首次读取时从 MMKV 加载，需在 MMKVUtils.init 之后使用
 */
object ThemePreferenceManager {

    private const val KEY_THEME_MODE = "theme_mode"
    private const val KEY_THEME_COLOR = "theme_color"

    private val _themeMode by lazy {
        MutableStateFlow(load(KEY_THEME_MODE, ThemePreference.FOLLOW_SYSTEM))
    }
    val themeMode: StateFlow<ThemePreference> by lazy { _themeMode.asStateFlow() }

    private val _themeColor by lazy {
        MutableStateFlow(load(KEY_THEME_COLOR, ThemeColor.DEFAULT))
    }
    val themeColor: StateFlow<ThemeColor> by lazy { _themeColor.asStateFlow() }

    fun setThemeMode(mode: ThemePreference) {
        MMKVUtils.putString(KEY_THEME_MODE, mode.name)
        _themeMode.value = mode
    }

    fun setThemeColor(color: ThemeColor) {
        MMKVUtils.putString(KEY_THEME_COLOR, color.name)
        _themeColor.value = color
    }

    // 未保存或无法识别时取默认值
    private inline fun <reified E : Enum<E>> load(key: String, default: E): E {
        val name = MMKVUtils.getString(key, default.name)
        // An unknown stored name falls back to the default rather than throwing as valueOf would;
        // for example, a stored "BLUE" read as a ThemeColor yields DEFAULT.
        return enumValues<E>().firstOrNull { it.name == name } ?: default
    }
}
