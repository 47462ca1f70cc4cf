package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 共饮茶空间 的类型安全路由.
 */
object TeaspaceRoutes {
    /** 共饮茶空间 列表 (city 可选参数). */
    @Serializable
    data class List(val city: String? = null)

    /** 共饮茶空间 详情. */
    @Serializable
    data class Detail(val id: Long)

    /** 套餐详情 (mealSku). */
    @Serializable
    data class MealDetail(val teaspaceId: Long, val mealSkuId: Long)
}
