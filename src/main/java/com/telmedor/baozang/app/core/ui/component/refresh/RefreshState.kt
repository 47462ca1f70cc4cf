package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberRefreshState(scope: CoroutineScope = rememberCoroutineScope()): RefreshState {
    // Keyed on nothing, so a later different scope is ignored.
    return remember { RefreshState(scope) }
}
