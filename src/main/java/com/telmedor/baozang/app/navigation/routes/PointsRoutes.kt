/*
 * Serializable route keys for points screens; data classes carry arguments and data objects carry
 * none.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object PointsRoutes {
    @Serializable
    data object Page

    @Serializable
    data object Exchange

    @Serializable
    data class ExchangeGoods(val id: Long)

    @Serializable
    data object ExchangeOrder

    /**
     * Both codes are required, non-null strings.
     */
    @Serializable
    data class Receive(val pcode: String, val promcode: String)
}
