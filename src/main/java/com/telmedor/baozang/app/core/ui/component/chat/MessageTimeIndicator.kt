/*
 * Draws one centred chip of small tertiary text to separate chat messages by time. A full-width
 * Box centres a rounded Surface, and the Surface pads an AppText. The chip therefore grows only as
 * wide as its text, while the Box takes the whole row.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * Centred day label placed between chat messages. timeText is shown exactly as passed, so callers
 * must format it.
 */
@Composable
fun MessageTimeIndicator(timeText: String) {

    // Full width is what lets contentAlignment centre the chip within the chat column. The small
    // vertical padding spaces it from the messages above and below.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = spacePaddingSmall),
        contentAlignment = Alignment.Center,
    ) {
        // This medium horizontal padding sits outside the rounded background. It keeps a margin
        // from the row edges when a long label widens the chip.
        Surface(
            modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = 0.dp),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            // The inner padding keeps the text off the rounded corners, and with the text it sets
            // the Surface's whole size.
            AppText(
                timeText,
                modifier = Modifier.padding(horizontal = spacePaddingSmall, vertical = 4.dp),
                type = TextType.TERTIARY, size = TextSize.BODY_SMALL
            )
        }
    }
}
