/*
 * Serializable request for one page of a goods item's comments.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes page and size into the output even when they are left at 1 and 20.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GoodsCommentPageRequest(
    val goodsId: String,
    @EncodeDefault var page: Int = 1,
    @EncodeDefault var size: Int = 20
)
