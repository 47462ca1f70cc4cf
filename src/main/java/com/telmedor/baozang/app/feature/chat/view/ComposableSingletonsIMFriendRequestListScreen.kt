/*
 * Keeps four stateless composable lambdas as object fields: two empty content slots and two
 * colored row-scoped labels.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.colorSuccess
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning

/** Shared, stateless composable lambdas used by IMFriendRequestListScreen. */
internal object `ComposableSingletons$IMFriendRequestListScreenKt` {
    /**
     * This and the next lambda draw nothing, so passing either leaves a slot empty.
     */
    internal val `lambda$-1089306470`: @Composable () -> Unit = { }
    internal val `lambda$1341443995`: @Composable () -> Unit = { }
    /**
     * Hardcoded Chinese for "reject" in the warning color; the RowScope receiver fits a button
     * body.
     */
    internal val `lambda$1241600036`: @Composable RowScope.() -> Unit = {
        Text(text = "拒绝", color = colorWarning)
    }
    /**
     * Hardcoded Chinese for "accept" in the success color, so the two choices differ by hue.
     */
    internal val `lambda$-1256575731`: @Composable RowScope.() -> Unit = {
        Text(text = "接受", color = colorSuccess)
    }
}
