/*
 * A composable that delivers a one-shot navigation result stored in a back-stack entry's
 * SavedStateHandle. A lifecycle observer watches that entry, and on each ON_RESUME it reads the
 * value under the key's name. If a value is there, it converts it with the key's deserialize,
 * passes it to onResult and then removes it. The observer is registered again when the entry or
 * key changes, and it is removed when the composable leaves composition.
 */
package com.telmedor.baozang.app.feature.chat.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.telmedor.baozang.app.navigation.NavigationResultKey

@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit
) {
    // The entry of the destination that composes this (not whatever is on top when it
    // recomposes), else the current one; without either nothing is observed.
    val entry = (LocalLifecycleOwner.current as? NavBackStackEntry) ?: currentBackStackEntry ?: return
    val handle = entry.savedStateHandle

    DisposableEffect(entry, key) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A missing value, or one already used, is null, so that resume does nothing.
                val savedValue = handle.get<Any>(key.key)
                if (savedValue != null) {
                    @Suppress("UNCHECKED_CAST")
                    onResult(key.deserialize(savedValue))
                    // The value is removed only after onResult, so a later resume does not deliver
                    // the same result twice.
                    handle.remove<Any>(key.key)
                }
            }
        }

        // If the entry is already resumed, adding the observer replays ON_RESUME at once, so a
        // result stored before composition is still picked up.
        entry.lifecycle.addObserver(observer)

        onDispose {
            entry.lifecycle.removeObserver(observer)
        }
    }
}
