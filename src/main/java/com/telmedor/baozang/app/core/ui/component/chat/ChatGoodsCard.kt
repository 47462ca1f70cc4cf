/*
 * Shows a chat message that carries a shared goods card as one tappable row. The message text is
 * decoded as JSON into ChatGoodsCardInfo, and the fields that come out fill a title, a fixed tag
 * label, an optional price and a thumbnail. Decoding is remembered per message text, and any
 * decoding error falls back to a default-constructed card, so a bad payload never throws during
 * composition.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Unknown keys are skipped, so a payload with extra fields still decodes instead of failing and
 * dropping to the default card.
 */
private val shareCardJson = Json { ignoreUnknownKeys = true }

/** 解析失败时返回空的卡片信息。 */
private fun parseShareCard(content: String): ChatGoodsCardInfo =
    runCatching { shareCardJson.decodeFromString<ChatGoodsCardInfo>(content) }.getOrDefault(ChatGoodsCardInfo())

@Composable
fun ChatGoodsCard(message: IMMessageEntity, isMe: Boolean, onClick: () -> Unit = {},
                  onLongClick: () -> Unit = {}) {
    // Keyed on the raw text, so recomposition reuses the parsed card and decoding runs again only
    // when the text itself changes.
    val info = remember(message.message) { parseShareCard(message.message) }
    // Padding is applied after combinedClickable, so the padded margin is still inside the tap and
    // long-press area.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(248.dp)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(radiusMedium))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(spacePaddingMedium)) {
        // The weight gives the text column whatever width is left after the spacer and the 56dp
        // image, so long titles wrap and ellipsize instead of pushing the image out of the 248dp
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(info.title, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(8.dp))
            val goodsTag = androidx.compose.ui.res.stringResource(com.telmedor.baozang.app.core.ui.R.string.chat_card_goods_tag)
            Text(goodsTag, style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp))
            // The price line and its spacer are both skipped when the price is empty, so the tag
            // becomes the last item in the column.
            if (info.price.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(info.price, style = MaterialTheme.typography.titleSmall, color = colorDanger,
                    fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.width(spaceHorizontalXSmall))
        // The grey background is drawn behind the clipped 56dp image area and shows wherever the
        // loaded image does not cover it.
        NetworkImage(model = info.image,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(4.dp))
                .background(Color(0xFFF2F3F5)))
    }
}
