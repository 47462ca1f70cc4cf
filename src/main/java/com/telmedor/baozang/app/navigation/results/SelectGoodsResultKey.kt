/*
 * Returns the picked product and SKU pair as a navigation result, encoded to JSON text and decoded
 * back.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.navigation.NavigationResultKey
import kotlinx.serialization.json.Json

object SelectGoodsResultKey : NavigationResultKey<GoodsResult> {
    override fun serialize(value: GoodsResult): Any {
        return Json.encodeToString(value)
    }

    override fun deserialize(raw: Any): GoodsResult {
        return Json.decodeFromString(raw as String)
    }
}
