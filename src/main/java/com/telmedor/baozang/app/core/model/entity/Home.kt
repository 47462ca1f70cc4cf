/*
 * Bundles banner, category, sale, recommendation, coupon and goods lists into one
 * kotlinx-serializable value.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Each list defaults to null, so a missing key decodes as null instead of failing.
 */
@Serializable
data class Home(
    val banner: List<Banner>?=null,
    val category: List<Category>?=null,
    val categoryAll:List<Category>?=null,
    val flashSale: List<GoodsSpu>?=null,
    val recommend: List<GoodsSpu>?=null,
    val coupon: List<Coupon>?=null,
    val goods: List<GoodsSpu>?=null
)
