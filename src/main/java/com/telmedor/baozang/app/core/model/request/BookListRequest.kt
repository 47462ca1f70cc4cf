/*
 * Serializable holder of a fuxiId with page number and size; all three are mutable and null by
 * default.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class BookListRequest(
    var fuxiId: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
)
