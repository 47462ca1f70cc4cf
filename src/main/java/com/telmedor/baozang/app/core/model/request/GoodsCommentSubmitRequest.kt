package com.telmedor.baozang.app.core.model.request

import com.telmedor.baozang.app.core.model.entity.Comment
import kotlinx.serialization.Serializable

//商品评价提交请求体
@Serializable
data class GoodsCommentSubmitRequest(
    val orderId: String,
    val data: Comment
)
