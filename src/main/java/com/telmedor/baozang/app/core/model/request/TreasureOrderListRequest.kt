/*
 * Holds an owner id, page number, page size and status codes as one object that
 * kotlinx.serialization can encode and decode.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a caller sets only the values it needs.
 */
@Serializable
data class TreasureOrderListRequest(var ownerId: String? = null,
                                     var pageNum: Int? = null,
                                     var pageSize: Int? = null,
                                      var statuses: List<Int>? = null)
