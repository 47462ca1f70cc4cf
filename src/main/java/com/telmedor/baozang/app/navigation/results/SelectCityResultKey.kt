package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.navigation.NavigationResultKey

/**
 * 使用String作为结果，沿用接口默认的序列化与反序列化
 */
object SelectCityResultKey : NavigationResultKey<String>
