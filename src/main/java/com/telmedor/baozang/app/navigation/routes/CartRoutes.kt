/*
 * Defines the serializable cart route; showBackIcon is false unless a caller sets it.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object CartRoutes {
    @Serializable
    data class Cart(val showBackIcon: Boolean = false)
}
