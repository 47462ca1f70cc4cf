/*
 * Groups kotlinx-serializable route types for gift screens; each class carries its screen's
 * arguments, while Confirm carries none.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object GiftRoutes {
    @Serializable
    data object Confirm

    /**
     * Only onum and price are required; from defaults to null when omitted.
     */
    @Serializable
    data class Pay(
        val onum: String,
        val price: Float,
        val from: String? = null,
    )
    @Serializable
    data class List(
        val tab: String? = null,
    )
    @Serializable
    data class Detail(
        val onum: String,
    )
    @Serializable
    data class Comment(
        val orderId: Long,
        val goodsId: Long,
    )

}
