/*
 * Holds one room's record for a shop: optional text and image fields plus a price, serializable
 * with kotlinx.serialization.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may omit any field; only unit can be reassigned.
 */
@Serializable
data class Room(
    val id: Long = 0,
    val shopId: Long = 0,
    val name: String? = null,
    val thumb: String? = null,
    val primaryImage: String? = null,
    val images: String? = null,
    val description: String? = null,
    val price: Float = 0F,
    var unit: String? = null,
)
