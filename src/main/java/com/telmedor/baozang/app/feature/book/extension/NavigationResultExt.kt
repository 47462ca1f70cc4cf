/*
 * Lets a composable receive a value handed back through the current back stack entry's
 * SavedStateHandle under a NavigationResultKey. An observer on that entry's lifecycle reads the
 * raw value on each ON_RESUME, turns it into T with the key's deserialize, passes it to onResult,
 * then removes it so it is delivered once.
 */
package com.telmedor.baozang.app.feature.book.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

/**
 * 观察指定 NavigationResultKey 对应的结果。
 *
 * 每个 key 使用独立的 DisposableEffect，互不影响。
 * 内部会在每次 key 变化时重新注册并在适当时机调用观察器，
 * 以保证返回结果不会丢失。
 */
@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit
) {
    // 获取当前 backStackEntry，如果为 null 则跳过
    val backStackEntry = currentBackStackEntry ?: return

    // 直接使用 savedStateHandle 方法，不需要使用 remember
    val savedStateHandle = backStackEntry.savedStateHandle

    // Keyed on entry and key, so a change of either disposes the old observer and registers a
    // fresh one.
    DisposableEffect(backStackEntry, key) {
        val observer = LifecycleEventObserver { _, event ->
            // 使用 ON_RESUME 作为观察时机（可根据需要改为 ON_START）
            if (event == Lifecycle.Event.ON_RESUME) {
                val raw = savedStateHandle.get<Any>(key.key)
                raw?.let {
                    onResult(key.deserialize(it))
                    // 取走后移除，避免重复触发
                    savedStateHandle.remove<Any>(key.key)
                }
            }
        }
        // An already-resumed entry replays ON_RESUME to a new observer, so a result stored before
        // composition is still read.
        backStackEntry.lifecycle.addObserver(observer)
        onDispose {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
