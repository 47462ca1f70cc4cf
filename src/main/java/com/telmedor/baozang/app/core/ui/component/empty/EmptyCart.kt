/*
 * Shows the shared Empty layout filled with the cart's title, subtitle, button text and image, and
 * previews it inside the app theme.
 */
package com.telmedor.baozang.app.core.ui.component.empty

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.ui.R

/**
 * 空购物车
 */
@Composable
fun EmptyCart(
        modifier: Modifier = Modifier,
        onRetryClick: (() -> Unit)? = null
) {
    // The caller's onRetryClick, null by default, goes to Empty unchanged as its onClick.
    Empty(
        modifier = modifier,
        titleRes = R.string.empty_cart,
        subtitleRes = R.string.empty_cart_subtitle,
        clickActionRes = R.string.empty_cart_btn,
        imageRes = R.drawable.ic_empty_cart,
        onClick = onRetryClick
    )
}

@Preview(showBackground = true)
@Composable
fun EmptyCartPreview() {
    AppTheme {
        // The preview calls Empty directly with only a title, the retry label and the cart image,
        // so Empty's defaults fill the rest.
        Empty(
            titleRes = R.string.empty_cart,
            clickActionRes = R.string.click_retry,
            imageRes = R.drawable.ic_empty_cart
        )
    }
}
