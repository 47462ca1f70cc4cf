/*
 * Groups shared navigation destinations as @Serializable types under one holder object. Data
 * objects stand for screens that take no arguments, and data classes carry their arguments as
 * serializable properties, such as a logistics JSON string.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object CommonRoutes {
    /**
     * The Web route needs a URL, but its title defaults to null, so callers may leave it out.
     */
    @Serializable
    data class Web(val url: String, val title: String? = null)

    /** 选择城市 */
    @Serializable
    data object CitySelect

    /** 设置 */
    @Serializable
    data object Settings

    /** 二维码扫描 */
    @Serializable
    data object QRCodeScanner

    /** 物流追踪 */
    @Serializable
    data class LogisticsTrace(
        val logisticsJsonString: String
    )

    /** 应用信息 **/
    @Serializable
    data object About

    /** 用户协议 */
    @Serializable
    data object UserAgreement

    /** 隐私政策 */
    @Serializable
    data object PrivacyPolicy

    /** 拍照 */
    @Serializable
    data object CameraCapture
}
