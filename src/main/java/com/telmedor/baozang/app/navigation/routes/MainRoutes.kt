package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * 主页面路由
 */
object MainRoutes {
    /** 主页面 */
    @Serializable
    data object Main
    
    /** 首页 */
    @Serializable
    data object Home
    
    /** 分类页 */
    @Serializable
    data object Category
    
    /** 我的页 */
    @Serializable
    data object Mine
}
