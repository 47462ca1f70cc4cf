/*
 * Keeps one reusable composable lambda that renders DefaultAvatar at 36 dp with a null argument.
 */
package com.telmedor.baozang.app.core.ui.component.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * ComposableSingletons for Avatar.kt
 */
object ComposableSingletonsAvatar {
    val lambda1182304286: @Composable () -> Unit = { DefaultAvatar(36.dp, null) }
}
