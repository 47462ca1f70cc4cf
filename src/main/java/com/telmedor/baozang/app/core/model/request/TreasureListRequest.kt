/*
 * Holds optional filters and paging for a treasure list query; every field defaults to null.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Nullable vars let callers set any subset.
 */
@Serializable
data class TreasureListRequest(
    var code: String? =null,
    var tcode: String? =null,
    var ownerId: String? =null,
    var createrId: String? = null, //包含创建人的ids
    var styles: List<String>? = null, //风格id
    var tags: List<String>? = null, //标签
    var pageNum: Int? = null,
    var pageSize: Int? = null
)
