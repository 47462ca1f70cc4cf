/*
 * Forwards the detail top bar alpha unchanged to its callback.
 */
package com.telmedor.baozang.app.feature.teaspace.view

internal suspend fun collectDetailTopBarAlpha(
    alpha: Int,
    onTopBarAlphaChanged: (Int) -> Unit
) {
    onTopBarAlphaChanged(alpha)
}
