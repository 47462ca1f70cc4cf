/*
 * Keeps two shared lambdas for the location picker's buttons, a current-location label and a
 * confirm label.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 选择位置页复用的静态 Compose lambda。
 */
internal object ComposableSingletonsTreasureSelectLocationScreen {

    /**
     * Uses the default text style, unlike the bold confirm label below.
     */
    val lambda1670028765Treasure: @Composable RowScope.() -> Unit = {
        Text("📍 当前位置")
    }

    /**
     * Its 16sp text is smaller than the 18sp button labels on the order detail screen.
     */
    val lambda1918539496Treasure: @Composable RowScope.() -> Unit = {
        Text(
            "确认选择",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
