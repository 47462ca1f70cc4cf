/*
 * Closed set of scanner outcomes: decoded content with its format, an error message, or camera and
 * flash status signals.
 */
package com.telmedor.baozang.app.core.model.entity

sealed class ScannerEvent {
    data class ScanSuccess(val content: String, val format: String) : ScannerEvent()
    data class ScanError(val message: String) : ScannerEvent()
    object CameraReady : ScannerEvent()
    object CameraError : ScannerEvent()
    object FlashToggled : ScannerEvent()
}
