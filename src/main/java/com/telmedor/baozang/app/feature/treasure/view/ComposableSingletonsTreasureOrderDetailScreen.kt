/*
 * Keeps the order detail screen's fixed Compose content as shared lambdas: two bold 18sp button
 * labels and two section titles drawn with TitleWithLine from string resources.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.treasure.R

internal object ComposableSingletonsTreasureOrderDetailScreen {

    /**
     * Has a RowScope receiver so it can fill a button's content slot; its text is written inline
     * rather than read from a string resource.
     */
    val deleteButtonLabel: @Composable RowScope.() -> Unit = {
        Text("删除", fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text("确定", fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * Draws the same title as lambda111922112Treasure on the confirm screen, but as a separate
     * instance.
     */
    val priceDetailTitle: @Composable () -> Unit = {
        TitleWithLine(stringResource(R.string.price_detail))
    }

    val orderInfoTitle: @Composable () -> Unit = {
        TitleWithLine(stringResource(R.string.order_info))
    }
}
