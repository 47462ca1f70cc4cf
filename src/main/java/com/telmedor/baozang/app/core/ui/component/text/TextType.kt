package com.telmedor.baozang.app.core.ui.component.text

// 主要目的：根据“语义”（意图），而不是“外观”（颜色），来命名和使用可重用的文本样式。
// 三个词梳理：
// primary = 主要，是什么
// secondary = 次要，是什么
// tertiary = 第三，其次
enum class TextType {
    PRIMARY, // 主要文本
    SECONDARY, // 次要文本
    TERTIARY, // 补充性文本
    WHITE, // 白色文本
    LINK, // 链接文本
    SUCCESS, // 成功/积极的文本
    WARNING, // 警告/注意的文本
    /**
     * PriceText uses ERROR by default, so prices share this style.
     */
    ERROR // 错误/价格
}
