/*
 * Shows the network-error empty state by handing Empty this case's title, subtitle, retry-button
 * text and illustration resources, with the caller's retry action as the button handler.
 */
package com.telmedor.baozang.app.core.ui.component.empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.ui.R

@Composable
fun EmptyNetwork(
    modifier: Modifier = Modifier,
    onRetryClick: (() -> Unit)? = null,
    // 同 onRetryClick
    onRefresh: (() -> Unit)? = null,
) {
    // When both callbacks are given, onRefresh takes precedence; when neither is given, Empty
    // receives a null handler.
    val onRetryClick = onRefresh ?: onRetryClick
    Empty(
        modifier = modifier,
        textResId = R.string.empty_network,
        descResId = R.string.empty_network_subtitle,
        buttonResId = R.string.click_retry,
        illustration = R.drawable.ic_empty_network,
        onButtonClick = onRetryClick,
    )
}

@Preview
@Composable
fun EmptyNetworkPreview() {
    AppTheme {
        EmptyNetwork()
    }
}
