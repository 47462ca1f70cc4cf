/*
 * Wraps Empty with the error message, error subtitle, retry label and error icon all fixed, so
 * callers supply only a modifier and a retry handler. The button appears only when that handler is
 * non-null, and the preview passes a no-op lambda to show it.
 */
package com.telmedor.baozang.app.core.ui.component.empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.ui.R

@Composable
fun EmptyError(
    modifier:Modifier = Modifier,
    onRetryClick:(() -> Unit)? = null
) {
    Empty(
        modifier=modifier,
        message = R.string.empty_error,
        subtitle = R.string.empty_error_subtitle,
        retryButtonText = R.string.click_retry,
        icon = R.drawable.ic_empty_error,
        onRetryClick = onRetryClick
    )
}

@Preview
@Composable
fun EmptyErrorPreview() {
    AppTheme {
        EmptyError(onRetryClick = {})
    }


}
