/*
 * Size levels that PriceText passes to AppText for the symbol and the amount.
 */
package com.telmedor.baozang.app.core.ui.component.text

enum class TextSize {
    DISPLAY_LARGE,
    DISPLAY_MEDIUM,
    TITLE_LARGE,
    TITLE_MEDIUM,
    BODY_LARGE,
    BODY_MEDIUM,
    BODY_SMALL
}
