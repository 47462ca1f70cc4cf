/*
 * Enumerates the two outline shapes a button can be drawn with.
 */
package com.telmedor.baozang.app.core.ui.component.button

enum class ButtonShape {
    SQUARE,  // 方形圆角
    ROUND    // 全圆
}
