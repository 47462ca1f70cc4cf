/*
 * Holds three stateless composable lambdas as object fields: an add icon for an unscoped slot and
 * two identical lazy-list spacer items.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.feature.chat.R

/** Shared, stateless composable lambdas used by IMFriendListScreen. */
internal object `ComposableSingletons$IMFriendListScreenKt` {
    /**
     * contentDescription is null, so accessibility services skip this icon; the drawable comes
     * from the chat feature's R.
     */
    internal val `lambda$-1792240311`: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_add_circle), contentDescription = null) }
    /**
     * Draws a medium vertical spacer as a lazy item.
     */
    internal val `lambda$-1104636870`: @Composable LazyItemScope.() -> Unit = { SpaceVerticalMedium() }
    /**
     * Same content as the field above, but a separate field, so each is its own instance.
     */
    internal val `lambda$1496043555`: @Composable LazyItemScope.() -> Unit = { SpaceVerticalMedium() }
}
