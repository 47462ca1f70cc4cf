/*
 * Selectable theme colours, each carrying a 32-bit ARGB value held in a Long.
 */
package com.telmedor.baozang.app.core.common.config

/**
 * 主题色，colorHex 为 ARGB
 */
enum class ThemeColor(val colorHex: Long) {
    DEFAULT(0xFF1677FF),
    GREEN(0xFF07C160),
    ORANGE(0xFFFA8C16),
    PURPLE(0xFF722ED1),
    RED(0xFFF5222D)
}
