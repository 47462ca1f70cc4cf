package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Routes for the FEEDBACK feature group.
 */
object FeedbackRoutes {
    /**
     * Data objects carry no arguments, so each route is one serializable instance.
     */
    @Serializable
    data object List

    @Serializable
    data object Submit
}
