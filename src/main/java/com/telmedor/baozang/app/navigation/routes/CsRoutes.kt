package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 客服系统路由
 */
object CsRoutes {
    /** 聊天 */
    @Serializable
    data object Chat
}
