package com.telmedor.baozang.app.feature.main.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

import com.telmedor.baozang.app.feature.main.viewmodel.MeViewModel

// ==================== View/UI 层组件 ====================
/**
 * 观察者移除副作用
 */
private class ObserverRemovalEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MeViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // Unregisters the view model when this effect is disposed.
        lifecycleOwner.lifecycle.removeObserver(viewModel)
    }
}
