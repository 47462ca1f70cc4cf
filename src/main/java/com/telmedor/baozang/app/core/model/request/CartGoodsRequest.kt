/*
 * Serializable payload holding a non-null fuxiId string and a nullable integer isOrder, which is
 * null unless supplied.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsRequest(
    @SerialName("fuxiId")
    val fuxiId: String = "",
    @SerialName("isOrder")
    val isOrder: Int? = null,
)
