/*
 * Shows the shared Empty layout with the empty-data title, subtitle, retry text and image, plus a
 * themed preview.
 */
package com.telmedor.baozang.app.core.ui.component.empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.ui.R

/**
 * 空数据
 */
@Composable
fun EmptyData(
    modifier: Modifier = Modifier,
    onRetryClick: (() -> Unit)? = null
) {
    // Here the button text is the generic retry label rather than a screen-specific one, and
    // onRetryClick passes through as onClick.
    Empty(
        modifier = modifier,
        titleRes = R.string.empty_data,
        subtitleRes = R.string.empty_data_subtitle,
        clickActionRes = R.string.click_retry,
        imageRes = R.drawable.ic_empty_data,
        onClick = onRetryClick
    )
}

@Preview(showBackground = true)
@Composable
fun EmptyDataPreview() {
    AppTheme {
        // No subtitle or click handler is passed, so the preview relies on Empty's defaults for
        // both.
        Empty(
            titleRes = R.string.empty_data,
            clickActionRes = R.string.click_retry,
            imageRes = R.drawable.ic_empty_data
        )
    }
}
