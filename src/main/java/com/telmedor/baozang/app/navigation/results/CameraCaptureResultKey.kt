/*
 * Turns CameraCaptureResult into a JSON string and back for passing as a navigation result.
 */
package com.telmedor.baozang.app.navigation.results

import com.telmedor.baozang.app.navigation.NavigationResultKey
import kotlinx.serialization.json.Json

/**
 * 拍摄结果的 NavigationResultKey
 */
object CameraCaptureResultKey : NavigationResultKey<CameraCaptureResult> {
    override fun serialize(value: CameraCaptureResult): Any =
        Json.encodeToString(CameraCaptureResult.serializer(), value)

    /**
     * raw must be the String from serialize; other types throw ClassCastException.
     */
    override fun deserialize(raw: Any): CameraCaptureResult =
        Json.decodeFromString(CameraCaptureResult.serializer(), raw as String)
}
