/*
 * Keeps one stateless lazy-list item lambda in an object, so every use shares the same instance.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium

/** Shared, stateless composable lambdas used by IMChatListScreen. */
internal object `ComposableSingletons$IMChatListScreenKt` {
    /**
     * LazyItemScope receiver fits an item slot; it draws only a medium vertical spacer.
     */
    internal val `lambda$-1620587596`: @Composable LazyItemScope.() -> Unit = { SpaceVerticalMedium() }
}
