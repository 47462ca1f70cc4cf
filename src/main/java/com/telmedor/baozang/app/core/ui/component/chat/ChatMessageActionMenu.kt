/*
 * Shows a popup menu beside a chat message whose on-screen bounds arrive in pixels, converting
 * them to dp so the card can sit above the message, or below it when too close to the top. The
 * message type decides which rows appear: copy only for text, forward for text, image or video,
 * and delete always. A full-screen box behind the card calls onDismiss on any tap outside the
 * rows. Each row runs its own action and then onDismiss, and the size constants at the end drive
 * both the layout and the placement maths.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingSmall
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 聊天消息操作菜单
 * 包含复制、转发、删除等选项
 *
 * @param visible 是否显示菜单
 * @param isMeSelected 是否是自己的消息
 * @param messagePosition 消息位置信息
 * @param messageType 消息类型
 * @param onDismiss 菜单关闭回调
 * @param onCopy 复制按钮点击回调
 * @param onForward 转发按钮点击回调
 * @param onDelete 删除按钮点击回调
 */
@Composable
fun ChatMessageActionMenu(
    visible: Boolean = false,
    isMeSelected: Boolean,
    messagePosition: MessagePosition,
    messageType: Int = IMMessageType.UNKNOW.value,
    onDismiss: () -> Unit = {},
    onCopy: () -> Unit = {},
    onForward: () -> Unit = {},
    onDelete: () -> Unit = {},
    // 同 visible
    show: Boolean? = null,
) {
    // A non-null show overrides visible; shadowing the parameter makes all later code read the
    // merged value.
    val visible = show ?: visible
    val density = LocalDensity.current

    // 坐标转换（px → dp）
    val messageTop = with(density) { messagePosition.top.toDp() }
    // Bottom is only used for the below-the-message fallback, while left and right only anchor the
    // menu horizontally.
    val messageBottom = with(density) { messagePosition.bottom.toDp() }
    val messageLeft = with(density) { messagePosition.left.toDp() }
    val messageRight = with(density) { messagePosition.right.toDp() }

    val isMessageText = messageType == IMMessageType.TEXT.value
    val isMessageTextOrImageOrVideo = messageType == IMMessageType.TEXT.value
            || messageType == IMMessageType.IMAGE.value
            || messageType == IMMessageType.VIDEO.value
    // Counts the rows that will be shown, so the height used for placement matches what is drawn:
    // a text message gives 3 rows (120dp), image or video gives 2 (80dp), and any other type gives
    // 1 (40dp).
    val itemCount = listOf(isMessageText, isMessageTextOrImageOrVideo, true).count { it }
    val totalMenuHeight = MenuItemHeight * itemCount

    // 菜单位置计算
    // X轴：右对齐消息右侧，左对齐消息左侧
    val menuX = if (isMeSelected) {
        // Because the card has the fixed width MenuItemWidth, this lines up its right edge with
        // the message's right edge: a message ending at 300dp puts the card's start at 180dp.
        messageRight - MenuItemWidth
    } else {
        messageLeft
    }

    // Y轴：优先放在消息上方，不够则放在下方（预留两倍间距）
    var menuY = messageTop - totalMenuHeight - (MenuMessageSpace * 2)
    // 下方兜底：如果上方位置小于80dp，调整到下方
    val minTopThreshold = 80.dp
    // For a text message with top at 200dp, menuY is 200 - 120 - 24 = 56dp, which is under 80dp,
    // so it moves to bottom + 12dp. With top at 300dp it stays at 156dp. The gap is 24dp above the
    // message but only 12dp below it.
    if (menuY < minTopThreshold) {
        menuY = messageBottom + MenuMessageSpace
    }

    // 动画定义
    val enterAnim = fadeIn(
        animationSpec = tween(durationMillis = 150),
        initialAlpha = 0f
    ) + scaleIn(
        animationSpec = tween(durationMillis = 150),
        initialScale = 0.8f
    )
    // The exit only fades, because targetScale 1f keeps the size unchanged; only the entry scales
    // up from 0.8.
    val exitAnim = fadeOut(
        animationSpec = tween(durationMillis = 150),
        targetAlpha = 0f
    ) + scaleOut(
        animationSpec = tween(durationMillis = 150),
        targetScale = 1f
    )

    // The dismiss backdrop lives inside the animated content, so it exists only while the menu is
    // visible and fades in and out with the card.
    AnimatedVisibility(
        visible = visible,
        enter = enterAnim,
        exit = exitAnim,
    ) {
        // 全屏点击区域，点击关闭菜单
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss() }
        ) {
            // Start and top padding offset the card from the top-left of the full-size Box, so the
            // message bounds must be measured in the same coordinate frame as that Box.
            Surface(
                modifier = Modifier
                    .padding(start = menuX, top = menuY)
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(8.dp),
                        clip = false
                    ),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                // The fixed width makes every fillMaxWidth row the same size and keeps the
                // right-alignment offset in menuX correct.
                Column(
                    modifier = Modifier
                        .width(width = MenuItemWidth)
                        .padding(
                            vertical = SpacePaddingSmall,
                            horizontal = 0.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // These row conditions must stay in step with the flags counted in itemCount,
                    // or the computed height will no longer match the drawn rows.
                    if (isMessageText) {
                        ChatMessageActionMenuItem(
                            iconRes = painterResource(R.drawable.ic_copy),
                            label = stringResource(R.string.copy),
                            onClick = remember(onCopy, onDismiss) { { onCopy(); onDismiss() } }
                        )
                    }
                    if (isMessageTextOrImageOrVideo) {
                        ChatMessageActionMenuItem(
                            iconRes = painterResource(R.drawable.ic_forward),
                            label = stringResource(R.string.forward),
                            onClick = remember(onForward, onDismiss) { { onForward(); onDismiss() } }
                        )
                    }
                    // Delete has no condition and is always shown, which is why the count includes
                    // a constant true.
                    ChatMessageActionMenuItem(
                        iconRes = painterResource(R.drawable.ic_delete),
                        label = stringResource(R.string.delete),
                        onClick = remember(onDelete, onDismiss) { { onDelete(); onDismiss() } },
                        labelColor = MaterialTheme.colorScheme.error,
                        iconTint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}

/**
 * 聊天消息操作菜单项
 * @param iconRes 图标资源
 * @param label 标签文本
 * @param onClick 点击回调
 * @param labelColor 标签颜色
 * @param iconTint 图标颜色，默认与标签颜色一致
 */
@Composable
private fun ChatMessageActionMenuItem(
    iconRes: Painter,
    label: String,
    onClick: () -> Unit,
    labelColor: Color = MaterialTheme.colorScheme.onSurface,
    iconTint: Color = MaterialTheme.colorScheme.onSurface
) {
    // Remembered per row so that the ripple indication keeps its press state across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before clickable, so the click area and the ripple cover only the region
    // inside the 20dp side insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = MenuItemHeight)
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .clickable(
                interactionSource = interactionSource, indication = ripple(
                    radius = 20.dp,
                    bounded = true
                ),
                enabled = true,
            ) { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = iconRes,
            contentDescription = label,
            modifier = Modifier.size(20.dp),
            tint = iconTint
        )

        Spacer(Modifier.width(12.dp))

        // The 3dp top padding shifts the text slightly down relative to the vertically centred
        // icon.
        AppText(
            text = label,
            color = labelColor,
            size = TextSize.BODY_MEDIUM,
            modifier = Modifier.padding(top = 3.dp)
        )
    }
}

/**
 * Used both as the card width and as the offset for right-aligning the menu.
 */
private val MenuItemWidth = 120.dp
/**
 * Multiplied by the row count to get the height used when placing the menu.
 */
private val MenuItemHeight = 40.dp
/**
 * Gap between the message and the menu; it is doubled when the menu goes above.
 */
private val MenuMessageSpace = 12.dp
