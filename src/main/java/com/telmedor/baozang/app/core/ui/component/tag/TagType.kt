package com.telmedor.baozang.app.core.ui.component.tag

/**
 * 标签颜色类型
 */
enum class TagType {
    DEFAULT, // 默认（灰色）
    PRIMARY, // 主题色
    SUCCESS, // 成功
    WARNING, // 警告
}
