package com.telmedor.baozang.app.feature.main.view

/** 默认 contentType 函数 */
private val DefaultItemContentType: (Any?) -> Any? = { null }
