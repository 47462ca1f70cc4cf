/*
 * Holds four stateless composable lambdas as object fields: a large gray zero and three labels
 * whose text comes from the chat feature's string resources, so they follow the app's locale.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telmedor.baozang.app.feature.chat.R

/** Shared, stateless composable lambdas used by IMPointsTransferScreen. */
internal object `ComposableSingletons$IMPointsTransferScreenKt` {
    /**
     * Renders "0" at 38 sp, bold and light gray; lineHeight matches fontSize at 38 sp, so the line
     * adds no extra leading.
     */
    internal val `lambda$14433494`: @Composable () -> Unit = { Text(text = "0", fontSize = 38.sp, fontWeight = FontWeight.Bold, color = Color.LightGray, lineHeight = 38.sp) }
    /**
     * The RowScope receiver fits a button body; shows the confirm string.
     */
    internal val `lambda$1562383849`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.points_transfer_confirm))
    }
    /**
     * Cancel counterpart of the field above, with the default text color.
     */
    internal val `lambda$1162877419`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.points_transfer_cancel))
    }
    /**
     * Unscoped slot that shows the dialog title string.
     */
    internal val `lambda$301502576`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.points_transfer_dialog_title)) }
}
