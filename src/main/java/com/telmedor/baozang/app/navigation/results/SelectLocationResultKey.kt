/*
 * Sends a chosen AppLocation back as a navigation result: serialize writes it as a JSON string
 * with the default Json settings, and deserialize parses that string back.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.navigation.NavigationResultKey
import kotlinx.serialization.json.Json

object SelectLocationResultKey : NavigationResultKey<AppLocation> {

    override fun serialize(value: AppLocation): Any {
        return Json.encodeToString(value)
    }

    override fun deserialize(raw: Any): AppLocation {
        return Json.decodeFromString(raw as String)
    }
}
