/*
 * Draws share cards and points-transfer cards in chat, each decoding its JSON message content into
 * a card info object. Decoding uses one lenient Json instance and falls back to a
 * default-constructed info object on any failure, so a malformed message still renders a card
 * instead of throwing during composition. The four public share-card functions differ only in the
 * tag string resource they pass to one private layout, while the transfer card has its own layout.
 * Each card remembers its parsed result keyed on the raw content, so recomposition reuses it until
 * the content string changes.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.annotation.StringRes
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.ChatPointsTransferCardInfo
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import kotlinx.serialization.json.Json

/** 忽略卡片内容中多余的字段 */
private val cardJson = Json { ignoreUnknownKeys = true }

/** 解析分享卡片内容，失败时返回空的卡片信息 */
private fun parseCardInfo(content: String): ChatGoodsCardInfo =
    runCatching { cardJson.decodeFromString<ChatGoodsCardInfo>(content) }.getOrDefault(ChatGoodsCardInfo())

/** 解析积分转让卡片内容，失败时返回空的卡片信息 */
private fun parseTransferInfo(content: String): ChatPointsTransferCardInfo =
    runCatching { cardJson.decodeFromString<ChatPointsTransferCardInfo>(content) }
        .getOrDefault(ChatPointsTransferCardInfo())

/**
 * 分享卡片：标题、类型标签、价格与右侧图片，版式同 [ChatGoodsCard]
 * @param tag 卡片类型标签文字
 */
@Composable
private fun ChatShareCard(
    message: IMMessageEntity,
    @StringRes tag: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // 只在消息内容变化时重新解析
    val info = remember(message.message) { parseCardInfo(message.message) }
    // The rounded background is drawn before the click handler and the padding, so the whole 248
    // dp card, padding included, is the tap target and the padding sits inside the filled area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(248.dp)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(radiusMedium))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(spacePaddingMedium)
    ) {
        // weight(1f) gives the text column whatever width the spacer and the 56 dp image leave, so
        // long titles wrap instead of pushing the image off the card.
        Column(modifier = Modifier.weight(1f)) {
            // The title is capped at two lines with an ellipsis so the card height stays bounded.
            Text(
                info.title, style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2, overflow = TextOverflow.Ellipsis
            )
            // Fixed gap between the title and the type tag.
            Spacer(Modifier.height(8.dp))
            // Tag chip: the background comes before the padding, so the faint primary tint with 4
            // dp corners fills behind the padded label text.
            Text(
                stringResource(tag), style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 1.dp)
            )
            // 没有价格时不显示价格及其上方间距
            if (info.price.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                // The price string is shown exactly as decoded, in bold danger color, with no
                // number formatting applied.
                Text(
                    info.price, style = MaterialTheme.typography.titleSmall, color = colorDanger,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Keeps the text column and the image apart.
        Spacer(Modifier.width(spaceHorizontalXSmall))
        // The grey background is applied after the clip, so it fills the rounded 56 dp square
        // wherever the image itself does not draw.
        NetworkImage(
            model = info.image,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFFF2F3F5))
        )
    }
}

/** 宝藏分享卡片 */
@Composable
fun ChatTreasureCard(message: IMMessageEntity, isMe: Boolean, onClick: () -> Unit = {}, onLongClick: () -> Unit = {}) =
    ChatShareCard(message, R.string.chat_card_treasure_tag, onClick, onLongClick)

/** 茶空间分享卡片 */
@Composable
fun ChatTeaspaceCard(message: IMMessageEntity, isMe: Boolean, onClick: () -> Unit = {}, onLongClick: () -> Unit = {}) =
    ChatShareCard(message, R.string.chat_card_teaspace_tag, onClick, onLongClick)

/** 武夷书院分享卡片 */
@Composable
fun ChatWuyiShuyuanCard(message: IMMessageEntity, isMe: Boolean, onClick: () -> Unit = {}, onLongClick: () -> Unit = {}) =
    ChatShareCard(message, R.string.chat_card_wuyi_shuyuan_tag, onClick, onLongClick)

/** 积分商品分享卡片 */
@Composable
fun ChatPointsGoodsCard(message: IMMessageEntity, isMe: Boolean, onClick: () -> Unit = {}, onLongClick: () -> Unit = {}) =
    ChatShareCard(message, R.string.chat_card_points_goods_tag, onClick, onLongClick)

/**
 * 积分转让卡片：转让数量与留言
 */
@Composable
fun ChatPointsTransferCard(
    message: IMMessageEntity,
    isMe: Boolean,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Same keyed remember as the share card: parsing reruns only when the raw content changes, and
    // content that fails to decode yields a default transfer info.
    val info = remember(message.message) { parseTransferInfo(message.message) }
    // 220 dp card filled with the warning color; the click handler wraps the padding, so the whole
    // card is tappable.
    Column(
        modifier = Modifier
            .width(220.dp)
            .background(colorWarning, RoundedCornerShape(radiusMedium))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(spacePaddingMedium)
    ) {
        // The heading uses slightly faded white so the amount below stands out.
        Text(
            stringResource(R.string.chat_card_points_transfer_title),
            style = MaterialTheme.typography.labelMedium, color = Color.White.copy(alpha = 0.85f)
        )
        Spacer(Modifier.height(4.dp))
        // Bottom alignment keeps the small unit label level with the bottom edge of the large
        // amount.
        Row(verticalAlignment = Alignment.Bottom) {
            // The amount goes through toString with no grouping or formatting.
            Text(
                info.amount.toString(), style = MaterialTheme.typography.titleLarge,
                color = Color.White, fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(spaceHorizontalXSmall))
            Text(
                stringResource(R.string.chat_card_points_transfer_unit),
                style = MaterialTheme.typography.bodySmall, color = Color.White
            )
        }
        // 留言为空时不显示
        if (info.remark.isNotEmpty()) {
            // The spacer sits inside the condition, so the gap disappears together with an empty
            // remark.
            Spacer(Modifier.height(4.dp))
            // The remark is limited to two lines with an ellipsis.
            Text(
                info.remark, style = MaterialTheme.typography.bodySmall, color = Color.White,
                maxLines = 2, overflow = TextOverflow.Ellipsis
            )
        }
    }
}
