/*
 * Holds the community section's one serializable navigation destination, its home page.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object CommunityRoutes {
    /** 社区主页 */
    @Serializable
    data object Page
}
