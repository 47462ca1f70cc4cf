/*
 * Shows one chat message's text as a padded body-large label that responds to tap and long-press.
 * Its color depends on whether the current user sent the message, and both click callbacks do
 * nothing unless the caller passes them.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

@Composable
fun ChatText(
    message: IMMessageEntity,
    isMe: Boolean,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {}
) {
    // Padding comes before combinedClickable, so clicks and long-presses register only on the text
    // area inside the padding, not on the padding around it. Own messages use onPrimary and others
    // use onSurface.
    AppText(
        text = message.message,
        modifier = Modifier.padding(
            vertical = spacePaddingMedium,
            horizontal = spacePaddingLarge
        )
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        size = TextSize.BODY_LARGE,
        color = if (isMe) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
    )
}
