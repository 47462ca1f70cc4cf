/*
 * Holds one goods attribute and its values; stock, price, images and id stay reassignable.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any field.
 */
@Serializable
data class GoodsAttr(
    val attrId: String = "",
    val attrName: String = "",
    val attrValueList: List<GoodsAttrValue> = listOf(),
    var stock: Int = 0,
    var price: Float = 0f,
    var images: String = "",
    var id: Long = 0,
)
