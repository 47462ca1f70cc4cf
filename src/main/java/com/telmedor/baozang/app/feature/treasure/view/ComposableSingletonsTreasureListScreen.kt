/*
 * Keeps one composable lambda that draws the QR code scanner icon, built once in this object so
 * the same instance is reused.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.telmedor.baozang.app.feature.treasure.R

internal object ComposableSingletonsTreasureListScreen {
    val qrScanIcon: @Composable (() -> Unit) =
        @Composable {
            // A null description hides the icon from accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_qr_code_scanner),
                contentDescription = null,
            )
        }
}
