/*
 * A Box that fills all available space; fillMaxSize comes after the caller's modifier, so a size
 * the caller sets bounds the fill.
 */
package com.telmedor.baozang.app.core.designsystem.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 占满可用空间的层叠布局
 */
@Composable
fun FullScreenBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        content = content
    )
}
