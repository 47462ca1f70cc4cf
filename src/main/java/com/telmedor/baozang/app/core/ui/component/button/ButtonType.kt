/*
 * Enumerates the six variants a button can be typed as.
 */
package com.telmedor.baozang.app.core.ui.component.button

enum class ButtonType {
    DEFAULT,   // デフォルト
    SUCCESS,
    WARNING,
    DANGER,
    PURPLE,
    LINK       // リンク風スタイル
}
