/*
 * Argument-free, serializable route objects for the auth screens; being data objects, each route
 * has one instance.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object AuthRoutes {
    @Serializable
    data object Login

    @Serializable
    data object AccountLogin

    @Serializable
    data object SmsLogin

    @Serializable
    data object Register

    @Serializable
    data object ResetPassword
}
