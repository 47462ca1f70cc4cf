package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 位置路由
 */
object LocationRoutes {
    /** 位置页面 */
    @Serializable
    data object Page
}
