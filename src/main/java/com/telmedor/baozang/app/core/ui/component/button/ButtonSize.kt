package com.telmedor.baozang.app.core.ui.component.button

/**
 * Declared largest to smallest, so the ordinal grows as the size shrinks. Reordering changes any
 * comparison based on ordinals.
 */
enum class ButtonSize {
    MEDIUM,  // デフォルト
    SMALL,   // 小サイズ
    MINI     // 極小サイズ
}
