/*
 * Lets a composable receive a value that another screen left in the current back-stack entry's
 * SavedStateHandle under a typed key. On each ON_RESUME of that entry, any stored value is passed
 * through key.deserialize, handed to onResult, then removed.
 */
package com.telmedor.baozang.app.feature.points.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit
) {
    // With an empty back stack nothing is observed and the call returns at once.
    val entry = currentBackStackEntry ?: return
    val savedStateHandle = entry.savedStateHandle

    // Keyed on entry and key, so a change in either disposes the old observer and registers a new
    // one.
    DisposableEffect(entry, key) {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    savedStateHandle.get<Any>(key.key)?.let { value ->
                        val result = key.deserialize(value)
                        onResult(result)
                        // Removing the value after delivery stops a later resume from delivering
                        // it again.
                        savedStateHandle.remove<Any>(key.key)
                    }
                }
            }
        }
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
