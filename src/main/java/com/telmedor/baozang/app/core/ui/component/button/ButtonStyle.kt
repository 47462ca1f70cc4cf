/*
 * Enumerates three ways a button's background can be painted.
 */
package com.telmedor.baozang.app.core.ui.component.button

enum class ButtonStyle {
    FILLED,     // デフォルト（色付きの背景）
    OUTLINED,   // 枠線のみ
    GRADIENT    // グラデーション背景
}
