/*
 * Business categories, each pairing a string value with a display label.
 */
package com.telmedor.baozang.app.core.common.config

enum class BusinessType(val value: String, val label: String) {
    GOODS("goods", "商品"),
    TEASPACE("teaspace", "茶空间"),
    HOTEL("hotel", "酒店民宿"),
    RESTAURANT("restaurant", "餐厅")
}
