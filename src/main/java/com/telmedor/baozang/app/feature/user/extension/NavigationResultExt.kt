package com.telmedor.baozang.app.feature.user.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit
) {
    // Without a current back stack entry, nothing is observed.
    val entry = currentBackStackEntry ?: return
    val savedStateHandle = entry.savedStateHandle

    // A new entry or key disposes the old observer before another is registered.
    DisposableEffect(entry, key) {
        // Deliver a pending result once the entry resumes, then clear it so it is consumed only once.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val result = savedStateHandle.get<Any>(key.key)
                if (result != null) {
                    onResult(key.deserialize(result))
                    // Removed only after onResult returns, so a throw leaves the value for the
                    // next resume.
                    savedStateHandle.remove<Any>(key.key)
                }
            }
        }
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
