/*
 * Lets a composable pick up a value that another screen left in the current back stack entry's
 * SavedStateHandle. On each ON_RESUME it reads the key, deserializes it, passes it to onResult and
 * removes it.
 */
package com.telmedor.baozang.app.feature.teaspace.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

/**
 * 结果监听器 - 扩展函数监听返回结果
 */
@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T?) -> Unit
) {
    // With no current entry, the function returns without registering an observer.
    val currentEntry = currentBackStackEntry ?: return
    val savedStateHandle = currentEntry.savedStateHandle

    // Keyed on entry and key, so a change to either disposes the old observer and adds a new one.
    DisposableEffect(currentEntry, key) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val serializedData = savedStateHandle.get<Any>(key.key)
                if (serializedData != null) {
                    val data = key.deserialize(serializedData)
                    onResult(data)
                    // 处理完后清除数据，防止重复处理
                    savedStateHandle.remove<Any>(key.key)
                }
            }
        }

        currentEntry.lifecycle.addObserver(observer)
        onDispose { currentEntry.lifecycle.removeObserver(observer) }
    }
}
