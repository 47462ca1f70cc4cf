package com.telmedor.baozang.app.feature.common.model

/**
 * WebView 需要的数据类
 */
data class WebViewData(
    val url: String = "", // 加载的 URL
    val title: String = "", // 页面标题
)
