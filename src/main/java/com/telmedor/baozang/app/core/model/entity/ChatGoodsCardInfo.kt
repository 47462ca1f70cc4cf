package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 聊天商品卡片消息的内容结构
 */
@Serializable
data class ChatGoodsCardInfo(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    val price: String = ""
)
