package com.telmedor.baozang.app.feature.goods.model

/**
 * 商品列表排序方式
 *
 * @param order 请求中的排序字段（price | sales），综合排序不传
 * @param sort 排序方向（asc | desc），综合排序不传
 */
enum class SortType(val order: String?, val sort: String?) {
    // 综合
    COMPREHENSIVE(null, null),

    // 销量从高到低
    SALES("sales", "desc"),

    // 价格从低到高
    PRICE_ASC("price", "asc"),

    // 价格从高到低
    PRICE_DESC("price", "desc"),
}
