/*
 * Detaches the observer from the lifecycle once the owning disposable effect leaves composition or
 * is restarted, so no observer lingers afterwards.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class ExploreLifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
