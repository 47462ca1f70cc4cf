package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 收货地址
 */
@Serializable
data class Address(
    val id: Long = 0,
    val fuxiId: String? = null,
    // 收货人
    val name: String = "",
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    // 详细地址
    val detailAddress: String = "",
    // 2 表示默认地址
    val isDefault: Int = 0,
) {
    // 下单时随订单提交的物流收货信息
    val logistics: Logistics
        get() = Logistics(
            name = name,
            phone = phone,
            province = province,
            city = city,
            district = district,
            detailAddress = detailAddress
        )
}
