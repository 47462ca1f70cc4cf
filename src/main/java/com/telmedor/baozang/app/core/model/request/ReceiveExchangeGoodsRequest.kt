/*
 * Serializable request body for claiming an exchange goods item, pairing the item and user IDs
 * with a delivery address.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding with kotlinx.serialization fails when any
 * field is missing.
 */
@Serializable
data class ReceiveExchangeGoodsRequest(
    // 核心配置
    val id: Long,                // 商品ID（必传）
    val fuxiId: String,               // 用户ID（必传）

    // 收货信息
    val name: String,                // 收货人姓名（必传）
    val phone: String,               // 收货人手机号（必传）
    val province: String,            // 收货省份（必传，非空）
    val city: String,                // 收货城市（必传，非空）
    val district: String,            // 收货区县（必传，非空）
    val detailAddress: String   // 详细收货地址（必传，非空）
)
