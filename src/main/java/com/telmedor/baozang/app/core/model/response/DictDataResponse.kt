/*
 * Serializable bundle of three optional DictItem lists: cancel reasons, refund reasons and
 * feedback types. Each list stays null when missing from decoded input.
 */
package com.telmedor.baozang.app.core.model.response

import com.telmedor.baozang.app.core.model.entity.DictItem
import kotlinx.serialization.Serializable

@Serializable
data class DictDataResponse(
    val orderCancelReason: List<DictItem>? = null,
    val orderRefundReason: List<DictItem>? = null,
    val feedbackType: List<DictItem>? = null,
)
