/*
 * Pairs one goods attribute with one of its values, by id and name.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let kotlinx.serialization decode input that omits any of these fields.
 */
@Serializable
data class GoodsAttrValue(
    val attrId: String = "",
    val attrName: String = "",
    val attrValueId: String = "",
    val attrValue: String = ""
)
