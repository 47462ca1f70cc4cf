/*
 * Serializable request with optional province, city and kind filters and paging fields, each null
 * unless set.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CommunityRequest(
    var province: String? = null,
    var city: String? = null,
    var kind: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
)
