/*
 * Serializable paged-list request with an id, a business value, a page number and a page size.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from input still decode.
 */
@Serializable
data class AmountListRequest (
    var fuxiId: String? = null,
    var business: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)
