/*
 * Keeps two composable lambdas, for loading and empty content, as singleton fields; both emit
 * nothing.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.runtime.Composable

object ComposableSingletonsBookMyBookListScreen {
    @kotlin.jvm.JvmField
    val loadingContent: @Composable () -> Unit = {
    }

    @kotlin.jvm.JvmField
    val emptyContent: @Composable () -> Unit = {
    }
}
