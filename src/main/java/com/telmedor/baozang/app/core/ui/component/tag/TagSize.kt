package com.telmedor.baozang.app.core.ui.component.tag

/**
 * 标签尺寸
 */
enum class TagSize {
    SMALL, // 小号
    MEDIUM, // 中号
}
