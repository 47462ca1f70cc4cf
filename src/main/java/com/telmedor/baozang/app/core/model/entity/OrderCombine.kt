/*
 * Serializable model of a combined order with amounts, status, child item orders and optional
 * logistics. It derives a delivery Address from the logistics and a total item count from the
 * children. Nested types hold discount source and refund data.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to that default. Only
 * createTime and remark can be changed after construction.
 */
@Serializable
data class OrderCombine(
    val id: Long = 0,
    val ocnum: String = "",
    val amount: Float = 0f,
    val payAmount: Float = 0f,
    val title: String = "",
    val primaryImage: String = "",
    val payMode: String = "",
    val payTime: String? = null,
    val status: Int = 0,
    val business: String = "",
    val children: List<OrderChildren> = emptyList(),
    val deliveryTime: String = "",
    val logistics: Logistics? = null,
    val fuxiId: String = "",
    var createTime: String = "",
    var remark: String = "",
    // The coupon used at confirm; null (left out of the JSON) when none applies.
    val couponId: Long? = null,
) {

    /**
     * Each field falls back to an empty string when logistics or that field is null. With no
     * logistics, all six Address fields are empty.
     */
    fun address(): Address {
        val name = logistics?.name ?: ""
        val phone = logistics?.phone ?: ""
        val province = logistics?.province ?: ""
        val city = logistics?.city ?: ""
        val district = logistics?.district ?: ""
        val address = logistics?.detailAddress ?: ""
        return Address(
            name = name,
            phone = phone,
            province = province,
            city = city,
            district = district,
            detailAddress = address,
        )
    }

    /**
     * Children with quantities 2 and 3 give 5, and an empty list gives 0.
     */
    fun totalQuantity() = children.fold(0) { acc, s -> acc + s.quantity }

    /**
     * All fields default to null, so any of them may be absent when decoding.
     */
    @Serializable
    data class DiscountSource(
        val type: Int? = null,
        val objectId: Long? = null,
        val info: DiscountInfo? = null,
    )

    @Serializable
    data class DiscountInfo(
        val id: Long? = null,
        val num: Int? = null,
        val type: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val amount: Double? = null,
        val minAmount: Double? = null,
        val startTime: String? = null,
        val endTime: String? = null,
    )

    /**
     * As with the discount types, every field is nullable with a null default.
     */
    @Serializable
    data class Refund(
        val orderNum: String? = null,
        val amount: Float? = null,
        val realAmount: Float? = null,
        val status: Int? = null,
        val applyTime: String? = null,
        val time: String? = null,
        val reason: String? = null,
        val refuseReason: String? = null,
    )
}
