/*
 * Turns ForwardTargetResult into a JSON string and back for passing as a navigation result.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.navigation.NavigationResultKey
import kotlinx.serialization.json.Json

/**
 * 转发目标结果的 NavigationResultKey
 */
object ForwardTargetResultKey : NavigationResultKey<ForwardTargetResult> {
    override fun serialize(value: ForwardTargetResult): Any =
        Json.encodeToString(ForwardTargetResult.serializer(), value)

    /**
     * raw must be serialize's String; other types throw ClassCastException, and malformed JSON
     * fails decoding.
     */
    override fun deserialize(raw: Any): ForwardTargetResult =
        Json.decodeFromString(ForwardTargetResult.serializer(), raw as String)
}
