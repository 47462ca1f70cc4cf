/*
 * Supplies the save button's label as a RowScope composable, suited to a Row-based content slot
 * such as a button's.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class HuobanPromotionCodeScreenLambdas private constructor() {
    companion object {
        /**
         * The label is a hard-coded literal rather than a string resource, so it does not follow
         * locale changes.
         */
        val saveButtonLambda: @Composable RowScope.() -> Unit = { Text(text = "保存到相册") }
    }
}
