/*
 * Serializable paging parameters that default to page 1, ten items per page and "desc" sort.
 */
package com.telmedor.baozang.app.core.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps unchanged defaults in serialized output, and needs this experimental opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PageRequest(
    @EncodeDefault
    val pageNum: Int = 1,
    @EncodeDefault
    val pageSize: Int = 10,
    @EncodeDefault
    val sort: String = "desc"
)
