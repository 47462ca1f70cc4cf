/*
 * Holds serializable route keys for program screens, where More takes no arguments.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object ProgramRoutes {

    @Serializable
    data object More
}
