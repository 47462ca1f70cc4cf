package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * JunYao功能路由
 */
object JunyaoRoutes {
    /** JunYao主页面 */
    @Serializable
    data object Page
}
