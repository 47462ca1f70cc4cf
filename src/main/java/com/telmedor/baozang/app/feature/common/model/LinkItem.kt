package com.telmedor.baozang.app.feature.common.model

/**
 * The description defaults to null when a link has none.
 */
data class LinkItem(
    val title: String, // 链接标题
    val url: String, // 链接URL
    val description: String? = null // 链接描述 (可选)
)
