package com.telmedor.baozang.app.feature.treasure.component

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar

/**
 * 藏宝页面的顶部栏：居中标题和返回按钮。
 */
@Composable
fun UserBuryTopBar(
    title: String,
    onBackClick: () -> Unit,
) {
    CenterTopAppBar(
        title = title,
        onBackClick = onBackClick,
    )
}
