/*
 * Holds composable lambdas for the order comment screen, created once at initialization and
 * reused.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.feature.order.R

internal val commentPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.comment_placeholder))
}

internal val commentDefault: @Composable () -> Unit = {
    OrderCommentScreen(5, "这是一个很好的商品", emptyList())
}

/**
 * Compiles only while every OrderCommentScreen parameter has a default.
 */
internal val commentEmpty: @Composable () -> Unit = {
    OrderCommentScreen()
}
