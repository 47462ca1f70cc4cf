package com.telmedor.baozang.app.core.ui.component.tag

/**
 * 标签样式
 */
enum class TagStyle {
    FILLED, // 实色背景、白色文字
    LIGHT, // 浅色背景、彩色文字
}
