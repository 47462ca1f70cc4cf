package com.telmedor.baozang.app.feature.chat.model

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// 自己的聊天气泡：右上角断开感，其余圆角 18dp。
val MeChatBubbleShape = RoundedCornerShape(
    topStart = 18.dp,
    topEnd = 4.dp,
    bottomEnd = 18.dp,
    bottomStart = 18.dp
)

// 对方聊天气泡：左上角断开感，其余圆角 18dp。
val OtherChatBubbleShape = RoundedCornerShape(
    topStart = 4.dp,
    topEnd = 18.dp,
    bottomEnd = 18.dp,
    bottomStart = 18.dp
)

// 图片/视频消息的气泡外轮廓，四角均为 18dp。
val ImageVideoChatBubbleShape = RoundedCornerShape(
    18.dp,
    18.dp,
    18.dp,
    18.dp
)
