/*
 * Delivers a result stored in the current back stack entry's saved state to a callback: on each
 * ON_RESUME of that entry the value under the key is deserialized, handed over and removed.
 */
package com.telmedor.baozang.app.feature.order.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.navigation.NavigationResultKey

/**
 * 监听来自下级页面的结果
 */
@Composable
fun <T> NavController.observeResult(
    key: NavigationResultKey<T>,
    onResult: (T) -> Unit
) {
    // With no current entry, nothing is observed.
    val currentBackStackEntry = currentBackStackEntry ?: return
    val savedStateHandle = currentBackStackEntry.savedStateHandle
    
    // Changing the entry or key disposes the old observer and registers a fresh one.
    DisposableEffect(currentBackStackEntry, key) {
        // 定义结果观察者
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // 读取结果
                val bundle = savedStateHandle.get<Any>(key.key)
                if (bundle != null) {
                    // 转换结果
                    val data = key.deserialize(bundle)
                    // If onResult throws, the value stays stored for the next resume.
                    onResult(data)
                    // 清除结果，避免重复回调
                    savedStateHandle.remove<Any>(key.key)
                }
            }
        }

        // 注册生命周期监听
        currentBackStackEntry.lifecycle.addObserver(observer)

        // 销毁时移除监听
        onDispose {
            currentBackStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
