package com.telmedor.baozang.app.feature.common.model

// Data classes
data class LinkCategory(
    val title: String, // 分类标题
    val links: List<LinkItem> // 该分类下的链接列表
)
