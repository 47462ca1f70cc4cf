/*
 * Forwards every alpha value passed to collect straight to the callback given at construction.
 */
package com.telmedor.baozang.app.feature.book.view

class TopBarAlphaCollector(
    private val onTopBarAlphaChanged: (Int) -> Unit
) {
    suspend fun collect(alpha: Int) {
        onTopBarAlphaChanged(alpha)
    }
}
