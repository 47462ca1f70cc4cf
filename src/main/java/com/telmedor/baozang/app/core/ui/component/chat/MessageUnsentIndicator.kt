/*
 * Shows a centred chip with a fixed, hard-coded notice. It uses the same Box, Surface and AppText
 * layering and spacing as MessageTimeIndicator, so both chips look alike in a chat list.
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
 * It takes no parameters, so every call shows the same words. The text is a literal rather than a
 * string resource, so it does not follow the device locale.
 */
@Composable
fun MessageUnsentIndicator() {

    // Full width with centre alignment puts the chip in the middle of the row. The vertical
    // padding separates it from nearby messages.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = spacePaddingSmall),
        contentAlignment = Alignment.Center,
    ) {
        // Shape, colour and outer padding match MessageTimeIndicator. Changing them here alone
        // makes the two chips look different.
        Surface(
            modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = 0.dp),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            // Uses the same text type, size and inner padding as the time chip.
            AppText(
                "你撤回了一条消息",
                modifier = Modifier.padding(horizontal = spacePaddingSmall, vertical = 4.dp),
                type = TextType.TERTIARY,
                size = TextSize.BODY_SMALL
            )
        }
    }
}
