/*
 * Removes the lifecycle observer when the Compose disposable effect that registered it leaves
 * composition or restarts with new keys.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class CreateLifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
