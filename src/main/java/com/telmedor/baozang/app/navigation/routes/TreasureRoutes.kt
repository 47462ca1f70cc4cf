/*
 * Declares serializable route values grouped under one object; the fields of each data class are
 * the arguments carried with that route, and routes without arguments are data objects.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object TreasureRoutes {

    @Serializable
    data object List

    /**
     * tab defaults to null, so OrderList() can be built without arguments.
     */
    @Serializable
    data class OrderList(
        val tab: String? = null,
    )

    @Serializable
    data class Detail(
        val tcode: String,
    )

    @Serializable
    data class Excavator(
        val tcode: String,
    )

    @Serializable
    data class OrderDetail(
        val onum: String,
    )

    /**
     * id is nullable but has no default, so callers must pass it explicitly, even as null.
     */
    @Serializable
    data class SelectGoods(
        val id: Long?,
    )

    @Serializable
    data object UserBuryList

    @Serializable
    data class UserBuryDetail(
        val tcode: String,
    )

    @Serializable
    data object Store

    @Serializable
    data object Explore

    @Serializable
    data object SelectLocation

    @Serializable
    data object Confirm

    @Serializable
    data object Create
}
