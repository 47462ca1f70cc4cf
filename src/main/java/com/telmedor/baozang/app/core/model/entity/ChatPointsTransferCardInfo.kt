package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 赠送积分消息的内容结构, [amount] 为积分数量，[remark] 为分享者留言，可以为空字符串 <br/>
 * 示例：{"amount":10000,"remark":"出新交易了，奖励10000积分给你哦"}
 */
@Serializable
data class ChatPointsTransferCardInfo(
    val amount: Long = 0L,
    val remark: String = ""
)
