/*
 * Passes a chosen Address back as a navigation result, stored as a JSON string.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.navigation.NavigationResultKey
import kotlinx.serialization.json.Json

object SelectAddressResultKey : NavigationResultKey<Address> {
    override fun serialize(value: Address): Any {
        return Json.encodeToString(value)
    }

    override fun deserialize(raw: Any): Address {
        // Expects the String that serialize produced; a raw value of any other type fails the cast
        // and throws.
        return Json.decodeFromString(raw as String)
    }
}
