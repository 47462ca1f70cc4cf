package com.telmedor.baozang.app.navigation

/**
 * 返回上一页时要求其刷新，值为 Boolean 原样存储
 */
object RefreshResultKey : NavigationResultKey<Boolean>
