/*
 * Mutable, serializable record of a search keyword; searchTime defaults to the construction time
 * in epoch milliseconds.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistory(
    var keyword: String = "",
    var searchTime: Long = System.currentTimeMillis()
)
