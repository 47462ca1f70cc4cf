/*
 * Renders a full-width strip of start-aligned dark grey text over a half-transparent tinted
 * background. The caller supplies the text.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.ui.component.text.AppText

@Composable
fun StatusIndicator(text: String) {
    // Background comes before padding, so the tint also covers the padded area. Swapping the order
    // would shrink the coloured region to the text bounds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFF4081).copy(alpha = 0.5f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The colour is fixed rather than read from the theme, so it stays the same across theme
        // changes.
        AppText(text, color = Color.DarkGray)
    }
}
