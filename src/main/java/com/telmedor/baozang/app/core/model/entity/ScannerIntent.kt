/*
 * Requested scanner actions: toggle the flash, submit scanned content with its format, or reset
 * state.
 */
package com.telmedor.baozang.app.core.model.entity

sealed class ScannerIntent {
    object ToggleFlash : ScannerIntent()
    data class ProcessScanResult(val content: String, val format: String) : ScannerIntent()
    object ResetState : ScannerIntent()
}
