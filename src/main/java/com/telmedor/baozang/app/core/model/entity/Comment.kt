package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 评论
 */
@Serializable
data class Comment(
    val id: Long = 0L,

    val userId: Long = 0L,

    val goodsId: Long = 0L,

    /**
     * 订单关联的id
     */
    val orderId: String = "",

    /**
     * 评论内容
     */
    val content: String = "",

    /**
     * 星级数
     */
    val starCount: Int = 5,

    /**
     * 评论配图
     */
    val pics: List<String>? = null,

    // 用户昵称
    val nickName: String? = null,
    // 用户头像
    val avatarUrl: String? = null,

    val createTime: String? = null,
    val updateTime: String? = null
)
