package com.telmedor.baozang.app.core.ui.component.network

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.empty.EmptyData

/**
 * 列表为空时的占位视图，同 [EmptyData]
 */
@Composable
fun EmptyView() = EmptyData()
