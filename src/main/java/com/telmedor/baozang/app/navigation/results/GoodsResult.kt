/*
 * Pairs a product SPU with one chosen SKU, so both travel together as one serializable navigation
 * result.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import kotlinx.serialization.Serializable

@Serializable
data class GoodsResult(
    val spu: GoodsSpu,
    val sku: GoodsSku,
)
