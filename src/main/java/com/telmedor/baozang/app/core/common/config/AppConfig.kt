package com.telmedor.baozang.app.core.common.config

/**
 * Fixed base URLs, one per product kind: goods, points and treasure.
 */
object AppConfig {
    // goods 普通商品
    const val GOODS_URL_PREFIX = "https://www.shop.example/goods"

    // point 商品
    const val POINTS_URL_PREFIX = "https://www.shop.example/p"

    // treasure 商品
    const val TREASURE_URL_PREFIX = "https://www.shop.example/t"
}
