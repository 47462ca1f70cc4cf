package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 启动流程路由
 */
object LaunchRoutes {
    /** 启动页 */
    @Serializable
    data object Splash
    
    /** 新手引导页 */
    @Serializable
    data class Guide(val fromSettings: Boolean = false)
}
