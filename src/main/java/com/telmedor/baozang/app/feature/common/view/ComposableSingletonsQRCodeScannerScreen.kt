/*
 * Holds fixed composable lambdas for a close icon, several button labels and a scan-result title,
 * each stored as a top-level value so one lambda instance is shared by every caller. The ones with
 * a RowScope receiver fit Material3 button content slots, while the receiver-less ones suit plain
 * slots such as an icon or a title.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.feature.common.R

/**
 * The white tint and 20 dp size are fixed here, so every screen using this icon gets the same
 * look.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "关闭",
        tint = Color.White,
        modifier = Modifier.size(20.dp)
    )
}

internal val closeButtonLabel: @Composable RowScope.() -> Unit = {
    Text("关闭")
}

internal val authorizeButtonLabel: @Composable RowScope.() -> Unit = {
    Text("授权")
}

internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
    Text("确定")
}

internal val confirmTextButtonLabel: @Composable RowScope.() -> Unit = {
    Text("确定")
}

internal val scanResultTitle: @Composable () -> Unit = {
    Text("扫描结果")
}
