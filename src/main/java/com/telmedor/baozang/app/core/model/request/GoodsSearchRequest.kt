/*
 * Carries goods search filters and paging as one serializable value, so callers set only the
 * criteria they use.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Opt-in is needed because EncodeDefault is experimental; other fields still at their defaults are
 * omitted unless the format itself encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GoodsSearchRequest(
    // Paging values are always sent, even when left at their defaults
    @EncodeDefault val pageNum: Int = 1,
    @EncodeDefault val pageSize: Int = 20,
    val kindId: Long? = null,
    val saleWay: String? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val keyword: String? = null,
    val order: String? = null,
    val sort: String? = null,
    val recommend: Boolean = false,
    val featured: Boolean = false
)
