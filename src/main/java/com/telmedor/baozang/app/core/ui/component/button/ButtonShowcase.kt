/*
 * Lays out a button showcase inside a Scaffold and renders it under AppTheme twice, once light and
 * once dark.
 */
package com.telmedor.baozang.app.core.ui.component.button

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme

/**
 * ボタンの表示例
 */
@Composable
fun ButtonShowcase() {
    Scaffold { paddingValues ->
    }
}

@Composable
fun ButtonShowcasePreviewLight() {
    // darkTheme is passed explicitly to fix the palette.
    AppTheme(darkTheme = false) {
        ButtonShowcase()
    }
}

@Composable
fun ButtonShowcasePreviewDark() {
    AppTheme(darkTheme = true) {
        ButtonShowcase()
    }
}
