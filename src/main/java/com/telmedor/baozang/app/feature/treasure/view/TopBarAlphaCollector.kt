/*
 * A suspend function that passes every Int it receives straight to onTopBarAlphaChanged, without
 * suspending itself.
 */
package com.telmedor.baozang.app.feature.treasure.view

private class TopBarAlphaCollector(
    private val onTopBarAlphaChanged: (Int) -> Unit
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        onTopBarAlphaChanged(value)
    }
}
