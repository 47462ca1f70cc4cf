/*
 * Wraps an AppButton in a full-width Surface with a 4dp shadow and keeps the button clear of the
 * navigation bar; two parameter pairs feed the same label and click handler.
 */
package com.telmedor.baozang.app.core.ui.component.appbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.component.button.AppButton

/**
 * 底部主按钮容器（带安全区和背景）
 */
@Composable
fun AppBottomButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    // buttonText、onButtonClick 同 text、onClick
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // A non-null buttonText always wins over text, so buttonText = "" yields an empty label rather
    // than falling back to text.
    val text = buttonText ?: text
    // The click follows the same rule: onButtonClick, when given, replaces onClick entirely, and
    // the two are never both called.
    val onClick = onButtonClick ?: onClick
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full-width sizing
    // rather than replacing it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        shadowElevation = 4.dp
    ) {
        // navigationBarsPadding sits on the button, not the Surface, so the surface background
        // reaches under the navigation bar while the button stays above it.
        AppButton(
            text = text,
            onClick = onClick,
            modifier = Modifier
                .navigationBarsPadding()
                .padding(spacePaddingMedium),
            enabled = enabled,
            loading = loading
        )
    }
}
