/*
 * Serializable request carrying an optional buyback flag, type and paging values, each null until
 * set.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class JunyaoRequest(
    var isBuyback: Int? = null,
    var type: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)
