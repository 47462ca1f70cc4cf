/*
 * Picks up values another screen leaves in the current back stack entry's SavedStateHandle,
 * through a lifecycle observer that a DisposableEffect adds and removes along with that entry.
 */
package com.telmedor.baozang.app.feature.treasure.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

// Delivers a pending result stored under the key each time the current entry resumes, then clears it.
@Composable
fun <T : Any> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit,
) {
    // With no entry, nothing is registered; a later recomposition that has an entry starts
    // observing.
    val backStackEntry = currentBackStackEntry ?: return
    val savedStateHandle = backStackEntry.savedStateHandle

    DisposableEffect(backStackEntry, key) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val serialized = savedStateHandle.get<Any>(key.key)
                if (serialized != null) {
                    onResult(key.deserialize(serialized))
                    // The value is removed only after onResult returns, so each stored value is
                    // delivered once.
                    savedStateHandle.remove<Any>(key.key)
                }
            }
        }
        // If the entry is already resumed, adding the observer replays ON_RESUME, so a waiting
        // value arrives at once.
        backStackEntry.lifecycle.addObserver(observer)
        onDispose {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
