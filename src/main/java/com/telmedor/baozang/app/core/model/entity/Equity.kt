/*
 * Holds one serializable record of numeric counts and float balances for supply, distribution,
 * restaurant, hotel, teaspace and promotion, with a promotion code and bank card details.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding with default Json settings fails when a key is missing. An
 * explicit null is accepted for every field.
 */
@Serializable
data class Equity(
    val fuxiId: String?,
    val supply: Int?,
    val supplyBalance: Float?,
    val supplyLevel: Int?,
    val distribution: Int?,
    val distributionBalance: Float?,
    val restaurant: Int?,
    val restaurantBalance: Float?,
    val hotel: Int?,
    val hotelBalance: Float?,
    val teaspace: Int?,
    val teaspaceBalance: Float?,
    val promotion: Int?,
    val promotionBalance: Float?,
    val promotionCode: String?,
    val bankCardHolder: String?,
    val bankCardName: String?,
    val bankCardNumber: String?,
    val bankCardType: Int?
)
