/*
 * Holds the single composable lambda used as the chat destination's content; it ignores the back
 * stack entry and renders CsChatRoute.
 */
package com.telmedor.baozang.app.feature.cs.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.feature.cs.view.CsChatRoute

/** 客服聊天页面的可组合内容 */
internal object ComposableSingletonsCsGraphKt {
  val csChatDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CsChatRoute()
  }
}
