/*
 * Groups serializable book routes; the data classes carry their arguments, an edit-mode flag or a
 * Long id.
 */
package com.telmedor.baozang.app.navigation.routes

import kotlinx.serialization.Serializable

object BookRoutes {
    @Serializable
    data object MyBookList

    @Serializable
    data class Create(val isEditMode: Boolean)

    @Serializable
    data object Home

    @Serializable
    data class Detail(val id: Long)
}
