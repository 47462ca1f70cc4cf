/*
 * Stores three stateless composable lambdas as object fields, so each is created once and the same
 * instance is reused: a search label and two row-scoped button labels.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/** Shared, stateless composable lambdas used by IMForwardSelectFriendScreen. */
internal object `ComposableSingletons$IMForwardSelectFriendScreenKt` {
    /**
     * Hardcoded Chinese text meaning "search", gray at body-medium size; the plain () -> Unit type
     * fits any unscoped content slot.
     */
    internal val `lambda$-282301779`: @Composable () -> Unit = { AppText("搜索", textSize = TextSize.BODY_MEDIUM, textColor = Color.Gray) }
    /**
     * The RowScope receiver matches a button content slot; the label is the platform's built-in OK
     * string, so it follows the device locale.
     */
    internal val `lambda$-1646134790`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = android.R.string.ok)) }
    /**
     * Uses the same platform-string approach for Cancel, tinted gray, while the OK label keeps the
     * default color.
     */
    internal val `lambda$574811704`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = android.R.string.cancel), color = Color.Gray)
    }
}
