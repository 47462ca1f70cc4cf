/*
 * Passes the meal detail top bar alpha unchanged to the callback.
 */
package com.telmedor.baozang.app.feature.teaspace.view

internal suspend fun collectMealDetailTopBarAlpha(
    alpha: Int,
    onTopBarAlphaChanged: (Int) -> Unit
) {
    onTopBarAlphaChanged(alpha)
}
